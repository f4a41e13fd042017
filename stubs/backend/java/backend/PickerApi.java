// Stand-in backend: the shared pickers and option lists (cars, regions, channel/store/option trees, activities, colours, distributors).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class PickerApi {

    // Same path strings as com.selvenor.http.ApiConfig.
    static final String BRAND_LIST = "car/brand/list";
    static final String SERIES_LIST = "car/series/list";
    static final String MODEL_LIST = "car/model/list";
    static final String MODEL_COLOR_LIST = "car/model_color/list";
    static final String GET_PROVINCES = "region/provinces";
    static final String GET_CITIES = "region/cities";
    static final String GET_COUNTIES = "region/counties";
    static final String CHANNEL_TREE = "option/channel/tree";
    static final String OPTION_TREE = "option/tree";
    static final String STORE_TREE = "store/tree";
    static final String MARKET_ACTIVITY_LIST = "market/activity/list";
    static final String DISTRIBUTOR_LIST = "market/distributor/list";
    static final String CONSULT_STYLE_LIST = "option/consult_style/list";
    static final String COMMUNICATE_LIST = "option/communicate/list";
    static final String INTENT_LEVEL = "option/intent_level/list";

    private final State st;

    private PickerApi(State st) {
        this.st = st;
    }

    static void register(Backend b) {
        PickerApi api = new PickerApi(b.state());
        b.on(BRAND_LIST, api::brands);
        b.on(SERIES_LIST, api::series);
        b.on(MODEL_LIST, api::models);
        b.on(MODEL_COLOR_LIST, c -> api.st.colors);
        b.on(GET_PROVINCES, api::provinces);
        b.on(GET_CITIES, api::cities);
        b.on(GET_COUNTIES, api::counties);
        b.on(CHANNEL_TREE, c -> tree(api.st.options.getJSONArray("channels"), new int[1]));
        b.on(OPTION_TREE, c -> tree(api.st.options.getJSONArray("failureCauses"), new int[1]));
        b.on(STORE_TREE, api::stores);
        b.on(MARKET_ACTIVITY_LIST, c -> api.st.options.getJSONArray("marketActivities"));
        b.on(DISTRIBUTOR_LIST, api::distributors);
        b.on(CONSULT_STYLE_LIST, c -> api.st.options.getJSONArray("consultStyles"));
        b.on(COMMUNICATE_LIST, c -> api.st.options.getJSONArray("communicateModes"));
        b.on(INTENT_LEVEL, c -> api.st.options.getJSONArray("intentLevels"));
    }

    Object brands(Call c) {
        JSONArray out = new JSONArray();
        for (Object o : st.brands) {
            out.add(pick((JSONObject) o, "id", "code", "name"));
        }
        return out;
    }

    Object series(Call c) {
        JSONObject brand = State.find(st.brands, "code", c.need("brandCode", "请选择品牌"));
        if (brand == null) {
            throw new Backend.Fail("品牌不存在：" + c.str("brandCode"));
        }
        JSONArray out = new JSONArray();
        for (Object o : brand.getJSONArray("series")) {
            out.add(pick((JSONObject) o, "id", "code", "name"));
        }
        return out;
    }

    Object models(Call c) {
        String id = c.need("seriesId", "请选择车系");
        for (Object b : st.brands) {
            JSONObject series = State.find(((JSONObject) b).getJSONArray("series"), "id", id);
            if (series != null) {
                JSONArray out = new JSONArray();
                for (Object o : series.getJSONArray("models")) {
                    JSONObject m = pick((JSONObject) o, "id", "code", "name");
                    m.put("autoType", m.getString("name"));
                    m.put("autoTypeName", m.getString("name"));
                    out.add(m);
                }
                return out;
            }
        }
        throw new Backend.Fail("车系不存在：" + id);
    }

    Object provinces(Call c) {
        return areas(st.provinces);
    }

    Object cities(Call c) {
        JSONObject p = State.find(st.provinces, "id", c.need("provinceCode", "请选择省份"));
        if (p == null) {
            throw new Backend.Fail("省份不存在：" + c.str("provinceCode"));
        }
        return areas(p.getJSONArray("cities"));
    }

    Object counties(Call c) {
        String id = c.need("cityId", "请选择城市");
        for (Object p : st.provinces) {
            JSONObject city = State.find(((JSONObject) p).getJSONArray("cities"), "id", id);
            if (city != null) {
                return areas(city.getJSONArray("counties"));
            }
        }
        throw new Backend.Fail("城市不存在：" + id);
    }

    /** One root: the company above the user's department, with its branches and their stores. */
    Object stores(Call c) {
        JSONObject d = st.dept(c.user.getLongValue("orgId"));
        while (d.getLongValue("parentId") != 0) {
            d = st.dept(d.getLongValue("parentId"));
        }
        return storeNode(d);
    }

    Object distributors(Call c) {
        String org = c.need("orgCode", "缺少门店编码");
        if (State.find(st.depts, "code", org) == null) {
            throw new Backend.Fail("门店不存在：" + org);
        }
        JSONArray out = new JSONArray();
        for (Object o : st.options.getJSONArray("distributors")) {
            JSONObject d = (JSONObject) o;
            if (org.equals(d.getString("orgCode"))) {
                out.add(pick(d, "distributor", "distributorCode"));
            }
        }
        return out;
    }

    private JSONObject storeNode(JSONObject d) {
        JSONObject n = new JSONObject(true);
        n.put("id", d.getLongValue("id"));
        n.put("name", d.getString("name"));
        n.put("code", d.getString("code"));
        n.put("value", d.getString("code"));
        JSONArray children = new JSONArray();
        for (Object o : st.depts) {
            if (((JSONObject) o).getLongValue("parentId") == d.getLongValue("id")) {
                children.add(storeNode((JSONObject) o));
            }
        }
        n.put("children", children);
        return n;
    }

    /** Option nodes {name, value, children} as tree nodes with an id unique in the reply and code = value. */
    private static JSONArray tree(JSONArray nodes, int[] ids) {
        JSONArray out = new JSONArray();
        for (Object o : nodes == null ? new JSONArray() : nodes) {
            JSONObject src = (JSONObject) o;
            JSONObject n = new JSONObject(true);
            n.put("id", ++ids[0]);
            n.put("name", src.getString("name"));
            n.put("code", src.getString("value"));
            n.put("value", src.getString("value"));
            n.put("children", tree(src.getJSONArray("children"), ids));
            out.add(n);
        }
        return out;
    }

    private static JSONArray areas(JSONArray list) {
        JSONArray out = new JSONArray();
        for (Object o : list) {
            JSONObject a = (JSONObject) o;
            JSONObject item = new JSONObject(true);
            item.put("id", a.getIntValue("id"));
            item.put("name", a.getString("name"));
            item.put("code", a.getString("id"));
            out.add(item);
        }
        return out;
    }

    static JSONObject pick(JSONObject src, String... keys) {
        JSONObject out = new JSONObject(true);
        for (String k : keys) {
            out.put(k, src.get(k));
        }
        return out;
    }
}
