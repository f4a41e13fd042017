/*
 * Links InterviewWaitingListFragment's RecyclerView and SwipeRefreshLayout fields to views found
 * by id under the given root view, and clears them again on unbind.
 */
package com.calratec.hshc.sales.ui.client.contractinterview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class InterviewWaitingListFragment_ViewBinding implements Unbinder {
    private InterviewWaitingListFragment target;

    @UiThread
    public InterviewWaitingListFragment_ViewBinding(InterviewWaitingListFragment target, View source) {
        this.target = target;

        // Each lookup requires the view to exist with the stated type; the quoted field name is
        // used in the error if it does not.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_today_performance, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_today_performance, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InterviewWaitingListFragment target = this.target;
        // Unbinding is allowed once; target is set to null below, so a second call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
