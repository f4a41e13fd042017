/*
 * ButterKnife binding for the date picker: the constructor finds the calendar view in the inflated
 * layout and stores it in the fragment's widget field, and unbind() sets that field back to null.
 */
package com.calratec.hshc.sales.ui.home.performane_board;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class PerformanceBoardPickDateFragment_ViewBinding implements Unbinder {
    private PerformanceBoardPickDateFragment target;

    @UiThread
    public PerformanceBoardPickDateFragment_ViewBinding(PerformanceBoardPickDateFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a MaterialCalendarView.
        target.widget = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'widget'", MaterialCalendarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PerformanceBoardPickDateFragment target = this.target;
        // Fails on a second call, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.widget = null;
    }
}
