/*
 * Click handler for the release dialog's dismiss icon; each click goes to VdsAgent first, then to
 * ReleaseClueDialog, which reports item index 0 to its listener.
 */
package com.selvenor.widgets;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ReleaseDismissClickListener implements View.OnClickListener {
    private final ReleaseClueDialog releaseDialog;

    ReleaseDismissClickListener(ReleaseClueDialog releaseDialog) {
        this.releaseDialog = releaseDialog;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        releaseDialog.onDismissClick(view);
    }
}
