/*
 * ButterKnife view binding for the fragment. The constructor looks up the RecyclerView by id in
 * the given view and assigns it to the fragment. unbind clears that field and the stored target.
 */
package com.calratec.hshc.sales.ui.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class MarketActivitesFragment_ViewBinding implements Unbinder {
  private MarketActivitesFragment target;

  @UiThread
  public MarketActivitesFragment_ViewBinding(MarketActivitesFragment target, View source) {
    this.target = target;

    // Throws if no view with this id and type is found in source.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_market_activities, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketActivitesFragment target = this.target;
    // A second unbind fails here, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
