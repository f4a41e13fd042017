/*
 * Binds OrderInfoFragment to its inflated layout by finding thirteen ItemInfoView rows by id and
 * storing each in the matching fragment field; no click handling is set up. unbind nulls those
 * fields and the stored target, and a second call throws.
 */
package com.calratec.hshc.sales.ui.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.widgets.ItemInfoView;

public class OrderInfoFragment_ViewBinding implements Unbinder {
  private OrderInfoFragment target;

  @UiThread
  public OrderInfoFragment_ViewBinding(OrderInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is missing or the view is not an ItemInfoView, and the
    // message names the field. A layout change therefore shows up here, not later in
    // updateOrderInfo.
    target.preOrderNo = Utils.findRequiredViewAsType(source, R.id.iiv_pre_order_no, "field 'preOrderNo'", ItemInfoView.class);
    target.preOrderStatus = Utils.findRequiredViewAsType(source, R.id.iiv_pre_order_status, "field 'preOrderStatus'", ItemInfoView.class);
    target.getMoneyStatus = Utils.findRequiredViewAsType(source, R.id.iiv_get_money_status, "field 'getMoneyStatus'", ItemInfoView.class);
    target.orderChannel = Utils.findRequiredViewAsType(source, R.id.iiv_order_channel, "field 'orderChannel'", ItemInfoView.class);
    target.aboutActivity = Utils.findRequiredViewAsType(source, R.id.iiv_about_activity, "field 'aboutActivity'", ItemInfoView.class);
    target.preBuyCarDate = Utils.findRequiredViewAsType(source, R.id.iiv_pre_buy_car_date, "field 'preBuyCarDate'", ItemInfoView.class);
    target.buyCarStyle = Utils.findRequiredViewAsType(source, R.id.iiv_buy_car_style, "field 'buyCarStyle'", ItemInfoView.class);
    target.productLine = Utils.findRequiredViewAsType(source, R.id.iiv_product_line, "field 'productLine'", ItemInfoView.class);
    target.brandCar = Utils.findRequiredViewAsType(source, R.id.iiv_brand, "field 'brandCar'", ItemInfoView.class);
    target.carColor = Utils.findRequiredViewAsType(source, R.id.iiv_car_color, "field 'carColor'", ItemInfoView.class);
    target.orderMoney = Utils.findRequiredViewAsType(source, R.id.iiv_order_money, "field 'orderMoney'", ItemInfoView.class);
    target.discountMoney = Utils.findRequiredViewAsType(source, R.id.iiv_discount_money, "field 'discountMoney'", ItemInfoView.class);
    target.offerMoney = Utils.findRequiredViewAsType(source, R.id.iiv_offer_money, "field 'offerMoney'", ItemInfoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoFragment target = this.target;
    // target is cleared before the fields, so a second unbind call fails at once instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, updateOrderInfo must not run, since it writes to these rows without checking for
    // null.
    target.preOrderNo = null;
    target.preOrderStatus = null;
    target.getMoneyStatus = null;
    target.orderChannel = null;
    target.aboutActivity = null;
    target.preBuyCarDate = null;
    target.buyCarStyle = null;
    target.productLine = null;
    target.brandCar = null;
    target.carColor = null;
    target.orderMoney = null;
    target.discountMoney = null;
    target.offerMoney = null;
  }
}
