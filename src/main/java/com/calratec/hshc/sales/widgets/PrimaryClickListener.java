/*
 * Forwards a click to UpdateDialog.onConfirmClick after handing it to the GrowingIO agent; the
 * owning dialog is fixed at construction.
 */
package com.calratec.hshc.sales.widgets;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class PrimaryClickListener implements View.OnClickListener {
    private final UpdateDialog owner;

    PrimaryClickListener(UpdateDialog dialog) {
        this.owner = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        owner.onConfirmClick(v);
    }
}
