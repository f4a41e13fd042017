package com.calratec.hshc.sales.ui.home.calculator;

import android.view.View;

/**
 * Passes focus changes of the guide price field to onConstructionPriceFocusChange.
 */
final class FinanceRatioFocusListener implements View.OnFocusChangeListener {
  private final FinanceCalculatorFragment fragment;

  FinanceRatioFocusListener(FinanceCalculatorFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    fragment.onConstructionPriceFocusChange(view, hasFocus);
  }
}
