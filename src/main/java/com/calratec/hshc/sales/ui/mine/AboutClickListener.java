/*
 * Click handler that reports each click to the GrowingIO VdsAgent and then hands the clicked view
 * to AboutFragment.openDownloadQr.
 */
package com.calratec.hshc.sales.ui.mine;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class AboutClickListener implements android.view.View.OnClickListener {
  private final AboutFragment aboutFragment;

  AboutClickListener(AboutFragment aboutFragment) {
    this.aboutFragment = aboutFragment;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    // The click is reported before it is forwarded, so it is recorded even when openDownloadQr
    // throws.
    VdsAgent.onClick(this, view);
    aboutFragment.openDownloadQr(view);
  }
}
