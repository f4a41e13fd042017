/*
 * Passes a click to the GrowingIO VdsAgent, then forwards it to onTypeSleepClick of the
 * DefeatPoolFilterView it holds.
 */
package com.calratec.hshc.sales.widgets;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class TypeSleepClickListener implements View.OnClickListener {
  private final DefeatPoolFilterView target;

  TypeSleepClickListener(DefeatPoolFilterView target) {
    this.target = target;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    target.onTypeSleepClick(view);
  }
}
