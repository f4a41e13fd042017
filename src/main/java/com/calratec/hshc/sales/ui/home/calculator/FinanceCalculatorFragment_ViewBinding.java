/*
 * Wires a FinanceCalculatorFragment to its inflated layout: the constructor finds each required
 * view in source, stores it in a fragment field and, for eight of them, sets a debounced click
 * listener that calls a fragment method. Those eight clickable views are also kept here so unbind
 * can drop their listeners later. unbind reverses the work once: it nulls each fragment field,
 * removes the listeners and forgets the target, and a second call throws.
 */
package com.calratec.hshc.sales.ui.home.calculator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

/**
 * Binds the calculator views; the five picker rows go to onViewClicked, plus, minus and calculate to their own methods.
 */
public class FinanceCalculatorFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings are gone, which
   * unbind uses to reject a second call.
   */
  private FinanceCalculatorFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the other seven View
   * fields below serve the same purpose.
   */
  private View tvCalCarCategoryView;

  private View tvProductionTypeView;

  private View tvCalFianceNameView;

  private View tvCalRentPeriodView;

  private View tvCalSingleRentPeriodView;

  private View tvCalPlusView;

  private View tvCalMinusView;

  private View btnCalculateView;

  /**
   * Must run on the UI thread once the fragment's layout exists; source is the root searched for
   * every id, and a missing view or one of the wrong type throws at once instead of leaving a null
   * field.
   */
  @UiThread
  public FinanceCalculatorFragment_ViewBinding(final FinanceCalculatorFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only for the exception message when the id is absent from
    // source.
    view = Utils.findRequiredView(source, R.id.tv_cal_car_category, "field 'tvCalCarCategory' and method 'onViewClicked'");
    // castView checks the found view against TextView and throws with this description if it is
    // another type.
    target.tvCalCarCategory = Utils.castView(view, R.id.tv_cal_car_category, "field 'tvCalCarCategory'", TextView.class);
    tvCalCarCategoryView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable, posted to the main
    // thread, has run, so a quick double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five picker rows share onViewClicked; the tapped view v is the only thing that tells
        // them apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_production_type, "field 'tvProductionType' and method 'onViewClicked'");
    target.tvProductionType = Utils.castView(view, R.id.tv_production_type, "field 'tvProductionType'", TextView.class);
    // Each clickable view is stored before its listener is set, so every listener set here can be
    // reached by unbind.
    tvProductionTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cal_fiance_name, "field 'tvCalFianceName' and method 'onViewClicked'");
    target.tvCalFianceName = Utils.castView(view, R.id.tv_cal_fiance_name, "field 'tvCalFianceName'", TextView.class);
    tvCalFianceNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cal_rent_period, "field 'tvCalRentPeriod' and method 'onViewClicked'");
    target.tvCalRentPeriod = Utils.castView(view, R.id.tv_cal_rent_period, "field 'tvCalRentPeriod'", TextView.class);
    tvCalRentPeriodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cal_single_rent_period, "field 'tvCalSingleRentPeriod' and method 'onViewClicked'");
    target.tvCalSingleRentPeriod = Utils.castView(view, R.id.tv_cal_single_rent_period, "field 'tvCalSingleRentPeriod'", TextView.class);
    tvCalSingleRentPeriodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views get no click listener, so they are looked up and cast in one step and no View
    // field is kept for them.
    target.tvCalFirstPaymentDownBelow = Utils.findRequiredViewAsType(source, R.id.tv_cal_first_payment_down_below, "field 'tvCalFirstPaymentDownBelow'", TextView.class);
    target.etConstructionPrice = Utils.findRequiredViewAsType(source, R.id.et_construction_price, "field 'etConstructionPrice'", EditText.class);
    target.tvFirstPaymentSingle = Utils.findRequiredViewAsType(source, R.id.tv_first_payment_single, "field 'tvFirstPaymentSingle'", TextView.class);
    target.etFirstPaymentRatio = Utils.findRequiredViewAsType(source, R.id.et_first_payment_ratio, "field 'etFirstPaymentRatio'", EditText.class);
    // Plus calls a method with no argument, so the tapped view is not passed on.
    view = Utils.findRequiredView(source, R.id.tv_cal_plus, "field 'tvCalPlus' and method 'useBeforeBuyFirstPaymentPlus'");
    target.tvCalPlus = Utils.castView(view, R.id.tv_cal_plus, "field 'tvCalPlus'", TextView.class);
    tvCalPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.useBeforeBuyFirstPaymentPlus();
      }
    });
    // Mirror of the plus binding, calling useBeforeBuyFirstPaymentMinus instead.
    view = Utils.findRequiredView(source, R.id.tv_cal_minus, "field 'tvCalMinus' and method 'useBeforeBuyFirstPaymentMinus'");
    target.tvCalMinus = Utils.castView(view, R.id.tv_cal_minus, "field 'tvCalMinus'", TextView.class);
    tvCalMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.useBeforeBuyFirstPaymentMinus();
      }
    });
    target.etPurchasePrice = Utils.findRequiredViewAsType(source, R.id.et_purchase_price, "field 'etPurchasePrice'", EditText.class);
    target.etBusinessInsurance = Utils.findRequiredViewAsType(source, R.id.et_business_insurance, "field 'etBusinessInsurance'", EditText.class);
    target.etPurchaseTax = Utils.findRequiredViewAsType(source, R.id.et_purchase_tax, "field 'etPurchaseTax'", EditText.class);
    target.tvCalFirstPayment = Utils.findRequiredViewAsType(source, R.id.tv_cal_first_payment, "field 'tvCalFirstPayment'", TextView.class);
    target.tvCalMonthlyPayment = Utils.findRequiredViewAsType(source, R.id.tv_cal_monthly_payment, "field 'tvCalMonthlyPayment'", TextView.class);
    target.tvCalPeriods = Utils.findRequiredViewAsType(source, R.id.tv_cal_periods, "field 'tvCalPeriods'", TextView.class);
    target.llFinanceName = Utils.findRequiredViewAsType(source, R.id.ll_finance_name, "field 'llFinanceName'", LinearLayout.class);
    target.llSingleContainer = Utils.findRequiredViewAsType(source, R.id.ll_single_container, "field 'llSingleContainer'", LinearLayout.class);
    target.llRentPeriods = Utils.findRequiredViewAsType(source, R.id.ll_rent_periods, "field 'llRentPeriods'", LinearLayout.class);
    target.llFirstPayment = Utils.findRequiredViewAsType(source, R.id.ll_first_payment, "field 'llFirstPayment'", LinearLayout.class);
    // The calculate button is bound like the picker rows but calls doCalculate without the view.
    view = Utils.findRequiredView(source, R.id.btn_calculate, "field 'btnCalculate' and method 'doCalculate'");
    target.btnCalculate = Utils.castView(view, R.id.btn_calculate, "field 'btnCalculate'", Button.class);
    btnCalculateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doCalculate();
      }
    });
    // The remaining views, including the two radio buttons and their group, are only stored; this
    // class sets no listener on them.
    target.llSecondBlock = Utils.findRequiredViewAsType(source, R.id.ll_second_block, "field 'llSecondBlock'", LinearLayout.class);
    target.llThirdBlock = Utils.findRequiredViewAsType(source, R.id.ll_third_block, "field 'llThirdBlock'", LinearLayout.class);
    target.llConcentrationContainer = Utils.findRequiredViewAsType(source, R.id.ll_concentration_container, "field 'llConcentrationContainer'", LinearLayout.class);
    target.tvCalFirstBlockUp = Utils.findRequiredViewAsType(source, R.id.tv_cal_first_block_up, "field 'tvCalFirstBlockUp'", TextView.class);
    target.tvCalFirstBlockDown = Utils.findRequiredViewAsType(source, R.id.tv_cal_first_block_down, "field 'tvCalFirstBlockDown'", TextView.class);
    target.tvCalSecondBlockUp = Utils.findRequiredViewAsType(source, R.id.tv_cal_second_block_up, "field 'tvCalSecondBlockUp'", TextView.class);
    target.tvCalSecondBlockDown = Utils.findRequiredViewAsType(source, R.id.tv_cal_second_block_down, "field 'tvCalSecondBlockDown'", TextView.class);
    target.tvCalThirdBlockUp = Utils.findRequiredViewAsType(source, R.id.tv_cal_third_block_up, "field 'tvCalThirdBlockUp'", TextView.class);
    target.tvCalThirdBlockDown = Utils.findRequiredViewAsType(source, R.id.tv_cal_third_block_down, "field 'tvCalThirdBlockDown'", TextView.class);
    target.tvFirstRowSecondBlockBelow = Utils.findRequiredViewAsType(source, R.id.tv_first_row_second_block_below, "field 'tvFirstRowSecondBlockBelow'", TextView.class);
    target.tvFirstRowThirdBlockBelow = Utils.findRequiredViewAsType(source, R.id.tv_first_row_third_block_below, "field 'tvFirstRowThirdBlockBelow'", TextView.class);
    target.rbProcurementConcentration = Utils.findRequiredViewAsType(source, R.id.rb_procurement_concentration, "field 'rbProcurementConcentration'", RadioButton.class);
    target.rbProcurementSingle = Utils.findRequiredViewAsType(source, R.id.rb_procurement_single, "field 'rbProcurementSingle'", RadioButton.class);
    // After this last lookup all 36 fragment fields set here are non-null until unbind.
    target.rgCalculatorType = Utils.findRequiredViewAsType(source, R.id.rg_calculator_type, "field 'rgCalculatorType'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceCalculatorFragment target = this.target;
    // A second unbind fails here instead of dereferencing the View fields that the first call
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above rejects any later call.
    this.target = null;

    // Nulling all 36 references means the fragment no longer holds the old layout's views.
    target.tvCalCarCategory = null;
    target.tvProductionType = null;
    target.tvCalFianceName = null;
    target.tvCalRentPeriod = null;
    target.tvCalSingleRentPeriod = null;
    target.tvCalFirstPaymentDownBelow = null;
    target.etConstructionPrice = null;
    target.tvFirstPaymentSingle = null;
    target.etFirstPaymentRatio = null;
    target.tvCalPlus = null;
    target.tvCalMinus = null;
    target.etPurchasePrice = null;
    target.etBusinessInsurance = null;
    target.etPurchaseTax = null;
    target.tvCalFirstPayment = null;
    target.tvCalMonthlyPayment = null;
    target.tvCalPeriods = null;
    target.llFinanceName = null;
    target.llSingleContainer = null;
    target.llRentPeriods = null;
    target.llFirstPayment = null;
    target.btnCalculate = null;
    target.llSecondBlock = null;
    target.llThirdBlock = null;
    target.llConcentrationContainer = null;
    target.tvCalFirstBlockUp = null;
    target.tvCalFirstBlockDown = null;
    target.tvCalSecondBlockUp = null;
    target.tvCalSecondBlockDown = null;
    target.tvCalThirdBlockUp = null;
    target.tvCalThirdBlockDown = null;
    target.tvFirstRowSecondBlockBelow = null;
    target.tvFirstRowThirdBlockBelow = null;
    target.rbProcurementConcentration = null;
    target.rbProcurementSingle = null;
    target.rgCalculatorType = null;

    // Each listener is an inner class that captured the fragment; removing it cuts the link from
    // the view back to the fragment before the View field is nulled.
    tvCalCarCategoryView.setOnClickListener(null);
    tvCalCarCategoryView = null;
    tvProductionTypeView.setOnClickListener(null);
    tvProductionTypeView = null;
    tvCalFianceNameView.setOnClickListener(null);
    tvCalFianceNameView = null;
    tvCalRentPeriodView.setOnClickListener(null);
    tvCalRentPeriodView = null;
    tvCalSingleRentPeriodView.setOnClickListener(null);
    tvCalSingleRentPeriodView = null;
    tvCalPlusView.setOnClickListener(null);
    tvCalPlusView = null;
    tvCalMinusView.setOnClickListener(null);
    tvCalMinusView = null;
    // The calculate button is the last of the eight listeners removed, each removal paired with
    // nulling its field.
    btnCalculateView.setOnClickListener(null);
    btnCalculateView = null;
  }
}
