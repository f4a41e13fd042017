/*
 * Wires OrderListFragment's pager, search text, clear icon and tab strip to the layout by id.
 * Clicks on the search text and on the clear icon both go to the single onViewClicked method,
 * which tells them apart by view id. unbind nulls those fields and removes both click handlers.
 * The two View fields exist so that unbind can still reach the clickable views after the
 * fragment's fields are cleared.
 */
package com.calratec.hshc.sales.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.calratec.hshc.sales.R;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  private View searchView;

  private View clearView;

  @UiThread
  public OrderListFragment_ViewBinding(final OrderListFragment target, View source) {
    this.target = target;

    View view;
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    // Throws while binding if the id is missing, and castView throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_defeat_pool_search1, "field 'mTvSearch1' and method 'onViewClicked'");
    target.mTvSearch1 = Utils.castView(view, R.id.tv_defeat_pool_search1, "field 'mTvSearch1'", TextView.class);
    searchView = view;
    // Repeated taps within the debounce window are dropped, so one burst of taps starts only one
    // search navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_text_clear, "field 'ivTextClear' and method 'onViewClicked'");
    target.ivTextClear = Utils.castView(view, R.id.iv_text_clear, "field 'ivTextClear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment target = this.target;
    // Guards against a second unbind, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
    target.mTvSearch1 = null;
    target.ivTextClear = null;
    target.mTabLayout = null;

    // Detaching the listeners drops their captured reference to the fragment, so the fragment can
    // be freed even while the views remain.
    searchView.setOnClickListener(null);
    searchView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
