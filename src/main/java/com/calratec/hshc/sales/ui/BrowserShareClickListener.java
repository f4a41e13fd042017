/*
 * Forwards each click on its view to BrowserActivity.onShareClick, passing the clicked view
 * through unchanged.
 */
package com.calratec.hshc.sales.ui;

import android.view.View;

final class BrowserShareClickListener implements View.OnClickListener {
  private final BrowserActivity activity;

  BrowserShareClickListener(BrowserActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onShareClick(view);
  }
}
