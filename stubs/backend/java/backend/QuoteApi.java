// Stand-in backend: product quotes, car detail, lease calculator and Tmall scan-to-buy QR endpoints.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

class QuoteApi {

    // Same path strings as com.selvenor.http.ApiConfig (QUERY_BASE_CARS is the literal the app posts to).
    static final String QUERY_BASE_CARS = "wk/QueryBaseCars";
    static final String BRAND_CAR_STYLE_LIST = "car/brand_car_style/list";
    static final String CAR_DETAIL = "car/detail";
    static final String SINGLE_RESULT = "calculator/single_result";
    static final String CALCULATOR_BRAND_LIST = "calculator/brand/list";
    static final String CALCULATOR_MODEL_LIST = "calculator/model/list";
    static final String USED_BEFORE_BUY_FIRST_PAYMENT = "calculator/used_before_buy_first_payment";
    static final String DOWN_PAYMENT_RATIO = "calculator/down_payment_ratio";
    static final String CONCENTRATION_RESULT = "calculator/concentration_result";
    static final String TMALL_BRAND_LIST = "tmall/brand/list";
    static final String TMALL_SERIES_LIST = "tmall/series/list";
    static final String TMALL_MODEL_LIST = "tmall/model/list";
    static final String TERMS_URL = "tmall/terms";
    static final String QCODE_URL = "tmall/qcode";
    static final String TMALL_PAGE = "h5/tmall/buy";

    private final State st;
    private final JSONObject products;

    private QuoteApi(State st) {
        this.st = st;
        this.products = State.read("products.json");
    }

    static void register(Backend b) throws IOException {
        QuoteApi api = new QuoteApi(b.state());
        b.on(QUERY_BASE_CARS, api::baseCars);
        b.on(BRAND_CAR_STYLE_LIST, api::brandCarStyles);
        b.on(CAR_DETAIL, api::carDetail);
        b.on(SINGLE_RESULT, api::singleResult);
        b.on(CALCULATOR_BRAND_LIST, api::calculatorBrands);
        b.on(CALCULATOR_MODEL_LIST, api::calculatorModels);
        b.on(USED_BEFORE_BUY_FIRST_PAYMENT, api::firstPayment);
        b.on(DOWN_PAYMENT_RATIO, api::downPaymentRatios);
        b.on(CONCENTRATION_RESULT, api::concentrationResult);
        b.on(TMALL_BRAND_LIST, api::tmallBrands);
        b.on(TMALL_SERIES_LIST, api::tmallSeries);
        b.on(TMALL_MODEL_LIST, api::tmallModels);
        b.on(TERMS_URL, api::terms);
        b.on(QCODE_URL, api::qcode);
        b.page(TMALL_PAGE, api::tmallPage);
        BufferedImage img = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x1E88E5));
        g.fillRoundRect(10, 20, 100, 40, 16, 16);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        b.state().files.put("img/car.png", png.toByteArray());
    }

    Object baseCars(Call c) {
        if (!"501".equals(c.str("clientCode"))) {
            throw new Backend.Fail("客户端类型错误");
        }
        JSONArray onSale = new JSONArray();
        for (Object o : st.brands) {
            JSONObject b = (JSONObject) o;
            JSONObject item = new JSONObject(true);
            item.put("brandCode", b.getString("code"));
            item.put("brandName", b.getString("name"));
            onSale.add(item);
        }
        JSONObject r = new JSONObject(true);
        r.put("onSaleModelList", onSale);
        r.put("mainPushCarsList", mainPush(c, null));
        return r;
    }

    /** The content reply: the brand's main-push cars and its models series by series. */
    Object brandCarStyles(Call c) {
        JSONObject brand = State.find(st.brands, "code", c.need("brandCode", "品牌不能为空"));
        if (brand == null) {
            throw new Backend.Fail("品牌不存在");
        }
        JSONArray seriesList = new JSONArray();
        for (Object s : brand.getJSONArray("series")) {
            JSONObject series = (JSONObject) s;
            JSONArray vehicles = new JSONArray();
            for (Object m : series.getJSONArray("models")) {
                JSONObject model = (JSONObject) m;
                JSONObject v = new JSONObject(true);
                v.put("id", model.getIntValue("id"));
                v.put("modelCode", model.getString("code"));
                v.put("modelName", model.getString("name"));
                v.put("price", model.getIntValue("guidePrice"));
                v.put("seriesCode", series.getString("code"));
                v.put("seriesName", series.getString("name"));
                v.put("firstPayment", cProgramFirstPayment(model));
                vehicles.add(v);
            }
            JSONObject info = new JSONObject(true);
            info.put("seriesCode", series.getString("code"));
            info.put("seriesName", series.getString("name"));
            info.put("vehicleList", vehicles);
            seriesList.add(info);
        }
        JSONObject wehicle = new JSONObject(true);
        wehicle.put("totalSeriesInfo", seriesList.size());
        wehicle.put("vehicleSeriesInfoList", seriesList);
        JSONObject data = new JSONObject(true);
        data.put("mainPushCarsList", mainPush(c, brand.getString("code")));
        data.put("wehicle", wehicle);
        return content(c, data);
    }

    /** The content reply: the model, its program A schemes and its stock by colour. */
    Object carDetail(Call c) {
        JSONObject[] m = model(c.str("modelCode").isEmpty() ? c.need("id", "车型不能为空") : c.str("modelCode"));
        if (m == null) {
            throw new Backend.Fail("车型不存在");
        }
        JSONObject model = m[2];
        int price = model.getIntValue("guidePrice");
        JSONObject info = new JSONObject(true);
        info.put("fullName", m[0].getString("name") + " " + m[1].getString("name") + " " + model.getString("name"));
        info.put("price", price);
        info.put("recMod", products.getJSONArray("mainPush").contains(model.getString("code")));
        JSONArray images = new JSONArray();
        images.add(c.fileUrl("img/car.png"));
        info.put("imageList", images);
        JSONArray schemes = new JSONArray();
        JSONObject a = program("A");
        for (Object r : a.getJSONArray("ratios")) {
            JSONObject plan = planA(price, (Integer) r, a);
            JSONObject s = new JSONObject(true);
            s.put("schemeCode", "A" + r);
            s.put("startPercent", r);
            s.put("firstMoney", plan.getIntValue("downPayment"));
            s.put("monthRent", plan.getIntValue("monthlyPayment"));
            s.put("leaseTerm", 36);
            s.put("lastMoney", plan.getIntValue("balancePayment"));
            schemes.add(s);
        }
        JSONArray stock = new JSONArray();
        JSONObject colours = products.getJSONObject("stock").getJSONObject(model.getString("code"));
        if (colours != null) {
            for (Map.Entry<String, Object> e : colours.entrySet()) {
                JSONObject s = new JSONObject(true);
                s.put("carColor", State.find(st.colors, "value", e.getKey()).getString("name"));
                s.put("isAdequate", e.getValue());
                stock.add(s);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("carDetailInfo", info);
        data.put("financialScheme", schemes);
        data.put("whList", stock);
        return content(c, data);
    }

    /** Single purchase: the rest after the down payment, with interest, over 36 or 48 months. */
    Object singleResult(Call c) {
        long guide = amount(c, "guidePrice", "指导价");
        long purchase = amount(c, "purchasePrice", "采购价");
        long insurance = amount(c, "businessInsurance", "商业险");
        long tax = amount(c, "purchaseTax", "购置税");
        long ratio = c.num("downPaymentRatio", 0);
        long min = guide < 200000 ? 10 : guide < 250000 ? 15 : guide < 300000 ? 20 : 25;
        if (ratio < min || ratio > 50) {
            throw new Backend.Fail("首付比例应在" + min + "%~50%");
        }
        long down = c.num("downPayment", 0);
        if (down < guide * ratio / 100 || down > purchase + insurance + tax) {
            throw new Backend.Fail("首付金额与首付比例不符");
        }
        int months = months(c.str("lease"));
        long monthly = monthly(purchase + insurance + tax - down, months);
        JSONObject r = new JSONObject(true);
        r.put("downPayment", String.valueOf(down));
        r.put("monthlyPayment", String.valueOf(monthly));
        r.put("lease", String.valueOf(months));
        r.put("paymentMoney", String.valueOf(down + monthly));
        return record(c, "零采", r);
    }

    Object calculatorBrands(Call c) {
        JSONObject p = program(c.str("prodProgram"));
        JSONArray out = new JSONArray();
        for (Object o : st.brands) {
            JSONObject b = (JSONObject) o;
            if (p.getJSONArray("brands").contains(b.getString("code"))) {
                JSONObject item = new JSONObject(true);
                item.put("brandId", b.getIntValue("id"));
                item.put("brandName", b.getString("name"));
                out.add(item);
            }
        }
        return out;
    }

    Object calculatorModels(Call c) {
        JSONObject p = program(c.str("prodProgram"));
        JSONObject brand = State.find(st.brands, "id", c.need("brandId", "请选择品牌"));
        if (brand == null || !p.getJSONArray("brands").contains(brand.getString("code"))) {
            throw new Backend.Fail("该品牌不支持此产品");
        }
        JSONArray out = new JSONArray();
        for (Object s : brand.getJSONArray("series")) {
            for (Object m : ((JSONObject) s).getJSONArray("models")) {
                JSONObject item = new JSONObject(true);
                item.put("modelId", ((JSONObject) m).getIntValue("id"));
                item.put("modelName", ((JSONObject) s).getString("name") + " " + ((JSONObject) m).getString("name"));
                out.add(item);
            }
        }
        return out;
    }

    /** Product C: the smallest first payment of the model, and "1" when only 36 months are offered. */
    Object firstPayment(Call c) {
        JSONObject model = calculatorModel(c.str("modelId"), "C");
        JSONObject r = new JSONObject(true);
        r.put("payment", String.valueOf(cProgramFirstPayment(model)));
        r.put("stages", model.getIntValue("guidePrice") < program("C").getIntValue("only36Below") ? "1" : "0");
        return r;
    }

    Object downPaymentRatios(Call c) {
        String code = c.str("prodProgram");
        if (!"A".equals(code) && !"B".equals(code)) {
            throw new Backend.Fail("该产品无首付比例");
        }
        calculatorModel(c.str("modelId"), code);
        JSONArray out = new JSONArray();
        for (Object r : program(code).getJSONArray("ratios")) {
            JSONObject item = new JSONObject(true);
            item.put("radioName", "首付" + r + "%");
            item.put("radioCode", code + r);
            out.add(item);
        }
        return out;
    }

    Object concentrationResult(Call c) {
        String code = c.str("prodProgram");
        JSONObject model = calculatorModel(c.str("modleId"), code);
        JSONObject p = program(code);
        int price = model.getIntValue("guidePrice");
        JSONObject plan;
        if ("C".equals(code)) {
            int months = months(c.str("lease"));
            if (months == 48 && price < p.getIntValue("only36Below")) {
                throw new Backend.Fail("该车型只支持36期");
            }
            long down = c.num("downPayment", 0);
            if (down < cProgramFirstPayment(model) || down >= price) {
                throw new Backend.Fail("首付金额超出范围");
            }
            long monthly = monthly(price - down, months);
            plan = new JSONObject(true);
            plan.put("downPayment", String.valueOf(down));
            plan.put("monthlyPayment", String.valueOf(monthly));
            plan.put("lease", String.valueOf(months));
            plan.put("paymentMoney", String.valueOf(down + monthly));
        } else {
            String ratioCode = c.need("bankProgramName", "请选择首付比例");
            int ratio = ratioCode.startsWith(code) ? Integer.parseInt(ratioCode.substring(1)) : -1;
            if (!p.getJSONArray("ratios").contains(ratio)) {
                throw new Backend.Fail("首付比例不存在");
            }
            plan = planA(price, ratio, p);
            if ("B".equals(code)) {
                plan.put("reletPayment", String.valueOf(monthly(plan.getLongValue("balancePayment"), 36)));
                plan.put("reletPeriods", "36");
            }
        }
        return record(c, p.getString("name"), plan);
    }

    Object tmallBrands(Call c) {
        qrFunc(c);
        JSONArray out = new JSONArray();
        for (Object o : st.brands) {
            JSONObject b = (JSONObject) o;
            if (products.getJSONObject("tmall").containsKey(b.getString("code"))) {
                out.add(item(b));
            }
        }
        return out;
    }

    Object tmallSeries(Call c) {
        qrFunc(c);
        JSONObject brand = State.find(st.brands, "code", c.need("code", "请选择品牌"));
        if (brand == null || !products.getJSONObject("tmall").containsKey(brand.getString("code"))) {
            throw new Backend.Fail("品牌不存在");
        }
        JSONArray out = new JSONArray();
        for (Object s : brand.getJSONArray("series")) {
            out.add(item((JSONObject) s));
        }
        return out;
    }

    Object tmallModels(Call c) {
        qrFunc(c);
        JSONObject series = null;
        for (Object b : st.brands) {
            JSONObject s = State.find(((JSONObject) b).getJSONArray("series"), "id", c.need("id", "请选择车系"));
            if (s != null && s.getString("code").equals(c.str("code"))) {
                series = s;
            }
        }
        if (series == null) {
            throw new Backend.Fail("车系不存在");
        }
        JSONArray out = new JSONArray();
        for (Object m : series.getJSONArray("models")) {
            JSONObject item = item((JSONObject) m);
            item.put("autoType", ((JSONObject) m).getString("name"));
            out.add(item);
        }
        return out;
    }

    Object terms(Call c) {
        JSONArray out = new JSONArray();
        for (Object n : tmallPeriods(c)) {
            JSONObject item = new JSONObject(true);
            item.put("number_of_periods", String.valueOf(n));
            out.add(item);
        }
        return out;
    }

    /** Stores the scan-to-buy code and answers the address of its page. */
    Object qcode(Call c) {
        String periods = c.need("numberOfPeriods", "请选择期数");
        if (!tmallPeriods(c).contains(Integer.valueOf(periods))) {
            throw new Backend.Fail("期数不存在");
        }
        JSONObject[] m = model(c.str("motorcycleType"));
        long id = st.nextId("tmall_qcodes", 1);
        JSONObject r = new JSONObject(true);
        r.put("id", id);
        r.put("userId", c.user.getIntValue("id"));
        r.put("brand", m[0].getString("name"));
        r.put("series", m[1].getString("name"));
        r.put("model", m[2].getString("name"));
        r.put("guidePrice", m[2].getIntValue("guidePrice"));
        r.put("periods", periods);
        r.put("url", c.baseUrl + TMALL_PAGE + "?code=" + id);
        st.table("tmall_qcodes").add(r);
        return r.getString("url");
    }

    String tmallPage(Map<String, String> q, JSONObject user) {
        for (JSONObject r : st.table("tmall_qcodes")) {
            if (r.getString("id").equals(q.get("code"))) {
                JSONObject seller = st.userById(r.getLongValue("userId"));
                return "<h2>" + r.getString("brand") + " " + r.getString("series") + " " + r.getString("model") + "</h2><p>指导价 "
                        + r.getIntValue("guidePrice") + " 元，" + r.getString("periods") + "期</p><p>顾问：" + seller.getString("name") + "</p>";
            }
        }
        return "<h2>二维码已失效</h2>";
    }

    private List<Object> tmallPeriods(Call c) {
        JSONObject[] m = model(c.need("motorcycleType", "请选择车型"));
        if (m == null || !m[0].getString("code").equals(c.str("brand")) || !m[1].getString("code").equals(c.str("series"))) {
            throw new Backend.Fail("车型不存在");
        }
        JSONArray periods = products.getJSONObject("tmall").getJSONArray(m[0].getString("code"));
        if (periods == null) {
            throw new Backend.Fail("该品牌不支持扫码购");
        }
        return periods;
    }

    private static void qrFunc(Call c) {
        if (!"qrcode".equals(c.str("funcType"))) {
            throw new Backend.Fail("功能类型错误");
        }
    }

    private static JSONObject item(JSONObject src) {
        JSONObject item = new JSONObject(true);
        item.put("id", src.getIntValue("id"));
        item.put("code", src.getString("code"));
        item.put("name", src.getString("name"));
        return item;
    }

    private JSONArray mainPush(Call c, String brandCode) {
        JSONArray out = new JSONArray();
        int sort = 0;
        for (Object code : products.getJSONArray("mainPush")) {
            JSONObject[] m = model((String) code);
            sort++;
            if (brandCode != null && !brandCode.equals(m[0].getString("code"))) {
                continue;
            }
            JSONObject car = new JSONObject(true);
            car.put("id", m[2].getString("id"));
            car.put("brandCode", m[0].getString("code"));
            car.put("brandName", m[0].getString("name"));
            car.put("seriesCode", m[1].getString("code"));
            car.put("seriesName", m[1].getString("name"));
            car.put("modeCode", m[2].getString("code"));
            car.put("modeName", m[2].getString("name"));
            car.put("modeImg", c.fileUrl("img/car.png"));
            car.put("guidePrice", m[2].getIntValue("guidePrice"));
            car.put("sort", sort);
            out.add(car);
        }
        return out;
    }

    /** Brand, series and model of a model code or id, or null. */
    private JSONObject[] model(String codeOrId) {
        for (Object b : st.brands) {
            for (Object s : ((JSONObject) b).getJSONArray("series")) {
                for (Object m : ((JSONObject) s).getJSONArray("models")) {
                    JSONObject model = (JSONObject) m;
                    if (model.getString("code").equals(codeOrId) || model.getString("id").equals(codeOrId)) {
                        return new JSONObject[]{(JSONObject) b, (JSONObject) s, model};
                    }
                }
            }
        }
        return null;
    }

    private JSONObject calculatorModel(String id, String program) {
        JSONObject[] m = id.isEmpty() ? null : model(id);
        if (m == null) {
            throw new Backend.Fail("请选择车型");
        }
        if (!program(program).getJSONArray("brands").contains(m[0].getString("code"))) {
            throw new Backend.Fail("该车型不支持此产品");
        }
        return m[2];
    }

    private JSONObject program(String code) {
        JSONObject p = products.getJSONObject("programs").getJSONObject(code);
        if (p == null) {
            throw new Backend.Fail("产品类型错误");
        }
        return p;
    }

    /** Down payment at the ratio, a balance due at the end, the rest over 36 months. */
    private JSONObject planA(int price, int ratio, JSONObject p) {
        long down = roundUp(price * ratio / 100.0, 100);
        long balance = roundUp(price * p.getIntValue("balance") / 100.0, 100);
        long monthly = monthly(price - down - balance, 36);
        JSONObject plan = new JSONObject(true);
        plan.put("downPayment", String.valueOf(down));
        plan.put("monthlyPayment", String.valueOf(monthly));
        plan.put("balancePayment", String.valueOf(balance));
        plan.put("lease", "36");
        plan.put("paymentMoney", String.valueOf(down + monthly));
        return plan;
    }

    private long cProgramFirstPayment(JSONObject model) {
        return roundUp(model.getIntValue("guidePrice") * program("C").getIntValue("firstRatio") / 100.0, 1000);
    }

    private long monthly(long principal, int months) {
        return roundUp(principal * (1 + products.getDoubleValue("yearRate") * months / 12) / months, 1);
    }

    private static long roundUp(double v, int unit) {
        return (long) Math.ceil(v / unit - 1e-9) * unit;
    }

    private static int months(String lease) {
        if (!"0".equals(lease) && !"1".equals(lease)) {
            throw new Backend.Fail("请选择租期");
        }
        return "0".equals(lease) ? 36 : 48;
    }

    private static long amount(Call c, String key, String name) {
        long v = c.num(key, 0);
        if (v < 1 || v > 500000) {
            throw new Backend.Fail(name + "应在1~500000元之间");
        }
        return v;
    }

    private JSONObject record(Call c, String kind, JSONObject plan) {
        JSONObject r = new JSONObject(true);
        r.put("userId", c.user.getIntValue("id"));
        r.put("kind", kind);
        r.put("request", c.q);
        r.put("plan", plan);
        st.table("calculations").add(r);
        return plan;
    }

    private static JSONObject content(Call c, JSONObject data) {
        JSONObject r = new JSONObject(true);
        r.put("code", 1);
        r.put("data", data);
        c.inContent = true;
        return r;
    }
}
