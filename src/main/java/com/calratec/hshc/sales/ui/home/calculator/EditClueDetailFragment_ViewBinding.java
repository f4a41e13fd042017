/*
 * Binds the three clickable TextViews of EditClueDetailFragment into its fields and sends clicks
 * on each to onViewClicked through a debouncing listener, and unbind undoes both. The constructor
 * must run on the UI thread against the inflated layout, and unbind may run only once.
 */
package com.calratec.hshc.sales.ui.home.calculator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class EditClueDetailFragment_ViewBinding implements Unbinder {
  private EditClueDetailFragment target;

  /**
   * The bound views are kept so unbind can remove their click listeners after the fragment's
   * fields are nulled.
   */
  private View askStyleView;

  private View marketActivityView;

  private View storeView;

  @UiThread
  public EditClueDetailFragment_ViewBinding(final EditClueDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent from source, so the
    // layout must contain all three ids.
    view = Utils.findRequiredView(source, R.id.tv_ask_style, "field 'tvAskStyle' and method 'onViewClicked'");
    target.tvAskStyle = Utils.castView(view, R.id.tv_ask_style, "field 'tvAskStyle'", TextView.class);
    askStyleView = view;
    // Debouncing drops a click that comes right after another, so a fast double tap on the store
    // field does not post twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity, "field 'tvMarketActivity' and method 'onViewClicked'");
    target.tvMarketActivity = Utils.castView(view, R.id.tv_activity, "field 'tvMarketActivity'", TextView.class);
    marketActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store, "field 'tvStore' and method 'onViewClicked'");
    target.tvStore = Utils.castView(view, R.id.tv_store, "field 'tvStore'", TextView.class);
    storeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditClueDetailFragment target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAskStyle = null;
    target.tvMarketActivity = null;
    target.tvStore = null;

    askStyleView.setOnClickListener(null);
    askStyleView = null;
    marketActivityView.setOnClickListener(null);
    marketActivityView = null;
    storeView.setOnClickListener(null);
    storeView = null;
  }
}
