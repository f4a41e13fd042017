/*
 * Wires the fragment's annotated views and click handler to a layout. The constructor looks up
 * each view by id, assigns it to the fragment's field and routes both clickable views to
 * onViewClicked through debouncing listeners. unbind reverses this by nulling the fields and
 * detaching the listeners, and it may run only once.
 */
package com.calratec.hshc.sales.ui.home.request_offer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.widgets.OneLineItemView;

public class ApplyForCouponsFragment_ViewBinding implements Unbinder {
  private ApplyForCouponsFragment target;

  private View viewTvName;

  private View viewTvSubmmit;

  @UiThread
  public ApplyForCouponsFragment_ViewBinding(final ApplyForCouponsFragment target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The name view is both a bound field and a click target, so it is kept in viewTvName to
    // detach its listener later.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    viewTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    target.textViewNum = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'textViewNum'", TextView.class);
    target.carStyle = Utils.findRequiredViewAsType(source, R.id.oliv_car_style, "field 'carStyle'", OneLineItemView.class);
    target.carCoupons = Utils.findRequiredViewAsType(source, R.id.oli_coupons, "field 'carCoupons'", OneLineItemView.class);
    // The submit button has no field on the fragment; it is held only so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_submmit, "method 'onViewClicked'");
    viewTvSubmmit = view;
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
    ApplyForCouponsFragment target = this.target;
    // A second unbind fails here because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvName = null;
    target.etReason = null;
    target.textViewNum = null;
    target.carStyle = null;
    target.carCoupons = null;

    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewTvSubmmit.setOnClickListener(null);
    viewTvSubmmit = null;
  }
}
