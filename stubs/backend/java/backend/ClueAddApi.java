// Stand-in backend: adding a clue (phone check, the new-clue form) into the clue store.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class ClueAddApi {

    // Same path strings as com.selvenor.http.ApiConfig.
    static final String CHECK_PHONE_NUMBER = "clue/check_phone_number";
    static final String CREATE_CLUE = "clue/create";

    private static final String MOBILE = "1\\d{10}";

    private final State st;

    private ClueAddApi(State st) {
        this.st = st;
    }

    static void register(Backend b) {
        ClueAddApi api = new ClueAddApi(b.state());
        b.on(CHECK_PHONE_NUMBER, api::checkPhone);
        b.on(CREATE_CLUE, api::create);
    }

    /** LeadCreateRecord: status 1 new number, 2 the user's own clue, 3 someone else's, 4 a defeated clue to reactivate. */
    Object checkPhone(Call c) {
        String mobile = c.need("mobile", "请输入手机号");
        if (!mobile.matches(MOBILE)) {
            throw new Backend.Fail("手机号格式错误：" + mobile);
        }
        JSONObject res = existing(c.user, mobile);
        JSONObject r = new JSONObject(true);
        r.put("leadCreateResponseDTO", res);
        JSONObject clue = ClueApi.clue(st, res.get("id"));
        if (clue != null) {
            JSONObject p = ClueApi.phone(clue);
            JSONObject cus = PickerApi.pick(p, "customerName", "province", "provinceId", "city", "cityId", "district", "districtId");
            cus.put("sex", "男".equals(p.getString("sex")) ? "1" : "女".equals(p.getString("sex")) ? "0" : "");
            cus.put("customerMobile", mobile);
            r.put("customBaseRecordDTO", cus);
        }
        return r;
    }

    /** LeadFailureResponse{id, status, msg, leadsFailureDetailDTO}; status 1 stores the clue. */
    Object create(Call c) {
        JSONObject json = c.obj("json");
        JSONObject cus = part(json, "CustomBaseRecord");
        JSONObject lead = part(json, "LeadDetail");
        JSONObject visit = part(json, "LeadVisitDetail");
        JSONObject book = part(json, "BookCarIntention");
        String mobile = text(cus, "customerMobile", "请输入手机号");
        if (!mobile.matches(MOBILE)) {
            throw new Backend.Fail("手机号格式错误：" + mobile);
        }
        String name = text(cus, "customerName", "请输入客户姓名");
        String sex = text(cus, "sex", "请选择性别");
        if (!"0".equals(sex) && !"1".equals(sex)) {
            throw new Backend.Fail("性别错误：" + sex);
        }
        text(cus, "province", "请选择所在城市");
        JSONObject consult = option("consultStyles", text(lead, "consultType", "请选择咨询方式"), "咨询方式");
        String channel = text(lead, "channel", "请选择来源渠道");
        JSONObject[] path = channelPath(st.options.getJSONArray("channels"), channel);
        if (path == null) {
            throw new Backend.Fail("来源渠道不存在：" + channel);
        }
        boolean partner = "A02_001_001".equals(path[1].getString("value"));
        if (partner && str(lead, "distributorCode").isEmpty()) {
            throw new Backend.Fail("请选择合作渠道商");
        }
        JSONObject activity = str(lead, "macketActivity").isEmpty() ? null : option("marketActivities", str(lead, "macketActivity"), "市场活动");
        long down = budget(book, "downPaymentBudget", "首付预算");
        long most = budget(book, "mostBudget", "可承受月供");
        JSONArray cars = book.getJSONArray("intentionCarDTOList");
        if (cars == null || cars.isEmpty() || cars.size() > 5) {
            throw new Backend.Fail("意向车型需选择1~5个");
        }
        JSONObject mode = option("communicateModes", text(visit, "communicationMode", "请选择沟通方式"), "沟通方式");
        JSONObject level = option("intentLevels", text(visit, "intentionLeavel", "请选择意向等级"), "意向等级");
        if ("F".equals(level.getString("value"))) {
            throw new Backend.Fail("新建线索不能选择战败");
        }
        String note = text(visit, "communicationNote", "请输入沟通记录");
        if (note.length() < 5 || note.length() > 60) {
            throw new Backend.Fail("沟通记录需5~60个字");
        }
        long now = System.currentTimeMillis();
        long next;
        try {
            next = Long.parseLong(text(visit, "nextTime", "请选择下次沟通时间"));
        } catch (NumberFormatException e) {
            throw new Backend.Fail("下次沟通时间格式错误");
        }
        if (next < now - 60000L || next > now + 2 * 86400000L) {
            throw new Backend.Fail("下次沟通时间需在两天内");
        }

        JSONObject res = existing(c.user, mobile);
        JSONObject out = new JSONObject(true);
        if (res.getIntValue("status") != 1) {
            out.put("id", String.valueOf(res.get("id")));
            out.put("status", res.getIntValue("status"));
            out.put("msg", res.getString("msg"));
            out.put("leadsFailureDetailDTO", res.get("leadsFailureDetail"));
            return out;
        }
        long id = ClueApi.newId(st);
        JSONObject dept = st.dept(c.user.getLongValue("orgId"));
        String user = c.user.getString("name");

        JSONObject phone = new JSONObject(true);
        phone.put("id", st.nextId("customers", 3001));
        phone.put("customerName", name);
        phone.put("customerMobile", mobile);
        phone.put("mobile", mobile);
        phone.put("sex", "1".equals(sex) ? "男" : "女");
        for (String k : new String[]{"province", "provinceId", "city", "district", "districtId"}) {
            phone.put(k, str(cus, k));
        }
        phone.put("cityId", str(cus, "cityid"));
        for (String k : new String[]{"residenceAddress", "wechatNo", "otherContact", "certificateType", "certificateTypeName", "certificateNo"}) {
            phone.put(k, "");
        }
        phone.put("birthday", 0);
        phone.put("createTime", now);
        JSONObject info = new JSONObject(true);
        info.put("leadsPhoneDTO", phone);
        info.put("userCouponDto", new JSONArray());

        JSONObject d = new JSONObject(true);
        d.put("id", id);
        d.put("leadCode", String.format("XS%tY%<tm%03d", now, id % 1000));
        d.put("channel", channel);
        d.put("channelName", path[2].getString("name"));
        d.put("consultType", consult.getString("value"));
        d.put("consultTypeName", consult.getString("name"));
        d.put("macketActivity", activity == null ? "" : activity.getString("value"));
        d.put("macketActivityName", activity == null ? "" : activity.getString("name"));
        d.put("distributor", partner ? str(lead, "distributor") : "");
        d.put("distributorCode", partner ? str(lead, "distributorCode") : "");
        d.put("createTime", now);
        d.put("createName", user);
        d.put("createType", "2");
        d.put("createTypeName", "顾问录入");
        d.put("agentName", "");
        d.put("leadsStatus", "2");
        d.put("leadsStatusName", "跟进中");
        d.put("intentionLeavel", level.getString("value"));
        d.put("intentionLeavelName", level.getString("name"));
        d.put("specialName", level.getString("specialName"));
        d.put("followDay", level.getString("followDay"));
        d.put("followTimes", 1);
        d.put("visitTimes", 0);
        d.put("usedProvince", str(cus, "provinceId"));
        d.put("usedProvinceName", str(cus, "province"));
        d.put("usedCity", str(cus, "cityid"));
        d.put("usedCityName", str(cus, "city"));
        for (String k : new String[]{"serviceId", "serviceName", "serviceDistributeName"}) {
            d.put(k, "");
        }
        d.put("shopId", dept.getString("id"));
        d.put("saleShop", dept.getString("name"));
        d.put("saleDepId", dept.getString("id"));
        d.put("saleDep", dept.getString("name"));
        d.put("saleId", c.user.getString("id"));
        d.put("saleName", user);
        d.put("depSendTime", now);
        d.put("saleSendTime", now);
        d.put("followTime", now);
        d.put("saleTime", 0);
        d.put("carTime", 0);
        d.put("nextFollowTime", next);

        JSONObject intention = new JSONObject(true);
        intention.put("downPaymentBudget", down);
        intention.put("mostBudget", most);
        for (String k : new String[]{"carBudget", "carPreference", "carPreferenceCode", "paymentType", "paymentTypeCode",
                "financialIntention", "financialIntentionCode", "carPurpose", "carPurposeCode"}) {
            intention.put(k, "");
        }
        JSONArray list = new JSONArray();
        for (Object o : cars) {
            list.add(PickerApi.pick((JSONObject) o, "intentionalBrand", "intentionalBrandName", "intentionalSeries",
                    "intentionalSeriesName", "intentionalCars", "intentionalCarsName"));
        }
        intention.put("intentionCarDTOList", list);

        JSONObject follow = new JSONObject(true);
        follow.put("visitTime", now);
        follow.put("intentionLeavel", level.getString("value"));
        follow.put("nextTime", next);
        follow.put("createName", user);
        follow.put("communicationMode", mode.getString("name"));
        follow.put("communicationNote", note);
        follow.put("createTime", now);
        JSONArray follows = new JSONArray();
        follows.add(follow);

        JSONObject detail = new JSONObject(true);
        detail.put("leadDetail", d);
        detail.put("bookCarIntention", intention);
        detail.put("leadFollowDetailList", follows);
        detail.put("leadVisitDetailList", new JSONArray());
        JSONObject clue = new JSONObject(true);
        clue.put("id", id);
        clue.put("customerInfoDTO", info);
        clue.put("leadDetailResponseDTO", detail);
        clue.put("orderForCluoNoDTO", new JSONArray());
        ClueApi.clues(st).add(clue);

        c.msg = "线索新建成功";
        out.put("id", String.valueOf(id));
        out.put("status", 1);
        out.put("msg", c.msg);
        return out;
    }

    /** LeadCreateResponse for the number: an open clue (2 own, 3 another's) before a defeated one (4); else 1. */
    private JSONObject existing(JSONObject user, String mobile) {
        JSONObject open = null, defeated = null;
        for (JSONObject r : ClueApi.clues(st)) {
            if (mobile.equals(ClueApi.phone(r).getString("customerMobile"))) {
                if ("0".equals(ClueApi.lead(r).getString("leadsStatus"))) {
                    defeated = defeated == null ? r : defeated;
                } else if (open == null) {
                    open = r;
                }
            }
        }
        JSONObject res = new JSONObject(true);
        if (open != null) {
            JSONObject d = ClueApi.lead(open);
            boolean own = user.getString("id").equals(d.getString("saleId"));
            res.put("id", open.getLongValue("id"));
            res.put("leadCode", d.getString("leadCode"));
            res.put("status", own ? 2 : 3);
            res.put("msg", own ? "该客户已是您的线索，请勿重复添加"
                    : str(d, "saleName").isEmpty() ? "该客户已有线索，在" + d.getString("saleShop") + "待分配"
                    : "该客户已有线索，由" + d.getString("saleShop") + d.getString("saleName") + "跟进中");
        } else if (defeated != null) {
            JSONObject d = ClueApi.lead(defeated);
            JSONObject f = new JSONObject(true);
            f.put("id", defeated.getLongValue("id"));
            f.put("leadsCode", d.getString("leadCode"));
            f.put("failureId", d.getString("failureCause"));
            f.put("failureName", d.getString("failureMan"));
            f.put("saleDep", d.getString("saleDep"));
            f.put("saleDepId", d.getString("saleDepId"));
            f.put("failureTime", d.getLongValue("failureTime"));
            res.put("id", defeated.getLongValue("id"));
            res.put("leadCode", d.getString("leadCode"));
            res.put("status", 4);
            res.put("msg", "存在已经战败的线索");
            res.put("leadsFailureDetail", f);
        } else {
            res.put("status", 1);
            res.put("msg", "该手机号可以新建线索");
        }
        return res;
    }

    private JSONObject option(String list, String value, String what) {
        JSONObject o = State.find(st.options.getJSONArray(list), "value", value);
        if (o == null) {
            throw new Backend.Fail(what + "不存在：" + value);
        }
        return o;
    }

    /** The nodes top, middle and leaf whose leaf value is channel, or null. */
    private static JSONObject[] channelPath(JSONArray tops, String channel) {
        for (Object t : tops) {
            for (Object m : ((JSONObject) t).getJSONArray("children")) {
                JSONObject leaf = State.find(((JSONObject) m).getJSONArray("children"), "value", channel);
                if (leaf != null) {
                    return new JSONObject[]{(JSONObject) t, (JSONObject) m, leaf};
                }
            }
        }
        return null;
    }

    private static long budget(JSONObject book, String key, String what) {
        try {
            long v = Long.parseLong(text(book, key, "请输入" + what));
            if (v > 0 && v <= 200000) {
                return v;
            }
        } catch (NumberFormatException ignored) {
        }
        throw new Backend.Fail(what + "范围为0~200000");
    }

    private static JSONObject part(JSONObject json, String key) {
        JSONObject o = json.getJSONObject(key);
        if (o == null) {
            throw new Backend.Fail("参数缺少：" + key);
        }
        return o;
    }

    private static String str(JSONObject o, String key) {
        String s = o.getString(key);
        return s == null ? "" : s.trim();
    }

    private static String text(JSONObject o, String key, String msg) {
        String s = str(o, key);
        if (s.isEmpty()) {
            throw new Backend.Fail(msg);
        }
        return s;
    }
}
