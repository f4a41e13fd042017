/*
 * Declares callbacks for a Clue detail screen: clue and customer data, activation success, errors,
 * empty data, plus no-argument hooks getCarRefreshMe and toAddNewOrder.
 */
package com.calratec.hshc.sales.view;

import com.selvenor.mvp.ErrorView;
import com.calratec.hshc.sales.ui.bean.Clue;

public interface ClueDetailView extends ErrorView{
    void updateClueAndCustomerView(Clue clue);

    void showIsCouponDateUseable();

    void activeSuccess();

    void showErrorToast(String msg);

    void getCarRefreshMe();

    void toAddNewOrder();

    void updateNoData();
}
