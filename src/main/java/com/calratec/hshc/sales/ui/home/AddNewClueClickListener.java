/*
 * Adapts a view click into a call on AddNewClueFragment's back-press handler; the tapped view goes
 * only to VdsAgent tracking and is not passed to the fragment.
 */
package com.calratec.hshc.sales.ui.home;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Records the tap with GrowingIO, then asks
 * AddNewClueFragment.onBackPressedSupport to confirm leaving.
 */
final class AddNewClueClickListener implements View.OnClickListener {
  private final AddNewClueFragment fragment;

  AddNewClueClickListener(AddNewClueFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    fragment.onBackPressedSupport();
  }
}
