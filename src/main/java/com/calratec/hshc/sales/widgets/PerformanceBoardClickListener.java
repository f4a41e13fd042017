/*
 * Passes a click to the GrowingIO VdsAgent, then forwards it to the scroll view's onTagClick along
 * with a role string.
 */
package com.calratec.hshc.sales.widgets;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class PerformanceBoardClickListener implements View.OnClickListener {
  private final PerformanceBoardScrollView scrollView;

  /**
   * Fixed when the listener is built and passed unchanged with every click.
   */
  private final String role;

  PerformanceBoardClickListener(PerformanceBoardScrollView scrollView, String role) {
    this.scrollView = scrollView;
    this.role = role;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    scrollView.onTagClick(role, view);
  }
}
