/*
 * Finds the 23 InfoItemView rows of the interview-detail layout and stores each one in the
 * matching InterviewDetailFragment field; unbind() sets them all back to null. There are no click
 * handlers here, only view references. Each lookup is required and checks the view type, so a
 * layout that lacks an id or holds another kind of view fails at bind time, not later when
 * bindDetail writes to that row.
 */
package com.calratec.hshc.sales.ui.client.contractinterview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.widgets.InfoItemView;

public class InterviewDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fragment; its null value after unbind marks the binding as
   * cleared.
   */
  private InterviewDetailFragment target;

  @UiThread
  public InterviewDetailFragment_ViewBinding(InterviewDetailFragment target, View source) {
    this.target = target;

    // The description text names the field in the exception message if the view is missing or of
    // the wrong type.
    target.tvInterviewName = Utils.findRequiredViewAsType(source, R.id.tv_interview_name, "field 'tvInterviewName'", InfoItemView.class);
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", InfoItemView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", InfoItemView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", InfoItemView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", InfoItemView.class);
    target.tvInterviewManager = Utils.findRequiredViewAsType(source, R.id.tv_interview_manager, "field 'tvInterviewManager'", InfoItemView.class);
    target.tvInterviewResult = Utils.findRequiredViewAsType(source, R.id.tv_interview_result, "field 'tvInterviewResult'", InfoItemView.class);
    target.tvInterviewOk = Utils.findRequiredViewAsType(source, R.id.tv_interview_ok, "field 'tvInterviewOk'", InfoItemView.class);
    target.tvInterviewOther = Utils.findRequiredViewAsType(source, R.id.tv_interview_other, "field 'tvInterviewOther'", InfoItemView.class);
    target.tvContractNum = Utils.findRequiredViewAsType(source, R.id.tv_contract_num, "field 'tvContractNum'", InfoItemView.class);
    target.tvProductSolution = Utils.findRequiredViewAsType(source, R.id.tv_product_solution, "field 'tvProductSolution'", InfoItemView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", InfoItemView.class);
    target.tvCarStyle = Utils.findRequiredViewAsType(source, R.id.tv_car_style, "field 'tvCarStyle'", InfoItemView.class);
    target.tvPrePay = Utils.findRequiredViewAsType(source, R.id.tv_pre_pay, "field 'tvPrePay'", InfoItemView.class);
    target.tvRongziMoney = Utils.findRequiredViewAsType(source, R.id.tv_rongzi_money, "field 'tvRongziMoney'", InfoItemView.class);
    target.tvLeftMoney = Utils.findRequiredViewAsType(source, R.id.tv_left_money, "field 'tvLeftMoney'", InfoItemView.class);
    target.tvMonthPay = Utils.findRequiredViewAsType(source, R.id.tv_month_pay, "field 'tvMonthPay'", InfoItemView.class);
    target.tvPayTimes = Utils.findRequiredViewAsType(source, R.id.tv_pay_times, "field 'tvPayTimes'", InfoItemView.class);
    target.tvContractGenerate = Utils.findRequiredViewAsType(source, R.id.tv_contract_generate, "field 'tvContractGenerate'", InfoItemView.class);
    target.tvContractStatus = Utils.findRequiredViewAsType(source, R.id.tv_contract_status, "field 'tvContractStatus'", InfoItemView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", InfoItemView.class);
    target.tvSalesPhone = Utils.findRequiredViewAsType(source, R.id.tv_sales_phone, "field 'tvSalesPhone'", InfoItemView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", InfoItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the fragment into a local so this.target can be cleared before the fields are reset; a
    // second call finds null and throws IllegalStateException.
    InterviewDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree. Every row is null
    // after this, so bindDetail must not run on this view again.
    target.tvInterviewName = null;
    target.tvIdcard = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvBank = null;
    target.tvInterviewManager = null;
    target.tvInterviewResult = null;
    target.tvInterviewOk = null;
    target.tvInterviewOther = null;
    target.tvContractNum = null;
    target.tvProductSolution = null;
    target.tvBrand = null;
    target.tvCarStyle = null;
    target.tvPrePay = null;
    target.tvRongziMoney = null;
    target.tvLeftMoney = null;
    target.tvMonthPay = null;
    target.tvPayTimes = null;
    target.tvContractGenerate = null;
    target.tvContractStatus = null;
    target.tvSales = null;
    target.tvSalesPhone = null;
    target.tvShop = null;
  }
}
