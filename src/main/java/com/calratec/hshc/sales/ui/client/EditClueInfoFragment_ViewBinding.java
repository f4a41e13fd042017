/*
 * Binds EditClueInfoFragment's twelve view fields to required views in the source view, by id and
 * declared type. No click handlers are set, so unbind only nulls those fields and refuses a second
 * call.
 */
package com.calratec.hshc.sales.ui.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.widgets.OneLineEditText;
import com.calratec.hshc.sales.widgets.OneLineItemView;

public class EditClueInfoFragment_ViewBinding implements Unbinder {
  private EditClueInfoFragment target;

  /**
   * Every lookup is required, and each description string names the field for the error raised
   * when its id is missing from the layout.
   */
  @UiThread
  public EditClueInfoFragment_ViewBinding(EditClueInfoFragment target, View source) {
    this.target = target;

    target.consultStyle = Utils.findRequiredViewAsType(source, R.id.oliv_consult_style, "field 'consultStyle'", OneLineItemView.class);
    target.cityCar = Utils.findRequiredViewAsType(source, R.id.oliv_city_car, "field 'cityCar'", OneLineItemView.class);
    // The three amount fields are bound as OneLineEditText, while the others are bound as
    // OneLineItemView, a LinearLayout or a TextView.
    target.allCarMoney = Utils.findRequiredViewAsType(source, R.id.olet_all_car_money, "field 'allCarMoney'", OneLineEditText.class);
    target.preMoney = Utils.findRequiredViewAsType(source, R.id.olet_pre_money, "field 'preMoney'", OneLineEditText.class);
    target.monthMoney = Utils.findRequiredViewAsType(source, R.id.olet_month_money, "field 'monthMoney'", OneLineEditText.class);
    target.buyLike = Utils.findRequiredViewAsType(source, R.id.oliv_buy_like, "field 'buyLike'", OneLineItemView.class);
    target.buyStyle = Utils.findRequiredViewAsType(source, R.id.oliv_buy_style, "field 'buyStyle'", OneLineItemView.class);
    target.moneyWill = Utils.findRequiredViewAsType(source, R.id.oliv_money_will, "field 'moneyWill'", OneLineItemView.class);
    target.carFor = Utils.findRequiredViewAsType(source, R.id.oliv_car_for, "field 'carFor'", OneLineItemView.class);
    target.intentCar = Utils.findRequiredViewAsType(source, R.id.oliv_intent_car, "field 'intentCar'", OneLineItemView.class);
    target.carContainer = Utils.findRequiredViewAsType(source, R.id.ll_car_container, "field 'carContainer'", LinearLayout.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditClueInfoFragment target = this.target;
    // The target reference is cleared before the fields, so a repeated unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.consultStyle = null;
    target.cityCar = null;
    target.allCarMoney = null;
    target.preMoney = null;
    target.monthMoney = null;
    target.buyLike = null;
    target.buyStyle = null;
    target.moneyWill = null;
    target.carFor = null;
    target.intentCar = null;
    target.carContainer = null;
    target.tvStore = null;
  }
}
