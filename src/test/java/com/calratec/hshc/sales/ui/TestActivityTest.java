/*
 * Checks two developer pages: TestActivity showing the pre-order page for an order number passed
 * in its intent, and the wheel in TestFragment opened through the container route. openClue first
 * logs in and opens clue 5003, which sets the inherited main and host fields.
 */
package com.calratec.hshc.sales.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.bigkoo.pickerview.lib.WheelView;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.client.ClueTest;
import com.calratec.hshc.sales.ui.client.PreOrderFragment;
import com.selvenor.router.Router;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The developer's test pages: the pre-order page hosted by TestActivity, and the wheel of TestFragment. */
public class TestActivityTest extends ClueTest {

    @Test
    public void testActivityShowsPreOrder() {
        openClue("13800000001", 5003, null);
        Intent i = new Intent().putExtra("orderNo", "DD2024050003");
        TestActivity a = Robolectric.buildActivity(TestActivity.class, i).setup().get();
        waitFor(() -> a.getSupportFragmentManager().getFragments().size() > 0);
        PreOrderFragment f = (PreOrderFragment) a.getSupportFragmentManager().getFragments().get(0);
        // The order number reaches the fragment through a static field, read here once the
        // fragment exists.
        assertEquals("DD2024050003", PreOrderFragment.orderNo);
        assertEquals("黄磊", text(f, R.id.tv_customer_name).getText().toString());
    }

    @Test
    public void testFragmentWheel() {
        main = loginAs("13800000001");
        Router.route2Container("/hswk/test_fragment");
        host = next(main, ContainerActivity.class);
        WheelView wheel = (WheelView) top(TestFragment.class).getView().findViewById(R.id.wheelview);
        // The wheel starts at index 3 of its displayed values and does not wrap past its ends.
        assertEquals(3, wheel.getValue());
        assertEquals("item2", wheel.getDisplayedValues()[wheel.getValue()]);
        assertEquals(false, wheel.getWrapSelectorWheel());
    }
}
