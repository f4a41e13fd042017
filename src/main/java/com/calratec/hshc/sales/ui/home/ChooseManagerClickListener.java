/*
 * Holds a Bundle built in WillDistributionListFragment.initView; on each tap it logs the click
 * with VdsAgent and passes that same Bundle and the view to distributeSelectedLeads.
 */
package com.calratec.hshc.sales.ui.home;

import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ChooseManagerClickListener implements View.OnClickListener {
  private final WillDistributionListFragment fragment;

  /**
   * Kept across taps, so each distribute tap writes leadIdList into it again and replaces the
   * previous list.
   */
  private final Bundle bundle;

  ChooseManagerClickListener(WillDistributionListFragment fragment, Bundle bundle) {
    this.fragment = fragment;
    this.bundle = bundle;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    fragment.distributeSelectedLeads(bundle, view);
  }
}
