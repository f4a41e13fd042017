/*
 * WillDistributionListFragment installs this as its toolbar navigation listener; each tap is
 * logged with VdsAgent and then forwarded to that fragment's confirmBack.
 */
package com.calratec.hshc.sales.ui.home;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class BackClickListener implements View.OnClickListener {
  private final WillDistributionListFragment fragment;

  BackClickListener(WillDistributionListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    fragment.confirmBack(view);
  }
}
