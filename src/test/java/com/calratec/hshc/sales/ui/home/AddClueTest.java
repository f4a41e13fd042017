/*
 * Walks the add-clue path from the home grid. The phone-check page gives a different answer for
 * each kind of number. The new-clue form is filled one field at a time, with a submit after each
 * step, to show that the validation messages come in a fixed order. Each picker opened from the
 * form must hand back to the form before the next step. After a successful save, the test finds
 * the stored clue in the backend's clues table by mobile and checks the codes saved for the picked
 * labels.
 */
package com.calratec.hshc.sales.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calratec.hshc.sales.AddClueSteps;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.ContainerActivity;
import com.calratec.hshc.sales.ui.MainActivity;
import com.calratec.hshc.sales.ui.client.ClueNewDetailFragment;
import com.calratec.hshc.sales.ui.client.MarketActivitesFragment;

import org.junit.Test;

/** The phone check and the new-clue form, with the pickers the form opens (car, address, trees, lists, option lists). */
public class AddClueTest extends AddClueSteps {

    /**
     * Logs in fresh and taps the grid entry, so the returned container activity shows the
     * phone-check page.
     */
    private static ContainerActivity checkNumberPage() {
        MainActivity main = start("13800000001");
        tapText(main.findViewById(R.id.rv_home_grid), "添加线索");
        return next(main, ContainerActivity.class);
    }

    private static void check(ContainerActivity a, String phone) {
        enter(a, R.id.et_check_client_phone, phone);
        tap(a, R.id.tv_next_step);
    }

    @Test
    public void phoneCheckGivesEachCaseItsAnswer() {
        ContainerActivity a = checkNumberPage();
        // An empty number and a short number fail locally. The following numbers get backend
        // answers: already the user's clue, followed by another store, or a defeated clue; only
        // the defeated case offers reactivation and opens that clue's detail.
        tap(a, R.id.tv_next_step);
        assertEquals("请输入手机号！", lastToast());
        check(a, "1380000");
        assertEquals("请输入正确的手机号!", lastToast());
        check(a, "13900000001");
        waitForToast("该客户已是您的线索，请勿重复添加");
        check(a, "13900000005");
        waitForToast("该客户已有线索，由杭州西湖店李娜跟进中");
        check(a, "13900000009");
        waitFor(() -> dialog() != null && withText(dialog().getWindow().getDecorView(), "存在已经战败的线索，是否去激活?") != null);
        tapInDialog("确定");
        waitFor(() -> top(a) instanceof ClueNewDetailFragment);
        waitFor(() -> withText(top(a).getView(), "郑强") != null);
    }

    /**
     * Compares the toast right after the tap, so this only fits checks the form makes before
     * sending any request.
     */
    private static void submit(ContainerActivity a, String toast) {
        tap(a, R.id.tv_commit);
        assertEquals(toast, lastToast());
    }

    /**
     * Picks brand, series and model in turn, confirms with the title-bar button and waits for the
     * form; it checks no toast, so callers assert duplicates and the limit themselves.
     */
    private static void pickCar(ContainerActivity a, String brand, String series, String model) {
        tap(a, R.id.tv_like_car_style);
        waitFor(() -> top(a) instanceof CarBrandPickerFragment);
        tapText(a, brand);
        tapText(a, series);
        tapText(a, model);
        tap(a, R.id.right_text);
        waitFor(() -> top(a) instanceof AddNewClueFragment);
    }

    @Test
    public void newClueFormChecksInOrderAndStoresTheClue() {
        ContainerActivity a = checkNumberPage();
        check(a, "13912345678");
        waitFor(() -> top(a) instanceof AddNewClueFragment);
        assertEquals("13912345678", text(a, R.id.et_client_phone));
        assertFalse(view(a, R.id.et_client_phone).isEnabled());

        submit(a, "请输入客户姓名");
        enter(a, R.id.et_client_name, "测试客户");
        submit(a, "请选择所在城市");
        tap(a, R.id.tv_address);
        pick("浙江省");
        pick("杭州市");
        pick("西湖区");
        assertEquals("浙江省 杭州市 西湖区", text(a, R.id.tv_address));
        submit(a, "请选择性别");
        tap(a, R.id.tv_sex);
        pick("男");
        submit(a, "请选择咨询方式");
        tap(a, R.id.tv_consult_style);
        pick("到店咨询");
        submit(a, "请选择来源渠道");
        tap(a, R.id.tv_from_channel);
        pick("门店");
        // The channel picker has three levels; picking store and then partner reveals the
        // partner-distributor row, which becomes required.
        pick("合作渠道");
        pick("合作渠道");
        assertEquals("门店 合作渠道 合作渠道", text(a, R.id.tv_from_channel));
        assertEquals(View.VISIBLE, view(a, R.id.ll_cooperation_partner).getVisibility());
        submit(a, "请选择合作渠道商!");
        tap(a, R.id.tv_cooperation_partner);
        waitFor(() -> top(a) instanceof MarketActivitesFragment);
        tapText(a, "西湖合作车行");
        waitFor(() -> top(a) instanceof AddNewClueFragment);
        assertEquals("西湖合作车行", text(a, R.id.tv_cooperation_partner));
        submit(a, "请输入首付预算");
        // These amounts are only checked for presence at this point; their range messages come
        // later, after the car and note checks.
        enter(a, R.id.et_pre_pay, "0");
        submit(a, "请输入可承受月供");
        enter(a, R.id.et_carry_pay, "300000");
        submit(a, "请选择意向车型");

        tap(a, R.id.tv_like_car_style);
        waitFor(() -> top(a) instanceof CarBrandPickerFragment);
        // The other-brand entry needs at least two characters; a one-letter name is refused and
        // the page stays open.
        tap(a, R.id.ll_other_brand);
        enter(a, R.id.et_other_brand, "A");
        tap(a, R.id.right_text);
        assertEquals("其他车型名称字数不能少于两个字", lastToast());
        enter(a, R.id.et_other_brand, "五菱宏光");
        tap(a, R.id.right_text);
        waitFor(() -> top(a) instanceof AddNewClueFragment);
        assertEquals("五菱宏光", text(a, R.id.tv_like_car_style));

        submit(a, "请选择沟通方式");
        tap(a, R.id.tv_conmunity_style);
        pick("电话");
        submit(a, "请选择意向等级");
        tap(a, R.id.tv_buy_level);
        pick("H级(7天内购车)");
        assertEquals("H级(7天内购车)", text(a, R.id.tv_buy_level));
        submit(a, "请选择下次沟通时间");
        tap(a, R.id.tv_next_time);
        tapInDialog("确定");
        assertFalse(text(a, R.id.tv_next_time).isEmpty());
        submit(a, "请输入沟通记录");
        enter(a, R.id.et_add_follow_up, "太短了");
        // The typed other-brand name does not satisfy this second car check, which wants a car
        // picked through the brand pages.
        submit(a, "请选择意向车型!");

        pickCar(a, "长安", "CS75 PLUS", "2023款 1.5T 自动尊贵型");
        // Once a car is picked, the field shows a count rather than a name.
        assertEquals("1辆", text(a, R.id.tv_like_car_style));
        submit(a, "最少输入5个字");
        enter(a, R.id.et_add_follow_up, "客户到店看车，意向明确");
        submit(a, "首付预算范围为0~200000");
        enter(a, R.id.et_pre_pay, "30000");
        submit(a, "承受月供范围为0~200000");
        enter(a, R.id.et_carry_pay, "3000");

        // The same model again is refused; four distinct models bring the count to five, and a
        // sixth is refused by the limit.
        pickCar(a, "长安", "CS75 PLUS", "2023款 1.5T 自动尊贵型");
        assertEquals("不能选择重复车型!", lastToast());
        pickCar(a, "长安", "UNI-T", "2023款 1.5T 尊享型");
        pickCar(a, "吉利", "帝豪", "2023款 1.5L CVT 豪华型");
        pickCar(a, "比亚迪", "秦PLUS", "2023款 DM-i 55KM 领先型");
        pickCar(a, "大众", "朗逸", "2023款 1.5L 自动满逸版");
        assertEquals("5辆", text(a, R.id.tv_like_car_style));
        pickCar(a, "长城", "哈弗H6", "2023款 1.5T 自动Pro");
        assertEquals("最多只能选择5个车型!", lastToast());

        tap(a, R.id.tv_market_activity);
        waitFor(() -> top(a) instanceof MarketActivitesFragment);
        tapText(a, "春季购车节");
        waitFor(() -> top(a) instanceof AddNewClueFragment);
        assertEquals("春季购车节", text(a, R.id.tv_market_activity));

        tap(a, R.id.tv_commit);
        waitForToast("线索新建成功!");
        waitFor(() -> top(a) instanceof ClueNewDetailFragment);
        waitFor(() -> withText(top(a).getView(), "测试客户") != null);

        // Scans every clue and keeps the last one with the test mobile, then checks the saved
        // codes: city id, activity, distributor, consult type, channel, level letter, sales id and
        // the first car's brand and series.
        JSONObject clue = null;
        for (JSONObject r : backend.state().table("clues")) {
            if ("13912345678".equals(r.getJSONObject("customerInfoDTO").getJSONObject("leadsPhoneDTO").getString("customerMobile"))) {
                clue = r;
            }
        }
        JSONObject phone = clue.getJSONObject("customerInfoDTO").getJSONObject("leadsPhoneDTO");
        assertEquals("男", phone.getString("sex"));
        assertEquals("330100", phone.getString("cityId"));
        JSONObject lead = clue.getJSONObject("leadDetailResponseDTO").getJSONObject("leadDetail");
        assertEquals("MA01", lead.getString("macketActivity"));
        assertEquals("DI01", lead.getString("distributorCode"));
        assertEquals("CS01", lead.getString("consultType"));
        assertEquals("msgMarcketActiveList_store_cop_001", lead.getString("channel"));
        assertEquals("H", lead.getString("intentionLeavel"));
        assertEquals("1001", lead.getString("saleId"));
        JSONObject book = clue.getJSONObject("leadDetailResponseDTO").getJSONObject("bookCarIntention");
        assertEquals(30000, book.getIntValue("downPaymentBudget"));
        JSONArray cars = book.getJSONArray("intentionCarDTOList");
        assertEquals(5, cars.size());
        assertEquals("CA", cars.getJSONObject(0).getString("intentionalBrand"));
        assertEquals("CA-CS75-01", cars.getJSONObject(0).getString("intentionalCars"));
        assertEquals("2023款 1.5T 自动尊贵型", cars.getJSONObject(0).getString("intentionalCarsName"));
        // Only a positive next-follow time is asserted, because the time picker was just confirmed
        // with whatever it offered.
        assertTrue(lead.getLongValue("nextFollowTime") > 0);
    }
}
