/*
 * Click handler for ConfirmDialog's single-button mode; after VdsAgent sees the click, it calls
 * the dialog's single-button handler, which invokes the same confirm listener as the two-button
 * confirm.
 */
package com.selvenor.widgets;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class SingleButtonClickListener implements View.OnClickListener {
    private final ConfirmDialog confirmDialog;

    SingleButtonClickListener(ConfirmDialog confirmDialog) {
        this.confirmDialog = confirmDialog;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        confirmDialog.onSingleButtonClick(view);
    }
}
