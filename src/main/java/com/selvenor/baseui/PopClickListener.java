/*
 * Passes toolbar navigation clicks to the owning BaseNaviFragment after the VdsAgent.onClick call,
 * and the fragment's onPopClick then pops it.
 */
package com.selvenor.baseui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class PopClickListener implements View.OnClickListener {
    private final BaseNaviFragment fragment;

    PopClickListener(BaseNaviFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        fragment.onPopClick(v);
    }
}
