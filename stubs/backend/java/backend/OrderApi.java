// Stand-in backend: retail orders (customer prefill, ID types, VIN lookup, order coupons, create, detail, running records, order list).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class OrderApi {

    // Same path strings as com.selvenor.http.ApiConfig.
    static final String ORDER_CUSTOMER_INFO = "order/customer_info";
    static final String ID_TYPE_LIST = "option/id_type/list";
    static final String CAR_BY_VIN = "order/car_by_vin";
    static final String CAR_OFFER_LIST = "order/car_offer/list";
    static final String ADD_NEW_ORDER = "order/add";
    static final String ORDER_INFO_URL = "order/info";
    static final String ORDER_RUNNING_RECORD_URL = "order/running_record/list";
    static final String CLIENT_LIST_URL = "client/list";
    /** The order tab sends its tab index plus this as the list type; lower types are clue tabs. */
    static final int ORDER_TYPE_BASE = 10;

    private final State st;
    private final JSONObject data;

    private OrderApi(State st) {
        this.st = st;
        data = (JSONObject) State.dated(State.read("orders.json"));
        for (Object o : data.getJSONArray("orders")) {
            JSONObject order = (JSONObject) o;
            st.table("orders").add(order);
            JSONObject clue = ClueApi.clue(st, order.get("clueId"));
            if (clue != null && !hasOrder(clue, order.getString("orderNo"))) {
                clue.getJSONArray("orderForCluoNoDTO").add(clueOrder(order));
            }
        }
    }

    static void register(Backend b) {
        OrderApi api = new OrderApi(b.state());
        b.on(ORDER_CUSTOMER_INFO, api::customerInfo);
        b.on(ID_TYPE_LIST, api::idTypes);
        b.on(CAR_BY_VIN, api::carByVin);
        b.on(CAR_OFFER_LIST, api::carOffers);
        b.on(ADD_NEW_ORDER, api::add);
        b.on(ORDER_INFO_URL, api::info);
        b.on(ORDER_RUNNING_RECORD_URL, api::records);
        Backend.Handler clueList = b.handler(CLIENT_LIST_URL);
        b.on(CLIENT_LIST_URL, c -> c.num("type", 0) >= ORDER_TYPE_BASE || clueList == null ? api.list(c) : clueList.handle(c));
    }

    /** The visible clue of this customer phone. */
    private JSONObject clueByPhone(JSONObject user, String mobile) {
        for (JSONObject r : ClueApi.clues(st)) {
            if (mobile.equals(ClueApi.phone(r).getString("customerMobile"))) {
                return ClueApi.visible(st, user, r.get("id"));
            }
        }
        throw new Backend.Fail("未找到该客户的线索");
    }

    Object customerInfo(Call c) {
        String mobile = c.need("customerPhone", "客户手机号不能为空");
        if (!c.need("orgCode", "组织编码不能为空").equals(st.dept(c.user.getLongValue("orgId")).getString("code"))) {
            throw new Backend.Fail("组织编码与当前账号不符");
        }
        JSONObject clue = clueByPhone(c.user, mobile);
        JSONObject p = ClueApi.phone(clue), d = ClueApi.lead(clue);
        JSONObject dept = st.dept(d.getLongValue("shopId"));
        JSONObject o = new JSONObject(true);
        o.put("customerName", p.getString("customerName"));
        o.put("customerMobile", p.getString("customerMobile"));
        o.put("idType", p.getString("certificateType"));
        o.put("idTypeName", p.getString("certificateTypeName"));
        o.put("idNumber", p.getString("certificateNo"));
        o.put("livePlaceProvince", p.getString("provinceId"));
        o.put("livePlaceProvinceName", p.getString("province"));
        o.put("livePlaceCity", p.getString("cityId"));
        o.put("livePlaceCityName", p.getString("city"));
        o.put("livePlaceDistrict", p.getString("districtId"));
        o.put("livePlaceDistrictName", p.getString("district"));
        o.put("residenceAddress", p.getString("residenceAddress"));
        o.put("deptName", dept.getString("name"));
        o.put("deptCode", dept.getString("code"));
        o.put("deptId", dept.getLongValue("id"));
        o.put("channel", d.getString("channel"));
        o.put("channelName", d.getString("channelName"));
        o.put("leadCode", d.getString("leadCode"));
        return o;
    }

    Object idTypes(Call c) {
        return st.options.getJSONArray("certificateTypes");
    }

    private JSONObject usedCar(String vin) {
        return State.find(data.getJSONArray("usedCars"), "vin", vin);
    }

    Object carByVin(Call c) {
        String vin = c.need("vinCode", "请输入车架号").toUpperCase();
        if (vin.length() != 17) {
            throw new Backend.Fail("请输入17位车架号");
        }
        JSONObject car = usedCar(vin);
        if (car == null || car.getBooleanValue("sold")) {
            throw new Backend.Fail("未查询到可售车辆");
        }
        return car;
    }

    /** The model of this code and id in cars.json, or null. */
    private JSONObject model(String code, String id) {
        for (Object b : st.brands) {
            for (Object s : ((JSONObject) b).getJSONArray("series")) {
                JSONObject m = State.find(((JSONObject) s).getJSONArray("models"), "code", code);
                if (m != null && String.valueOf(m.get("id")).equals(id)) {
                    return m;
                }
            }
        }
        return null;
    }

    /** The offers for this purchase; selected ones are checked and others of their group are not usable. */
    private JSONArray offers(long buyType, Set<String> selected) {
        long now = System.currentTimeMillis();
        Set<String> usedGroups = new HashSet<>();
        for (Object o : data.getJSONArray("offers")) {
            JSONObject f = (JSONObject) o;
            if (selected.contains(f.getString("id"))) {
                usedGroups.add(f.getString("group"));
            }
        }
        JSONArray out = new JSONArray();
        for (Object o : data.getJSONArray("offers")) {
            JSONObject f = (JSONObject) o;
            long b = f.getLongValue("buyType");
            if (b != 0 && b != buyType) {
                continue;
            }
            boolean checked = selected.contains(f.getString("id"));
            JSONObject r = (JSONObject) f.clone();
            r.put("checked", checked);
            r.put("useble", checked || (f.getLongValue("useStart") <= now && now <= f.getLongValue("useEnd")
                    && !usedGroups.contains(f.getString("group"))));
            out.add(r);
        }
        return out;
    }

    Object carOffers(Call c) {
        clueByPhone(c.user, c.need("mobile", "客户手机号不能为空"));
        if (c.str("carCode").isEmpty() || c.str("carId").isEmpty()) {
            throw new Backend.Fail("请先选择车型");
        }
        if (model(c.str("carCode"), c.str("carId")) == null) {
            throw new Backend.Fail("车型信息有误");
        }
        Set<String> selected = new HashSet<>();
        for (Object id : c.list("selectedCouponIds")) {
            selected.add(String.valueOf(id));
        }
        JSONArray out = offers(c.num("buyType", 10), selected);
        // Re-queried with a selection, only the offers still usable alongside it come back (the chooser disables the rest).
        out.removeIf(o -> !selected.isEmpty() && !((JSONObject) o).getBooleanValue("useble"));
        return out;
    }

    Object add(Call c) {
        JSONObject o = c.obj("json");
        if (o.getJSONObject("creator") == null || o.getJSONObject("creator").getIntValue("id") != c.user.getIntValue("id")) {
            throw new Backend.Fail("下单人与当前账号不符");
        }
        JSONObject cus = o.getJSONObject("naturalCustomer");
        JSONObject v = o.getJSONObject("orderVehicle");
        if (cus == null || v == null) {
            throw new Backend.Fail("订单信息不完整");
        }
        JSONObject clue = clueByPhone(c.user, String.valueOf(cus.getString("phoneNo")));
        for (String k : new String[]{"cusName", "idType", "idNumber", "livePlaceAddress"}) {
            if (cus.getString(k) == null || cus.getString(k).trim().isEmpty()) {
                throw new Backend.Fail("客户信息不完整");
            }
        }
        if ("customerCertificatesList_001".equals(cus.getString("idType")) && !cus.getString("idNumber").matches("\\d{17}[\\dXx]")) {
            throw new Backend.Fail("身份证号码格式错误");
        }
        for (String k : new String[]{"licenseStore", "deliveryStore", "collectionStore"}) {
            JSONObject s = o.getJSONObject(k);
            if (s == null || st.dept(s.getLongValue("id")) == null) {
                throw new Backend.Fail("门店信息有误");
            }
        }
        int loan = o.getIntValue("loan");
        double amount;
        JSONObject used = null;
        if ("NEW".equals(v.getString("productLine"))) {
            JSONObject m = model(v.getString("modelCode"), v.getString("modelId"));
            if (m == null || loan != 1) {
                throw new Backend.Fail(m == null ? "车型信息有误" : "暂不支持全款买新车");
            }
            if (v.getString("color") == null || State.find(st.colors, "name", v.getString("color")) == null) {
                throw new Backend.Fail("请选择车型颜色");
            }
            amount = m.getDoubleValue("guidePrice");
        } else {
            used = usedCar(String.valueOf(v.getString("vin")).toUpperCase());
            if (used == null || used.getBooleanValue("sold")) {
                throw new Backend.Fail("车架号有误或车辆已售");
            }
            if (loan != 0) {
                throw new Backend.Fail("暂不支持贷款买准新车");
            }
            amount = o.getDoubleValue("amount");
            if (amount <= 0 || amount > 500000 || !("ALL".equals(o.getString("receipt")) || "PAYMENT".equals(o.getString("receipt")))) {
                throw new Backend.Fail("成交价或收款方式有误");
            }
        }
        String remark = o.getString("remark") == null ? "" : o.getString("remark");
        if (remark.length() > 60) {
            throw new Backend.Fail("备注不能超过60个字");
        }
        double deduction = 0;
        Set<String> ids = new HashSet<>();
        JSONArray coupons = o.getJSONArray("couponList") == null ? new JSONArray() : o.getJSONArray("couponList");
        for (Object x : coupons) {
            ids.add(((JSONObject) x).getString("outerId"));
        }
        for (Object x : offers(loan == 1 ? 10 : 20, ids)) {
            JSONObject f = (JSONObject) x;
            if (f.getBooleanValue("checked")) {
                if (!f.getBooleanValue("useble")) {
                    throw new Backend.Fail("优惠券不可用：" + f.getString("name"));
                }
                deduction += f.getIntValue("couponType") == 10 ? f.getIntValue("amount") : 0;
                ids.remove(f.getString("id"));
            }
        }
        if (!ids.isEmpty()) {
            throw new Backend.Fail("优惠券不存在");
        }
        long now = System.currentTimeMillis();
        JSONObject order = new JSONObject(true);
        order.put("orderNo", "DD" + new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + st.nextId("orderNo", 1001));
        order.put("clueId", clue.getLongValue("id"));
        order.put("creatorId", c.user.getIntValue("id"));
        order.put("stage", 1);
        order.put("orderTime", now);
        order.put("loan", loan);
        order.put("productLineName", used == null ? "新车" : "准新车");
        order.put("makeName", v.getString("makeName"));
        order.put("seriesName", v.getString("seriesName"));
        order.put("modelName", v.getString("modelName"));
        order.put("color", v.getString("color"));
        order.put("orderAmount", Math.round(amount));
        order.put("deductionAmount", Math.round(deduction));
        order.put("sourceName", ClueApi.lead(clue).getString("channelName"));
        order.put("actName", "");
        order.put("request", o);
        JSONArray records = new JSONArray();
        JSONObject rec = new JSONObject(true);
        rec.put("orderStatusName", "已创建");
        rec.put("remark", remark);
        rec.put("createTime", now);
        records.add(rec);
        order.put("records", records);
        st.table("orders").add(order);
        if (used != null) {
            used.put("sold", true);
        }
        clue.getJSONArray("orderForCluoNoDTO").add(0, clueOrder(order));
        JSONObject lead = ClueApi.lead(clue);
        lead.put("leadsStatus", "3");
        lead.put("leadsStatusName", "进件");
        lead.put("saleTime", now);
        c.msg = "提交成功";
        return order.getString("orderNo");
    }

    private static boolean hasOrder(JSONObject clue, String orderNo) {
        return State.find(clue.getJSONArray("orderForCluoNoDTO"), "orderNo", orderNo) != null;
    }

    /** The clue detail's order row (Clue.ClueOrder) for an order. */
    private JSONObject clueOrder(JSONObject order) {
        JSONObject o = new JSONObject(true);
        o.put("orderNo", order.getString("orderNo"));
        o.put("orderType", "PREORDER");
        o.put("orderTypeName", "零售销售单");
        o.put("orderStatus", "PREORDER");
        o.put("preOrderStatus", "CREATED");
        o.put("preOrderStatusName", stage(order));
        o.put("payStatus", order.getIntValue("stage") >= 2 ? "PAID" : "UNPAID");
        o.put("payStatusName", order.getIntValue("stage") >= 2 ? "已支付" : "未支付");
        o.put("subStateName", stage(order));
        o.put("modelName", order.getString("modelName"));
        o.put("createTime", time(order.getLongValue("orderTime")));
        return o;
    }

    private String stage(JSONObject order) {
        return data.getJSONArray("stages").getString(order.getIntValue("stage"));
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    private JSONObject order(Call c, String key) {
        JSONObject order = null;
        for (JSONObject o : st.table("orders")) {
            if (o.getString("orderNo").equals(c.need(key, "订单号不能为空"))) {
                order = o;
            }
        }
        if (order == null) {
            throw new Backend.Fail("订单不存在");
        }
        ClueApi.visible(st, c.user, order.get("clueId"));
        return order;
    }

    Object info(Call c) {
        JSONObject order = order(c, "preOrderNo");
        JSONObject o = new JSONObject(true);
        o.put("preOrderNo", order.getString("orderNo"));
        o.put("preOrderStatusName", stage(order));
        o.put("payStatusName", order.getIntValue("stage") >= 2 ? "已支付" : "未支付");
        for (String k : new String[]{"sourceName", "actName", "loan", "productLineName", "makeName", "seriesName", "modelName",
                "color", "orderAmount", "deductionAmount"}) {
            o.put(k, order.get(k));
        }
        o.put("orderTime", time(order.getLongValue("orderTime")));
        return o;
    }

    Object records(Call c) {
        JSONObject order = order(c, "preOrderNo");
        int page = (int) c.num("pageNumber", 0), size = (int) c.num("pageSize", 10);
        if (page < 0 || size <= 0) {
            throw new Backend.Fail("分页参数错误");
        }
        JSONArray all = order.getJSONArray("records"), list = new JSONArray();
        for (int i = all.size() - 1 - page * size; i >= 0 && list.size() < size; i--) {
            JSONObject r = (JSONObject) all.getJSONObject(i).clone();
            r.put("orderNo", order.getString("orderNo"));
            list.add(r);
        }
        boolean more = (page + 1) * size < all.size();
        JSONObject o = new JSONObject(true);
        o.put("dataList", list);
        o.put("hasNextPage", more);
        o.put("nextPage", more ? page + 1 : -1);
        return o;
    }

    /** The order tab: customers (clue rows) whose orders are at the tab's stage (tab 0: any stage). */
    Object list(Call c) {
        int tab = (int) c.num("type", ORDER_TYPE_BASE) - ORDER_TYPE_BASE;
        if (tab < 0 || tab >= data.getJSONArray("stages").size()) {
            throw new Backend.Fail("订单类型错误");
        }
        String roleId = c.need("roleId", "角色不能为空");
        if (!c.user.getJSONArray("roles").contains(Integer.parseInt(roleId.matches("\\d{1,9}") ? roleId : "-1"))) {
            throw new Backend.Fail("无此角色权限：" + roleId);
        }
        String key = c.str("customerPhone");
        boolean own = "109".equals(roleId);
        List<Long> scope = st.deptScope(c.user.getLongValue("orgId"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : ClueApi.clues(st)) {
            JSONObject d = ClueApi.lead(r), p = ClueApi.phone(r);
            if (!scope.contains(d.getLong("shopId")) || own && !c.user.getString("id").equals(d.getString("saleId"))
                    || !key.isEmpty() && !p.getString("customerName").contains(key) && !p.getString("customerMobile").contains(key)) {
                continue;
            }
            for (JSONObject order : st.table("orders")) {
                if (order.getLongValue("clueId") == r.getLongValue("id") && (tab == 0 || order.getIntValue("stage") == tab)) {
                    rows.add(r);
                    break;
                }
            }
        }
        return ClueApi.page(rows, (int) Math.max(c.num("pageNumber", 1), 1), 20);
    }
}
