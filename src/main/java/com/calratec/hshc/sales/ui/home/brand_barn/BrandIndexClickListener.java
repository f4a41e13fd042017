/*
 * Sends a click to the RecommendHeaderAdapter's onRecommendClick1, passing the list given when
 * this listener was created and the view that received the click.
 */
package com.calratec.hshc.sales.ui.home.brand_barn;

import android.view.View;

import java.util.List;

final class BrandIndexClickListener implements View.OnClickListener {
  private final CarBrandBarnFragment.RecommendHeaderAdapter listener;

  private final List brands;

  BrandIndexClickListener(CarBrandBarnFragment.RecommendHeaderAdapter listener, List brands) {
    this.listener = listener;
    this.brands = brands;
  }

  @Override
  public void onClick(View view) {
    listener.onRecommendClick1(brands, view);
  }
}
