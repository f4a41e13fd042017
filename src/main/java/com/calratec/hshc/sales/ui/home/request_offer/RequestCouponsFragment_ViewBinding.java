/*
 * Binds the fragment's ViewPager and tab strip from the inflated layout by id and type, and clears
 * both on unbind. A view that is missing or of the wrong type makes the constructor fail.
 */
package com.calratec.hshc.sales.ui.home.request_offer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.calratec.hshc.sales.R;

public class RequestCouponsFragment_ViewBinding implements Unbinder {
  private RequestCouponsFragment target;

  @UiThread
  public RequestCouponsFragment_ViewBinding(RequestCouponsFragment target, View source) {
    this.target = target;

    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestCouponsFragment target = this.target;
    // A binding can be cleared only once; a second unbind throws because target was already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
    target.mTabLayout = null;
  }
}
