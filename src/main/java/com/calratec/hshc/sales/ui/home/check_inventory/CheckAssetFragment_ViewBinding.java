/*
 * Connects CheckAssetFragment's pager field and tab-strip field to views in the inflated layout,
 * and clears them again on unbind. The constructor throws through findRequiredViewAsType when
 * either id is absent or the view has the wrong type. unbind may run only once.
 */
package com.calratec.hshc.sales.ui.home.check_inventory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.calratec.hshc.sales.R;

public class CheckAssetFragment_ViewBinding implements Unbinder {
  private CheckAssetFragment target;

  @UiThread
  public CheckAssetFragment_ViewBinding(CheckAssetFragment target, View source) {
    this.target = target;

    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckAssetFragment target = this.target;
    // Because target is nulled right after this check, a second unbind call fails here with
    // IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
    target.mTabLayout = null;
  }
}
