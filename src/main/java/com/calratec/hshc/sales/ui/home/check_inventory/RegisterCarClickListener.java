/*
 * Forwards each click on the view it is attached to into RegisterCarFragment.onNavigationClick,
 * after first reporting the click through VdsAgent.onClick.
 */
package com.calratec.hshc.sales.ui.home.check_inventory;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class RegisterCarClickListener implements View.OnClickListener {
  private final RegisterCarFragment fragment;

  RegisterCarClickListener(RegisterCarFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    fragment.onNavigationClick(view);
  }
}
