/*
 * Passes toolbar navigation clicks to the owning BaseNaviActivity after the VdsAgent.onClick call,
 * and the activity's onNavigationClick then finishes it.
 */
package com.selvenor.baseui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class NavigationClickListener implements View.OnClickListener {
    private final BaseNaviActivity activity;

    NavigationClickListener(BaseNaviActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.onNavigationClick(v);
    }
}
