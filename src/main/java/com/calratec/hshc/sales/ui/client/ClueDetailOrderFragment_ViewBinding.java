/*
 * Binds the order list RecyclerView and the empty-state layout of a ClueDetailOrderFragment by
 * resource id, throwing if either view is missing or of the wrong type. unbind nulls both fields
 * once and throws on a second call.
 */
package com.calratec.hshc.sales.ui.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class ClueDetailOrderFragment_ViewBinding implements Unbinder {
    private ClueDetailOrderFragment target;

    @UiThread
    public ClueDetailOrderFragment_ViewBinding(ClueDetailOrderFragment target, View source) {
        this.target = target;

        target.rvClueOrder = Utils.findRequiredViewAsType(source, R.id.rl_clue_order, "field 'rvClueOrder'", RecyclerView.class);
        target.rlNoOrder = Utils.findRequiredViewAsType(source, R.id.rl_no_order, "field 'rlNoOrder'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClueDetailOrderFragment target = this.target;
        // target is cleared before the fields are, so a repeat unbind is detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvClueOrder = null;
        target.rlNoOrder = null;
    }
}
