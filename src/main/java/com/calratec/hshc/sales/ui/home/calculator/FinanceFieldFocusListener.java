package com.calratec.hshc.sales.ui.home.calculator;

import android.view.View;

/**
 * Passes focus changes of the first payment ratio field to onFirstPaymentFocusChange.
 */
final class FinanceFieldFocusListener implements View.OnFocusChangeListener {
  private final FinanceCalculatorFragment fragment;

  FinanceFieldFocusListener(FinanceCalculatorFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    fragment.onFirstPaymentFocusChange(view, hasFocus);
  }
}
