/*
 * Forwards each click on its view to BrowserActivity.onBackClick, passing the clicked view through
 * unchanged.
 */
package com.calratec.hshc.sales.ui;

import android.view.View;

final class BrowserBackClickListener implements View.OnClickListener {
  private final BrowserActivity activity;

  BrowserBackClickListener(BrowserActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onBackClick(view);
  }
}
