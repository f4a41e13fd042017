// Stand-in backend: daily tasks and task detail (from the clues' follow-up times) and the defeated-clue pool.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class TaskApi {

    // Same path strings as com.selvenor.http.ApiConfig.
    static final String LIST_URL = "task/list";
    static final String MISSION_URL = "task/mission";
    static final String CUSTOMER_LIST_URL = "customer/list";
    static final int PAGE_SIZE = 10;
    static final long DAY = 24L * 3600 * 1000;

    private final State st;

    private TaskApi(State st) {
        this.st = st;
    }

    static void register(Backend b) {
        TaskApi api = new TaskApi(b.state());
        b.on(LIST_URL, api::dailyList);
        b.on(MISSION_URL, api::mission);
        b.on(CUSTOMER_LIST_URL, api::defeatPool);
    }

    /** type 1: the user's clues due on the chosen day (today also lists the overdue ones); type 2: those followed up that day. */
    Object dailyList(Call c) {
        long type = c.num("type", 0);
        if (type != 1 && type != 2) {
            throw new Backend.Fail("任务类型错误");
        }
        long from = c.num("currentTime", -1);
        if (from < 0) {
            throw new Backend.Fail("请选择日期");
        }
        long to = from + DAY;
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : ClueApi.clues(st)) {
            JSONObject d = ClueApi.lead(r);
            if (!c.user.getString("id").equals(d.getString("saleId")) || defeated(d)) {
                continue;
            }
            long next = d.getLongValue("nextFollowTime");
            boolean done = false;
            for (Object o : r.getJSONObject("leadDetailResponseDTO").getJSONArray("leadFollowDetailList")) {
                long t = ((JSONObject) o).getLongValue("visitTime");
                done |= t >= from && t < to;
            }
            boolean over = next > 0 && next < today && from == today;
            if (type == 1 ? next >= from && next < to || over : done) {
                JSONObject row = mission(r);
                row.put("isOverTime", next > 0 && next < System.currentTimeMillis());
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingLong(o -> o.getLongValue(type == 1 ? "nextCommunicationTime" : "visitTime")));
        return page(rows, (int) c.num("pageNumber", 1));
    }

    Object mission(Call c) {
        return mission(ClueApi.visible(st, c.user, c.need("id", "任务编号不能为空")));
    }

    /** The task of a clue (CommunicationRecord / CustomerFollowUp): the clue with its latest follow-up. */
    static JSONObject mission(JSONObject r) {
        JSONObject d = ClueApi.lead(r), p = ClueApi.phone(r);
        JSONObject last = new JSONObject();
        for (Object f : r.getJSONObject("leadDetailResponseDTO").getJSONArray("leadFollowDetailList")) {
            if (((JSONObject) f).getLongValue("visitTime") >= last.getLongValue("visitTime")) {
                last = (JSONObject) f;
            }
        }
        JSONArray cars = r.getJSONObject("leadDetailResponseDTO").getJSONObject("bookCarIntention").getJSONArray("intentionCarDTOList");
        JSONObject o = new JSONObject(true);
        o.put("id", r.getIntValue("id"));
        o.put("customerName", p.getString("customerName"));
        o.put("sex", sex(p));
        o.put("contactPhone", p.getString("customerMobile"));
        o.put("communicationMode", last.getString("communicationMode"));
        o.put("communicationNote", last.getString("communicationNote"));
        o.put("operationMan", last.getString("createName"));
        o.put("visitTime", time(last.getLongValue("visitTime")));
        o.put("createTime", time(last.isEmpty() ? d.getLongValue("saleSendTime") : last.getLongValue("createTime")));
        o.put("nextCommunicationTime", time(d.getLongValue("nextFollowTime")));
        o.put("intentionalSeries", cars == null || cars.isEmpty() ? "" : cars.getJSONObject(0).getString("intentionalSeriesName"));
        o.put("followTimes", d.getIntValue("followTimes"));
        o.put("numberStores", String.valueOf(d.getIntValue("visitTimes")));
        o.put("intentionLeavel", d.getString("intentionLeavel"));
        o.put("intentionLeavelCode", d.getString("intentionLeavel"));
        o.put("specialName", d.getString("specialName"));
        o.put("followDay", d.getIntValue("followDay"));
        return o;
    }

    /** Defeated clues of the user's departments: type 1 all, 2 sleeping, 3 invalid; sorted by the sort code the app sends as "role". */
    Object defeatPool(Call c) {
        long type = c.num("type", 1);
        long sort = c.num("role", 4);
        if (type < 1 || type > 3 || sort < 1 || sort > 4) {
            throw new Backend.Fail("筛选条件错误");
        }
        String key = c.str("customerPhone");
        List<Long> scope = st.deptScope(c.user.getLongValue("orgId"));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject r : ClueApi.clues(st)) {
            JSONObject d = ClueApi.lead(r), p = ClueApi.phone(r);
            if (defeated(d) && scope.contains(d.getLong("shopId"))
                    && (type == 1 || (type == 2 ? "sleep" : "invalid").equals(d.getString("failureType")))
                    && (p.getString("customerName").contains(key) || p.getString("customerMobile").contains(key))) {
                found.add(r);
            }
        }
        String by = sort == 1 || sort == 4 ? "failureTime" : "createTime";
        Comparator<JSONObject> order = Comparator.comparingLong(r -> ClueApi.lead(r).getLongValue(by));
        found.sort(sort == 1 || sort == 3 ? order : order.reversed());
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : found) {
            JSONObject d = ClueApi.lead(r), p = ClueApi.phone(r);
            JSONObject o = new JSONObject(true);
            o.put("id", r.getString("id"));
            o.put("customerName", p.getString("customerName"));
            o.put("customerMobile", p.getString("customerMobile"));
            o.put("sex", sex(p));
            o.put("failureName", d.getString("failureMan"));
            o.put("saleDep", d.getString("saleDep"));
            o.put("failureTime", time(d.getLongValue("failureTime")));
            o.put("followTimes", d.getIntValue("followTimes"));
            o.put("leadsStatus", "invalid".equals(d.getString("failureType")) ? "无效" : "休眠");
            rows.add(o);
        }
        return page(rows, (int) c.num("pageNumber", 1));
    }

    static boolean defeated(JSONObject lead) {
        return "0".equals(lead.getString("leadsStatus"));
    }

    static String sex(JSONObject p) {
        return "男".equals(p.getString("sex")) ? "1" : "女".equals(p.getString("sex")) ? "0" : "";
    }

    static String time(long ms) {
        return ms == 0 ? "" : String.valueOf(ms);
    }

    static JSONObject page(List<JSONObject> rows, int pageNumber) {
        if (pageNumber < 1) {
            throw new Backend.Fail("页码错误");
        }
        int from = (pageNumber - 1) * PAGE_SIZE;
        boolean more = from + PAGE_SIZE < rows.size();
        JSONObject o = new JSONObject(true);
        o.put("list", new JSONArray(new ArrayList<Object>(rows.subList(Math.min(from, rows.size()), Math.min(rows.size(), from + PAGE_SIZE)))));
        o.put("total", rows.size());
        o.put("pageNum", pageNumber);
        o.put("hasNextPage", more);
        o.put("nextPage", more ? pageNumber + 1 : 0);
        return o;
    }
}
