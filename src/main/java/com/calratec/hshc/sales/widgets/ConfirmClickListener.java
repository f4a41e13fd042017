/*
 * Forwards a tap on the dialog's confirm button to ChooseItemDialog.onConfirmClick after passing
 * the click to the GrowingIO agent.
 */
package com.calratec.hshc.sales.widgets;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ConfirmClickListener implements View.OnClickListener {
    private final ChooseItemDialog dialog;

    ConfirmClickListener(ChooseItemDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The dialog reports the selection but stays open.
        dialog.onConfirmClick(v);
    }
}
