/*
 * Forwards each click on the view it is attached to into RegisterCargoFragment.onBackNavClicked,
 * after first reporting the click through VdsAgent.onClick.
 */
package com.calratec.hshc.sales.ui.home.check_inventory;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class RegisterCargoClickListener implements View.OnClickListener {
  private final RegisterCargoFragment fragment;

  RegisterCargoClickListener(RegisterCargoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    fragment.onBackNavClicked(view);
  }
}
