/*
 * Connects MarketingCenterFragment's one RecyclerView field to the view with id rv_common, and
 * clears it again on unbind.
 */
package com.calratec.hshc.sales.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class MarketingCenterFragment_ViewBinding implements Unbinder {
  private MarketingCenterFragment target;

  @UiThread
  public MarketingCenterFragment_ViewBinding(MarketingCenterFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketingCenterFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment no longer refers to the old layout's list.
    target.mRecyclerView = null;
  }
}
