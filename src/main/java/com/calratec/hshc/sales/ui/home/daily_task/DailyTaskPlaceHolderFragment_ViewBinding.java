/*
 * ButterKnife view binding for the placeholder fragment: the constructor looks up the recycler
 * view and the swipe-refresh layout in the inflated view and writes them into the fragment's
 * fields, and unbind() sets those fields back to null.
 */
package com.calratec.hshc.sales.ui.home.daily_task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class DailyTaskPlaceHolderFragment_ViewBinding implements Unbinder {
    private DailyTaskPlaceHolderFragment target;

    @UiThread
    public DailyTaskPlaceHolderFragment_ViewBinding(DailyTaskPlaceHolderFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_today_performance, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_today_performance, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyTaskPlaceHolderFragment target = this.target;
        // A second unbind() throws, because target is cleared on the first call; each binding is
        // created once per view and unbound once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
