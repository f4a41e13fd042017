/*
 * Exercises the clue tab of Main: pager pages per status, row actions for calling, WeChat and
 * opening the detail, the scroll-up button, the store manager's filter by customer manager, and
 * search by name or phone. Helpers find the tab, switch the pager and wait until a page shows the
 * expected number of rows. The expected numbers come from count, given the values each page should
 * filter by.
 */
package com.calratec.hshc.sales.ui.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.ContainerActivity;
import com.calratec.hshc.sales.ui.MainActivity;
import com.calratec.hshc.sales.ui.home.ClueTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class ClueListTest extends ClueTest {

    /** The clue tab of Main, opened from the bottom bar. */
    static ClientListFragment clueTab(MainActivity main) {
        // Clicks the bottom-bar button first so the tab fragment gets added, then scans Main's
        // fragments for it; no such fragment fails the test.
        click(main, R.id.btn_client);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ClientListFragment) {
                return (ClientListFragment) f;
            }
        }
        throw new AssertionError("no clue tab");
    }

    /** The list of the tab page at position i, shown first. */
    static RecyclerView page(ClientListFragment tab, int i) {
        ((ViewPager) tab.getView().findViewById(R.id.viewpager)).setCurrentItem(i);
        // Takes the page by the same index from the tab's child fragments, which relies on them
        // being listed in page order.
        List<Fragment> pages = tab.getChildFragmentManager().getFragments();
        return list(pages.get(i).getView(), R.id.rv_client_list);
    }

    /** Waits for the first page (20 rows at most) of n clues. */
    static void waitRows(RecyclerView rv, int n) {
        // Only the first page of rows is awaited, so 35 matching clues expect 20 rows and 7 expect
        // 7.
        waitFor(() -> rows(rv) == Math.min(n, 20));
    }

    @Test
    public void customerManagerTabsCallAndWeChat() {
        // Puts clue 5002 under manager 1001 in following status before login, so the following
        // page has a row to act on.
        com.alibaba.fastjson.JSONObject d = lead(backend.state().table("clues").stream().filter(r -> r.getIntValue("id") == 5002).findFirst().get());
        d.put("saleId", "1001");
        d.put("leadsStatusName", "跟进中");
        MainActivity main = loginAs("13800000001");
        ClientListFragment tab = clueTab(main);
        RecyclerView all = page(tab, 0);
        waitRows(all, count(null, "1001"));
        RecyclerView following = page(tab, 2);
        waitRows(following, count(null, "1001", "跟进中"));
        // With CALL_PHONE granted, the call button goes straight to the dial intent checked next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        clickRow(following, 0, R.id.iv_call);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // With activity checking on, an intent that nothing resolves fails to start, and the
        // WeChat button reports that by toast; checking is switched off again before the row tap
        // opens the detail.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        clickRow(following, 0, R.id.iv_message);
        waitToast("检查到您手机没有安装微信，请安装后使用该功能");
        String name = ((TextView) following.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_client_name)).getText().toString();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        clickRow(following, 0, 0);
        ContainerActivity detail = next(main, ContainerActivity.class);
        waitFor(() -> name.equals(((TextView) detail.findViewById(R.id.tv_customer_name)).getText().toString()));
        all.scrollToPosition(rows(all) - 1);
        // The scroll-up button sits two levels above the list; after the tap the first visible row
        // is back at 0.
        clickIn((View) all.getParent().getParent(), R.id.fab_up);
        assertEquals(0, ((android.support.v7.widget.LinearLayoutManager) all.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void storeManagerTabsAndManagerFilter() {
        MainActivity main = loginAs("13800000003");
        ClientListFragment tab = clueTab(main);
        RecyclerView all = page(tab, 0);
        waitRows(all, count("101", null));
        RecyclerView pending = page(tab, 1);
        waitRows(pending, count("101", null, "门店待分配"));
        RecyclerView done = page(tab, 5);
        waitRows(done, count("101", null, "提车"));
        clickIn(tab.getView(), R.id.tv_client_list_filter);
        ContainerActivity c = next(main, ContainerActivity.class);
        RecyclerView managers = list(top(c), R.id.rv);
        View bar = top(c).findViewById(R.id.rl_float);
        // After the unselect and select taps, confirm is refused with the at-least-one toast;
        // picking row 1 then narrows the list to manager 1002.
        clickIn(bar, R.id.iv_unselect);
        clickIn(bar, R.id.iv_select);
        clickIn(bar, R.id.tv_confirm);
        waitToast("至少选择一个客户经理查看线索");
        clickRow(managers, 1, R.id.rl_manager);
        clickIn(bar, R.id.tv_confirm);
        all = page(tab, 0);
        waitRows(all, count("101", "1002"));
    }

    @Test
    public void searchByNameOrPhoneAndClear() {
        MainActivity main = loginAs("13800000003");
        ClientListFragment tab = clueTab(main);
        RecyclerView all = page(tab, 0);
        waitRows(all, count("101", null));
        clickIn(tab.getView(), R.id.tv_defeat_pool_search1);
        SearchActivity search = next(main, SearchActivity.class);
        click(search, R.id.tv_search);
        waitToast("查询条件不能为空");
        type(search, R.id.et_search, " 1390000 0004 ");
        click(search, R.id.tv_search);
        waitRows(all, 1);
        // The phone number was typed with spaces; the header shows it without them, and clearing
        // brings back the store's full list.
        assertEquals("13900000004", ((TextView) tab.getView().findViewById(R.id.tv_defeat_pool_search1)).getText().toString());
        clickIn(tab.getView(), R.id.iv_text_clear);
        waitRows(all, count("101", null));
    }
}
