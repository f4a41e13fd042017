/*
 * Screen contract that ApprovalPresenter drives: it receives the parts of the detail response and
 * the offer and result lists, switches between content, no-data and error states, supplies the
 * typed remarks, and closes itself after a successful submit.
 */
package com.calratec.hshc.sales.presenter;

import com.calratec.hshc.sales.ui.bean.CouponSummary;
import com.calratec.hshc.sales.ui.bean.SalesCouponData;

import com.selvenor.mvp.ErrorView;

import java.util.List;

public interface ApprovalView extends ErrorView {
    void updateApplyInfo(SalesCouponData.CouponApplyInfo couponApplyInfo);

    void updateCouponsInfo(SalesCouponData.CountStatistics contDTO);

    void updateApplyProcess(List<SalesCouponData.ApproveItem> approveList);

    void updateShopGrade(SalesCouponData.StoreData storeData);

    void updateCarCouponsList(List<CouponSummary> couponList);

    void updateAgreeResult(String[] agreeResultList);

    String getEditReasonText();

    void popMe();

    void startJump();

    void updateLastPageCoupons(SalesCouponData.CouponInfo couponInfo);

    void showContent();

    void showNoData();
}
