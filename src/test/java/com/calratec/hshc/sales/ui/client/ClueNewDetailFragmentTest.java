/*
 * Tests the new clue detail screen through openClue: its info, customer and order tabs, the bottom
 * bar that changes with clue level and account role, activation, distribution, submission types
 * and the use-coupon shortcut. Tests that change backend clues call keep first, so restoreClues
 * puts them back after the test.
 */
package com.calratec.hshc.sales.ui.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.ContainerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

public class ClueNewDetailFragmentTest extends ClueTest {

    @Test
    public void customerManagerSeesTabsBarAndEditMenu() throws Exception {
        ClueNewDetailFragment f = openClue("13800000001", 5002, null);
        assertEquals("林芳", text(f, R.id.tv_customer_name).getText().toString());
        assertEquals("13900000002", text(f, R.id.tv_customer_phone).getText().toString());
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.ll_3).getVisibility());
        for (int id : new int[]{R.id.tv_3_left, R.id.tv_3_mid, R.id.tv_3_right}) {
            // For an ordinary following clue all three bar buttons take taps.
            assertTrue(f.getView().findViewById(id).isEnabled());
        }
        ClueDetailInfoFragment info = top(ClueDetailInfoFragment.class);
        assertEquals("跟进中", text(info, R.id.tv_clue_status).getText().toString());
        assertEquals("30000元", text(info, R.id.tv_clue_detail_downpayment_budget).getText().toString());
        assertEquals("3000元", text(info, R.id.tv_clue_detail_afford_monthly_payment).getText().toString());
        // The coupon screen gets the model's code, not its name.
        Field modelCode = ClueNewDetailFragment.class.getDeclaredField("modelCode");
        modelCode.setAccessible(true);
        assertEquals(clue(5002).getJSONObject("leadDetailResponseDTO").getJSONObject("bookCarIntention")
                .getJSONArray("intentionCarDTOList").getJSONObject(0).getString("intentionalCars"), modelCode.get(f));

        tap(f, R.id.tv_mid_select);
        ClueDetailCustomerFragment customer = top(ClueDetailCustomerFragment.class);
        assertEquals("wx000002", text(customer, R.id.tv_wechat).getText().toString());
        // The customer tab lists one card, and the order tab shows its empty placeholder because
        // the clue has no order yet.
        assertEquals(1, ((RecyclerView) customer.getView().findViewById(R.id.rl_customer_card)).getAdapter().getItemCount());
        tap(f, R.id.tv_right_select);
        ClueDetailOrderFragment orders = top(ClueDetailOrderFragment.class);
        assertEquals(View.VISIBLE, orders.getView().findViewById(R.id.rl_no_order).getVisibility());

        // The edit menu is a pop-up; choose picks an entry by its text, which opens the clue edit
        // page.
        tapText("编辑");
        assertNotNull(findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "编辑客户档案"));
        choose("编辑线索信息");
        top(EditClueInfoFragment.class);
    }

    @Test
    public void barFollowsLevelAndRole() {
        ClueNewDetailFragment f = openClue("13800000001", 5010, null);
        // Clue 5010 leaves only the middle button enabled; defeated clue 5009 replaces the
        // three-button bar with a single activate button.
        assertFalse(f.getView().findViewById(R.id.tv_3_left).isEnabled());
        assertTrue(f.getView().findViewById(R.id.tv_3_mid).isEnabled());
        assertFalse(f.getView().findViewById(R.id.tv_3_right).isEnabled());

        f = openClue("13800000001", 5009, null);
        assertEquals("激活", text(f, R.id.tv_1_center).getText().toString());
        assertEquals(View.GONE, f.getView().findViewById(R.id.ll_3).getVisibility());

        // For the store manager the single button reads distribute for clue 5006 and redistribute
        // for 5002, and no edit entry is shown.
        f = openClue("13800000003", 5006, null);
        assertEquals("分配", text(f, R.id.tv_1_center).getText().toString());
        assertNull(findText(host.getWindow().getDecorView(), "编辑"));
        f = openClue("13800000003", 5002, null);
        assertEquals("重新分配", text(f, R.id.tv_1_center).getText().toString());

        // An unknown id gives the not-found toast and an empty-data placeholder; openClue does not
        // wait for data in that case.
        f = openClue("13800000001", 9999, null);
        waitForToast("线索不存在");
        assertNotNull(findText(host.getWindow().getDecorView(), "暂无数据"));
    }

    @Test
    public void activateDefeatedClue() {
        keep(5009);
        ClueNewDetailFragment f = openClue("13800000001", 5009, null);
        tap(f, R.id.tv_1_center);
        waitForToast("线索激活成功");
        // Activation closes the host and rewrites the lead: level C, waiting status and no failure
        // cause; reopening shows the full bar again.
        assertTrue(host.isFinishing());
        JSONObject d = lead(5009);
        assertEquals("C", d.getString("intentionLeavel"));
        assertEquals("待跟进", d.getString("leadsStatusName"));
        assertFalse(d.containsKey("failureCause"));

        f = openClue("13800000001", 5009, null);
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.ll_3).getVisibility());
        assertTrue(f.getView().findViewById(R.id.tv_3_left).isEnabled());
    }

    @Test
    public void distributeFromDetail() {
        ClueNewDetailFragment f = openClue("13800000003", 5006, null);
        tap(f, R.id.tv_1_center);
        // Peeking leaves the intent queued so next() below can still consume and build it; the
        // bundle carries the lead id list, the redistribute flag and choose style 1.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals("/hswk/choose_customer_manager_fragment", next.getStringExtra("routerPath"));
        Bundle b = next.getBundleExtra("bundle");
        assertEquals("5006", b.getStringArrayList("leadIdList").get(0));
        assertFalse(b.getBoolean("isDistributeAgin"));
        assertEquals(1, b.getInt("chooseManagerStyle"));
        next(host, ContainerActivity.class);

        // An already assigned clue sends the redistribute flag as true.
        f = openClue("13800000003", 5002, null);
        tap(f, R.id.tv_1_center);
        b = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getBundleExtra("bundle");
        assertTrue(b.getBoolean("isDistributeAgin"));
    }

    @Test
    public void chooseSubmissionType() {
        keep(5002, 5001);
        ClueNewDetailFragment f = openClue("13800000001", 5002, null);
        // Confirming without choosing a type opens the order page, whose coupon count stays hidden
        // when no coupon was chosen.
        tap(f, R.id.tv_3_left);
        choose("确定");
        AddNewOrderlFragment order = top(AddNewOrderlFragment.class);
        assertEquals(View.GONE, order.getView().findViewById(R.id.tv_coupon_num).getVisibility());

        f = openClue("13800000001", 5002, null);
        tap(f, R.id.tv_3_left);
        // The lease type submits straight to the backend: status and tab label change, and the new
        // order is a lease order whose creation time has minute precision.
        choose("租赁进件");
        choose("确定");
        waitFor(() -> "进件".equals(lead(5002).getString("leadsStatusName")));
        waitFor(() -> "进件".equals(text(top(ClueDetailInfoFragment.class), R.id.tv_clue_status).getText().toString()));
        assertEquals("租赁订单", clue(5002).getJSONArray("orderForCluoNoDTO").getJSONObject(0).getString("orderTypeName"));
        f = openClue("13800000001", 5002, null);
        tap(f, R.id.tv_right_select);
        String created = text(top(ClueDetailOrderFragment.class), R.id.tv_order_time).getText().toString();
        assertTrue(created, created.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // A second lease submission for the same clue is refused by toast.
        tap(f, R.id.tv_3_left);
        choose("租赁进件");
        choose("确定");
        waitForToast("该线索已租赁进件");

        // A seven-digit stored mobile makes the submission fail phone validation.
        phone(5001).put("customerMobile", "1390000");
        f = openClue("13800000001", 5001, null);
        tap(f, R.id.tv_3_left);
        choose("确定");
        waitForToast("请输入正确的手机号");
    }

    @Test
    public void useCouponNowPreselectsIt() {
        keep(5010);
        ClueNewDetailFragment f = openClue("13800000001", 5002, null);
        tap(f, R.id.tv_mid_select);
        // Use-now on the customer tab opens the order page with that coupon already chosen and its
        // discount shown.
        tapText("立即使用");
        AddNewOrderlFragment order = top(AddNewOrderlFragment.class);
        assertEquals("已选择1张", text(order, R.id.tv_coupon_num).getText().toString());
        assertEquals("优惠500元", text(order, R.id.tv_coupon_select).getText().toString());

        // Copies 5002's coupons onto 5010 so its customer tab shows a use-now button, which is
        // then refused for this clue's status.
        clue(5010).getJSONObject("customerInfoDTO").put("userCouponDto",
                clue(5002).getJSONObject("customerInfoDTO").getJSONArray("userCouponDto"));
        f = openClue("13800000001", 5010, null);
        tap(f, R.id.tv_mid_select);
        top(ClueDetailCustomerFragment.class);
        tapText("立即使用");
        waitForToast("非意向中的线索不支持使用优惠券");

        // The store manager's account is refused coupon use.
        f = openClue("13800000003", 5002, null);
        tap(f, R.id.tv_mid_select);
        top(ClueDetailCustomerFragment.class);
        tapText("立即使用");
        waitForToast("非客户经理角色无法使用优惠券");
    }
}
