// Stand-in backend: discount applications for clues and their two-step approval (store manager, then branch head).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

class CouponApi {

    // Same path strings as com.selvenor.http.ApiConfig.
    static final String COUPON_DATE_USABLE = "coupon/date_usable";
    static final String COUPON_APPLY_LIST = "coupon/apply/coupon_list";
    static final String COUPON_APPLY_COMMIT = "coupon/apply/commit";
    static final String APPLY_RECORD_LIST = "coupon/apply_record/list";
    static final String COUPON_DETAIL_URL = "coupon/apply/detail";
    static final String OFFER_LIST_URL = "coupon/offer/list";
    static final String COMMIT_APPROVAL_URL = "coupon/approval/commit";

    private final State st;
    private final JSONObject data;

    private CouponApi(State st) {
        this.st = st;
        data = (JSONObject) State.dated(State.read("coupons.json"));
        for (Object o : data.getJSONArray("applications")) {
            apps(st).add((JSONObject) o);
        }
    }

    static void register(Backend b) {
        CouponApi api = new CouponApi(b.state());
        b.on(COUPON_DATE_USABLE, api::dateUsable);
        b.on(COUPON_APPLY_LIST, api::applyCoupons);
        b.on(COUPON_APPLY_COMMIT, api::apply);
        b.on(APPLY_RECORD_LIST, api::records);
        b.on(COUPON_DETAIL_URL, api::detail);
        b.on(OFFER_LIST_URL, api::offerList);
        b.on(COMMIT_APPROVAL_URL, api::approve);
    }

    static List<JSONObject> apps(State st) {
        return st.table("couponApplications");
    }

    /** The approval node a role works at: 1 store manager, 2 branch head, 0 none. */
    static int node(String roleId) {
        return "108".equals(roleId) || "166".equals(roleId) ? 1 : "155".equals(roleId) || "269".equals(roleId) ? 2 : 0;
    }

    /** Applications waiting at this user's node in their departments (the approval badge, applyTotal). */
    static List<JSONObject> pending(State st, JSONObject user, String roleId) {
        List<JSONObject> out = new ArrayList<>();
        List<Long> scope = st.deptScope(user.getLongValue("orgId"));
        for (JSONObject a : apps(st)) {
            if (a.getIntValue("state") == 1 && node(roleId) != 0 && a.getIntValue("node") == node(roleId)
                    && scope.contains(a.getLong("deptId"))) {
                out.add(a);
            }
        }
        return out;
    }

    private static long monthStart() {
        return LocalDate.now().withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private int appliedThisMonth(int creatorId) {
        int n = 0;
        for (JSONObject a : apps(st)) {
            if (a.getIntValue("creatorId") == creatorId && a.getLongValue("createTime") >= monthStart()) {
                n++;
            }
        }
        return n;
    }

    Object dateUsable(Call c) {
        if (!c.user.getJSONArray("roles").contains(109)) {
            throw new Backend.Fail("仅客户经理可以申请优惠");
        }
        if (appliedThisMonth(c.user.getIntValue("id")) >= data.getIntValue("monthlyApplyLimit")) {
            throw new Backend.Fail("本月优惠申请次数已用完");
        }
        return null;
    }

    Object applyCoupons(Call c) {
        return data.getJSONArray("applyCoupons");
    }

    Object apply(Call c) {
        dateUsable(c);
        JSONObject o = c.obj("json");
        if (o.getIntValue("creatorId") != c.user.getIntValue("id") || o.getLongValue("deptId") != c.user.getLongValue("orgId")) {
            throw new Backend.Fail("申请人与当前账号不符");
        }
        String mobile = String.valueOf(o.getString("mobile"));
        JSONObject clue = null;
        for (JSONObject r : ClueApi.clues(st)) {
            if (mobile.equals(ClueApi.phone(r).getString("customerMobile"))) {
                clue = ClueApi.visible(st, c.user, r.get("id"));
            }
        }
        if (clue == null) {
            throw new Backend.Fail("未找到该客户的线索");
        }
        if (o.getString("cusName") == null || o.getString("cusName").trim().isEmpty()) {
            throw new Backend.Fail("请输入客户姓名");
        }
        if (o.getString("modelName") == null || o.getString("brandName") == null) {
            throw new Backend.Fail("请选择购买车型");
        }
        String reason = o.getString("applyReason") == null ? "" : o.getString("applyReason").trim();
        if (reason.length() < 5 || reason.length() > 60) {
            throw new Backend.Fail("申请原因应为5~60个字");
        }
        JSONObject coupon = o.getJSONObject("couponInfoDTO");
        String couponName = coupon == null ? null : coupon.getString("couponName");
        if (couponName != null && State.find(data.getJSONArray("applyCoupons"), "couponName", couponName) == null) {
            throw new Backend.Fail("优惠券不存在");
        }
        JSONObject dept = st.dept(c.user.getLongValue("orgId"));
        JSONObject a = new JSONObject(true);
        a.put("id", st.nextId("couponApplications", 7101));
        a.put("creatorId", c.user.getIntValue("id"));
        a.put("creatorName", c.user.getString("name"));
        a.put("deptId", dept.getLongValue("id"));
        a.put("deptCode", dept.getString("code"));
        a.put("deptName", dept.getString("name"));
        a.put("node", 1);
        a.put("state", 1);
        a.put("clueId", clue.getLongValue("id"));
        a.put("cusName", o.getString("cusName"));
        a.put("mobile", mobile);
        a.put("brandName", o.getString("brandName"));
        a.put("seriesName", o.getString("seriesName"));
        a.put("modelName", o.getString("modelName"));
        a.put("applyCouponName", couponName == null ? "" : couponName);
        a.put("applyReason", reason);
        a.put("createTime", System.currentTimeMillis());
        a.put("approveList", new JSONArray());
        apps(st).add(a);
        c.msg = "提交申请成功";
        return null;
    }

    private static boolean approvedBy(JSONObject a, int userId) {
        return State.find(a.getJSONArray("approveList"), "approvePersonId", userId) != null;
    }

    Object records(Call c) {
        int me = c.user.getIntValue("id");
        if (c.num("creatorId", 0) != me) {
            throw new Backend.Fail("申请人与当前账号不符");
        }
        String roleId = c.str("roleId");
        if (!c.user.getJSONArray("roles").contains(Integer.valueOf(roleId.isEmpty() ? "0" : roleId))) {
            throw new Backend.Fail("角色与当前账号不符");
        }
        long state = c.num("state", 1);
        int size = (int) c.num("pageSize", 10), start = (int) c.num("startIdx", 0);
        if (state != 1 && state != 2 || size <= 0 || start < 0) {
            throw new Backend.Fail("参数错误");
        }
        List<JSONObject> all;
        if (node(roleId) == 0) {
            all = new ArrayList<>();
            for (JSONObject a : apps(st)) {
                if (a.getIntValue("creatorId") == me && a.getIntValue("state") == state) {
                    all.add(a);
                }
            }
        } else if (state == 1) {
            all = pending(st, c.user, roleId);
        } else {
            all = new ArrayList<>();
            for (JSONObject a : apps(st)) {
                if (approvedBy(a, me)) {
                    all.add(a);
                }
            }
        }
        all.sort((x, y) -> Long.compare(y.getLongValue("createTime"), x.getLongValue("createTime")));
        JSONArray out = new JSONArray();
        for (int i = start * size; i < Math.min(all.size(), (start + 1) * size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** The application if this user made it or may approve it. */
    private JSONObject visible(Call c, long id) {
        JSONObject a = null;
        for (JSONObject x : apps(st)) {
            if (x.getLongValue("id") == id) {
                a = x;
            }
        }
        int me = c.user.getIntValue("id");
        if (a == null || a.getIntValue("creatorId") != me && !approvedBy(a, me)
                && !(node(c.str("roleId")) != 0 && st.deptScope(c.user.getLongValue("orgId")).contains(a.getLong("deptId")))) {
            throw new Backend.Fail("申请记录不存在");
        }
        return a;
    }

    private JSONArray counts(long monthStart, long deptId, int creatorId) {
        JSONArray out = new JSONArray();
        for (Object o : data.getJSONArray("applyCoupons")) {
            String name = ((JSONObject) o).getString("couponName");
            int success = 0, use = 0;
            for (JSONObject a : apps(st)) {
                if (a.getLongValue("createTime") >= monthStart && name.equals(a.getString("applyCouponName"))
                        && (creatorId == 0 ? a.getLongValue("deptId") == deptId : a.getIntValue("creatorId") == creatorId)) {
                    use++;
                    success += a.getIntValue("state") == 2 && a.getIntValue("result") == 1 ? 1 : 0;
                }
            }
            if (use > 0) {
                JSONObject r = new JSONObject(true);
                r.put("couponName", name);
                r.put("successCount", success);
                r.put("useCount", use);
                out.add(r);
            }
        }
        return out;
    }

    Object detail(Call c) {
        if (c.num("userId", 0) != c.user.getIntValue("id")) {
            throw new Backend.Fail("用户与当前账号不符");
        }
        JSONObject a = visible(c, c.num("applyId", 0));
        long from = monthStart();
        JSONObject counts = new JSONObject(true);
        counts.put("cusCountList", counts(from, 0, a.getIntValue("creatorId")));
        counts.put("deptCountList", counts(from, a.getLongValue("deptId"), 0));
        JSONObject store = new JSONObject(true);
        int created = 0, incoming = 0, contract = 0, delivery = 0;
        for (JSONObject r : ClueApi.clues(st)) {
            JSONObject d = ClueApi.lead(r);
            if (d.getLongValue("shopId") != a.getLongValue("deptId")) {
                continue;
            }
            created += d.getLongValue("createTime") >= from ? 1 : 0;
            for (JSONObject order : st.table("orders")) {
                if (order.getLongValue("clueId") == r.getLongValue("id") && order.getLongValue("orderTime") >= from) {
                    incoming++;
                    contract += order.getIntValue("stage") >= 2 ? 1 : 0;
                    delivery += order.getIntValue("stage") == 4 ? 1 : 0;
                }
            }
        }
        store.put("createNum", created);
        store.put("incomingNum", incoming);
        store.put("contractNum", contract);
        store.put("deliveryNum", delivery);
        JSONArray approvals = new JSONArray();
        for (Object o : a.getJSONArray("approveList")) {
            approvals.add(0, o);
        }
        JSONObject out = new JSONObject(true);
        out.put("couponsApplyInfo", a);
        out.put("countDTOList", counts);
        out.put("approveList", approvals);
        out.put("storeData", store);
        out.put("couponInfoDTO", new JSONObject());
        return out;
    }

    private JSONArray grantable(String roleId) {
        long limit = data.getJSONObject("grantLimits").getLongValue(roleId);
        JSONArray out = new JSONArray();
        for (Object o : data.getJSONArray("applyCoupons")) {
            if (((JSONObject) o).getLongValue("amount") <= limit) {
                out.add(o);
            }
        }
        return out;
    }

    Object offerList(Call c) {
        if (node(c.need("roleId", "角色不能为空")) == 0) {
            throw new Backend.Fail("当前角色无审批权限");
        }
        return grantable(c.str("roleId"));
    }

    Object approve(Call c) {
        JSONObject o = c.obj("json");
        String roleId = o.getString("approveRoleId");
        if (o.getIntValue("approvePersonId") != c.user.getIntValue("id") || !c.user.getJSONArray("roles").contains(o.getInteger("approveRoleId"))) {
            throw new Backend.Fail("审批人与当前账号不符");
        }
        JSONObject a = null;
        for (JSONObject x : pending(st, c.user, roleId)) {
            if (x.getLongValue("id") == o.getLongValue("applyId")) {
                a = x;
            }
        }
        if (a == null) {
            throw new Backend.Fail("该申请不在您的待办中");
        }
        int result = o.getIntValue("approveState");
        String remarks = o.getString("remarks") == null ? "" : o.getString("remarks").trim();
        JSONObject coupon = o.getJSONObject("couponInfoDTO");
        String couponName = coupon == null ? null : coupon.getString("couponName");
        if (result != 1 && result != 2) {
            throw new Backend.Fail("请选择审批结果");
        }
        if (remarks.length() < 5 || remarks.length() > 60) {
            throw new Backend.Fail("审批意见应为5~60个字");
        }
        if (result == 1 && (couponName == null || State.find(grantable(roleId), "couponName", couponName) == null)) {
            throw new Backend.Fail("请选择可发放的优惠券");
        }
        if (result == 2 && couponName != null) {
            throw new Backend.Fail("拒绝时不允许选择优惠券");
        }
        JSONObject item = new JSONObject(true);
        item.put("approvePersonId", c.user.getIntValue("id"));
        item.put("approvePersonName", c.user.getString("name"));
        item.put("approveRoleName", o.getString("approveRoleName"));
        item.put("approveContent", result == 1 ? couponName : "");
        item.put("approveState", result);
        item.put("createTime", System.currentTimeMillis());
        item.put("remarks", remarks);
        a.getJSONArray("approveList").add(item);
        if (result == 1 && a.getIntValue("node") == 1) {
            a.put("node", 2);
        } else {
            a.put("state", 2);
            a.put("result", result);
            if (result == 1) {
                a.put("applyCouponName", couponName);
            }
        }
        c.msg = "审批成功";
        return null;
    }
}
