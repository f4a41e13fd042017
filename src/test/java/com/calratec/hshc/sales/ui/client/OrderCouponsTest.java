/*
 * Drives the retail order form to the coupon chooser. It checks that each choice re-sends the car
 * offer request with the selected ids, that coupons block each other, and what the form shows when
 * the choice comes back. Every car offer request is recorded by its selectedCouponIds list.
 * choose() taps a coupon row and waits for the chooser to replace its adapter, and ids() formats
 * the last recorded list. Reopening the chooser must start from the choice handed back.
 */
package com.calratec.hshc.sales.ui.client;

import static com.calratec.hshc.sales.ui.client.OrderTest.clueDetail;
import static com.calratec.hshc.sales.ui.client.OrderTest.fragment;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.calratec.hshc.sales.AddClueSteps;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.adapter.MultiChooseCouponsAdapter;
import com.calratec.hshc.sales.ui.ContainerActivity;
import com.calratec.hshc.sales.ui.bean.CarOffer;
import com.calratec.hshc.sales.ui.home.CarBrandPickerFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The order's coupons chosen on the retail order form; the car offer list re-sent with the selected ids. */
public class OrderCouponsTest extends AddClueSteps {

    @Test
    public void chosenCouponsResendTheirIdsAndHandBackTheVoucherTotal() {
        ContainerActivity ca = clueDetail(loginAs("13800000001"));
        List<JSONArray> sent = recordRequests("order/car_offer/list", c -> c.list("selectedCouponIds"));
        // The order button first shows a one-button dialog, which must be confirmed before the
        // form appears.
        click(ca, R.id.tv_3_left);
        OrderTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_single_btn));
        AddNewOrderlFragment f = fragment(ca.getSupportFragmentManager(), AddNewOrderlFragment.class);
        waitFor(() -> "陈明".equals(f.tvName.getText().toString()));
        OrderTest.tap(f.carStyle.getTvSelect());
        waitFor(() -> top(ca) instanceof CarBrandPickerFragment);
        tapText(ca, "大众");
        tapText(ca, "朗逸");
        tapText(ca, "2023款 1.5L 自动满逸版");
        // Brand, series and model are picked by text, then the title bar's right button confirms
        // and returns to the form.
        tap(ca, R.id.right_text);
        waitFor(() -> top(ca) == f);

        OrderTest.tap(f.carOffer.getTvSelect());
        waitFor(() -> top(ca) instanceof MultiChooseCouponsFragment);
        MultiChooseCouponsFragment m = (MultiChooseCouponsFragment) top(ca);
        waitFor(() -> m.rvCoupons.getAdapter() != null && adapter(m).getData().size() == 4);
        choose(m, 0);
        assertEquals("[9001]", ids(sent));
        // With 9001 checked, the second coupon is no longer usable, as the reply to the re-sent
        // request reports.
        assertEquals(false, adapter(m).getData().get(1).isUseble());
        choose(m, 2);
        assertEquals("[9001,9003]", ids(sent));
        assertEquals(true, adapter(m).getData().get(2).isChecked());
        OrderTest.tap(m.tvConfirm);
        waitFor(() -> top(ca) == f);
        // With two coupons checked, the form shows a 2000 discount and one row per coupon in
        // llCoupons.
        assertEquals("优惠2000元", f.textViewSelect.getText().toString());
        assertEquals("已选择2张", f.tvCoupnNum.getText().toString());
        assertEquals(2, f.llCoupons.getChildCount());

        // reopened, the chooser shows the handed-back list; unchecking 9001 frees 9002
        OrderTest.tap(f.carOffer.getTvSelect());
        waitFor(() -> top(ca) instanceof MultiChooseCouponsFragment && top(ca) != m);
        MultiChooseCouponsFragment m2 = (MultiChooseCouponsFragment) top(ca);
        assertEquals(true, adapter(m2).getData().get(0).isChecked());
        choose(m2, 0);
        assertEquals("[9003]", ids(sent));
        // Unchecking 9001 leaves 9003 alone, which frees the second coupon and drops the discount
        // from 2000 to 0, so the whole 2000 came from 9001.
        assertEquals(true, adapter(m2).getData().get(1).isUseble());
        OrderTest.tap(m2.tvConfirm);
        waitFor(() -> top(ca) == f);
        assertEquals("优惠0元", f.textViewSelect.getText().toString());
        assertEquals("已选择1张", f.tvCoupnNum.getText().toString());
    }

    static MultiChooseCouponsAdapter adapter(MultiChooseCouponsFragment m) {
        return (MultiChooseCouponsAdapter) m.rvCoupons.getAdapter();
    }

    static void choose(MultiChooseCouponsFragment m, int row) {
        RecyclerView rv = m.rvCoupons;
        waitFor(() -> {
            // RecyclerView only creates view holders after measure and layout; laying out at 1080
            // by 1920 lets the row be found.
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 1920);
            return rv.findViewHolderForAdapterPosition(row) != null;
        });
        // The wait relies on a new adapter being set once the tap's request is answered, so a
        // different adapter object marks the reply.
        Object before = rv.getAdapter();
        OrderTest.tap(rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.rl_bg_coupons));
        waitFor(() -> rv.getAdapter() != before);
    }

    static String ids(List<JSONArray> sent) {
        // Strips quotes so string and numeric ids print alike, for example ["9001","9003"] becomes
        // [9001,9003].
        return sent.get(sent.size() - 1).toString().replace("\"", "");
    }
}
