/*
 * Connects StatementFirstListFragment's mRecyclerView field to the rv_common view in the
 * fragment's layout, and clears it again on unbind.
 */
package com.calratec.hshc.sales.ui.home.statement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class StatementFirstListFragment_ViewBinding implements Unbinder {
  private StatementFirstListFragment target;

  @UiThread
  public StatementFirstListFragment_ViewBinding(StatementFirstListFragment target, View source) {
    this.target = target;

    // Throws if rv_common is missing or is not a RecyclerView, and the error message names the
    // field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatementFirstListFragment target = this.target;
    // unbind may run only once. A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
