/*
 * Binds DailyTaskFragment's pager and tab strip from the given root view, throwing an
 * IllegalStateException at bind time if either id is missing or of the wrong type; unbind nulls
 * both fields.
 */
package com.calratec.hshc.sales.ui.home.daily_task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.calratec.hshc.sales.R;

public class DailyTaskFragment_ViewBinding implements Unbinder {
  private DailyTaskFragment target;

  @UiThread
  public DailyTaskFragment_ViewBinding(DailyTaskFragment target, View source) {
    this.target = target;

    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyTaskFragment target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
    target.mTabLayout = null;
  }
}
