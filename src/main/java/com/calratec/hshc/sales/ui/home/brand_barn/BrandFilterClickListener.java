/*
 * Routes a click to onRecommendClick5 of the RecommendHeaderAdapter given at construction, passing
 * the stored list and the clicked view, so the adapter handles the click itself.
 */
package com.calratec.hshc.sales.ui.home.brand_barn;

import android.view.View;

import java.util.List;

final class BrandFilterClickListener implements View.OnClickListener {
  private final CarBrandBarnFragment.RecommendHeaderAdapter listener;

  private final List brands;

  BrandFilterClickListener(CarBrandBarnFragment.RecommendHeaderAdapter listener, List brands) {
    this.listener = listener;
    this.brands = brands;
  }

  @Override
  public void onClick(View view) {
    listener.onRecommendClick5(brands, view);
  }
}
