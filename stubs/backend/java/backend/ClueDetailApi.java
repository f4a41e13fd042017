// Stand-in backend: what the clue detail offers (activate, lease submission, follow-up, clue and customer edits, coupon cards).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class ClueDetailApi {

    // Same path strings as com.selvenor.http.ApiConfig.
    static final String ACTIVE_DEFEAT_CLUE = "clue/activate_defeat";
    static final String GET_CAR_DATA = "clue/car_data";
    static final String ADD_FOLLOW_UP = "clue/follow_up/add";
    static final String EDIT_CLUE_INFO = "clue/info/edit";
    static final String EDIT_CUSTOMER_PROFILE = "customer/profile/edit";
    static final String BUY_LIKE = "option/buy_like/list";
    static final String BUY_STYLE = "option/buy_style/list";
    static final String MONEY_WILL = "option/money_will/list";
    static final String CAR_FOR_LIST = "option/car_for/list";
    static final String CERTIFICATE_TYPE_LIST = "option/certificate_type/list";
    static final String CARD_LIST_URL = "coupon/card/list";

    private final State st;

    private ClueDetailApi(State st) {
        this.st = st;
    }

    static void register(Backend b) {
        ClueDetailApi api = new ClueDetailApi(b.state());
        b.on(ACTIVE_DEFEAT_CLUE, api::activate);
        b.on(GET_CAR_DATA, api::leaseSubmit);
        b.on(ADD_FOLLOW_UP, api::followUp);
        b.on(EDIT_CLUE_INFO, api::editClue);
        b.on(EDIT_CUSTOMER_PROFILE, api::editCustomer);
        b.on(BUY_LIKE, c -> api.st.options.getJSONArray("carPreferences"));
        b.on(BUY_STYLE, c -> api.st.options.getJSONArray("paymentTypes"));
        b.on(MONEY_WILL, c -> api.st.options.getJSONArray("financialIntentions"));
        b.on(CAR_FOR_LIST, c -> api.st.options.getJSONArray("carPurposes"));
        b.on(CERTIFICATE_TYPE_LIST, c -> api.st.options.getJSONArray("certificateTypes"));
        b.on(CARD_LIST_URL, api::cards);
        for (Object o : State.read("cards.json").getJSONArray("usedCoupons")) {
            b.state().table("usedCoupons").add((JSONObject) State.dated(o));
        }
    }

    /** A defeated clue goes back to follow-up under the customer manager who activates it. */
    Object activate(Call c) {
        JSONObject r = ClueApi.visible(st, c.user, c.need("id", "线索编号不能为空"));
        JSONObject d = ClueApi.lead(r);
        if (!"F".equals(d.getString("intentionLeavel"))) {
            throw new Backend.Fail("该线索不是战败线索");
        }
        if (!c.user.getJSONArray("roles").contains(109)) {
            throw new Backend.Fail("只有客户经理可以激活线索");
        }
        for (String k : new String[]{"failureCause", "failureName", "failureType", "failureTypeName", "failureTime", "failureMan"}) {
            d.remove(k);
        }
        setLevel(d, "C");
        d.put("leadsStatus", "1");
        d.put("leadsStatusName", "待跟进");
        d.put("saleId", c.user.getString("id"));
        d.put("saleName", c.user.getString("name"));
        d.put("saleSendTime", System.currentTimeMillis());
        d.put("nextFollowTime", System.currentTimeMillis() + d.getLongValue("followDay") * 86400000L);
        c.msg = "激活成功";
        return null;
    }

    /** 租赁进件: the clue is submitted and a lease order shows among its orders. */
    Object leaseSubmit(Call c) {
        lease(own(c, c.need("id", "线索编号不能为空")));
        return null;
    }

    Object followUp(Call c) {
        JSONObject n = c.obj("json");
        JSONObject r = own(c, n.getString("id"));
        JSONObject d = ClueApi.lead(r);
        String note = n.getString("communicationNote") == null ? "" : n.getString("communicationNote").trim();
        if (note.length() < 5) {
            throw new Backend.Fail("沟通记录最少5个字");
        }
        JSONObject mode = State.find(st.options.getJSONArray("communicateModes"), "value", n.getString("communicationMode"));
        if (mode == null) {
            throw new Backend.Fail("请选择沟通方式");
        }
        int type = n.getIntValue("type");
        String level = n.getString("intentionLeavel");
        long now = System.currentTimeMillis();
        JSONObject rec = new JSONObject(true);
        if (type == 3) {
            JSONObject[] cause = failureCause(n.getString("failureCause"));
            if ("sleep".equals(cause[0].getString("value")) && d.getIntValue("followTimes") < 2) {
                throw new Backend.Fail("至少跟进过3次才能把线索变为休眠线索!");
            }
            setLevel(d, "F");
            d.put("leadsStatus", "0");
            d.put("leadsStatusName", "战败");
            d.put("failureCause", cause[1].getString("value"));
            d.put("failureName", cause[1].getString("name"));
            d.put("failureType", cause[0].getString("value"));
            d.put("failureTypeName", cause[0].getString("name"));
            d.put("failureTime", now);
            d.put("failureMan", c.user.getString("name"));
            rec.put("failureCause", cause[1].getString("name"));
        } else if (type == 1 || type == 2) {
            if (level == null || !level.equals(d.getString("intentionLeavel")) && !active(level)) {
                throw new Backend.Fail("意向等级不存在");
            }
            long next = n.getLongValue("nextCommunicationTime");
            if (next < now - 60000) {
                throw new Backend.Fail("请选择下次沟通时间");
            }
            setLevel(d, level);
            d.put("nextFollowTime", next);
            rec.put("nextTime", next);
            if ("1".equals(d.getString("leadsStatus"))) {
                d.put("leadsStatus", "2");
                d.put("leadsStatusName", "跟进中");
            }
        } else {
            throw new Backend.Fail("操作类型错误");
        }
        d.put("followTimes", d.getIntValue("followTimes") + 1);
        d.put("followTime", now);
        rec.put("visitTime", now);
        rec.put("createTime", now);
        rec.put("intentionLeavel", d.getString("intentionLeavelName"));
        rec.put("communicationMode", mode.getString("name"));
        rec.put("communicationNote", note);
        rec.put("createName", c.user.getString("name"));
        r.getJSONObject("leadDetailResponseDTO").getJSONArray("leadFollowDetailList").add(0, rec);
        if (type == 2) {
            lease(r);
        }
        return null;
    }

    Object editClue(Call c) {
        JSONObject json = c.obj("json");
        JSONObject ld = json.getJSONObject("editLeaderDetailRequestDTO");
        JSONObject pi = json.getJSONObject("editPurchaseIntentionRequestDTO");
        if (ld == null || pi == null) {
            throw new Backend.Fail("参数格式错误：json");
        }
        JSONObject r = own(c, ld.getString("id"));
        long down = amount(pi.getString("downPaymentBudget"), 1000000, "首付预算应为0~100万");
        long month = amount(pi.getString("mostBudget"), 100000, "可承受月供应为0~10万");
        long whole = amount(pi.getString("carBudget") == null ? "0" : pi.getString("carBudget"), 1000000, "整车预算应为0~100万");
        JSONArray cars = pi.getJSONArray("intentionCarDTOList");
        if (cars == null || cars.isEmpty()) {
            throw new Backend.Fail("意向车型不能为空");
        }
        if (cars.size() > 5) {
            throw new Backend.Fail("最多只能选择5个车型!");
        }
        Set<String> seen = new HashSet<>();
        for (Object o : cars) {
            if (!seen.add(((JSONObject) o).getString("intentionalCars"))) {
                throw new Backend.Fail("不能选择重复车型!");
            }
        }
        JSONObject d = ClueApi.lead(r);
        String province = ld.getString("usedProvince"), city = ld.getString("usedCity");
        if (province != null && !province.isEmpty()) {
            JSONObject p = State.find(st.provinces, "id", province);
            JSONObject ct = p == null ? null : State.find(p.getJSONArray("cities"), "id", city);
            if (ct == null) {
                throw new Backend.Fail("用车城市不存在");
            }
            d.put("usedProvince", province);
            d.put("usedProvinceName", p.getString("name"));
            d.put("usedCity", city);
            d.put("usedCityName", ct.getString("name"));
        }
        JSONObject b = r.getJSONObject("leadDetailResponseDTO").getJSONObject("bookCarIntention");
        option(st, b, "carPreference", pi.getString("carPreference"), "carPreferences", "购车偏好不存在");
        option(st, b, "paymentType", pi.getString("paymentType"), "paymentTypes", "付款方式不存在");
        option(st, b, "financialIntention", pi.getString("financialIntention"), "financialIntentions", "金融意向不存在");
        option(st, b, "carPurpose", pi.getString("carPurpose"), "carPurposes", "购车用途不存在");
        b.put("downPaymentBudget", down);
        b.put("mostBudget", month);
        b.put("carBudget", String.valueOf(whole));
        b.put("intentionCarDTOList", cars);
        return null;
    }

    Object editCustomer(Call c) {
        String id = c.need("id", "客户编号不能为空");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject r : ClueApi.clues(st)) {
            if (id.equals(ClueApi.phone(r).getString("id")) && inScope(c, r)) {
                found.add(r);
            }
        }
        if (found.isEmpty()) {
            throw new Backend.Fail("客户不存在");
        }
        String name = c.need("customerName", "请输入客户姓名");
        String sex = c.str("sex");
        if (!"0".equals(sex) && !"1".equals(sex)) {
            throw new Backend.Fail("请选择性别");
        }
        c.need("provinceId", "请选择所在城市");
        JSONObject p0 = ClueApi.phone(found.get(0));
        String type = c.str("certificateType").isEmpty() ? p0.getString("certificateType") : c.str("certificateType");
        JSONObject cert = State.find(st.options.getJSONArray("certificateTypes"), "value", type);
        if (!c.str("certificateType").isEmpty() && cert == null) {
            throw new Backend.Fail("证件类型不存在");
        }
        String no = c.str("certificateNo");
        if (!no.isEmpty() && ("customerCertificatesList_001".equals(type) || "customerCertificatesList_005".equals(type))
                && !no.matches("\\d{17}[\\dXx]")) {
            throw new Backend.Fail("请输入正确的身份证号码");
        }
        for (JSONObject r : found) {
            JSONObject p = ClueApi.phone(r);
            p.put("customerName", name);
            p.put("sex", "1".equals(sex) ? "男" : "女");
            for (String k : new String[]{"province", "provinceId", "city", "cityId", "district", "districtId",
                    "residenceAddress", "wechatNo", "otherContact", "certificateNo"}) {
                p.put(k, c.str(k));
            }
            p.put("certificateType", cert == null ? "" : type);
            p.put("certificateTypeName", cert == null ? "" : cert.getString("name"));
            p.put("birthday", c.num("birthday", 0));
        }
        return null;
    }

    /** The customer's coupon cards: status 1 usable (unexpired coupons on their clues), 2 used or expired. */
    Object cards(Call c) {
        String mobile = c.need("mobile", "客户手机号不能为空");
        long status = c.num("status", 1);
        if (status != 1 && status != 2) {
            throw new Backend.Fail("卡券状态错误");
        }
        long now = System.currentTimeMillis();
        JSONArray all = new JSONArray();
        Set<Integer> seen = new HashSet<>();
        for (JSONObject r : ClueApi.clues(st)) {
            if (!mobile.equals(ClueApi.phone(r).getString("mobile")) || !inScope(c, r)) {
                continue;
            }
            for (Object o : r.getJSONObject("customerInfoDTO").getJSONArray("userCouponDto")) {
                JSONObject u = (JSONObject) o;
                boolean usable = u.getLongValue("useEnd") >= now;
                if (usable == (status == 1) && seen.add(u.getInteger("couponInfoId"))) {
                    all.add(card(u, usable ? 10 : 50));
                }
            }
        }
        if (status == 2) {
            for (JSONObject u : st.table("usedCoupons")) {
                if (mobile.equals(u.getString("mobile"))) {
                    all.add(card(u, u.getIntValue("useDetail")));
                }
            }
        }
        int size = (int) c.num("pageSize", 20), from = (int) (Math.max(c.num("pageNumber", 1), 1) - 1) * size;
        return new JSONArray(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    private static JSONObject card(JSONObject u, int useDetail) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"couponInfoId", "name", "couponAmount", "couponType", "description", "useEnd"}) {
            o.put(k, u.get(k));
        }
        o.put("useDetail", useDetail);
        return o;
    }

    private boolean inScope(Call c, JSONObject r) {
        return st.deptScope(c.user.getLongValue("orgId")).contains(ClueApi.lead(r).getLong("shopId"));
    }

    /** A clue of the caller's own (its customer manager). */
    private JSONObject own(Call c, Object id) {
        if (id == null) {
            throw new Backend.Fail("线索编号不能为空");
        }
        JSONObject r = ClueApi.visible(st, c.user, id);
        if (!c.user.getString("id").equals(ClueApi.lead(r).getString("saleId"))) {
            throw new Backend.Fail("不是您名下的线索");
        }
        return r;
    }

    private void lease(JSONObject r) {
        JSONObject d = ClueApi.lead(r);
        if (!active(d.getString("intentionLeavel"))) {
            throw new Backend.Fail("非意向中的线索不能进件");
        }
        JSONArray cars = r.getJSONObject("leadDetailResponseDTO").getJSONObject("bookCarIntention").getJSONArray("intentionCarDTOList");
        if (cars == null || cars.isEmpty()) {
            throw new Backend.Fail("请先完善意向车型");
        }
        JSONArray orders = r.getJSONArray("orderForCluoNoDTO");
        for (Object o : orders) {
            if ("20".equals(((JSONObject) o).getString("orderType"))) {
                throw new Backend.Fail("该线索已租赁进件");
            }
        }
        long now = System.currentTimeMillis();
        JSONObject o = new JSONObject(true);
        o.put("orderNo", "ZL" + new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + r.getString("id"));
        o.put("orderStatus", "10");
        o.put("preOrderStatus", "10");
        o.put("payStatus", "0");
        o.put("preOrderStatusName", "待审核");
        o.put("orderType", "20");
        o.put("orderTypeName", "租赁订单");
        o.put("subStateName", "租赁资料审核中");
        o.put("modelName", ((JSONObject) cars.get(0)).getString("intentionalCarsName"));
        o.put("createTime", OrderApi.time(now));
        orders.add(0, o);
        d.put("leadsStatus", "3");
        d.put("leadsStatusName", "进件");
        d.put("saleTime", now);
    }

    private static boolean active(String level) {
        return level != null && level.length() == 1 && "HABC".contains(level);
    }

    private void setLevel(JSONObject d, String name) {
        JSONObject l = State.find(st.options.getJSONArray("intentLevels"), "name", name);
        if (l == null) {
            return;
        }
        d.put("intentionLeavel", l.getString("value"));
        d.put("intentionLeavelName", l.getString("name"));
        d.put("specialName", l.getString("specialName"));
        d.put("followDay", l.getString("followDay"));
    }

    /** The failure cause's status (休眠/无效/战败) and the cause itself, from the third level of the tree. */
    private JSONObject[] failureCause(String value) {
        for (Object o : st.options.getJSONArray("failureCauses")) {
            for (Object g : ((JSONObject) o).getJSONArray("children")) {
                JSONObject cause = State.find(((JSONObject) g).getJSONArray("children"), "value", value);
                if (cause != null) {
                    return new JSONObject[]{(JSONObject) o, cause};
                }
            }
        }
        throw new Backend.Fail("请选择战败原因");
    }

    static long amount(String s, long max, String msg) {
        try {
            long v = (long) Double.parseDouble(s);
            if (v >= 0 && v <= max) {
                return v;
            }
        } catch (RuntimeException ignored) {
        }
        throw new Backend.Fail(msg);
    }

    static void option(State st, JSONObject b, String key, String code, String list, String msg) {
        if (code == null || code.isEmpty()) {
            return;
        }
        JSONObject o = State.find(st.options.getJSONArray(list), "value", code);
        if (o == null) {
            throw new Backend.Fail(msg);
        }
        b.put(key, o.getString("name"));
        b.put(key + "Code", code);
    }
}
