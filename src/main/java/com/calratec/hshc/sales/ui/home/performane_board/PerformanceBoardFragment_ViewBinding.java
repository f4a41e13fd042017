/*
 * ButterKnife binding for the performance board fragment. The constructor finds every required
 * view in the inflated layout, checks its type and writes it into the fragment's fields. The
 * start-date row, the end-date row and the search button also get click listeners that call
 * chooseStartTime, chooseEndTime and doSearch. unbind() sets the fields to null, detaches those
 * listeners and can run only once.
 */
package com.calratec.hshc.sales.ui.home.performane_board;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.widgets.PerformanceBoardScrollView;

public class PerformanceBoardFragment_ViewBinding implements Unbinder {
    private PerformanceBoardFragment target;

    /**
     * Kept only so that unbind() can detach the click listeners; the search button has no fragment
     * field of its own.
     */
    private View startTimeView;
    private View endTimeView;
    private View searchView;

    @UiThread
    public PerformanceBoardFragment_ViewBinding(final PerformanceBoardFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description in its message when the id is absent from
        // the layout; one lookup serves both the field and the click method.
        view = Utils.findRequiredView(source, R.id.rl_start_time, "field 'mRlStartTime' and method 'chooseStartTime'");
        // castView checks that the found view really is a RelativeLayout before it is stored.
        target.mRlStartTime = Utils.castView(view, R.id.rl_start_time, "field 'mRlStartTime'", RelativeLayout.class);
        startTimeView = view;
        // ButterKnife's debouncing listener ignores further clicks until it is re-enabled on the
        // next main-loop pass, so a fast double tap starts one picker, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseStartTime();
            }
        });
        target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_end_time, "field 'mRlEndTime' and method 'chooseEndTime'");
        target.mRlEndTime = Utils.castView(view, R.id.rl_end_time, "field 'mRlEndTime'", RelativeLayout.class);
        endTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseEndTime();
            }
        });
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
        target.mTagScrollView = Utils.findRequiredViewAsType(source, R.id.sv_performance_board, "field 'mTagScrollView'", PerformanceBoardScrollView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_performance_board, "field 'mRecyclerView'", RecyclerView.class);
        target.tv_num_create = Utils.findRequiredViewAsType(source, R.id.tv_num_create, "field 'tv_num_create'", TextView.class);
        target.tv_num_receipt = Utils.findRequiredViewAsType(source, R.id.tv_num_receipt, "field 'tv_num_receipt'", TextView.class);
        target.tv_num_sign = Utils.findRequiredViewAsType(source, R.id.tv_num_sign, "field 'tv_num_sign'", TextView.class);
        target.tv_num_get = Utils.findRequiredViewAsType(source, R.id.tv_num_get, "field 'tv_num_get'", TextView.class);
        // The search button is bound only for its click, so its description names just the method.
        view = Utils.findRequiredView(source, R.id.tv_search_performance_board, "method 'doSearch'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doSearch();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PerformanceBoardFragment target = this.target;
        // target is cleared here, so a second unbind() throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlStartTime = null;
        target.mTvStartTime = null;
        target.mRlEndTime = null;
        target.mTvEndTime = null;
        target.mTagScrollView = null;
        target.mRecyclerView = null;
        target.tv_num_create = null;
        target.tv_num_receipt = null;
        target.tv_num_sign = null;
        target.tv_num_get = null;

        // The listeners are removed so that the views no longer hold references back to the
        // fragment.
        startTimeView.setOnClickListener(null);
        startTimeView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
