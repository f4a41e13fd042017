/*
 * Declares callbacks for applying coupons: a CouponSummary list, plus no-argument hooks startJump,
 * popMe and commitApplyCoupon.
 */
package com.calratec.hshc.sales.view;

import com.selvenor.mvp.ErrorView;
import com.calratec.hshc.sales.ui.bean.CouponSummary;

import java.util.List;

public interface CouponApplyView extends ErrorView{
    void updateCarCouponsList(List<CouponSummary>  carOffers);
    void startJump();
    void popMe();
    void commitApplyCoupon();
}
