/*
 * Covers the used-car order flow end to end and supplies view and fragment helpers that other
 * tests import. The test opens a clue, fills the order form against its checks and submits to the
 * fake backend's order table. It then finds the order from the clue, from its pre-order detail and
 * running records, and in the order tab, with search, clear, call, WeChat and row taps. find() and
 * fragment() search view and fragment trees depth first, and pick() chooses an action sheet entry.
 * tap() and submitExpecting() click and then call waitFor.
 */
package com.calratec.hshc.sales.ui.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calratec.hshc.sales.ui.bean.ClientPage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calratec.hshc.sales.AppTest;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.ContainerActivity;
import com.calratec.hshc.sales.ui.MainActivity;
import com.calratec.hshc.sales.widgets.ItemInfoView;
import com.selvenor.router.Router;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class OrderTest extends AppTest {

    /** Picks an entry of the action sheet that is showing. */
    public static void pick(String item) {
        // The newest dialog must be showing and contain a ListView before entries are read, so a
        // sheet that is still opening yields no list.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class) != null);
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Entries are compared with equals, so the adapter's items must be the label strings
            // themselves; the click passes the index as both position and id, with no row view.
            if (item.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                waitFor(() -> true);
                return;
            }
        }
        // No entry matched, so the test fails with the label that was asked for.
        throw new AssertionError("no entry " + item);
    }

    /**
     * Depth first in child order: the view itself is checked before its children, and null comes
     * back when nothing in the tree matches.
     */
    public static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static TextView select(Activity a, int row) {
        // row is a custom row's id; its tv_select child holds the shown value.
        return a.findViewById(row).findViewById(R.id.tv_select);
    }

    public static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        // Checks each fragment before its children and only descends into added fragments; the
        // first match wins.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T t = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** Opens clue 5001 (陈明, level H) as its customer manager. */
    public static ContainerActivity clueDetail(MainActivity main) {
        Bundle b = new Bundle();
        b.putString("id", "5001");
        b.putString("phone", "13900000001");
        b.putInt("from", 0);
        Router.route2Container("/hswk/clue_new_detail_fragment", b);
        ContainerActivity ca = next(main, ContainerActivity.class);
        // Waits for both the static clue and the header name, so the detail's data and its header
        // have both loaded.
        waitFor(() -> ClueNewDetailFragment.clue != null && "陈明".equals(text(ca, R.id.tv_customer_name)));
        return ca;
    }

    /**
     * Clicks the activity's submit button and waits for the given toast; the fragment overload
     * does the same through the form's own view.
     */
    static void submitExpecting(Activity a, String toast) {
        click(a, R.id.tv_submmit);
        waitForToast(toast);
    }

    public static void tap(View v) {
        v.performClick();
        waitFor(() -> true);
    }

    static void submitExpecting(AddNewOrderlFragment f, String toast) {
        tap(f.getView().findViewById(R.id.tv_submmit));
        waitForToast(toast);
    }

    @Test
    public void usedCarOrderIsStoredAndShownInClueOrdersDetailAndOrderTab() {
        MainActivity main = loginAs("13800000001");
        ContainerActivity ca = clueDetail(main);
        click(ca, R.id.tv_3_left);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_single_btn));
        AddNewOrderlFragment f = fragment(ca.getSupportFragmentManager(), AddNewOrderlFragment.class);
        // the order customer info prefills the customer and the three stores
        waitFor(() -> "陈明".equals(f.tvName.getText().toString()));
        assertEquals("13900000001", f.tvPhone.getText().toString());
        assertEquals("杭州西湖店", f.licenceShop.getOneLineText());
        assertEquals("身份证", f.idStyle.getOneLineText());
        // Each submit reports the first missing or wrong field, so the steps below fill the form
        // in the order these toasts demand.
        submitExpecting(f, "请选择车型");
        tap(f.productLine.getTvSelect());
        pick("准新车");
        submitExpecting(f, "请输入车架号");
        // VIN lookup and its checks
        f.etCarNum.setText("LSVAU2180");
        tap(f.tvQueryCarNum);
        waitForToast("请输入17位车架号");
        f.etCarNum.setText("LSVAU2180N2999999");
        // A well-formed VIN is refused at submit until it has been queried, and this one's query
        // only asks for the VIN to be checked again.
        submitExpecting(f, "请点击查询车架号");
        tap(f.tvQueryCarNum);
        waitForToast("请核对车架号重新输入");
        // A lower-case VIN is accepted, and its lookup fills in the plate.
        f.etCarNum.setText("lgwef6a59nh654321");
        tap(f.tvQueryCarNum);
        waitFor(() -> f.tvCarlicenceNum.getText().toString().contains("浙A67890"));
        // Loan purchase is refused for this product line, so the payment type is switched to full
        // payment, which then requires a price and a note.
        submitExpecting(f, "暂不支持贷款买准新车");
        assertFalse(f.etReason.isShown());
        tap(f.buyStyle.getTvSelect());
        pick("全款购车");
        submitExpecting(f, "请输入成交价");
        f.etDealMoney.setText("95000");
        submitExpecting(f, "请输入备注");
        f.etReason.setText("客户全款购买准新车");
        // This VIN has no price, so another VIN whose lookup returns a suggested price is queried
        // before the last choice.
        submitExpecting(f, "当前车辆暂无报价，请联系采购部完善价格");
        f.etCarNum.setText("LSVAU2180N2183456");
        tap(f.tvQueryCarNum);
        waitFor(() -> f.tvSuggestPrice.getText().toString().contains("98000"));
        tap(f.getMoneyStyle.getTvSelect());
        pick("一次性结清");
        // The new order is appended, so its index is the old table size.
        int before = backend.state().table("orders").size();
        tap(f.getView().findViewById(R.id.tv_submmit));
        waitFor(() -> backend.state().table("orders").size() == before + 1);
        JSONObject order = backend.state().table("orders").get(before);
        JSONObject req = order.getJSONObject("request");
        // The one-off settlement choice is sent as ALL, the typed price as amount, and the model
        // code matches the second VIN's lookup.
        assertEquals("ALL", req.getString("receipt"));
        assertEquals(95000, req.getIntValue("amount"));
        assertEquals("DZ-LY-01", req.getJSONObject("orderVehicle").getString("modelCode"));
        assertEquals(5001L, order.getLongValue("clueId"));
        String orderNo = order.getString("orderNo");

        // back out and reopen the clue: its orders tab lists the order; the row opens the pre-order's detail
        ca.finish();
        ContainerActivity ca2 = clueDetail(main);
        // The reopened clue's order list starts with the new order number.
        assertEquals(orderNo, ClueNewDetailFragment.clue.getOrderForCluoNoDTO().get(0).getOrderNo());
        Bundle b = new Bundle();
        b.putString("orderNo", orderNo);
        Router.route2Container("/hswk/pre_order_fragment", b);
        ContainerActivity ca3 = next(ca2, ContainerActivity.class);
        waitFor(() -> fragment(ca3.getSupportFragmentManager(), OrderInfoFragment.class) != null);
        assertEquals("13900000001", ((TextView) ca3.findViewById(R.id.tv_customer_phone)).getText().toString());
        OrderInfoFragment info = fragment(ca3.getSupportFragmentManager(), OrderInfoFragment.class);
        waitFor(() -> orderNo.equals(((TextView) info.preOrderNo.findViewById(R.id.tv_value)).getText().toString()));
        assertEquals("95000", ((TextView) info.orderMoney.findViewById(R.id.tv_value)).getText().toString());
        click(ca3, R.id.tv_right_select);
        OrderRunningRecordFragment records = fragment(ca3.getSupportFragmentManager(), OrderRunningRecordFragment.class);
        waitFor(() -> ((BaseQuickAdapter) records.rvOrderRunning.getAdapter()).getData().size() == 1);

        // 张伟's customers with orders in 全部, the new one in 进件信审; the search reaches the list
        click(main, R.id.btn_order);
        com.calratec.hshc.sales.ui.order.OrderListFragment orders =
                fragment(main.getSupportFragmentManager(), com.calratec.hshc.sales.ui.order.OrderListFragment.class);
        // The first tab shows two customers before any search.
        assertEquals(2, rows(orders, 0).size());
        tap(orders.getView().findViewById(R.id.tv_defeat_pool_search1));
        SearchActivity search = next(main, SearchActivity.class);
        type(search, R.id.et_search, "黄磊");
        click(search, R.id.tv_search);
        // The search narrows tab 0 to the single matching row.
        waitFor(() -> rows(orders, 0).size() == 1 && "黄磊".equals(rows(orders, 0).get(0).getCustomerName()));
        // the clear reloads the tab unfiltered; a row's icons call or open WeChat, a tap opens its clue
        tap(orders.getView().findViewById(R.id.iv_text_clear));
        waitFor(() -> rows(orders, 0).size() == 2);
        ClientPage.Clue2 first = rows(orders, 0).get(0);
        RecyclerView list = orders.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_client_list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // Granting the call permission lets the call icon start the dial intent, whose data is
        // tel: followed by the row's mobile number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(row.findViewById(R.id.iv_call));
        assertEquals("tel:" + first.getCustomerMobile(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // With activity checks on, Robolectric throws when no activity resolves an intent, so the
        // WeChat icon reaches its not-installed toast; the checks are switched off again so later
        // starts are not affected.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(row.findViewById(R.id.iv_message));
        waitForToast("检查到您手机没有安装微信，请安装后使用该功能");
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        // Tapping the row body opens that row's clue in a new container.
        tap(row);
        ContainerActivity detail = next(main, ContainerActivity.class);
        waitFor(() -> first.getCustomerName().equals(text(detail, R.id.tv_customer_name)));
        ((android.support.v4.view.ViewPager) orders.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        waitFor(() -> rows(orders, 1).stream().anyMatch(r -> "陈明".equals(r.getCustomerName())));
    }

    /** The rows of one order tab once it has answered. */
    static List<ClientPage.Clue2> rows(com.calratec.hshc.sales.ui.order.OrderListFragment orders, int tab) {
        // tab is the page's position in the list fragment's child fragment manager.
        Fragment page = orders.getChildFragmentManager().getFragments().get(tab);
        RecyclerView list = page.getView().findViewById(R.id.rv_client_list);
        // The wait requires at least one row, so this helper cannot be used on a tab expected to
        // be empty.
        waitFor(() -> list.getAdapter() != null && ((BaseQuickAdapter) list.getAdapter()).getData().size() > 0);
        return ((BaseQuickAdapter) list.getAdapter()).getData();
    }
}
