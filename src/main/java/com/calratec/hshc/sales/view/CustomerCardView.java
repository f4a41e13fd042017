/*
 * Declares callbacks for a customer card list: a CouponDetail list, an empty-data view, and
 * progress show and dismiss.
 */
package com.calratec.hshc.sales.view;

import com.selvenor.mvp.ErrorView;
import com.calratec.hshc.sales.ui.bean.CouponDetail;

import java.util.List;

public interface CustomerCardView extends ErrorView {
    void updateCustomerCardView(List<CouponDetail> clue);

    void updateNoDataView();
    void showProgress();
    void dismissProgress();
}
