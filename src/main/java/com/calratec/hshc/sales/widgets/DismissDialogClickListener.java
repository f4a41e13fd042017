/*
 * Passes a click to the GrowingIO VdsAgent, then forwards it to the dialog's onDismissClick.
 */
package com.calratec.hshc.sales.widgets;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class DismissDialogClickListener implements View.OnClickListener {
  private final ChooseIdentityDialog dialog;

  DismissDialogClickListener(ChooseIdentityDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    // Runs after the agent call, so the agent sees the click before the dialog does.
    dialog.onDismissClick(view);
  }
}
