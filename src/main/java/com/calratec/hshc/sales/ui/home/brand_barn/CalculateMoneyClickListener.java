/*
 * Hands a click to dismissPicker on the CalculateMoneyAgainFragment this listener was built with,
 * passing along the clicked view.
 */
package com.calratec.hshc.sales.ui.home.brand_barn;

import android.view.View;

final class CalculateMoneyClickListener implements View.OnClickListener {
  private final CalculateMoneyAgainFragment fragment;

  CalculateMoneyClickListener(CalculateMoneyAgainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.dismissPicker(view);
  }
}
