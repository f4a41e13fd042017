/*
 * Click listener that logs each tap with VdsAgent, then passes the tapped view to
 * ChooseCustomerManagerFragment.onConfirmClick on the fragment given at construction.
 */
package com.calratec.hshc.sales.ui.home;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ChooseCustomerManagerClickListener implements View.OnClickListener {
  private final ChooseCustomerManagerFragment fragment;

  ChooseCustomerManagerClickListener(ChooseCustomerManagerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    fragment.onConfirmClick(view);
  }
}
