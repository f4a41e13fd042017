/*
 * Forwards a click to UpdateDialog.onCancelClick after handing it to the GrowingIO agent; the
 * owning dialog is fixed at construction.
 */
package com.calratec.hshc.sales.widgets;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class SecondaryClickListener implements View.OnClickListener {
    private final UpdateDialog owner;

    SecondaryClickListener(UpdateDialog dialog) {
        this.owner = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        owner.onCancelClick(v);
    }
}
