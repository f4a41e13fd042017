/*
 * Sends a click to the CarListAdapter's openCarDetail with the position stored when this listener
 * was made, so each row needs its own listener instance.
 */
package com.calratec.hshc.sales.ui.home.brand_barn;

import android.view.View;

final class StyleSecondaryClickListener implements View.OnClickListener {
  private final AllCarStyleListFragment.CarListAdapter listener;

  private final int position;

  StyleSecondaryClickListener(AllCarStyleListFragment.CarListAdapter listener, int position) {
    this.listener = listener;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    listener.openCarDetail(position, view);
  }
}
