/*
 * Calls VdsAgent.onClick on each tap and then DefeatCustomerPoolFragment.pop(); unlike the other
 * listeners, it does not pass the tapped view to the fragment.
 */
package com.calratec.hshc.sales.ui.client;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class DefeatCustomerPoolClickListener implements View.OnClickListener {
    private final DefeatCustomerPoolFragment fragment;

    DefeatCustomerPoolClickListener(DefeatCustomerPoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
    VdsAgent.onClick(this,view);
        fragment.pop();
    }
}
