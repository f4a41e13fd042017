/*
 * Click listener that records each tap with VdsAgent and then passes the tapped view to
 * AddNewFollowUpFragment.showExitConfirm, keeping the fragment it was built with.
 */
package com.calratec.hshc.sales.ui.home;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class AddFollowUpClickListener implements View.OnClickListener {
  private final AddNewFollowUpFragment fragment;

  AddFollowUpClickListener(AddNewFollowUpFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    fragment.showExitConfirm(view);
  }
}
