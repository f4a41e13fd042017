/*
 * Finds the rv_car_list view in the given root and assigns it to the fragment's carRecyclerView;
 * unbind clears that field again.
 */
package com.calratec.hshc.sales.ui.home.brand_barn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class AllCarStyleListFragment_ViewBinding implements Unbinder {
  private AllCarStyleListFragment target;

  @UiThread
  public AllCarStyleListFragment_ViewBinding(AllCarStyleListFragment target, View source) {
    this.target = target;

    // Fails if the view is absent or is not a RecyclerView.
    target.carRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_car_list, "field 'carRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCarStyleListFragment target = this.target;
    // A second unbind is rejected because the first call has already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carRecyclerView = null;
  }
}
