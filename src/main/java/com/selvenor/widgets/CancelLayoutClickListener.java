/*
 * Click handler for the two-button dialog's cancel area: it first reports the click to VdsAgent,
 * then forwards it to the owning ConfirmDialog's cancel callback.
 */
package com.selvenor.widgets;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CancelLayoutClickListener implements View.OnClickListener {
    private final ConfirmDialog confirmDialog;

    CancelLayoutClickListener(ConfirmDialog confirmDialog) {
        this.confirmDialog = confirmDialog;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        confirmDialog.onCancelClick(view);
    }
}
