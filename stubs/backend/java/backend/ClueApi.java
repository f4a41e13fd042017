// Stand-in backend: the clue store (table "clues", one record per clue in the shape of the detail reply) and its endpoints.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

class ClueApi {

    // Same path strings as com.selvenor.http.ApiConfig.
    static final String CLUE_DETAIL = "clue/detail";

    private final State st;

    private ClueApi(State st) {
        this.st = st;
    }

    static void register(Backend b) {
        ClueApi api = new ClueApi(b.state());
        b.on(CLUE_DETAIL, api::detail);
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
