/*
 * Binds ClientListFragment's pager, search text, clear icon and tab strip from the layout by id.
 * Clicks on the search text and the clear icon go to onViewClicked through debounced listeners.
 * unbind nulls those four fields, detaches both listeners and throws if it is called a second
 * time.
 */
package com.calratec.hshc.sales.ui.client;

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

public class ClientListFragment_ViewBinding implements Unbinder {
  private ClientListFragment target;

  private View tvSearch1View;

  private View ivTextClearView;

  @UiThread
  public ClientListFragment_ViewBinding(final ClientListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field when the id is missing or the
    // view is not a ViewPager.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_defeat_pool_search1, "field 'mTvSearch1' and method 'onViewClicked'");
    target.mTvSearch1 = Utils.castView(view, R.id.tv_defeat_pool_search1, "field 'mTvSearch1'", TextView.class);
    tvSearch1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_text_clear, "field 'ivTextClear' and method 'onViewClicked'");
    target.ivTextClear = Utils.castView(view, R.id.iv_text_clear, "field 'ivTextClear'", ImageView.class);
    ivTextClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of nulling the fields again.
    this.target = null;

    target.mViewpager = null;
    target.mTvSearch1 = null;
    target.ivTextClear = null;
    target.mTabLayout = null;

    // Only the two clickable views are kept in fields, because they are the only ones whose
    // listeners must be removed here.
    tvSearch1View.setOnClickListener(null);
    tvSearch1View = null;
    ivTextClearView.setOnClickListener(null);
    ivTextClearView = null;
  }
}
