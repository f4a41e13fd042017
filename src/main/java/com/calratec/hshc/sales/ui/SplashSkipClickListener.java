/*
 * Forwards each click on its view to SplashActivity.onSkipClick, passing the clicked view through
 * unchanged.
 */
package com.calratec.hshc.sales.ui;

import android.view.View;

final class SplashSkipClickListener implements View.OnClickListener {
  private final SplashActivity activity;

  SplashSkipClickListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onSkipClick(view);
  }
}
