/*
 * Binds a CalculateMoneyAgainFragment's views to its fields and sends clicks on the add-percent,
 * pay-times and commit text views to the fragment's single onViewClicked handler. The constructor
 * does all lookups and listener setup up front. unbind reverses this once, and a second call is
 * rejected.
 */
package com.calratec.hshc.sales.ui.home.brand_barn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class CalculateMoneyAgainFragment_ViewBinding implements Unbinder {
    private CalculateMoneyAgainFragment target;

    /**
     * Only the views that get click listeners are kept here, so that unbind can detach those
     * listeners after the fragment's fields are cleared.
     */
    private View viewAddPrePercent;
    private View viewPayTimes;
    private View viewCommit;

    @UiThread
    public CalculateMoneyAgainFragment_ViewBinding(final CalculateMoneyAgainFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at bind time if the id is absent from the layout, and the
        // description names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_add_pre_percent, "field 'tvAddPrePercent' and method 'onViewClicked'");
        target.tvAddPrePercent = Utils.castView(view, R.id.tv_add_pre_percent, "field 'tvAddPrePercent'", TextView.class);
        viewAddPrePercent = view;
        // The debouncing listener filters out rapid repeat clicks before forwarding to
        // onViewClicked, which tells the three views apart by the View passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_times, "field 'tvPayTimes' and method 'onViewClicked'");
        target.tvPayTimes = Utils.castView(view, R.id.tv_pay_times, "field 'tvPayTimes'", TextView.class);
        viewPayTimes = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This placeholder has no listener, so no reference to it is kept in this binding.
        target.flPlaceHolder = Utils.findRequiredViewAsType(source, R.id.fl_upon_placeholder, "field 'flPlaceHolder'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        viewCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CalculateMoneyAgainFragment target = this.target;
        // The target is cleared before anything else, so a second unbind hits this check and
        // throws instead of touching already-nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAddPrePercent = null;
        target.tvPayTimes = null;
        target.flPlaceHolder = null;
        target.tvCommit = null;

        viewAddPrePercent.setOnClickListener(null);
        viewAddPrePercent = null;
        viewPayTimes.setOnClickListener(null);
        viewPayTimes = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;
    }
}
