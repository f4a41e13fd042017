// Stand-in backend: the home tab's endpoints (banner, grid badge counts).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

class HomeApi {

    // Same path strings as com.selvenor.http.ApiConfig.
    static final String BANNER_URL = "home/banner";
    static final String COUNTS_URL = "home/counts";
    /** leadsStatus of a clue that waits for its store to hand it to a customer manager. */
    static final String PENDING_DISTRIBUTION = "5";

    private final State st;

    private HomeApi(State st) {
        this.st = st;
    }

    static void register(Backend b) {
        HomeApi api = new HomeApi(b.state());
        b.on(BANNER_URL, api::banner);
        b.on(COUNTS_URL, api::counts);
    }

    /** The banners whose date range holds today; "share" ones ask the browser for the share button. */
    Object banner(Call c) {
        JSONArray list = StartApi.ads(c, st.app.getJSONArray("homeBanners"));
        for (int i = 0; i < list.size(); i++) {
            JSONObject b = list.getJSONObject(i);
            JSONObject seed = State.find(st.app.getJSONArray("homeBanners"), "title", b.getString("title"));
            if (seed.getBooleanValue("share")) {
                b.put("link", b.getString("link") + "?isShowShare=true");
            }
        }
        JSONObject r = new JSONObject(true);
        r.put("homeBanner", list);
        return r;
    }

    /** leadsTotal: clues of the user's stores waiting for distribution; applyTotal: discount applications waiting for this role. */
    Object counts(Call c) {
        if (c.user.getIntValue("id") != c.num("creatorId", -1)) {
            throw new Backend.Fail("用户信息不符");
        }
        long roleId = c.num("roleId", -1);
        if (!c.user.getJSONArray("roles").contains((int) roleId)) {
            throw new Backend.Fail("当前角色无权查看");
        }
        List<Long> scope = st.deptScope(c.user.getLongValue("orgId"));
        int leads = 0;
        for (JSONObject r : st.table("clues")) {
            JSONObject d = ClueApi.lead(r);
            if (PENDING_DISTRIBUTION.equals(d.getString("leadsStatus")) && scope.contains(d.getLong("shopId"))) {
                leads++;
            }
        }
        int applies = 0;
        for (JSONObject a : st.table("couponApplications")) {
            if (scope.contains(a.getLong("deptId")) && awaits(a, roleId)) {
                applies++;
            }
        }
        JSONObject r = new JSONObject(true);
        r.put("leadsTotal", leads);
        r.put("applyTotal", applies);
        return r;
    }

    /** An application in approval (state 1) standing at the node this role approves: 1 store manager, 2 branch head. */
    static boolean awaits(JSONObject application, long roleId) {
        int node = roleId == 108 || roleId == 166 ? 1 : roleId == 155 || roleId == 269 ? 2 : 0;
        return application.getIntValue("state") == 1 && node != 0 && application.getIntValue("node") == node;
    }
}
