/*
 * Click handler bound to one ShareDialog; each click is passed to VdsAgent.onClick and then to the
 * dialog's onWechatFriendClick with the clicked view.
 */
package com.selvenor.widgets;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class WechatFriendClickListener implements View.OnClickListener {
    private final ShareDialog shareDialog;

    WechatFriendClickListener(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        shareDialog.onWechatFriendClick(view);
    }
}
