// Stand-in backend: edits of a clue's customer archive, buy-car intention and clue detail, with their option lists.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashSet;
import java.util.Set;

class ArchiveApi {

    // Same path strings as com.selvenor.http.ApiConfig / ApiUrls.
    static final String EDIT_CLIENT_ARCHIVES = "client/archives/edit";
    static final String EDIT_BUY_CAR_WILL = "clue/buy_car_will/edit";
    static final String EDIT_CLUE_DETAIL = "clue/detail/edit";
    static final String SPEED_BOX_LIST = "option/speed_box/list";
    static final String ASK_STYLE = "option/ask_style/list";

    private final State st;

    private ArchiveApi(State st) {
        this.st = st;
    }

    static void register(Backend b) {
        ArchiveApi api = new ArchiveApi(b.state());
        b.on(EDIT_CLIENT_ARCHIVES, api::editArchives);
        b.on(EDIT_BUY_CAR_WILL, api::editBuyCarWill);
        b.on(EDIT_CLUE_DETAIL, api::editClueDetail);
        b.on(SPEED_BOX_LIST, c -> api.st.options.getJSONArray("gearBoxes"));
        b.on(ASK_STYLE, c -> api.st.options.getJSONArray("consultStyles"));
    }

    /** The customer's archive on every clue of that customer the caller's departments hold. */
    Object editArchives(Call c) {
        JSONObject j = c.obj("json");
        String id = j.getString("id"), name = j.getString("customerName");
        int n = 0;
        if (name == null || name.trim().length() < 2 || name.trim().length() > 6) {
            throw new Backend.Fail("客户姓名范围2~5个字");
        }
        for (JSONObject r : ClueApi.clues(st)) {
            if (String.valueOf(ClueApi.phone(r).get("id")).equals(id)
                    && st.deptScope(c.user.getLongValue("orgId")).contains(ClueApi.lead(r).getLong("shopId"))) {
                JSONObject p = ClueApi.phone(r);
                p.put("customerName", name.trim());
                if ("0".equals(j.getString("sex")) || "1".equals(j.getString("sex"))) {
                    p.put("sex", "1".equals(j.getString("sex")) ? "男" : "女");
                }
                for (String k : new String[]{"wechatNo", "qqNo", "province", "provinceId", "city", "cityId", "district", "districtId"}) {
                    if (j.getString(k) != null) {
                        p.put(k, j.getString(k));
                    }
                }
                n++;
            }
        }
        if (n == 0) {
            throw new Backend.Fail("客户不存在");
        }
        return null;
    }

    Object editBuyCarWill(Call c) {
        JSONObject j = c.obj("json");
        JSONObject r = own(c, j.getString("id"));
        long down = ClueDetailApi.amount(j.getString("downPaymentBudget"), 200000, "首付预算范围为0~200000");
        long month = ClueDetailApi.amount(j.getString("mostBudget"), 200000, "承受月供范围为0~200000");
        long whole = ClueDetailApi.amount(j.getString("carBudget") == null ? "0" : j.getString("carBudget"), 990000, "整车预算必须在1~99万之间");
        JSONArray cars = j.getJSONArray("intentionCarDTOList");
        if (cars == null || cars.isEmpty()) {
            throw new Backend.Fail("请选择意向车型!");
        }
        Set<String> seen = new HashSet<>();
        for (Object o : cars) {
            if (!seen.add(((JSONObject) o).getString("intentionalCars"))) {
                throw new Backend.Fail("不能选择重复车型!");
            }
        }
        if (cars.size() > 5) {
            throw new Backend.Fail("最多只能选择5个车型!");
        }
        JSONObject b = r.getJSONObject("leadDetailResponseDTO").getJSONObject("bookCarIntention");
        JSONObject keep = (JSONObject) b.clone();
        try {
            ClueDetailApi.option(st, b, "carPreference", j.getString("carPreference"), "carPreferences", "购车偏好不存在");
            ClueDetailApi.option(st, b, "paymentType", j.getString("paymentType"), "paymentTypes", "付款方式不存在");
            ClueDetailApi.option(st, b, "financialIntention", j.getString("financialIntention"), "financialIntentions", "金融意向不存在");
            ClueDetailApi.option(st, b, "carPurpose", j.getString("carPurpose"), "carPurposes", "购车用途不存在");
            ClueDetailApi.option(st, b, "gearBox", j.getString("gearBox"), "gearBoxes", "变速箱不存在");
        } catch (Backend.Fail f) {
            b.clear();
            b.putAll(keep);
            throw f;
        }
        b.put("downPaymentBudget", down);
        b.put("mostBudget", month);
        b.put("carBudget", String.valueOf(whole));
        b.put("intentionCarDTOList", cars);
        return null;
    }

    Object editClueDetail(Call c) {
        JSONObject j = c.obj("json");
        JSONObject d = ClueApi.lead(own(c, j.getString("id")));
        String advice = j.getString("adviceType"), activity = j.getString("macketActivity");
        JSONObject consult = advice == null || advice.isEmpty() ? null : State.find(st.options.getJSONArray("consultStyles"), "value", advice);
        JSONObject act = activity == null || activity.isEmpty() ? null : State.find(st.options.getJSONArray("marketActivities"), "value", activity);
        if (consult == null && advice != null && !advice.isEmpty()) {
            throw new Backend.Fail("咨询方式不存在");
        }
        if (act == null && activity != null && !activity.isEmpty()) {
            throw new Backend.Fail("市场活动不存在");
        }
        if (consult != null) {
            d.put("consultType", consult.getString("value"));
            d.put("consultTypeName", consult.getString("name"));
        }
        if (act != null) {
            d.put("macketActivity", act.getString("value"));
            d.put("macketActivityName", act.getString("name"));
        }
        return null;
    }

    /** A clue of the caller's own (its customer manager). */
    private JSONObject own(Call c, String id) {
        JSONObject r = ClueApi.visible(st, c.user, id == null ? "" : id);
        if (!c.user.getString("id").equals(ClueApi.lead(r).getString("saleId"))) {
            throw new Backend.Fail("不是您名下的线索");
        }
        return r;
    }
}
