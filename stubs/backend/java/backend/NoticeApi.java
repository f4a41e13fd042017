// Stand-in backend: notices, performance and report boards, and the marketing / vehicle supply web pages.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class NoticeApi {

    // Same path strings as com.selvenor.http.ApiConfig.
    static final String ANNOUNCEMENT_CATEGORIES = "announcement/categories";
    static final String ANNOUNCEMENT_LIST = "announcement/list";
    static final String DEPT_SALES_STATISTICS_URL = "statistics/dept_sales";
    static final String STATEMENT_LIST = "statement/list";
    static final String VEHICLE_SUPPLY_URL = "h5/vehicle_supply";
    static final String MARKETING_TOOLS_URL = "h5/marketing_tools";
    static final String NOTICE_PAGE = "h5/notice";
    static final String STATEMENT_PAGE = "h5/statement";

    private final State st;
    private final JSONObject data;

    private NoticeApi(State st) {
        this.st = st;
        this.data = State.read("notices.json");
    }

    static void register(Backend b) {
        NoticeApi api = new NoticeApi(b.state());
        b.on(ANNOUNCEMENT_CATEGORIES, api::categories);
        b.on(ANNOUNCEMENT_LIST, api::notices);
        b.on(DEPT_SALES_STATISTICS_URL, api::deptSales);
        b.on(STATEMENT_LIST, api::statements);
        b.page(NOTICE_PAGE, api::noticePage);
        b.page(STATEMENT_PAGE, api::statementPage);
        b.page(MARKETING_TOOLS_URL, api::marketingPage);
        b.page(VEHICLE_SUPPLY_URL, api::vehicleSupplyPage);
    }

    Object categories(Call c) {
        client(c);
        return data.getJSONArray("categories");
    }

    /** Notices of a category meant for the department (or for all), newest first, a page at a time. */
    Object notices(Call c) {
        client(c);
        if (State.find(data.getJSONArray("categories"), "id", c.need("categoryId", "公告分类不能为空")) == null) {
            throw new Backend.Fail("公告分类不存在");
        }
        List<String> scope = deptCodesAbove(c.need("deptCode", "部门不能为空"));
        List<JSONObject> found = new ArrayList<>();
        for (Object o : data.getJSONArray("notices")) {
            JSONObject n = (JSONObject) o;
            boolean forDept = n.getJSONArray("depts").isEmpty();
            for (Object d : n.getJSONArray("depts")) {
                forDept |= scope.contains(d);
            }
            if (forDept && n.getString("categoryId").equals(c.str("categoryId"))) {
                found.add(n);
            }
        }
        found.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        long page = c.num("pageNumber", 1), size = c.num("pageSize", 20);
        if (page < 1 || size < 1) {
            throw new Backend.Fail("分页参数错误");
        }
        JSONArray list = new JSONArray();
        for (int i = (int) ((page - 1) * size); i < Math.min(found.size(), page * size); i++) {
            JSONObject n = found.get(i);
            JSONObject item = new JSONObject(true);
            item.put("title", n.getString("title"));
            item.put("createTime", n.getString("createTime"));
            item.put("summary", n.getString("summary"));
            item.put("viewUrl", c.baseUrl + NOTICE_PAGE + "?id=" + n.get("id"));
            list.add(item);
        }
        JSONObject r = new JSONObject(true);
        r.put("list", list);
        r.put("hasNextPage", page * size < found.size());
        r.put("nextPage", page + 1);
        return r;
    }

    /** The user's department and the ones under it, each with its counts of the date range. */
    Object deptSales(Call c) {
        if (!c.user.getString("account").equals(c.str("loginName"))) {
            throw new Backend.Fail("账号与登录凭证不符");
        }
        LocalDate begin = date(c, "beginTime"), end = date(c, "endTime");
        if (begin.isAfter(end)) {
            throw new Backend.Fail("开始时间不能晚于结束时间");
        }
        long first = LocalDate.now().toEpochDay() - end.toEpochDay(), last = LocalDate.now().toEpochDay() - begin.toEpochDay();
        JSONArray out = new JSONArray();
        out.add(deptNode(st.dept(c.user.getLongValue("orgId")), first, last));
        return out;
    }

    /** The report groups the user's roles may see; each report opens its page. */
    Object statements(Call c) {
        JSONArray out = new JSONArray();
        for (Object o : data.getJSONArray("statements")) {
            JSONObject g = (JSONObject) o;
            boolean allowed = false;
            for (Object role : c.user.getJSONArray("roles")) {
                allowed |= g.getJSONArray("roles").contains(role);
            }
            if (allowed) {
                JSONArray children = new JSONArray();
                for (Object ch : g.getJSONArray("children")) {
                    JSONObject item = new JSONObject(true);
                    item.put("name", ((JSONObject) ch).getString("name"));
                    String code = ((JSONObject) ch).getString("code");
                    item.put("url", code.isEmpty() ? "" : c.baseUrl + STATEMENT_PAGE + "?code=" + code);
                    children.add(item);
                }
                JSONObject item = new JSONObject(true);
                item.put("name", g.getString("name"));
                item.put("children", children);
                out.add(item);
            }
        }
        return out;
    }

    String noticePage(Map<String, String> q, JSONObject user) {
        JSONObject n = State.find(data.getJSONArray("notices"), "id", q.get("id"));
        return n == null ? "<h2>公告不存在</h2>" : "<h2>" + n.getString("title") + "</h2><p>" + n.getString("createTime") + "</p><p>" + n.getString("body") + "</p>";
    }

    /** Counts of the user's department over the last 30 days, by the report's kind. */
    String statementPage(Map<String, String> q, JSONObject user) {
        JSONObject node = deptNode(st.dept(user.getLongValue("orgId")), 1, 30);
        StringBuilder html = new StringBuilder("<h2>" + q.get("code") + "</h2><p>" + node.getString("deptName") + " 近30天</p><table>");
        for (Object o : node.getJSONArray("storeChidren")) {
            JSONObject d = (JSONObject) o;
            html.append("<tr><td>").append(d.getString("deptName")).append("</td><td>").append(d.getIntValue("newBuildCount"))
                    .append("</td><td>").append(d.getIntValue("contractCount")).append("</td></tr>");
        }
        return html.append("</table><p>合计 新建").append(node.getIntValue("newBuildCount")).append(" 签约")
                .append(node.getIntValue("contractCount")).append("</p>").toString();
    }

    String marketingPage(Map<String, String> q, JSONObject user) {
        if (!user.getString("id").equals(q.get("userId"))) {
            return "<h2>账号与登录凭证不符</h2>";
        }
        return "<h2>营销工具</h2><p>" + q.get("shopName") + " " + user.getString("name") + "</p><ul><li>海报</li><li>活动页</li></ul>";
    }

    /** Stock of each model by colour, for the procurement role. */
    String vehicleSupplyPage(Map<String, String> q, JSONObject user) {
        if (!user.getString("id").equals(q.get("id"))) {
            return "<h2>账号与登录凭证不符</h2>";
        }
        JSONObject stock = State.read("products.json").getJSONObject("stock");
        StringBuilder html = new StringBuilder("<h2>车源供应</h2><table>");
        for (Map.Entry<String, Object> e : stock.entrySet()) {
            html.append("<tr><td>").append(e.getKey()).append("</td><td>").append(e.getValue()).append("</td></tr>");
        }
        return html.append("</table>").toString();
    }

    private JSONObject deptNode(JSONObject dept, long firstDay, long lastDay) {
        JSONObject node = new JSONObject(true);
        node.put("id", dept.getIntValue("id"));
        node.put("deptName", dept.getString("name"));
        int[] counts = new int[4];
        for (Object o : data.getJSONArray("events")) {
            JSONArray e = (JSONArray) o;
            if (st.deptScope(dept.getLongValue("id")).contains(e.getLong(0)) && e.getLongValue(1) >= firstDay && e.getLongValue(1) <= lastDay) {
                for (int k = 0; k < 4; k++) {
                    counts[k] += e.getIntValue(k + 2);
                }
            }
        }
        node.put("newBuildCount", counts[0]);
        node.put("entryCount", counts[1]);
        node.put("contractCount", counts[2]);
        node.put("liftCarCount", counts[3]);
        JSONArray children = new JSONArray();
        for (Object o : st.depts) {
            if (((JSONObject) o).getLongValue("parentId") == dept.getLongValue("id")) {
                children.add(deptNode((JSONObject) o, firstDay, lastDay));
            }
        }
        node.put("storeChidren", children);
        return node;
    }

    private List<String> deptCodesAbove(String code) {
        JSONObject d = State.find(st.depts, "code", code);
        if (d == null) {
            throw new Backend.Fail("部门不存在");
        }
        List<String> codes = new ArrayList<>();
        for (; d != null; d = st.dept(d.getLongValue("parentId"))) {
            codes.add(d.getString("code"));
        }
        return codes;
    }

    private static LocalDate date(Call c, String key) {
        try {
            return LocalDate.parse(c.need(key, "请选择日期"));
        } catch (DateTimeParseException e) {
            throw new Backend.Fail("日期格式错误：" + c.str(key));
        }
    }

    private static void client(Call c) {
        if (!"501".equals(c.str("client"))) {
            throw new Backend.Fail("客户端类型错误");
        }
    }
}
