/*
 * Toolbar navigation listener for the date picker: it reports the click to the GrowingIO agent,
 * then calls the fragment's onBackClick, which closes the picker with an empty result.
 */
package com.calratec.hshc.sales.ui.home.performane_board;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class DatePickerCancelClickListener implements View.OnClickListener {
    private final PerformanceBoardPickDateFragment fragment;

    DatePickerCancelClickListener(PerformanceBoardPickDateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);

        fragment.onBackClick(view);
    }
}
