/*
 * Click listener that passes each click to VdsAgent and then forwards the clicked view to
 * onCommitClicked on the CouponsTaskDetailFragment it holds.
 */
package com.calratec.hshc.sales.ui.home.request_offer;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class TaskDetailClickListener implements View.OnClickListener {
  private final CouponsTaskDetailFragment fragment;

  TaskDetailClickListener(CouponsTaskDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    fragment.onCommitClicked(view);
  }
}
