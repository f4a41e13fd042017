/*
 * Connects PickDateFragment to its layout by finding the calendar view by id in the given root and
 * storing it in the fragment's widget field; unbind clears it. The id is required, so a layout
 * without it, or with another view type there, throws on lookup.
 */
package com.calratec.hshc.sales.ui.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class PickDateFragment_ViewBinding implements Unbinder {
  private PickDateFragment target;

  @UiThread
  public PickDateFragment_ViewBinding(PickDateFragment target, View source) {
    this.target = target;

    target.widget = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'widget'", MaterialCalendarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickDateFragment target = this.target;
    // A repeated unbind throws, since the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.widget = null;
  }
}
