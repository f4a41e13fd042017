/*
 * Connects CustomerCardSonFragment's RecyclerView and SwipeRefreshLayout fields to the
 * rv_today_performance and srl_today_performance ids under the source view, throwing if either
 * view is missing or of another type. unbind releases both fields, and it may run only once.
 */
package com.calratec.hshc.sales.ui.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class CustomerCardSonFragment_ViewBinding implements Unbinder {
  private CustomerCardSonFragment target;

  @UiThread
  public CustomerCardSonFragment_ViewBinding(CustomerCardSonFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_today_performance, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_today_performance, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerCardSonFragment target = this.target;
    // A second unbind call finds target null and throws IllegalStateException instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
