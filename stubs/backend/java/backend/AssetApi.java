// Stand-in backend: asset-check endpoints (work orders, their car and goods records, photos, submit).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

class AssetApi {

    // Same path strings as com.selvenor.http.ApiConfig.
    static final String CHECK_ASSET_LIST = "asset/check/list";
    static final String TASK_DETAIL_LIST = "asset/task_detail/list";
    static final String DELETE_TASK_CAR = "asset/task/car/delete";
    static final String DELETE_TASK_ITEM = "asset/task/item/delete";
    static final String SUBMIT_WORK = "asset/work/submit";
    static final String GET_BASE64_IMAGE = "asset/image/base64";
    static final String VIN_RECOGNITION = "asset/vin/recognize";
    static final String SUBMIT_VIN_TASK = "asset/vin_task/submit";
    static final String REGISTER_CARGO = "asset/cargo/register";

    /** Work-order modes (CheckAssetOperationFragment.MODE_*) and record modes (1 car, 2 goods). */
    static final int ORDER_GOODS = 1, ORDER_CAR = 2, ORDER_ALL = 3, RECORD_CAR = 1, RECORD_GOODS = 2;
    static final int PENDING = 1, FINISHED = 2;

    private final State st;

    private AssetApi(State st) {
        this.st = st;
    }

    static void register(Backend b) throws IOException {
        AssetApi api = new AssetApi(b.state());
        JSONObject data = State.read("assets.json");
        for (Object o : data.getJSONArray("workOrders")) {
            b.state().table("workOrders").add((JSONObject) o);
        }
        for (Object o : data.getJSONArray("taskRecords")) {
            JSONObject r = (JSONObject) o;
            b.state().table("taskRecords").add(r);
            if (r.containsKey("imgUrl")) {
                b.state().files.put(r.getString("imgUrl"), carPng(r.getString("vin")));
            }
        }
        b.on(CHECK_ASSET_LIST, api::orders);
        b.on(TASK_DETAIL_LIST, api::records);
        b.on(DELETE_TASK_CAR, c -> api.delete(c, RECORD_CAR));
        b.on(DELETE_TASK_ITEM, c -> api.delete(c, RECORD_GOODS));
        b.on(SUBMIT_WORK, api::submit);
        b.on(GET_BASE64_IMAGE, api::base64Image);
        b.on(VIN_RECOGNITION, api::recognize);
        b.on(SUBMIT_VIN_TASK, api::registerCar);
        b.on(REGISTER_CARGO, api::registerCargo);
    }

    /** The session user's work orders of one status, 20 a page from page 0. */
    Object orders(Call c) {
        long status = c.num("status", 0);
        if (status != PENDING && status != FINISHED) {
            throw new Backend.Fail("作业状态参数错误");
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : st.table("workOrders")) {
            if (o.getIntValue("status") == status && c.user.getString("account").equals(o.getString("assignee"))) {
                JSONObject r = copy(o, "id", "no", "mode", "modeName", "deptName", "itemDTOList");
                r.put("planStartTime", millis(o.getString("planStartTime")));
                r.put("planEndTime", millis(o.getString(status == FINISHED ? "finishTime" : "planEndTime")));
                list.add(r);
            }
        }
        return page(c, list);
    }

    /** A work order's records, newest first, filtered by a part of the VIN. */
    Object records(Call c) {
        JSONObject order = order(c.num("taskId", 0));
        String vin = c.str("vin").toUpperCase();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject r : st.table("taskRecords")) {
            if (r.getLongValue("taskId") == order.getLongValue("id") && r.getString("vin").contains(vin)) {
                list.add(0, record(c, r));
            }
        }
        return page(c, list);
    }

    Object delete(Call c, int mode) {
        JSONObject order = pending(c.num("taskId", 0));
        long id = c.num("detailId", 0);
        for (JSONObject r : st.table("taskRecords")) {
            if (r.getLongValue("id") == id && r.getLongValue("taskId") == order.getLongValue("id")) {
                if (r.getIntValue("mode") != mode) {
                    throw new Backend.Fail(mode == RECORD_CAR ? "该记录不是车辆登记" : "该记录不是随车物品登记");
                }
                st.table("taskRecords").remove(r);
                c.msg = "删除成功";
                return null;
            }
        }
        throw new Backend.Fail("登记记录不存在");
    }

    Object submit(Call c) {
        checkUser(c);
        JSONObject order = pending(c.num("taskId", 0));
        boolean any = false;
        for (JSONObject r : st.table("taskRecords")) {
            any |= r.getLongValue("taskId") == order.getLongValue("id");
        }
        if (!any) {
            throw new Backend.Fail("请先登记车辆或随车物品");
        }
        order.put("status", FINISHED);
        order.put("finishTime", now());
        return null;
    }

    Object base64Image(Call c) {
        String url = c.need("imageUrl", "图片地址不能为空");
        byte[] file = st.files.get(url.contains("files/") ? url.substring(url.indexOf("files/") + 6) : url);
        if (file == null) {
            throw new Backend.Fail("图片不存在");
        }
        return Base64.getEncoder().encodeToString(file);
    }

    /** Reading a VIN from a photo is OCR, which this stand-in does not do: it says so. */
    Object recognize(Call c) {
        JSONObject order = order(c.num("id", 0));
        if (!c.str("no").equals(order.getString("no"))) {
            throw new Backend.Fail("作业编号不符");
        }
        if (c.files.isEmpty()) {
            throw new Backend.Fail("请上传车架号照片");
        }
        throw new Backend.Fail("未能识别车架号，请手动输入");
    }

    Object registerCar(Call c) {
        checkUser(c);
        JSONObject order = pending(c.num("taskId", 0));
        if (order.getIntValue("mode") == ORDER_GOODS) {
            throw new Backend.Fail("该作业不登记车辆");
        }
        String vin = vin(c);
        if (c.files.isEmpty()) {
            throw new Backend.Fail("请上传车辆照片");
        }
        JSONObject r = existing(order, vin, RECORD_CAR, "true".equals(c.str("isEdit")));
        String path = "asset/" + order.get("id") + "/" + vin + "-" + System.currentTimeMillis() + ".png";
        st.files.put(path, c.files.get(0).data);
        r.put("imgUrl", path);
        r.put("regTime", now());
        r.put("regUserName", c.user.getString("name"));
        location(c, r);
        return null;
    }

    Object registerCargo(Call c) {
        checkUser(c);
        JSONObject order = pending(c.num("taskId", 0));
        if (order.getIntValue("mode") == ORDER_CAR) {
            throw new Backend.Fail("该作业不登记随车物品");
        }
        String vin = vin(c);
        JSONArray items = new JSONArray();
        boolean any = false;
        for (Object o : c.list("itemDTOList")) {
            JSONObject sent = (JSONObject) o;
            JSONObject item = find(order.getJSONArray("itemDTOList"), sent.getLongValue("itemId"));
            if (item == null) {
                throw new Backend.Fail("物品不属于该作业：" + sent.getString("itemName"));
            }
            boolean on = sent.getBooleanValue("selected");
            any |= on;
            JSONObject r = copy(item, "itemId", "itemName");
            r.put("stockStatus", on ? 1 : 0);
            items.add(r);
        }
        if (!any) {
            throw new Backend.Fail("请选择随车物品");
        }
        JSONObject r = existing(order, vin, RECORD_GOODS, "true".equals(c.str("isEdit")));
        r.put("itemDTOList", items);
        r.put("itemRegTime", now());
        r.put("itemRegUserName", c.user.getString("name"));
        location(c, r);
        return null;
    }

    /** The record of this VIN and mode: the one to edit, or a new one when it is not registered yet. */
    private JSONObject existing(JSONObject order, String vin, int mode, boolean edit) {
        for (JSONObject r : st.table("taskRecords")) {
            if (r.getLongValue("taskId") == order.getLongValue("id") && r.getIntValue("mode") == mode && vin.equals(r.getString("vin"))) {
                if (!edit) {
                    throw new Backend.Fail("该车架号已登记");
                }
                return r;
            }
        }
        JSONObject r = new JSONObject(true);
        r.put("id", st.nextId("taskRecords", 8001));
        r.put("taskId", order.getLongValue("id"));
        r.put("mode", mode);
        r.put("vin", vin);
        r.put("itemDTOList", new JSONArray());
        st.table("taskRecords").add(r);
        return r;
    }

    private JSONObject record(Call c, JSONObject r) {
        JSONObject out = copy(r, "id", "taskId", "mode", "vin", "regUserName", "itemRegUserName", "itemDTOList");
        boolean car = r.getIntValue("mode") == RECORD_CAR;
        out.put("modeName", car ? "车辆登记" : "随车物品登记");
        if (r.containsKey("imgUrl")) {
            out.put("imgUrl", c.fileUrl(r.getString("imgUrl")));
        }
        out.put(car ? "regTime" : "itemRegTime", millis(r.getString(car ? "regTime" : "itemRegTime")));
        List<String> names = new ArrayList<>();
        for (Object o : r.getJSONArray("itemDTOList")) {
            if (((JSONObject) o).getIntValue("stockStatus") == 1) {
                names.add(((JSONObject) o).getString("itemName"));
            }
        }
        out.put("itemStrList", names);
        return out;
    }

    private static JSONObject page(Call c, List<JSONObject> list) {
        int size = (int) c.num("pageSize", 20), page = (int) c.num("pageNumber", 0);
        if (size < 1 || page < 0) {
            throw new Backend.Fail("分页参数错误");
        }
        int from = Math.min(list.size(), page * size), to = Math.min(list.size(), from + size);
        JSONObject r = new JSONObject(true);
        r.put("dataList", list.subList(from, to));
        r.put("hasNextPage", to < list.size());
        r.put("nextPage", to < list.size() ? page + 1 : 0);
        return r;
    }

    private JSONObject order(long id) {
        for (JSONObject o : st.table("workOrders")) {
            if (o.getLongValue("id") == id) {
                return o;
            }
        }
        throw new Backend.Fail("作业不存在");
    }

    private JSONObject pending(long id) {
        JSONObject o = order(id);
        if (o.getIntValue("status") != PENDING) {
            throw new Backend.Fail("作业已提交，不能再修改");
        }
        return o;
    }

    private static void checkUser(Call c) {
        if (c.num("userId", 0) != c.user.getLongValue("id")) {
            throw new Backend.Fail("用户与登录凭证不符");
        }
    }

    private static String vin(Call c) {
        String vin = c.need("vin", "车架号不能为空").toUpperCase();
        if (!vin.matches("[A-HJ-NPR-Z0-9]{17}")) {
            throw new Backend.Fail("车架号应为17位");
        }
        return vin;
    }

    private static void location(Call c, JSONObject r) {
        r.put("lat", c.str("lat"));
        r.put("lng", c.str("lng"));
        r.put("address", c.str("address"));
    }

    private static JSONObject find(JSONArray items, long itemId) {
        for (Object o : items) {
            if (((JSONObject) o).getLongValue("itemId") == itemId) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONObject copy(JSONObject from, String... keys) {
        JSONObject r = new JSONObject(true);
        for (String k : keys) {
            r.put(k, from.get(k));
        }
        return r;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Long millis(String time) {
        try {
            return time == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] carPng(String vin) throws IOException {
        BufferedImage img = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x607D8B));
        g.fillRect(0, 0, 320, 240);
        g.setColor(new Color(0xFFFFFF & vin.hashCode()));
        g.fillRoundRect(40, 80, 240, 90, 30, 30);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
