/*
 * Binds MultiChooseCouponsFragment to its inflated layout. The constructor finds the list, close
 * icon, close area and confirm text by id, stores them in the fragment's fields, and sends clicks
 * on the last three to onViewClicked through debouncing listeners. unbind undoes this once; a
 * second call throws.
 */
package com.calratec.hshc.sales.ui.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class MultiChooseCouponsFragment_ViewBinding implements Unbinder {
  private MultiChooseCouponsFragment target;

  private View ivCloseView;

  private View viewCloseView;

  private View tvConfirmView;

  @UiThread
  public MultiChooseCouponsFragment_ViewBinding(final MultiChooseCouponsFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws at once, with the field named in the
    // message.
    target.rvCoupons = Utils.findRequiredViewAsType(source, R.id.rv_coupons, "field 'rvCoupons'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // Kept so unbind can detach the listener after the fragment's fields are nulled.
    ivCloseView = view;
    // The debouncing listener ignores a click that arrives right after another, so a fast double
    // tap on confirm does not deliver two results.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_close, "field 'viewClose' and method 'onViewClicked'");
    target.viewClose = view;
    viewCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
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
    MultiChooseCouponsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCoupons = null;
    target.ivClose = null;
    target.viewClose = null;
    target.tvConfirm = null;

    // Listeners are cleared so the views no longer hold the fragment.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    viewCloseView.setOnClickListener(null);
    viewCloseView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
