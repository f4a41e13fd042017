/*
 * Click adapter tying a view to CalculatorCarPickerFragment; one instance holds one fragment and
 * sends it every tap.
 */
package com.calratec.hshc.sales.ui.home.calculator;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Records the tap with GrowingIO, then forwards it to CalculatorCarPickerFragment.onConfirmClick.
 */
final class CarPickerClickListener implements View.OnClickListener {
  private final CalculatorCarPickerFragment fragment;

  CarPickerClickListener(CalculatorCarPickerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    // Recorded first, so the tap is logged even when onConfirmClick throws.
    VdsAgent.onClick(this, view);
    fragment.onConfirmClick(view);
  }
}
