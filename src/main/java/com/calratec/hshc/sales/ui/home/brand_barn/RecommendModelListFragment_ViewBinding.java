/*
 * Binds RecommendModelListFragment's RecyclerView to the rv_common view in the given source, and
 * clears that field again on unbind.
 */
package com.calratec.hshc.sales.ui.home.brand_barn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class RecommendModelListFragment_ViewBinding implements Unbinder {
  private RecommendModelListFragment target;

  @UiThread
  public RecommendModelListFragment_ViewBinding(RecommendModelListFragment target, View source) {
    this.target = target;

    // The id is looked up inside source, which must contain a RecyclerView with that id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendModelListFragment target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
