/*
 * Forwards a tap on the dialog's close button to ChooseItemDialog.onCloseClick, which dismisses
 * the dialog, after passing the click to the GrowingIO agent.
 */
package com.calratec.hshc.sales.widgets;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class DialogDismissClickListener implements View.OnClickListener {
    private final ChooseItemDialog dialog;

    DialogDismissClickListener(ChooseItemDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        dialog.onCloseClick(v);
    }
}
