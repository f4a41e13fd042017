/*
 * Forwards a tap on one row of the choose-item dialog to the adapter's selectItem, using the row
 * position fixed when the listener was made.
 */
package com.calratec.hshc.sales.widgets;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ChooseItemClickListener implements View.OnClickListener {
    private final ChooseItemDialog.ChooseItemAdapter adapter;
    private final int position;

    ChooseItemClickListener(ChooseItemDialog.ChooseItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The GrowingIO agent sees the click before the selection and row highlights change.
        VdsAgent.onClick(this, v);
        adapter.selectItem(position, v);
    }
}
