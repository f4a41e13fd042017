/*
 * Click listener tied to one item key: each click is reported to the GrowingIO agent before the
 * key and the clicked view are passed to the fragment's onDateViewClicked handler.
 */
package com.calratec.hshc.sales.ui.home.daily_task;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class DailyTaskItemClickListener implements View.OnClickListener {
    private final DailyTaskFragment fragment;
    private final String itemKey;

    DailyTaskItemClickListener(DailyTaskFragment fragment, String itemKey) {
        this.fragment = fragment;
        this.itemKey = itemKey;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        this.fragment.onDateViewClicked(this.itemKey, view);
    }
}
