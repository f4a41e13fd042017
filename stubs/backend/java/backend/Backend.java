// Stand-in for the app's backend: a loopback HTTP server speaking the q/c/v/u envelope, state in memory.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Backend {

    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A web page for the in-app browser: query values and the session's user (token header or query). */
    public interface Page {
        String render(Map<String, String> query, JSONObject user) throws Exception;
    }

    /** A refused request: the reply carries this code and message. */
    public static class Fail extends RuntimeException {
        public final String code;

        public Fail(String msg) {
            this("0", msg);
        }

        public Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private State state;
    private final HttpServer server;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, Page> pages = new HashMap<>();

    private Backend(HttpServer server) {
        this.server = server;
    }

    public static Backend start() {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            Backend b = new Backend(server);
            b.reset();
            server.createContext("/", b::serve);
            server.start();
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Back to the seeded state: the data files read again and every endpoint registered anew. */
    public synchronized void reset() {
        try {
            state = State.load();
            routes.clear();
            open.clear();
            pages.clear();
            StartApi.register(this);
            PickerApi.register(this);
            ClueApi.register(this);
            ClueDetailApi.register(this);
            TaskApi.register(this);
            ArchiveApi.register(this);
            ClueAddApi.register(this);
            QuoteApi.register(this);
            NoticeApi.register(this);
            InterviewApi.register(this);
            AssetApi.register(this);
            HomeApi.register(this);
            MineApi.register(this);
            OrderApi.register(this);
            CouponApi.register(this);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public State state() {
        return state;
    }

    /** An endpoint that needs a known token. */
    public void on(String path, Handler h) {
        routes.put(path, h);
    }

    public void page(String path, Page p) {
        pages.put(path, p);
    }

    /** The handler registered for a path, or null. */
    public Handler handler(String path) {
        return routes.get(path);
    }

    /** An endpoint answered without a session (start, login). */
    public void open(String path, Handler h) {
        routes.put(path, h);
        open.add(path);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if (path.startsWith("files/")) {
                byte[] file;
                synchronized (state) {
                    file = state.files.get(path.substring(6));
                }
                send(ex, file == null ? 404 : 200, State.contentType(path), file == null ? new byte[0] : file);
                return;
            }
            if (pages.containsKey(path)) {
                servePage(ex, pages.get(path));
                return;
            }
            Call call = Envelope.read(ex, path, baseUrl());
            String reply;
            synchronized (state) {
                reply = answer(call);
            }
            send(ex, 200, "text/plain; charset=utf-8",
                    (call.plain ? reply : Envelope.encrypt(reply)).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", new byte[0]);
        } finally {
            ex.close();
        }
    }

    private void servePage(HttpExchange ex, Page page) throws Exception {
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String token = ex.getRequestHeaders().getFirst("token");
        String html;
        int status = 200;
        synchronized (state) {
            JSONObject user = state.sessionUser(token != null ? token : query.get("token"));
            if (user == null) {
                status = 401;
                html = "<h2>登录授权过期，请重新登录！</h2>";
            } else {
                html = page.render(query, user);
            }
        }
        html = "<html><head><meta charset=\"utf-8\"></head><body>" + html + "</body></html>";
        send(ex, status, State.contentType(".html"), html.getBytes(StandardCharsets.UTF_8));
    }

    private String answer(Call call) {
        JSONObject out = new JSONObject(true);
        try {
            Handler h = routes.get(call.path);
            if (h == null) {
                throw new Fail("接口不存在：" + call.path);
            }
            call.decode();
            if (!open.contains(call.path)) {
                call.user = state.sessionUser(call.token);
                if (call.user == null) {
                    throw new Fail("-1", "登录授权过期，请重新登录！");
                }
            }
            Object data = h.handle(call);
            out.put("code", "1");
            out.put("msg", call.msg);
            if (data != null) {
                out.put(call.inContent ? "content" : "data", data instanceof String ? data
                        : JSON.toJSONString(data, SerializerFeature.DisableCircularReferenceDetect));
            }
        } catch (Fail f) {
            out.put("code", f.code);
            out.put("msg", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            out.put("code", "0");
            out.put("msg", "服务器异常：" + e);
        }
        return out.toJSONString();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
    }
}
