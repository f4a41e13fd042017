/*
 * On each tap, calls VdsAgent.onClick and then EditClueInfoFragment.showBackConfirmDialog with the
 * tapped view, so back asks the fragment for a confirm dialog instead of leaving.
 */
package com.calratec.hshc.sales.ui.client;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class EditClueInfoBackClickListener implements View.OnClickListener {
    private final EditClueInfoFragment fragment;

    EditClueInfoBackClickListener(EditClueInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
    VdsAgent.onClick(this,view);
        fragment.showBackConfirmDialog(view);
    }
}
