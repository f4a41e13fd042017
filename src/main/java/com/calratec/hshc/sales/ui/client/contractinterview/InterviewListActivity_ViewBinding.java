/*
 * Binds InterviewListActivity's tab layout and view pager to views found by id, and clears them on
 * unbind. The one-argument constructor passes the activity window's decor view as the search root
 * to the two-argument one. unbind sets both fields and its target to null, so calling it twice
 * throws IllegalStateException. The activity's event handler checks these fields for null.
 */
package com.calratec.hshc.sales.ui.client.contractinterview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.calratec.hshc.sales.R;

public class InterviewListActivity_ViewBinding implements Unbinder {
  private InterviewListActivity target;

  @UiThread
  public InterviewListActivity_ViewBinding(InterviewListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterviewListActivity_ViewBinding(InterviewListActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterviewListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
