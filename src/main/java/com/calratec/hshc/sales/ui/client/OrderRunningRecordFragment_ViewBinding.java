/*
 * Connects OrderRunningRecordFragment to its layout. The constructor looks up the list and refresh
 * views in the given root by id and stores them in the fragment's fields, and unbind clears them
 * again. A missing view, or one of another type, makes the lookup throw, so the layout must hold
 * both ids with matching types.
 */
package com.calratec.hshc.sales.ui.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class OrderRunningRecordFragment_ViewBinding implements Unbinder {
    private OrderRunningRecordFragment target;

    @UiThread
    public OrderRunningRecordFragment_ViewBinding(OrderRunningRecordFragment target, View source) {
        this.target = target;

        target.rvOrderRunning = Utils.findRequiredViewAsType(source, R.id.rv_order_running, "field 'rvOrderRunning'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderRunningRecordFragment target = this.target;
        // A second unbind throws, because the first call already dropped the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvOrderRunning = null;
        target.mSwipeRefreshLayout = null;
    }
}
