package com.calratec.hshc.sales.ui;

import android.view.View;

/**
 * Forwards clicks to BrowserActivity.onShareClick and keeps the activity for the listener's
 * lifetime.
 */
final class BrowserSecondClickListener implements View.OnClickListener {
  private final BrowserActivity activity;

  BrowserSecondClickListener(BrowserActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onShareClick(view);
  }
}
