/*
 * Connects CustomerCardFragment's tab layout and view pager fields to the tablayout and viewpager
 * ids under the source view, throwing if either view is missing or of another type. unbind nulls
 * both fields and the stored target.
 */
package com.calratec.hshc.sales.ui.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.calratec.hshc.sales.R;

public class CustomerCardFragment_ViewBinding implements Unbinder {
  private CustomerCardFragment target;

  @UiThread
  public CustomerCardFragment_ViewBinding(CustomerCardFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerCardFragment target = this.target;
    // A second unbind call throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
