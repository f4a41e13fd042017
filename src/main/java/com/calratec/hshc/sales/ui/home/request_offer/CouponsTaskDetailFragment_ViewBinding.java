/*
 * Binds the fragment's view fields to views in its layout by id, and clears them again. The
 * constructor looks up each id under source with Utils.findRequiredViewAsType, which fails with an
 * exception if a view is missing or has another type, and assigns the result to the matching
 * fragment field. unbind nulls those same fields along with this binder's target reference, so
 * each binder instance can be unbound once.
 */
package com.calratec.hshc.sales.ui.home.request_offer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.widgets.OneLineItemView;

public class CouponsTaskDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. It serves as the marker of whether the bindings are
   * still live.
   */
  private CouponsTaskDetailFragment target;

  @UiThread
  public CouponsTaskDetailFragment_ViewBinding(CouponsTaskDetailFragment target, View source) {
    this.target = target;

    target.rlOpinion = Utils.findRequiredViewAsType(source, R.id.rl_Opinion, "field 'rlOpinion'", RecyclerView.class);
    target.tvCusName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvCusName'", TextView.class);
    target.tvCarStyle = Utils.findRequiredViewAsType(source, R.id.tv_car_style, "field 'tvCarStyle'", TextView.class);
    target.tvCouponsPrice = Utils.findRequiredViewAsType(source, R.id.tv_howmuch, "field 'tvCouponsPrice'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop_times, "field 'tvShop'", TextView.class);
    target.tvCusManager = Utils.findRequiredViewAsType(source, R.id.tv_customer_times, "field 'tvCusManager'", TextView.class);
    target.llCusTimes = Utils.findRequiredViewAsType(source, R.id.ll_customer_times, "field 'llCusTimes'", LinearLayout.class);
    target.llShopTimes = Utils.findRequiredViewAsType(source, R.id.ll_shop_times, "field 'llShopTimes'", LinearLayout.class);
    target.olivResult = Utils.findRequiredViewAsType(source, R.id.oliv_result, "field 'olivResult'", OneLineItemView.class);
    target.olivOffer = Utils.findRequiredViewAsType(source, R.id.oliv_offer, "field 'olivOffer'", OneLineItemView.class);
    target.etAgree = Utils.findRequiredViewAsType(source, R.id.et_agree, "field 'etAgree'", EditText.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.rlShopTimes = Utils.findRequiredViewAsType(source, R.id.rl_shop_request_times, "field 'rlShopTimes'", RelativeLayout.class);
    target.rlShopGrade = Utils.findRequiredViewAsType(source, R.id.rl_shop_grade, "field 'rlShopGrade'", RelativeLayout.class);
    target.llAgree = Utils.findRequiredViewAsType(source, R.id.ll_agree, "field 'llAgree'", LinearLayout.class);
    target.rlCommit = Utils.findRequiredViewAsType(source, R.id.rl_commit, "field 'rlCommit'", RelativeLayout.class);
    target.textViewNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'textViewNum'", TextView.class);
    target.tvShopAchievement = Utils.findRequiredViewAsType(source, R.id.tv_shop_achievement, "field 'tvShopAchievement'", TextView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    target.tvGet = Utils.findRequiredViewAsType(source, R.id.tv_get, "field 'tvGet'", TextView.class);
    target.tvDeal = Utils.findRequiredViewAsType(source, R.id.tv_deal, "field 'tvDeal'", TextView.class);
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsTaskDetailFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so this binder stops referencing the fragment even while the
    // fields are being reset.
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after they are released. Code that
    // touches these fields after unbind will meet null.
    target.rlOpinion = null;
    target.tvCusName = null;
    target.tvCarStyle = null;
    target.tvCouponsPrice = null;
    target.tvReason = null;
    target.tvTime = null;
    target.tvShop = null;
    target.tvCusManager = null;
    target.llCusTimes = null;
    target.llShopTimes = null;
    target.olivResult = null;
    target.olivOffer = null;
    target.etAgree = null;
    target.tvCommit = null;
    target.rlShopTimes = null;
    target.rlShopGrade = null;
    target.llAgree = null;
    target.rlCommit = null;
    target.textViewNum = null;
    target.tvShopAchievement = null;
    target.tvNew = null;
    target.tvGet = null;
    target.tvDeal = null;
    target.tvSuccess = null;
  }
}
