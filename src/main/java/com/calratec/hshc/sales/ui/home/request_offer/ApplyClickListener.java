/*
 * Click listener that passes each click to VdsAgent and then asks the held ApplyForCouponsFragment
 * to show its back-confirm dialog for the clicked view.
 */
package com.calratec.hshc.sales.ui.home.request_offer;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ApplyClickListener implements View.OnClickListener {
  private final ApplyForCouponsFragment fragment;

  ApplyClickListener(ApplyForCouponsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    // VdsAgent sees the click before the fragment acts on it.
    VdsAgent.onClick(this, view);
    fragment.showBackConfirmDialog(view);
  }
}
