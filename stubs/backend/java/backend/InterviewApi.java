// Stand-in backend: video interview endpoints (waiting, queue and done lists, detail, ID-card upload, queue actions).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class InterviewApi {

    // Same path strings as com.selvenor.http.ApiConfig.
    static final String WAITING_LIST_URL = "interview/waiting/list";
    static final String INTERVIEW_QUEUE_LIST = "interview/queue/list";
    static final String INTERVIEW_LIST = "interview/list";
    static final String INTERVIEW_DETAIL = "interview/detail";
    static final String UPLOAD_ID_CARD_IMAGES = "interview/id_card/upload";
    static final String JOIN_QUEUE = "interview/queue/join";
    static final String INTERVIEW_QUEUE_ACTION = "interview/queue/action";

    /** Expected length of one video interview, for the queue's waiting time. */
    static final long MINUTES_PER_INTERVIEW = 10;
    static final int WAITING = 0, QUEUED = 1, DONE = 3;

    private final State st;

    private InterviewApi(State st) {
        this.st = st;
    }

    static void register(Backend b) {
        InterviewApi api = new InterviewApi(b.state());
        for (Object o : State.read("interviews.json").getJSONArray("interviews")) {
            b.state().table("interviews").add((JSONObject) o);
        }
        b.on(WAITING_LIST_URL, c -> api.list(c, WAITING));
        b.on(INTERVIEW_QUEUE_LIST, c -> api.list(c, QUEUED));
        b.on(INTERVIEW_LIST, c -> api.list(c, DONE));
        b.on(INTERVIEW_DETAIL, api::detail);
        b.on(UPLOAD_ID_CARD_IMAGES, api::uploadIdCard);
        b.on(JOIN_QUEUE, api::queueAction);
        b.on(INTERVIEW_QUEUE_ACTION, api::queueAction);
    }

    /** The session user's interviews in one state; the queue in joining order with the places ahead. */
    Object list(Call c, int status) {
        if (c.num("viewStatus", -1) != status) {
            throw new Backend.Fail("面签状态参数错误");
        }
        List<JSONObject> queue = queue();
        JSONArray out = new JSONArray();
        for (JSONObject i : status == QUEUED ? queue : st.table("interviews")) {
            if (i.getIntValue("status") != status || !c.user.getString("account").equals(i.getString("saleAccount"))) {
                continue;
            }
            JSONObject r = new JSONObject(true);
            for (String k : new String[]{"leaseCode", "viewIdCard", "roomNum", "viewName", "financeTopric", "leaseTerm", "schemeName"}) {
                r.put(k, i.get(k));
            }
            r.put("name", i.getString("viewName"));
            r.put("saleName", saleName(i));
            if (status == QUEUED) {
                int ahead = queue.indexOf(i);
                r.put("commissionCount", String.valueOf(ahead));
                r.put("planCreateTime", ahead * MINUTES_PER_INTERVIEW * 60000);
            } else if (status == DONE) {
                r.put("viewResult", i.getIntValue("viewResult"));
            }
            out.add(r);
        }
        return out;
    }

    Object detail(Call c) {
        JSONObject i = find(c);
        JSONObject r = new JSONObject(true);
        for (String k : new String[]{"viewName", "viewIdCard", "viewCreateTime", "viewFinishTime", "viewBankName", "viewConductor",
                "viewResult", "effective", "remark", "leaseCode", "schemeName", "productName", "catenaName", "firstMoney",
                "financeTopric", "lastMoney", "monthRent", "leaseTerm", "contractOpTime", "contractStatus", "shopName"}) {
            r.put(k, i.get(k));
        }
        JSONObject sale = st.user(i.getString("saleAccount"));
        r.put("saleName", saleName(i));
        r.put("saleNamePhone", sale == null ? "" : sale.getString("account"));
        return r;
    }

    /** Keeps the front (1.jpg) and back (2.jpg) photos, and the portrait when sent, on the interview. */
    Object uploadIdCard(Call c) {
        JSONObject i = find(c);
        if (i.getIntValue("status") != WAITING) {
            throw new Backend.Fail("该合同不在待面签状态");
        }
        JSONArray out = new JSONArray();
        String front = null, back = null;
        for (Call.Part p : c.files) {
            String path = "idcard/" + i.getString("leaseCode") + "/" + p.fileName;
            st.files.put(path, p.data);
            JSONObject r = new JSONObject(true);
            r.put("originalFilename", p.fileName);
            r.put("newFileName", c.fileUrl(path));
            out.add(r);
            if (p.fileName.endsWith("1.jpg")) {
                front = r.getString("newFileName");
            } else if (p.fileName.endsWith("2.jpg")) {
                back = r.getString("newFileName");
            }
        }
        if (front == null || back == null) {
            throw new Backend.Fail("请上传身份证正反面照片");
        }
        i.put("idCardFrontImageURL", front);
        i.put("idCardReverseImageURL", back);
        return out;
    }

    /** clickStatus 0 joins the queue, 1 leaves it, 2 starts the video interview, which ends it. */
    Object queueAction(Call c) {
        JSONObject i = find(c);
        if (!c.str("roomNum").equals(i.getString("roomNum"))) {
            throw new Backend.Fail("房间号不符");
        }
        int status = i.getIntValue("status");
        switch ((int) c.num("clickStatus", -1)) {
            case 0:
                if (status != WAITING) {
                    throw new Backend.Fail(status == QUEUED ? "已在排队中" : "面签已完成");
                }
                if (i.getString("idCardFrontImageURL") == null || i.getString("idCardReverseImageURL") == null) {
                    throw new Backend.Fail("请先上传身份证照片");
                }
                i.put("status", QUEUED);
                i.put("queueTime", st.nextId("interviewQueue", 100));
                break;
            case 1:
                if (status != QUEUED) {
                    throw new Backend.Fail("该合同不在排队中");
                }
                i.put("status", WAITING);
                i.remove("queueTime");
                break;
            case 2:
                if (status != QUEUED) {
                    throw new Backend.Fail("该合同不在排队中");
                }
                String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                i.put("status", DONE);
                i.remove("queueTime");
                i.put("viewCreateTime", now);
                i.put("viewFinishTime", now);
                i.put("viewConductor", "面签专员");
                i.put("viewResult", 2);
                i.put("effective", true);
                break;
            default:
                throw new Backend.Fail("操作类型错误");
        }
        return null;
    }

    private JSONObject find(Call c) {
        String leaseCode = c.need("leaseCode", "合同号不能为空");
        String idCard = c.need("viewIdCard", "身份证号不能为空");
        for (JSONObject i : st.table("interviews")) {
            if (leaseCode.equals(i.getString("leaseCode")) && idCard.equals(i.getString("viewIdCard"))
                    && c.user.getString("account").equals(i.getString("saleAccount"))) {
                return i;
            }
        }
        throw new Backend.Fail("未找到面签合同");
    }

    /** Everyone's queued interviews, first joined first. */
    private List<JSONObject> queue() {
        List<JSONObject> q = new ArrayList<>();
        for (JSONObject i : st.table("interviews")) {
            if (i.getIntValue("status") == QUEUED) {
                q.add(i);
            }
        }
        q.sort((a, b) -> Long.compare(a.getLongValue("queueTime"), b.getLongValue("queueTime")));
        return q;
    }

    private String saleName(JSONObject i) {
        JSONObject sale = st.user(i.getString("saleAccount"));
        return sale == null ? "" : sale.getString("name");
    }
}
