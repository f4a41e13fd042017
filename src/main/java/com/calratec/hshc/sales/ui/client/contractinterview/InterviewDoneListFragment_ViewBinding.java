/*
 * Connects InterviewDoneListFragment's two annotated fields to views found by id in the fragment's
 * root view, and clears them again on unbind. The constructor fills mRecyclerView and
 * mSwipeRefreshLayout. unbind sets both fields and its own target to null, so a second unbind
 * throws IllegalStateException, and the fragment checks mSwipeRefreshLayout for null because of
 * this.
 */
package com.calratec.hshc.sales.ui.client.contractinterview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class InterviewDoneListFragment_ViewBinding implements Unbinder {
  private InterviewDoneListFragment target;

  @UiThread
  public InterviewDoneListFragment_ViewBinding(InterviewDoneListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_today_performance, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_today_performance, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterviewDoneListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
