/*
 * Adapter that lets FinanceCalculatorFragment handle checked changes of whatever radio group it is
 * set on, keeping one fragment reference for its whole life.
 */
package com.calratec.hshc.sales.ui.home.calculator;

import android.widget.RadioGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Reports the change to VdsAgent, then passes it to onCalculatorTypeChanged.
 */
final class CalculatorTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
  private final FinanceCalculatorFragment fragment;

  CalculatorTypeChangeListener(FinanceCalculatorFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  @Instrumented
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    // Runs before the fragment's handler, so the change is recorded even if that handler throws.
    VdsAgent.onCheckedChanged(this, group, checkedId);
    fragment.onCalculatorTypeChanged(group, checkedId);
  }
}
