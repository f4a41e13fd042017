/*
 * Binds ClueDetailCustomerFragment's layout to its annotated fields and sends clicks on the "more"
 * view to onViewClicked. The constructor runs on the UI thread with the inflated layout as source.
 * Each lookup throws if its id is missing or if the view has the wrong type. unbind nulls every
 * field and removes the listener, and a second call throws.
 */
package com.calratec.hshc.sales.ui.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class ClueDetailCustomerFragment_ViewBinding implements Unbinder {
    private ClueDetailCustomerFragment target;

    /**
     * Held so that unbind can still remove the click listener after target.tvMore has been nulled.
     */
    private View tvMoreView;

    @UiThread
    public ClueDetailCustomerFragment_ViewBinding(final ClueDetailCustomerFragment target, View source) {
        this.target = target;

        View view;
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
        target.tvOtherConnect = Utils.findRequiredViewAsType(source, R.id.tv_other_connect, "field 'tvOtherConnect'", TextView.class);
        target.tvIdStyle = Utils.findRequiredViewAsType(source, R.id.tv_id_style, "field 'tvIdStyle'", TextView.class);
        target.tvIdNum = Utils.findRequiredViewAsType(source, R.id.tv_id_num, "field 'tvIdNum'", TextView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // Looked up once, then cast into tvMore and given the listener. The listener passes the
        // clicked view on, so onViewClicked can switch on its id.
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
        target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
        tvMoreView = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession before
        // calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlCustomerCard = Utils.findRequiredViewAsType(source, R.id.rl_customer_card, "field 'rlCustomerCard'", RecyclerView.class);
        // Stored as a plain View, so no cast is needed.
        target.viewNoCoupon = Utils.findRequiredView(source, R.id.view_no_coupon, "field 'viewNoCoupon'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ClueDetailCustomerFragment target = this.target;
        // target is nulled on the first unbind, so calling unbind again throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCity = null;
        target.tvAddress = null;
        target.tvWechat = null;
        target.tvOtherConnect = null;
        target.tvIdStyle = null;
        target.tvIdNum = null;
        target.tvBirthday = null;
        target.tvTime = null;
        target.tvMore = null;
        target.rlCustomerCard = null;
        target.viewNoCoupon = null;

        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
    }
}
