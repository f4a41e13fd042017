/*
 * Forwards each click on its view to SplashActivity.onSplashImageClick, passing the clicked view
 * through unchanged.
 */
package com.calratec.hshc.sales.ui;

import android.view.View;

final class SplashImageClickListener implements View.OnClickListener {
  private final SplashActivity activity;

  SplashImageClickListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onSplashImageClick(view);
  }
}
