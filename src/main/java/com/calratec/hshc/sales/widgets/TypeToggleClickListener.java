/*
 * Forwards a tap on the filter bar's type button to DefeatPoolFilterView.onTypeButtonClick, which
 * opens or closes the type list under the shared mask, after handing the click to the GrowingIO
 * agent.
 */
package com.calratec.hshc.sales.widgets;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class TypeToggleClickListener implements View.OnClickListener {
    private final DefeatPoolFilterView filterView;

    TypeToggleClickListener(DefeatPoolFilterView defeatPoolFilterView) {
        this.filterView = defeatPoolFilterView;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        filterView.onTypeButtonClick(v);
    }
}
