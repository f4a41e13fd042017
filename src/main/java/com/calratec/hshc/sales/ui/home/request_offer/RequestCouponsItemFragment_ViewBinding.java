/*
 * Finds the list's RecyclerView and SwipeRefreshLayout by id in the inflated view and assigns them
 * to the fragment. Each view must exist and have the expected type. unbind sets both fields to
 * null so the fragment drops its view references.
 */
package com.calratec.hshc.sales.ui.home.request_offer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class RequestCouponsItemFragment_ViewBinding implements Unbinder {
  private RequestCouponsItemFragment target;

  @UiThread
  public RequestCouponsItemFragment_ViewBinding(RequestCouponsItemFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_today_performance, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_today_performance, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestCouponsItemFragment target = this.target;
    // Only one unbind is allowed; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
