/*
 * Click listener that logs each tap with VdsAgent, then passes the tapped view to
 * CarBrandPickerFragment.onOtherBrandClicked on the fragment given at construction.
 */
package com.calratec.hshc.sales.ui.home;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CarBrandBackClickListener implements View.OnClickListener {
  private final CarBrandPickerFragment fragment;

  CarBrandBackClickListener(CarBrandPickerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    fragment.onOtherBrandClicked(view);
  }
}
