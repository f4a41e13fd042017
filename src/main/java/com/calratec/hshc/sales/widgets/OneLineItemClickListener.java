/*
 * Passes a click to the GrowingIO VdsAgent, then forwards it to onSelectClick of the
 * OneLineItemView it holds.
 */
package com.calratec.hshc.sales.widgets;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class OneLineItemClickListener implements View.OnClickListener {
  private final OneLineItemView itemView;

  OneLineItemClickListener(OneLineItemView itemView) {
    this.itemView = itemView;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    itemView.onSelectClick(view);
  }
}
