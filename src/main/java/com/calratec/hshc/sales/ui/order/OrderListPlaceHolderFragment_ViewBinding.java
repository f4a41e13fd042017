/*
 * Finds the fragment's recycler view, refresh layout and floating button in the inflated view, and
 * sends taps on the button to ScrollToListTop through a debouncing listener. unbind undoes this:
 * it nulls the fields and removes the click listener, and it may run only once.
 */
package com.calratec.hshc.sales.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class OrderListPlaceHolderFragment_ViewBinding implements Unbinder {
  private OrderListPlaceHolderFragment target;

  /**
   * Holds the button so unbind can remove its click listener.
   */
  private View view2131821533;

  @UiThread
  public OrderListPlaceHolderFragment_ViewBinding(final OrderListPlaceHolderFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_client_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_client_list, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.fab_up, "field 'mFabUp' and method 'ScrollToListTop'");
    target.mFabUp = Utils.castView(view, R.id.fab_up, "field 'mFabUp'", FloatingActionButton.class);
    view2131821533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ScrollToListTop();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListPlaceHolderFragment target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mFabUp = null;

    view2131821533.setOnClickListener(null);
    view2131821533 = null;
  }
}
