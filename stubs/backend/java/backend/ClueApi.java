// Stand-in backend: the clue store (table "clues", one record per clue in the shape of the detail reply) and its endpoints.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

class ClueApi {

    // Same path strings as com.selvenor.http.ApiConfig.
    static final String CLUE_DETAIL = "clue/detail";
    static final String WILL_DISTRIBUTE_LIST = "clue/will_distribute/list";
    static final String CUSTOMER_MANAGER_LIST = "clue/customer_manager/list";
    static final String DISTRIBUTE_CLUE = "clue/distribute";
    static final String RELEASE_CLUE = "clue/release";
    static final String CLIENT_LIST_URL = "client/list";
    /** Clue statuses by their code (leadDetail.leadsStatus). */
    static final String[] STATUSES = {"战败", "待跟进", "跟进中", "进件", "提车", "门店待分配", "签约"};
    static final String PENDING = "门店待分配";
    static final String DEFEATED = "战败";
    /** Request type of the clue list tabs -> the statuses it shows; "6" is every clue not defeated. */
    static final String[][] TYPES = {{"5", PENDING}, {"1", "待跟进"}, {"2", "跟进中"}, {"3", "进件", "签约"}, {"4", "提车"}};
    static final long CUSTOMER_MANAGER = 109, STORE_MANAGER = 108;

    private final State st;

    private ClueApi(State st) {
        this.st = st;
    }

    static void register(Backend b) {
        ClueApi api = new ClueApi(b.state());
        b.on(CLUE_DETAIL, api::detail);
        b.on(WILL_DISTRIBUTE_LIST, api::willDistribute);
        b.on(CUSTOMER_MANAGER_LIST, api::managers);
        b.on(DISTRIBUTE_CLUE, api::distribute);
        b.on(RELEASE_CLUE, api::release);
        b.on(CLIENT_LIST_URL, api::clientList);
    }

    /** The store's clues waiting to be given to a customer manager, newest first, 10 a page. */
    Object willDistribute(Call c) {
        List<Long> scope = storeScope(c.user);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : clues(st)) {
            if (scope.contains(lead(r).getLong("shopId")) && PENDING.equals(lead(r).getString("leadsStatusName"))) {
                out.add(r);
            }
        }
        out.sort(Comparator.comparingLong((JSONObject r) -> lead(r).getLongValue("depSendTime")).reversed());
        return page(out, (int) c.num("pageNumber", 1), 10);
    }

    /** The customer managers of the store; number = their clues being followed. Type 1 to distribute, 2 to release. */
    Object managers(Call c) {
        String type = c.need("type", "类型不能为空");
        if (!"1".equals(type) && !"2".equals(type)) {
            throw new Backend.Fail("类型错误：" + type);
        }
        JSONArray out = new JSONArray();
        for (JSONObject u : managersOf(storeScope(c.user))) {
            int n = 0;
            for (JSONObject r : clues(st)) {
                n += following(r) && u.getString("id").equals(lead(r).getString("saleId")) ? 1 : 0;
            }
            JSONObject m = new JSONObject(true);
            m.put("employeeId", u.getString("id"));
            m.put("name", u.getString("name"));
            m.put("number", n);
            out.add(m);
        }
        return out;
    }

    /** Gives the clues to a customer manager of the store; clues held by another manager need a remark. */
    Object distribute(Call c) {
        JSONObject to = manager(c, c.need("employeeId", "请选择一位客户经理"));
        JSONArray ids = c.list("leadIdList");
        if (ids.isEmpty()) {
            throw new Backend.Fail("至少选择1条线索进行分配");
        }
        if (ids.size() > 20) {
            throw new Backend.Fail("每次最多分配20条线索");
        }
        String remark = c.str("remark");
        List<JSONObject> picked = new ArrayList<>();
        for (Object id : ids) {
            JSONObject r = visible(st, c.user, id);
            JSONObject d = lead(r);
            if (DEFEATED.equals(d.getString("leadsStatusName"))) {
                throw new Backend.Fail("线索已战败，不能分配：" + id);
            }
            if (to.getString("id").equals(d.getString("saleId"))) {
                throw new Backend.Fail("线索已在客户经理" + to.getString("name") + "名下：" + id);
            }
            if (!d.getString("saleId").isEmpty() && remark.length() < 5) {
                throw new Backend.Fail("重新分配原因不能少于5个字");
            }
            picked.add(r);
        }
        long now = System.currentTimeMillis();
        for (JSONObject r : picked) {
            JSONObject d = lead(r);
            log("clueDistributions", c, r, d.getString("saleId"), to.getString("id"), remark);
            if (PENDING.equals(d.getString("leadsStatusName"))) {
                status(d, "待跟进");
            }
            d.put("saleId", to.getString("id"));
            d.put("saleName", to.getString("name"));
            d.put("saleSendTime", now);
        }
        c.msg = "分配线索成功";
        return null;
    }

    /** Returns the clues a customer manager is following to the store's pending list. */
    Object release(Call c) {
        String content = c.need("content", "请输入原因");
        if (content.length() < 5) {
            throw new Backend.Fail("至少输入5个字符");
        }
        JSONObject from = manager(c, c.need("saleId", "请选择一位客户经理"));
        int n = 0;
        long now = System.currentTimeMillis();
        for (JSONObject r : clues(st)) {
            JSONObject d = lead(r);
            if (following(r) && from.getString("id").equals(d.getString("saleId"))) {
                log("clueReleases", c, r, d.getString("saleId"), "", content);
                status(d, PENDING);
                d.put("saleId", "");
                d.put("saleName", "");
                d.put("saleSendTime", 0);
                d.put("depSendTime", now);
                n++;
            }
        }
        if (n == 0) {
            throw new Backend.Fail("客户经理" + from.getString("name") + "名下没有可释放的线索");
        }
        c.msg = "释放成功";
        return null;
    }

    /** The clue list of a tab: a customer manager's own clues, or the store's (optionally of some managers). */
    Object clientList(Call c) {
        String roleId = c.need("roleId", "角色不能为空");
        if (!c.user.getJSONArray("roles").contains(Integer.parseInt(roleId.matches("\\d{1,9}") ? roleId : "-1"))) {
            throw new Backend.Fail("无此角色权限：" + roleId);
        }
        String type = c.str("type").isEmpty() ? "6" : c.str("type");
        List<String> statuses = null;
        for (String[] t : TYPES) {
            if (t[0].equals(type)) {
                statuses = Arrays.asList(t).subList(1, t.length);
            }
        }
        if (statuses == null && !"6".equals(type)) {
            throw new Backend.Fail("类型错误：" + type);
        }
        boolean own = Long.parseLong(roleId) == CUSTOMER_MANAGER;
        List<Long> scope = st.deptScope(c.user.getLongValue("orgId"));
        JSONArray saleIds = c.list("saleId");
        String key = c.str("customerPhone");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : clues(st)) {
            JSONObject d = lead(r), p = phone(r);
            String status = d.getString("leadsStatusName");
            if (DEFEATED.equals(status) || (statuses != null && !statuses.contains(status))
                    || (own ? !c.user.getString("id").equals(d.getString("saleId")) : !scope.contains(d.getLong("shopId")))
                    || (!own && !saleIds.isEmpty() && !saleIds.contains(d.getString("saleId")))
                    || (!key.isEmpty() && !p.getString("customerName").contains(key) && !p.getString("customerMobile").contains(key))) {
                continue;
            }
            out.add(r);
        }
        out.sort(Comparator.comparingLong((JSONObject r) -> lead(r).getLongValue("createTime")).reversed());
        return page(out, (int) c.num("pageNumber", 1), 20);
    }

    /** The departments a store manager runs; refuses other users. */
    List<Long> storeScope(JSONObject user) {
        if (!user.getJSONArray("roles").contains((int) STORE_MANAGER)) {
            throw new Backend.Fail("仅门店经理可以分配线索");
        }
        return st.deptScope(user.getLongValue("orgId"));
    }

    List<JSONObject> managersOf(List<Long> scope) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : st.users) {
            JSONObject u = (JSONObject) o;
            if (scope.contains(u.getLong("orgId")) && u.getJSONArray("roles").contains((int) CUSTOMER_MANAGER)) {
                out.add(u);
            }
        }
        return out;
    }

    JSONObject manager(Call c, String id) {
        for (JSONObject u : managersOf(storeScope(c.user))) {
            if (u.getString("id").equals(id)) {
                return u;
            }
        }
        throw new Backend.Fail("不是本门店的客户经理：" + id);
    }

    void log(String table, Call c, JSONObject r, String from, String to, String remark) {
        JSONObject e = new JSONObject(true);
        e.put("clueId", r.get("id"));
        e.put("fromSaleId", from);
        e.put("toSaleId", to);
        e.put("remark", remark);
        e.put("operatorId", c.user.get("id"));
        e.put("time", System.currentTimeMillis());
        st.table(table).add(e);
    }

    static boolean following(JSONObject r) {
        String s = lead(r).getString("leadsStatusName");
        return "待跟进".equals(s) || "跟进中".equals(s);
    }

    static void status(JSONObject d, String name) {
        d.put("leadsStatus", String.valueOf(Arrays.asList(STATUSES).indexOf(name)));
        d.put("leadsStatusName", name);
    }

    Object detail(Call c) {
        return visible(st, c.user, c.need("id", "线索编号不能为空"));
    }

    static List<JSONObject> clues(State st) {
        return st.table("clues");
    }

    /** The clue with this id, or null. */
    static JSONObject clue(State st, Object id) {
        for (JSONObject r : clues(st)) {
            if (String.valueOf(r.get("id")).equals(String.valueOf(id))) {
                return r;
            }
        }
        return null;
    }

    /** The clue with this id when it lies in the user's departments; refuses the request otherwise. */
    static JSONObject visible(State st, JSONObject user, Object id) {
        JSONObject r = clue(st, id);
        if (r == null || !st.deptScope(user.getLongValue("orgId")).contains(lead(r).getLong("shopId"))) {
            throw new Backend.Fail("线索不存在");
        }
        return r;
    }

    static JSONObject lead(JSONObject r) {
        return r.getJSONObject("leadDetailResponseDTO").getJSONObject("leadDetail");
    }

    static JSONObject phone(JSONObject r) {
        return r.getJSONObject("customerInfoDTO").getJSONObject("leadsPhoneDTO");
    }

    /** A new clue id, above every stored one. */
    static long newId(State st) {
        long max = 0;
        for (JSONObject r : clues(st)) {
            max = Math.max(max, r.getLongValue("id"));
        }
        return max + 1;
    }

    /** The list row (ClientPage.Clue2) projected from a stored clue; times as millisecond strings. */
    static JSONObject row(JSONObject r) {
        JSONObject d = lead(r), p = phone(r);
        JSONObject o = new JSONObject(true);
        o.put("id", r.getString("id"));
        o.put("customerName", p.getString("customerName"));
        o.put("customerMobile", p.getString("customerMobile"));
        o.put("sex", "男".equals(p.getString("sex")) ? "1" : "女".equals(p.getString("sex")) ? "0" : "");
        o.put("intentionLeavel", d.getString("intentionLeavel"));
        o.put("leadsStatus", d.getString("leadsStatusName"));
        o.put("followTimes", String.valueOf(d.getIntValue("followTimes")));
        o.put("visitTimes", String.valueOf(d.getIntValue("visitTimes")));
        for (String k : new String[]{"nextFollowTime", "depSendTime", "saleSendTime", "followTime", "saleTime", "carTime"}) {
            o.put(k, String.valueOf(d.getLongValue(k)));
        }
        o.put("saleId", d.getString("saleId"));
        o.put("saleName", d.getString("saleName"));
        o.put("serviceDistributeId", d.getString("serviceId"));
        o.put("serviceDistributeName", d.getString("serviceDistributeName"));
        return o;
    }

    /** One page of rows: ClientPage{list, hasNextPage, nextPage, pageNum, total}. */
    static JSONObject page(List<JSONObject> all, int pageNumber, int pageSize) {
        JSONArray list = new JSONArray();
        int from = Math.max(pageNumber - 1, 0) * pageSize;
        for (int i = from; i < Math.min(all.size(), from + pageSize); i++) {
            list.add(row(all.get(i)));
        }
        JSONObject o = new JSONObject(true);
        o.put("list", list);
        o.put("total", all.size());
        o.put("pageNum", pageNumber);
        o.put("hasNextPage", from + pageSize < all.size());
        o.put("nextPage", from + pageSize < all.size() ? pageNumber + 1 : 0);
        return o;
    }
}
