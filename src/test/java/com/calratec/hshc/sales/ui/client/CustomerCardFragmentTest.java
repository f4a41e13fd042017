/*
 * Walks from a clue's detail to its customer's coupon screen, then checks the two card pages and
 * the two actions on a card. The screen holds its pages as child fragments, and cards() reads the
 * list of one page by position. The test waits until both pages exist and have loaded before it
 * touches any row.
 */
package com.calratec.hshc.sales.ui.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.ContainerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CustomerCardFragmentTest extends ClueTest {

    /**
     * Index 0 is the first page and 1 the second, in the child fragment manager's order; both
     * pages use the same list id.
     */
    private RecyclerView cards(CustomerCardFragment f, int type) {
        Fragment son = f.getChildFragmentManager().getFragments().get(type);
        return (RecyclerView) son.getView().findViewById(R.id.rv_today_performance);
    }

    @Test
    public void cardsByStatusCasePageAndUseNow() {
        ClueNewDetailFragment detail = openClue("13800000001", 5002, null);
        tap(detail, R.id.tv_mid_select);
        tap(top(ClueDetailCustomerFragment.class), R.id.tv_more);
        host = next(host, ContainerActivity.class);
        CustomerCardFragment f = top(CustomerCardFragment.class);
        assertTrue(findText(host.getWindow().getDecorView(), "林芳的卡券") != null);
        // Requires two child pages, with one card on the first and two on the second, because the
        // row access below depends on them.
        waitFor(() -> f.getChildFragmentManager().getFragments().size() == 2
                && cards(f, 0).getAdapter().getItemCount() == 1 && cards(f, 1).getAdapter().getItemCount() == 2);

        View first = cards(f, 0).getChildAt(0);
        tap(first.findViewById(R.id.tv_use_case));
        // The case button starts a separate activity whose "info" extra must mention 8001.
        String info = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("info");
        assertTrue(info, info.contains("8001"));
        tap(first.findViewById(R.id.tv_use_now));
        AddNewOrderlFragment order = top(AddNewOrderlFragment.class);
        assertEquals("已选择1张", text(order, R.id.tv_coupon_num).getText().toString());
    }
}
