// Stand-in backend: the Mine tab's endpoints (SMS code, bind/change phone, feedback) and the broker page.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.Map;

class MineApi {

    // Same path strings as com.selvenor.http.ApiConfig.
    static final String FETCH_SMS_CODE_URL = "user/sms_code";
    static final String SAVE_PHONE_NUMBER_URL = "user/phone/save";
    static final String FEEDBACK = "user/feedback";
    static final String AGENT_PAGE = "h5/agent";
    static final long CODE_LIFE_MS = 5 * 60 * 1000;

    private final State st;
    private final SecureRandom random = new SecureRandom();

    private MineApi(State st) {
        this.st = st;
    }

    static void register(Backend b) {
        MineApi api = new MineApi(b.state());
        b.on(FETCH_SMS_CODE_URL, api::smsCode);
        b.on(SAVE_PHONE_NUMBER_URL, api::savePhone);
        b.on(FEEDBACK, api::feedback);
        b.page(AGENT_PAGE, api::agentPage);
    }

    /** The user's bound phone: the record's phone when set (may be empty), else the account. */
    static String phone(JSONObject u) {
        return u.containsKey("phone") ? u.getString("phone") : u.getString("account");
    }

    /** Sends (keeps) a fresh 6-digit code for the phone; a later code replaces an earlier one. */
    Object smsCode(Call c) {
        String phone = c.need("phoneNum", "手机号不能为空");
        if (!phone.matches("1\\d{10}")) {
            throw new Backend.Fail("手机号格式错误");
        }
        st.table("smsCodes").removeIf(o -> phone.equals(o.getString("phone")));
        JSONObject sms = new JSONObject(true);
        sms.put("phone", phone);
        sms.put("code", String.format("%06d", random.nextInt(1000000)));
        sms.put("userId", c.user.getIntValue("id"));
        sms.put("sentAt", System.currentTimeMillis());
        st.table("smsCodes").add(sms);
        c.msg = "短信发送成功";
        return null;
    }

    /** type 1 binds a phone to a user without one, type 0 changes it; the code must be the one sent to the new phone. */
    Object savePhone(Call c) {
        if (c.user.getIntValue("id") != c.num("userId", -1)) {
            throw new Backend.Fail("用户信息不符");
        }
        long type = c.num("type", -1);
        String now = phone(c.user);
        String phone = c.need("phoneNumNew", "请输入新手机号");
        if (!phone.matches("1\\d{10}")) {
            throw new Backend.Fail("手机号格式错误");
        }
        if (type == 1 && !now.isEmpty()) {
            throw new Backend.Fail("已绑定手机号，请使用修改手机号");
        } else if (type == 0 && (now.isEmpty() || !now.equals(c.str("phoneNumOld")))) {
            throw new Backend.Fail("原手机号与系统不匹配，请核对后重新输入！");
        } else if (type != 0 && type != 1) {
            throw new Backend.Fail("修改类型错误");
        }
        if (phone.equals(now)) {
            throw new Backend.Fail("新手机号与原手机号一致，请确认!");
        }
        for (Object o : st.users) {
            JSONObject u = (JSONObject) o;
            if (u != c.user && (phone.equals(phone(u)) || phone.equals(u.getString("account")))) {
                throw new Backend.Fail("该手机号已被其他账号使用");
            }
        }
        JSONObject sms = null;
        for (JSONObject o : st.table("smsCodes")) {
            if (phone.equals(o.getString("phone"))) {
                sms = o;
            }
        }
        if (sms == null) {
            throw new Backend.Fail("请先获取验证码");
        }
        if (!sms.getString("code").equals(c.need("checkNum", "请输入验证码"))) {
            throw new Backend.Fail("验证码错误");
        }
        if (System.currentTimeMillis() - sms.getLongValue("sentAt") > CODE_LIFE_MS) {
            throw new Backend.Fail("验证码已过期，请重新获取");
        }
        st.table("smsCodes").remove(sms);
        c.user.put("phone", phone);
        c.msg = "修改成功";
        return null;
    }

    Object feedback(Call c) {
        String kind = c.str("feedClassify");
        if (!kind.matches("[1-4]")) {
            throw new Backend.Fail("请选择问题分类");
        }
        String text = c.need("feedDetails", "请输入问题详情描述");
        if (text.length() > 300) {
            throw new Backend.Fail("问题详情不能超过300字");
        }
        JSONObject f = new JSONObject(true);
        f.put("id", st.nextId("feedbacks", 1));
        f.put("userId", c.user.getIntValue("id"));
        f.put("account", c.user.getString("account"));
        f.put("feedClassify", kind);
        f.put("feedDetails", text);
        f.put("createTime", System.currentTimeMillis());
        st.table("feedbacks").add(f);
        c.msg = "反馈成功";
        return null;
    }

    /** The broker page of the user whose token the address carries. */
    String agentPage(Map<String, String> query, JSONObject u) {
        return "<h2>" + u.getString("name") + "的经纪人</h2><p>邀请好友成为经纪人，推荐成交即得奖励。</p><p>邀请码：" + u.getIntValue("id") + "</p>";
    }
}
