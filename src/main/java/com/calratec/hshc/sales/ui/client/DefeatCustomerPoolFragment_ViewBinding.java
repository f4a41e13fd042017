/*
 * Binds DefeatCustomerPoolFragment's @BindView fields to views looked up by id in the source view,
 * and routes clicks on the back, search and clear views to its onViewClicked. Each lookup is
 * required: the description string names the field, and the method where one exists, for the error
 * raised when the id is missing. The three clickable views are also kept in private fields so that
 * unbind can remove their listeners after nulling every target field. unbind may run only once.
 */
package com.calratec.hshc.sales.ui.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class DefeatCustomerPoolFragment_ViewBinding implements Unbinder {
  private DefeatCustomerPoolFragment target;

  /**
   * Held only so that unbind can detach the click listener set on this view.
   */
  private View backView;

  private View searchView;

  private View textClearView;

  @UiThread
  public DefeatCustomerPoolFragment_ViewBinding(final DefeatCustomerPoolFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_defeat_pool_back, "field 'ivDefeatPoolBack' and method 'onViewClicked'");
    target.ivDefeatPoolBack = Utils.castView(view, R.id.iv_defeat_pool_back, "field 'ivDefeatPoolBack'", ImageView.class);
    backView = view;
    // The debouncing listener passes a quick double tap on as a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_defeat_pool_search1, "field 'tvDefeatPoolSearch1' and method 'onViewClicked'");
    target.tvDefeatPoolSearch1 = Utils.castView(view, R.id.tv_defeat_pool_search1, "field 'tvDefeatPoolSearch1'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one step with findRequiredViewAsType.
    target.llDefeatCustomerPool1 = Utils.findRequiredViewAsType(source, R.id.ll_defeat_customer_pool_1, "field 'llDefeatCustomerPool1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_text_clear, "field 'ivTextClear' and method 'onViewClicked'");
    target.ivTextClear = Utils.castView(view, R.id.iv_text_clear, "field 'ivTextClear'", ImageView.class);
    textClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDefeatPoolType = Utils.findRequiredViewAsType(source, R.id.tv_defeat_pool_type, "field 'tvDefeatPoolType'", TextView.class);
    target.flDefeatPoolType = Utils.findRequiredViewAsType(source, R.id.fl_defeat_pool_type, "field 'flDefeatPoolType'", FrameLayout.class);
    target.tvDefeatPoolSortTime = Utils.findRequiredViewAsType(source, R.id.tv_defeat_pool_sort_time, "field 'tvDefeatPoolSortTime'", TextView.class);
    target.flDefeatPoolSortTime = Utils.findRequiredViewAsType(source, R.id.fl_defeat_pool_sort_time, "field 'flDefeatPoolSortTime'", FrameLayout.class);
    target.flDefeatPoolCreateTime = Utils.findRequiredViewAsType(source, R.id.fl_defeat_pool_create_time, "field 'flDefeatPoolCreateTime'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_defeat_pool, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_defeat_pool, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.flDefeatPoolTrans = Utils.findRequiredViewAsType(source, R.id.fl_defeat_pool_trans, "field 'flDefeatPoolTrans'", FrameLayout.class);
    // Bound as a plain View, so no cast to a subtype is made.
    target.layoutCategory = Utils.findRequiredView(source, R.id.layout_category, "field 'layoutCategory'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DefeatCustomerPoolFragment target = this.target;
    // The target is cleared straight after this check, so a second unbind call fails here instead
    // of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDefeatPoolBack = null;
    target.tvDefeatPoolSearch1 = null;
    target.llDefeatCustomerPool1 = null;
    target.ivTextClear = null;
    target.tvDefeatPoolType = null;
    target.flDefeatPoolType = null;
    target.tvDefeatPoolSortTime = null;
    target.flDefeatPoolSortTime = null;
    target.flDefeatPoolCreateTime = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.flDefeatPoolTrans = null;
    target.layoutCategory = null;

    // The anonymous listeners hold the final target, so detaching them stops the views from
    // keeping the fragment reachable.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    textClearView.setOnClickListener(null);
    textClearView = null;
  }
}
