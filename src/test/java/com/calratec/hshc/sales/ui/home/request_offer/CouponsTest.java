/*
 * Robolectric test of the coupon application flow: a customer manager applies for a coupon from a
 * clue's detail, two approvers in turn approve it, and the maker then sees it as approved. The
 * static helpers work together. applications routes to the applications screen with a title and
 * tab labels, tab reads the records of one loaded tab, app reads an application row from the test
 * backend's couponApplications table, and approve drives one approver through the detail page. The
 * test logs in as different accounts one after another, and each approver opens its own
 * ContainerActivity.
 */
package com.calratec.hshc.sales.ui.home.request_offer;

import static com.calratec.hshc.sales.ui.client.OrderTest.fragment;
import static com.calratec.hshc.sales.ui.client.OrderTest.pick;
import static com.calratec.hshc.sales.ui.client.OrderTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.calratec.hshc.sales.AppTest;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.ContainerActivity;
import com.calratec.hshc.sales.ui.MainActivity;
import com.calratec.hshc.sales.ui.bean.ApplyRecord;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selvenor.router.Router;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class CouponsTest extends AppTest {

    /** The records of one tab of the applications screen, once loaded. */
    static List<ApplyRecord> tab(ContainerActivity ca, int type) {
        RequestCouponsItemFragment page = null;
        RequestCouponsFragment screen = fragment(ca.getSupportFragmentManager(), RequestCouponsFragment.class);
        // Switching the pager's item is what makes it create the page for that type.
        screen.mViewpager.setCurrentItem(type);
        // The condition is true at once; the call is there only so pending work can run and the
        // page can be attached before the child fragments are scanned.
        waitFor(() -> true);
        // Every child fragment is cast to the item fragment type, and if more than one matches the
        // type, the last one found is kept.
        for (android.support.v4.app.Fragment f : screen.getChildFragmentManager().getFragments()) {
            if (((RequestCouponsItemFragment) f).type == type) {
                page = (RequestCouponsItemFragment) f;
            }
        }
        // Copied into an effectively final local so the lambdas below can capture it.
        RequestCouponsItemFragment p = page;
        // Waits until the adapter exists and holds at least one record, so a tab that stays empty
        // never passes this wait.
        waitFor(() -> p.mRecyclerView.getAdapter() != null && !((BaseQuickAdapter) p.mRecyclerView.getAdapter()).getData().isEmpty());
        return ((BaseQuickAdapter) p.mRecyclerView.getAdapter()).getData();
    }

    /**
     * Builds the bundle the screen reads: the title under "title" and the tab labels under
     * "mTitles". It then routes to the container and returns the ContainerActivity that was
     * started.
     */
    static ContainerActivity applications(MainActivity main, String title, String... tabs) {
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putStringArray("mTitles", tabs);
        Router.route2Container("/hswk/customer_manager_request", b);
        return next(main, ContainerActivity.class);
    }

    /**
     * Finds the stored application with the given id; get() throws if no row has it.
     */
    static JSONObject app(long id) {
        return (JSONObject) backend.state().table("couponApplications").stream().filter(a -> a.getLongValue("id") == id).findFirst().get();
    }

    /** Opens the application from the 待办 tab and approves it with the given coupon. */
    static void approve(String account, long id, String coupon, boolean checks) {
        MainActivity main = loginAs(account);
        ContainerActivity ca = applications(main, "审批", "待办", "完成");
        List<ApplyRecord> todo = tab(ca, 0);
        int row = 0;
        // Finds the record's position in the list; an id that is not in the list runs past the end
        // and throws.
        while (todo.get(row).getId() != id) {
            row++;
        }
        RequestCouponsItemFragment page = fragment(ca.getSupportFragmentManager(), RequestCouponsItemFragment.class);
        // The index in the data list is used as the layout position, so the row has to be laid out
        // on screen.
        View item = page.mRecyclerView.getLayoutManager().findViewByPosition(row);
        tap(item.findViewById(R.id.ll_request_offer));
        CouponsTaskDetailFragment d = fragment(ca.getSupportFragmentManager(), CouponsTaskDetailFragment.class);
        // The detail has loaded once the customer name expected from the test data appears.
        waitFor(() -> "陈明".equals(d.tvCusName.getText().toString()));
        // With checks on, commit is pressed after each missing or bad input to see the validation
        // toasts in order: no result, no coupon, no opinion, an opinion shorter than five
        // characters. It also checks that picking a coupon is refused after choosing reject.
        if (checks) {
            tap(d.tvCommit);
            waitForToast("请选择审批结果");
            tap(d.olivResult.getTvSelect());
            pick("同意");
            tap(d.tvCommit);
            waitForToast("请选择优惠券");
            tap(d.olivOffer.getTvSelect());
            pick(coupon);
            tap(d.tvCommit);
            waitForToast("请输入审批意见");
            d.etAgree.setText("同意");
            tap(d.tvCommit);
            waitForToast("审批意见最少输入5个字");
            tap(d.olivResult.getTvSelect());
            pick("拒绝");
            tap(d.olivOffer.getTvSelect());
            waitForToast("拒绝时不允许选择优惠券");
            tap(d.olivResult.getTvSelect());
            pick("同意");
        } else {
            tap(d.olivResult.getTvSelect());
            pick("同意");
            tap(d.olivOffer.getTvSelect());
            pick(coupon);
        }
        // This opinion is long enough to pass the five-character check.
        d.etAgree.setText("客户优质，同意发放");
        // A new entry in the stored application's approveList shows that the submit reached the
        // backend.
        int before = app(id).getJSONArray("approveList").size();
        tap(d.tvCommit);
        waitFor(() -> app(id).getJSONArray("approveList").size() == before + 1);
        // RefreshEvent reloads the lists: it leaves 待办 and shows in 完成
        assertTrue(tab(ca, 1).stream().anyMatch(r -> r.getId() == id));
    }

    @Test
    public void applicationGoesFromMakerThroughStoreManagerAndBranchHead() {
        MainActivity main = loginAs("13800000001");
        ContainerActivity ca = com.calratec.hshc.sales.ui.client.OrderTest.clueDetail(main);
        // the 优惠 button's menu: 申请优惠券 asks COUPON_DATE_USABLE, then opens the discount application
        com.calratec.hshc.sales.ui.client.ClueNewDetailFragment detail =
                fragment(ca.getSupportFragmentManager(), com.calratec.hshc.sales.ui.client.ClueNewDetailFragment.class);
        // This button opens a popup menu; withText then finds the menu entry in the content of the
        // latest popup window.
        tap(detail.getView().findViewById(R.id.tv_3_right));
        tap(withText(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView(), "申请优惠券"));
        waitFor(() -> fragment(ca.getSupportFragmentManager(), ApplyForCouponsFragment.class) != null);
        ApplyForCouponsFragment f = fragment(ca.getSupportFragmentManager(), ApplyForCouponsFragment.class);
        // The car style comes from the clue the application was opened from.
        assertEquals("长安 CS75 PLUS 2023款 1.5T 自动尊贵型", f.carStyle.getOneLineText());
        tap(f.getView().findViewById(R.id.tv_submmit));
        waitForToast("请输入申请原因");
        f.etReason.setText("太贵了");
        tap(f.getView().findViewById(R.id.tv_submmit));
        waitForToast("申请原因最少输入5个字");
        tap(f.carCoupons.getTvSelect());
        pick("购车立减3000元");
        f.etReason.setText("客户对比竞品，需优惠促成");
        // The new application is expected as the row appended at index before.
        int before = backend.state().table("couponApplications").size();
        tap(f.getView().findViewById(R.id.tv_submmit));
        waitFor(() -> backend.state().table("couponApplications").size() == before + 1);
        JSONObject a = backend.state().table("couponApplications").get(before);
        long id = a.getLongValue("id");
        assertEquals("购车立减3000元", a.getString("applyCouponName"));
        // the maker's 审批中 tab
        waitFor(() -> fragment(ca.getSupportFragmentManager(), RequestCouponsFragment.class) != null);
        assertEquals(id, tab(ca, 0).get(0).getId());

        // store manager, then branch head
        approve("13800000003", id, "购车立减1000元", true);
        // After the first approval the stored node is 2 and state stays 1; the second approval
        // sets state to 2.
        assertEquals(2, app(id).getIntValue("node"));
        assertEquals(1, app(id).getIntValue("state"));
        // With checks off, the second approver only picks a result and a coupon, here the coupon
        // the maker asked for.
        approve("13800000005", id, "购车立减3000元", false);
        assertEquals(2, app(id).getIntValue("state"));

        // the maker sees it in 已审批 with the granted coupon
        ContainerActivity mine = applications(loginAs("13800000001"), "我的申请", "审批中", "已审批");
        ApplyRecord done = tab(mine, 1).get(0);
        assertEquals(id, done.getId());
        // The coupon shown is the one the last approver granted, not the first approver's.
        assertEquals("购车立减3000元", done.getApplyCouponName());
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string; returns null
     * when none matches.
     */
    private static View withText(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
