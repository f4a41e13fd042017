/*
 * Declares callbacks for multiple CarOffer coupons: a list update, and an error message flagged
 * with an isEffective boolean.
 */
package com.calratec.hshc.sales.view;

import com.selvenor.mvp.ErrorView;
import com.calratec.hshc.sales.ui.bean.CarOffer;

import java.util.List;

public interface MultiCouponView extends ErrorView{
    void updateMultiCoupons(List<CarOffer> data);

    void showCouponError(String msg, boolean isEffective);
}
