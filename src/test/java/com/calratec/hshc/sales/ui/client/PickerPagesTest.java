/*
 * Drives the shared list picker page and the base text-edit page from a logged-in session, and
 * checks list sizes, toasts and whether a page closes. The picker is opened by route with a title
 * and, for distributors, a store code. The same page then serves a colour list, a known store's
 * partners, and an unknown store that should end in an error toast. The edit helper builds the
 * bundle for the text-edit page, including the flag that selects the phone or ID-number check.
 */
package com.calratec.hshc.sales.ui.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calratec.hshc.sales.AddClueSteps;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.ContainerActivity;
import com.calratec.hshc.sales.ui.MainActivity;

import org.junit.Test;

/** List pickers (model colours, partner distributors by store) and ChangeNameBaseFragment's checks. */
public class PickerPagesTest extends AddClueSteps {

    @Test
    public void coloursAndDistributorsByStore() {
        ContainerActivity a = route(loginAs("13800000001"), "/hswk/fragment_check_phone_number", null);
        open(a, ARouter.getInstance().build("/hswk/market_activities_fragment").withString("titleName", "车型颜色"));
        RecyclerView list = view(a, R.id.rv_market_activities);
        // The condition reads the adapter's item count, so it tests the loaded data and not what
        // has been laid out; four colours are expected for this title.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        tapText(a, "星际银");
        // Tapping a colour should close the picker, so it must no longer be the top page before
        // the next open.
        waitFor(() -> !(top(a) instanceof MarketActivitesFragment));
        open(a, ARouter.getInstance().build("/hswk/market_activities_fragment").withString("titleName", "合作渠道商")
                .withString("orgCode", "ST-SH01"));
        RecyclerView partners = view(a, R.id.rv_market_activities);
        waitFor(() -> partners.getAdapter().getItemCount() == 1);
        assertTrue(withText(top(a).getView(), "浦东合作车行") != null);
        open(a, ARouter.getInstance().build("/hswk/market_activities_fragment").withString("titleName", "合作渠道商")
                .withString("orgCode", "ST-XX"));
        // An unknown store code should end in a toast naming that code, not in an empty list.
        waitForToast("门店不存在：ST-XX");
    }

    /**
     * Starts the page with an empty value and the given flag set true, so that field's check
     * applies; the request code goes into the bundle unchanged.
     */
    private static ContainerActivity edit(MainActivity main, String title, String key, int requestCode) {
        Bundle b = new Bundle();
        b.putString("titleName", title);
        b.putString("changeName", "");
        b.putBoolean(key, true);
        b.putInt("requestCode", requestCode);
        return route(main, "/hswk/change_name_base_fragment", b);
    }

    @Test
    public void textPageChecksPhoneAndIdNumber() {
        MainActivity main = loginAs("13800000001");
        ContainerActivity phone = edit(main, "联系电话", "isPhoneText", 3);
        enter(phone, R.id.et_change_name, "1390000");
        tap(phone, R.id.tv_confirm);
        assertEquals("请输入正确的手机号", lastToast());
        enter(phone, R.id.et_change_name, "13900000077");
        tap(phone, R.id.tv_confirm);
        assertTrue(phone.isFinishing());

        ContainerActivity id = edit(main, "证件号码", "isChangeIdNum", 5);
        enter(id, R.id.et_change_name, "3301061990");
        tap(id, R.id.tv_confirm);
        assertEquals("请输入正确的身份证号码", lastToast());
        // Twenty characters go in and eighteen remain, so ID input is capped at eighteen and the
        // last two are dropped.
        enter(id, R.id.et_change_name, "33010619900101123X99");
        assertEquals("33010619900101123X", text(id, R.id.et_change_name));
    }
}
