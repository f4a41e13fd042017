/*
 * Connects an order form fragment's fields to views in an inflated layout and routes three click
 * targets to one handler. The constructor looks up each view by resource id inside source and
 * writes it into the matching field of target. The name field, the coupon selector and the submit
 * button also get debouncing click listeners, and all three call target.onViewClicked with the
 * clicked view, so that handler tells them apart by id. Construction runs once after the layout
 * exists, and unbind runs once afterwards; a second unbind throws.
 */
package com.calratec.hshc.sales.ui.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.widgets.OneLineItemView;

public class AddNewOrderlFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null here marks the bindings as already
   * released.
   */
  private AddNewOrderlFragment target;

  /**
   * These three keep the clickable views so unbind can take their listeners off. submitView is the
   * only reference to the submit button, since target has no field for it.
   */
  private View tvNameView;
  private View tvCouponSelectView;
  private View submitView;

  @UiThread
  public AddNewOrderlFragment_ViewBinding(final AddNewOrderlFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws, naming the quoted field, if the id is missing from
    // source or the view is not of the given class. A layout change that drops or retypes one of
    // these views therefore breaks construction rather than leaving a null field.
    target.idStyle = Utils.findRequiredViewAsType(source, R.id.oliv_id_style, "field 'idStyle'", OneLineItemView.class);
    target.idNum = Utils.findRequiredViewAsType(source, R.id.oliv_id_num, "field 'idNum'", OneLineItemView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.oliv_city, "field 'city'", OneLineItemView.class);
    target.licenceShop = Utils.findRequiredViewAsType(source, R.id.oliv_licence_shop, "field 'licenceShop'", OneLineItemView.class);
    target.carShop = Utils.findRequiredViewAsType(source, R.id.oliv_car_shop, "field 'carShop'", OneLineItemView.class);
    target.moneyShop = Utils.findRequiredViewAsType(source, R.id.oliv_money_shop, "field 'moneyShop'", OneLineItemView.class);
    target.buyStyle = Utils.findRequiredViewAsType(source, R.id.oliv_buy_style, "field 'buyStyle'", OneLineItemView.class);
    target.productLine = Utils.findRequiredViewAsType(source, R.id.oliv_product_line, "field 'productLine'", OneLineItemView.class);
    // Here the field name and the id name differ, so when editing the layout, search by
    // oliv_id_prepay_style rather than by the field name.
    target.getMoneyStyle = Utils.findRequiredViewAsType(source, R.id.oliv_id_prepay_style, "field 'getMoneyStyle'", OneLineItemView.class);
    target.llOrderMoneyInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_money_info, "field 'llOrderMoneyInfo'", LinearLayout.class);
    target.llOfferInfo = Utils.findRequiredViewAsType(source, R.id.ll_offer_info, "field 'llOfferInfo'", LinearLayout.class);
    target.llNewCar = Utils.findRequiredViewAsType(source, R.id.ll_new_car, "field 'llNewCar'", LinearLayout.class);
    target.llOldCar = Utils.findRequiredViewAsType(source, R.id.ll_old_car, "field 'llOldCar'", LinearLayout.class);
    target.llPrepayRatio = Utils.findRequiredViewAsType(source, R.id.ll_prepay_ratio, "field 'llPrepayRatio'", LinearLayout.class);
    target.carColor = Utils.findRequiredViewAsType(source, R.id.oliv_car_color, "field 'carColor'", OneLineItemView.class);
    target.carOffer = Utils.findRequiredViewAsType(source, R.id.oliv_offer, "field 'carOffer'", OneLineItemView.class);
    target.etCarNum = Utils.findRequiredViewAsType(source, R.id.et_car_num, "field 'etCarNum'", EditText.class);
    target.tvQueryCarNum = Utils.findRequiredViewAsType(source, R.id.tv_query, "field 'tvQueryCarNum'", TextView.class);
    target.tvCarColor = Utils.findRequiredViewAsType(source, R.id.car_color, "field 'tvCarColor'", TextView.class);
    target.tvCarmechineNum = Utils.findRequiredViewAsType(source, R.id.car_mechine_num, "field 'tvCarmechineNum'", TextView.class);
    target.tvCarlicenceNum = Utils.findRequiredViewAsType(source, R.id.car_licence_num, "field 'tvCarlicenceNum'", TextView.class);
    target.carStyle = Utils.findRequiredViewAsType(source, R.id.oliv_car_style, "field 'carStyle'", OneLineItemView.class);
    // Looked up untyped first, so the same View can be cast into tvName and also given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etDealMoney = Utils.findRequiredViewAsType(source, R.id.et_dealMoney, "field 'etDealMoney'", EditText.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    target.tvOfferStyle = Utils.findRequiredViewAsType(source, R.id.offer_style, "field 'tvOfferStyle'", TextView.class);
    target.tvOfferMoney = Utils.findRequiredViewAsType(source, R.id.offer_money, "field 'tvOfferMoney'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.prePayPercent = Utils.findRequiredViewAsType(source, R.id.prePay_percent, "field 'prePayPercent'", OneLineItemView.class);
    target.textViewNum = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'textViewNum'", TextView.class);
    target.tvSuggestPrice = Utils.findRequiredViewAsType(source, R.id.tv_suggest_price, "field 'tvSuggestPrice'", TextView.class);
    target.tvFirstMoney = Utils.findRequiredViewAsType(source, R.id.first_money, "field 'tvFirstMoney'", TextView.class);
    target.tvLastMoney = Utils.findRequiredViewAsType(source, R.id.last_money, "field 'tvLastMoney'", TextView.class);
    target.llCarOffer = Utils.findRequiredViewAsType(source, R.id.ll_car_offer, "field 'llCarOffer'", LinearLayout.class);
    target.llCarNum = Utils.findRequiredViewAsType(source, R.id.ll_car_num, "field 'llCarNum'", LinearLayout.class);
    target.llCoupons = Utils.findRequiredViewAsType(source, R.id.ll_coupons, "field 'llCoupons'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_coupon_select, "field 'textViewSelect' and method 'onViewClicked'");
    target.textViewSelect = Utils.castView(view, R.id.tv_coupon_select, "field 'textViewSelect'", TextView.class);
    tvCouponSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCoupnNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tvCoupnNum'", TextView.class);
    // Bound for its click only: the description string names just the method, and target gets no
    // field for this view.
    view = Utils.findRequiredView(source, R.id.tv_submmit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling this.target right after the check makes any later unbind fail that check and throw,
    // instead of clearing the fragment twice.
    AddNewOrderlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the fragment no longer references these views; fragment code
    // must not use them after unbind.
    target.idStyle = null;
    target.idNum = null;
    target.city = null;
    target.licenceShop = null;
    target.carShop = null;
    target.moneyShop = null;
    target.buyStyle = null;
    target.productLine = null;
    target.getMoneyStyle = null;
    target.llOrderMoneyInfo = null;
    target.llOfferInfo = null;
    target.llNewCar = null;
    target.llOldCar = null;
    target.llPrepayRatio = null;
    target.carColor = null;
    target.carOffer = null;
    target.etCarNum = null;
    target.tvQueryCarNum = null;
    target.tvCarColor = null;
    target.tvCarmechineNum = null;
    target.tvCarlicenceNum = null;
    target.carStyle = null;
    target.tvName = null;
    target.etAddress = null;
    target.etDealMoney = null;
    target.etReason = null;
    target.tvOfferStyle = null;
    target.tvOfferMoney = null;
    target.tvPhone = null;
    target.prePayPercent = null;
    target.textViewNum = null;
    target.tvSuggestPrice = null;
    target.tvFirstMoney = null;
    target.tvLastMoney = null;
    target.llCarOffer = null;
    target.llCarNum = null;
    target.llCoupons = null;
    target.textViewSelect = null;
    target.tvCoupnNum = null;

    // Removing the listeners cuts the path from these views back to target, which each anonymous
    // listener captured at construction.
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvCouponSelectView.setOnClickListener(null);
    tvCouponSelectView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
