// Stand-in backend: start, login and session endpoints (version check, splash ad, login, logout).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import javax.imageio.ImageIO;

class StartApi {

    // Same path strings as com.selvenor.http.ApiConfig.
    static final String APP_VERSION_CHECK = "app/version/check";
    static final String CHECK_VERSION = APP_VERSION_CHECK;
    static final String SPLASH_AD = "app/splash_ad";
    static final String LOGIN = "user/login";
    static final String LOGIN_URL = LOGIN;
    static final String ACCOUNT_INFO_URL = "user/account_info";

    private final State st;

    private StartApi(State st) {
        this.st = st;
    }

    static void register(Backend b) throws IOException {
        StartApi api = new StartApi(b.state());
        b.open(LOGIN, api::login);
        b.open(LOGIN_URL, api::login);
        b.open(APP_VERSION_CHECK, api::versionCheck);
        b.open(CHECK_VERSION, api::versionCheck);
        b.open(SPLASH_AD, api::splashAd);
        b.on(ACCOUNT_INFO_URL, api::logout);
        b.state().files.put("img/splash.png", splashPng());
        for (String list : new String[]{"splashAds", "homeBanners"}) {
            for (Object o : b.state().app.getJSONArray(list)) {
                JSONObject ad = (JSONObject) o;
                String page = "<html><head><meta charset=\"utf-8\"><title>" + ad.getString("title") + "</title></head><body><h2>"
                        + ad.getString("title") + "</h2><p>" + ad.getString("text") + "</p></body></html>";
                b.state().files.put("ad/" + ad.get("id") + ".html", page.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    Object login(Call c) {
        String account = c.need("loginName", "账号不能为空");
        String password = c.need("password", "密码不能为空");
        JSONObject u = st.user(account);
        if (u == null) {
            throw new Backend.Fail("账号不存在");
        }
        if (!password.equals(u.getString("password"))) {
            throw new Backend.Fail("密码错误");
        }
        c.msg = "登录成功";
        return userInfo(u, st.newSession(u));
    }

    /** Offers the latest version of the client type when the version sent is older; "" otherwise. */
    Object versionCheck(Call c) {
        JSONObject v = st.app.getJSONObject("versions").getJSONObject(c.str("phoneType"));
        if (v == null) {
            throw new Backend.Fail("不支持的客户端类型");
        }
        String sent = c.need("versionCode", "版本号不能为空");
        if (!sent.matches("\\d+(\\.\\d+)*")) {
            throw new Backend.Fail("版本号格式错误：" + sent);
        }
        if (compare(sent, v.getString("latest")) >= 0) {
            return "";
        }
        JSONObject r = new JSONObject(true);
        r.put("update", true);
        r.put("versionNumber", v.getString("latest"));
        String file = v.getString("link").substring(6);
        st.files.put(file, ("APK " + v.getString("latest")).getBytes(StandardCharsets.UTF_8));
        r.put("link", c.fileUrl(file));
        r.put("versionMsg", v.getString("msg"));
        r.put("forcedUpdate", compare(sent, v.getString("min")) < 0);
        return r;
    }

    /** The splash ads whose date range holds today. */
    Object splashAd(Call c) {
        JSONObject r = new JSONObject(true);
        r.put("welad", ads(c, st.app.getJSONArray("splashAds")));
        return r;
    }

    Object logout(Call c) {
        String token = c.str("token").isEmpty() ? c.token : c.str("token");
        if (!c.user.getString("account").equals(st.sessions.get(token))) {
            throw new Backend.Fail("账号与登录凭证不符");
        }
        st.sessions.remove(token);
        c.msg = "已退出登录";
        return null;
    }

    JSONObject userInfo(JSONObject u, String token) {
        JSONObject org = st.dept(u.getLongValue("orgId"));
        JSONObject r = new JSONObject(true);
        r.put("id", u.getIntValue("id"));
        r.put("account", u.getString("account"));
        r.put("name", u.getString("name"));
        r.put("sex", u.getString("sex"));
        r.put("phone", u.getString("account"));
        r.put("positionName", u.getString("positionName"));
        r.put("orgId", org.getLongValue("id"));
        r.put("orgName", org.getString("name"));
        r.put("orgCode", org.getString("code"));
        r.put("province", org.getIntValue("province"));
        r.put("city", org.getIntValue("city"));
        r.put("dataAccessType", u.getIntValue("dataAccessType"));
        JSONArray roles = new JSONArray();
        for (Object id : u.getJSONArray("roles")) {
            roles.add(st.role(((Number) id).longValue()));
        }
        r.put("roles", roles);
        r.put("deptIds", st.deptScope(org.getLongValue("id")));
        r.put("token", token);
        return r;
    }

    static JSONArray ads(Call c, JSONArray list) {
        String today = LocalDate.now().toString();
        JSONArray out = new JSONArray();
        for (Object o : list) {
            JSONObject ad = (JSONObject) o;
            if (ad.getString("from").compareTo(today) <= 0 && ad.getString("to").compareTo(today) >= 0) {
                JSONObject item = new JSONObject(true);
                item.put("title", ad.getString("title"));
                item.put("imgUrl", c.fileUrl(ad.getString("image")));
                item.put("link", c.fileUrl("ad/" + ad.get("id") + ".html"));
                out.add(item);
            }
        }
        return out;
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static byte[] splashPng() throws IOException {
        BufferedImage img = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setPaint(new GradientPaint(0, 0, new Color(0x1E88E5), 0, 640, new Color(0x0D47A1)));
        g.fillRect(0, 0, 360, 640);
        g.setColor(new Color(0xFFC107));
        g.fillRoundRect(60, 380, 240, 70, 24, 24);
        g.setColor(Color.WHITE);
        g.fillOval(80, 150, 200, 200);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
