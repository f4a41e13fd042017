/*
 * Connects PreOrderFragment's view fields to its inflated layout and routes clicks on the phone,
 * chat and two tab views into its onViewClicked. The constructor looks up each view by id under
 * the source root and assigns it to the fragment's field. For the four clickable views it also
 * keeps the view locally and attaches a debouncing click listener. unbind reverses all of this: it
 * clears every field and detaches each stored listener, and it may run only once per binding.
 */
package com.calratec.hshc.sales.ui.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class PreOrderFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private PreOrderFragment target;

  /**
   * The four clickable views are kept here so unbind can detach their listeners after the
   * fragment's own fields are cleared.
   */
  private View viewTel;

  private View viewWechat;

  private View viewLeftSelect;

  private View viewRightSelect;

  @UiThread
  public PreOrderFragment_ViewBinding(final PreOrderFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing under source or the view has the wrong type; the
    // quoted text names the field in that error.
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.ivCustomerSex = Utils.findRequiredViewAsType(source, R.id.iv_customer_sex, "field 'ivCustomerSex'", ImageView.class);
    target.tvCustomerPhone = Utils.findRequiredViewAsType(source, R.id.tv_customer_phone, "field 'tvCustomerPhone'", TextView.class);
    // Clickable views are found first as a plain View and then cast, so the same instance serves
    // both as the field and as the listener holder.
    view = Utils.findRequiredView(source, R.id.iv_tel, "field 'ivTel' and method 'onViewClicked'");
    target.ivTel = Utils.castView(view, R.id.iv_tel, "field 'ivTel'", ImageView.class);
    viewTel = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'onViewClicked'");
    target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left_select, "field 'tvLeftSelect' and method 'onViewClicked'");
    target.tvLeftSelect = Utils.castView(view, R.id.tv_left_select, "field 'tvLeftSelect'", TextView.class);
    viewLeftSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_select, "field 'tvRightSelect' and method 'onViewClicked'");
    target.tvRightSelect = Utils.castView(view, R.id.tv_right_select, "field 'tvRightSelect'", TextView.class);
    viewRightSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling need only a typed lookup and no stored reference.
    target.vpOrderDetail = Utils.findRequiredViewAsType(source, R.id.vp_order_detail, "field 'vpOrderDetail'", ViewPager.class);
    target.tvChangeOrder = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvChangeOrder'", TextView.class);
    target.llChangeOrder = Utils.findRequiredViewAsType(source, R.id.ll_change_order, "field 'llChangeOrder'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreOrderFragment target = this.target;
    // A second unbind throws IllegalStateException, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are set to null so the fragment holds no views after its view is torn down.
    target.tvCustomerName = null;
    target.ivCustomerSex = null;
    target.tvCustomerPhone = null;
    target.ivTel = null;
    target.ivWechat = null;
    target.tvLeftSelect = null;
    target.tvRightSelect = null;
    target.vpOrderDetail = null;
    target.tvChangeOrder = null;
    target.llChangeOrder = null;

    // Removing each listener drops the view's reference back to the fragment.
    viewTel.setOnClickListener(null);
    viewTel = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewLeftSelect.setOnClickListener(null);
    viewLeftSelect = null;
    viewRightSelect.setOnClickListener(null);
    viewRightSelect = null;
  }
}
