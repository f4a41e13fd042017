// Stand-in backend: one request as a handler sees it (decrypted q, token, session user, uploaded files).
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Call {

    public static class Part {
        public final String name, fileName;
        public final byte[] data;

        Part(String name, String fileName, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.data = data;
        }
    }

    public final String path, baseUrl;
    public final Map<String, String> form = new HashMap<>();
    public final Map<String, String> headers = new HashMap<>();
    public final List<Part> files = new ArrayList<>();
    /** The decrypted q; empty when the request had none. */
    public JSONObject q = new JSONObject(true);
    public boolean hasQ;
    public boolean plain;
    public String token = "";
    /** The session's user, set before the handler runs on endpoints that need a token. */
    public JSONObject user;
    /** The reply's msg on success. */
    public String msg = "成功";
    /** The reply goes in BaseOutput.content instead of data. */
    public boolean inContent;

    Call(String path, String baseUrl) {
        this.path = path;
        this.baseUrl = baseUrl;
    }

    void envelope() {
        plain = "800".equals(form.get("c"));
        token = form.containsKey("u") ? form.get("u").trim() : "";
        if (token.isEmpty() && headers.containsKey("token")) {
            token = headers.get("token").trim();
        }
    }

    void decode() {
        String raw = form.get("q");
        hasQ = raw != null && !raw.trim().isEmpty();
        if (hasQ) {
            try {
                q = JSON.parseObject(Envelope.decrypt(raw), Feature.OrderedField);
            } catch (Exception e) {
                throw new Backend.Fail("请求参数无法解析");
            }
        }
    }

    public String str(String key) {
        String s = q.getString(key);
        return s == null ? "" : s.trim();
    }

    /** The trimmed value of key; refuses the request with msg when it is missing or blank. */
    public String need(String key, String msg) {
        String s = str(key);
        if (s.isEmpty()) {
            throw new Backend.Fail(msg);
        }
        return s;
    }

    public long num(String key, long def) {
        String s = str(key);
        try {
            return s.isEmpty() ? def : Long.parseLong(s);
        } catch (NumberFormatException e) {
            throw new Backend.Fail("参数格式错误：" + key);
        }
    }

    /** A value that the app sends as JSON text inside q (e.g. the "json" key). */
    public JSONObject obj(String key) {
        Object v = q.get(key);
        if (v instanceof JSONObject) {
            return (JSONObject) v;
        }
        try {
            JSONObject o = v == null ? null : JSON.parseObject(v.toString(), Feature.OrderedField);
            if (o != null) {
                return o;
            }
        } catch (Exception ignored) {
        }
        throw new Backend.Fail("参数格式错误：" + key);
    }

    public JSONArray list(String key) {
        JSONArray a = q.getJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    /** An absolute URL of a file the backend serves under files/. */
    public String fileUrl(String name) {
        return baseUrl + "files/" + name;
    }
}
