/*
 * Passes a click to the GrowingIO VdsAgent, then forwards it to the dialog's RoleAdapter with the
 * row's role name.
 */
package com.calratec.hshc.sales.widgets;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class RoleItemClickListener implements View.OnClickListener {
  private final ChooseIdentityDialog.RoleAdapter adapter;

  /**
   * The name captured when the row was bound; the adapter turns it back into an id.
   */
  private final String role;

  RoleItemClickListener(ChooseIdentityDialog.RoleAdapter adapter, String role) {
    this.adapter = adapter;
    this.role = role;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    adapter.onRoleItemClick(role, view);
  }
}
