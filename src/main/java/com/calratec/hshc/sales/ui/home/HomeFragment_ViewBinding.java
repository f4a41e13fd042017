/*
 * Connects HomeFragment's view fields to views found by id in its inflated layout, and clears them
 * again on unbind. The constructor looks up all ten views with findRequiredViewAsType, which fails
 * with a message naming the field if an id is missing or the view has another type.
 */
package com.calratec.hshc.sales.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.calratec.hshc.sales.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.llHomeFollow = Utils.findRequiredViewAsType(source, R.id.ll_home_follow, "field 'llHomeFollow'", LinearLayout.class);
    target.llHomeCreated = Utils.findRequiredViewAsType(source, R.id.ll_home_created, "field 'llHomeCreated'", LinearLayout.class);
    target.llHomeWaiting = Utils.findRequiredViewAsType(source, R.id.ll_home_waiting, "field 'llHomeWaiting'", LinearLayout.class);
    target.llHomeDeal = Utils.findRequiredViewAsType(source, R.id.ll_home_deal, "field 'llHomeDeal'", LinearLayout.class);
    target.tvHomeFollow = Utils.findRequiredViewAsType(source, R.id.tv_home_follow, "field 'tvHomeFollow'", TextView.class);
    target.tvHomeCreated = Utils.findRequiredViewAsType(source, R.id.tv_home_created, "field 'tvHomeCreated'", TextView.class);
    target.tvHomeWaiting = Utils.findRequiredViewAsType(source, R.id.tv_home_waiting, "field 'tvHomeWaiting'", TextView.class);
    target.tvHomeDeal = Utils.findRequiredViewAsType(source, R.id.tv_home_deal, "field 'tvHomeDeal'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_home_grid, "field 'mRecyclerView'", RecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'mBanner'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the fragment no longer refers to views from the old layout.
    target.llHomeFollow = null;
    target.llHomeCreated = null;
    target.llHomeWaiting = null;
    target.llHomeDeal = null;
    target.tvHomeFollow = null;
    target.tvHomeCreated = null;
    target.tvHomeWaiting = null;
    target.tvHomeDeal = null;
    target.mRecyclerView = null;
    target.mBanner = null;
  }
}
