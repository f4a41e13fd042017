/*
 * Click handler that forwards a cancel click to the ShareDialog it was built with, after first
 * passing the click to VdsAgent.onClick with this listener.
 */
package com.selvenor.widgets;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ShareCancelClickListener implements View.OnClickListener {
    private final ShareDialog shareDialog;

    ShareCancelClickListener(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        shareDialog.onCancelClick(view);
    }
}
