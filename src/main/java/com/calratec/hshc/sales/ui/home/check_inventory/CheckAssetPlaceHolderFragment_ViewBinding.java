/*
 * Generated ButterKnife binder that finds the list and refresh views in the inflated layout and
 * assigns them to the fragment's fields, and clears those fields on unbind. A binder can be
 * unbound only once.
 */
package com.calratec.hshc.sales.ui.home.check_inventory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class CheckAssetPlaceHolderFragment_ViewBinding implements Unbinder {
  private CheckAssetPlaceHolderFragment target;

  @UiThread
  public CheckAssetPlaceHolderFragment_ViewBinding(CheckAssetPlaceHolderFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, so the
    // layout has to contain both views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_today_performance, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_today_performance, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckAssetPlaceHolderFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
