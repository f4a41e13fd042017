// Stand-in backend: the in-memory state, seeded from the data files in stubs/backend/data.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class State {

    /** Data directory: the system property sales.backend.data, else stubs/backend/data under the working directory. */
    static final String DATA_DIR = System.getProperty("sales.backend.data", "stubs/backend/data");

    public JSONArray roles, users, depts, brands, colors, provinces;
    public JSONObject options, app;
    /** token -> account of a logged-in user. */
    public final Map<String, String> sessions = new HashMap<>();
    /** Files served under files/, by their path after it. */
    public final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final Map<String, Long> lastIds = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    static State load() {
        State s = new State();
        JSONObject u = read("users.json");
        s.roles = u.getJSONArray("roles");
        s.users = u.getJSONArray("users");
        s.depts = read("org.json").getJSONArray("depts");
        JSONObject cars = read("cars.json");
        s.brands = cars.getJSONArray("brands");
        s.colors = cars.getJSONArray("colors");
        s.provinces = read("regions.json").getJSONArray("provinces");
        s.options = read("options.json");
        s.app = read("app.json");
        for (Object o : read("clues.json").getJSONArray("clues")) {
            s.table("clues").add((JSONObject) dated(o));
        }
        return s;
    }

    /** Seed times written relative to today ("-3d 09:30") become epoch milliseconds. */
    static Object dated(Object v) {
        if (v instanceof JSONObject) {
            for (Map.Entry<String, Object> e : ((JSONObject) v).entrySet()) {
                e.setValue(dated(e.getValue()));
            }
        } else if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            for (int i = 0; i < a.size(); i++) {
                a.set(i, dated(a.get(i)));
            }
        } else if (v instanceof String && ((String) v).matches("[+-]\\d+d \\d\\d:\\d\\d")) {
            String t = (String) v;
            int d = t.indexOf('d');
            return LocalDate.now().plusDays(Integer.parseInt(t.substring(0, d))).atTime(LocalTime.parse(t.substring(d + 2)))
                    .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        }
        return v;
    }

    static JSONObject read(String name) {
        try {
            File f = new File(DATA_DIR, name);
            InputStream in = f.isFile() ? new FileInputStream(f) : State.class.getResourceAsStream("/backend/data/" + name);
            if (in == null) {
                throw new IOException("backend data file not found: " + f.getAbsolutePath());
            }
            try {
                return JSON.parseObject(new String(Envelope.readAll(in), StandardCharsets.UTF_8), Feature.OrderedField);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static String contentType(String path) {
        if (path.endsWith(".png")) {
            return "image/png";
        }
        return path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
    }

    public JSONObject user(String account) {
        return find(users, "account", account);
    }

    public JSONObject userById(long id) {
        return find(users, "id", id);
    }

    public JSONObject dept(long id) {
        return find(depts, "id", id);
    }

    public JSONObject role(long id) {
        return find(roles, "id", id);
    }

    /** The department and every department under it, ids in tree order. */
    public List<Long> deptScope(long id) {
        List<Long> ids = new ArrayList<>();
        ids.add(id);
        for (int i = 0; i < ids.size(); i++) {
            for (Object o : depts) {
                JSONObject d = (JSONObject) o;
                if (d.getLongValue("parentId") == ids.get(i)) {
                    ids.add(d.getLong("id"));
                }
            }
        }
        return ids;
    }

    public String newSession(JSONObject user) {
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            token.append(String.format("%02x", random.nextInt(256)));
        }
        sessions.put(token.toString(), user.getString("account"));
        return token.toString();
    }

    public JSONObject sessionUser(String token) {
        String account = token == null ? null : sessions.get(token);
        return account == null ? null : user(account);
    }

    /** Records created at run time (clues, follow-ups, orders, ...), by table name. */
    public List<JSONObject> table(String name) {
        List<JSONObject> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<>();
            tables.put(name, t);
        }
        return t;
    }

    public long nextId(String table, long first) {
        Long last = lastIds.get(table);
        long id = last == null ? first : last + 1;
        lastIds.put(table, id);
        return id;
    }

    public static JSONObject find(JSONArray list, String key, Object value) {
        for (Object o : list) {
            JSONObject item = (JSONObject) o;
            Object v = item.get(key);
            if (v != null && String.valueOf(v).equals(String.valueOf(value))) {
                return item;
            }
        }
        return null;
    }
}
