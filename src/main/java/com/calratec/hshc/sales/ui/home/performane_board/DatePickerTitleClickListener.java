/*
 * Calendar title listener for the date picker: it reports the click to the GrowingIO agent, then
 * calls the fragment's onTitleClick, which opens the year and month picker.
 */
package com.calratec.hshc.sales.ui.home.performane_board;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class DatePickerTitleClickListener implements View.OnClickListener {
    private final PerformanceBoardPickDateFragment fragment;

    DatePickerTitleClickListener(PerformanceBoardPickDateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);

        fragment.onTitleClick(view);
    }
}
