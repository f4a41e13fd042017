/*
 * ButterKnife binding for WillDistributionListFragment: the constructor looks up
 * rv_will_distribute and srl_refresh in the given root view and assigns them to the fragment's
 * fields, failing if either is missing or of the wrong type, and unbind sets both fields back to
 * null.
 */
package com.calratec.hshc.sales.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class WillDistributionListFragment_ViewBinding implements Unbinder {
  private WillDistributionListFragment target;

  @UiThread
  public WillDistributionListFragment_ViewBinding(WillDistributionListFragment target, View source) {
    this.target = target;

    target.rvWillDistribute = Utils.findRequiredViewAsType(source, R.id.rv_will_distribute, "field 'rvWillDistribute'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WillDistributionListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    this.target = null;

    target.rvWillDistribute = null;
    target.mSwipeRefreshLayout = null;
  }
}
