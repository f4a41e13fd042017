/*
 * Declares callbacks for activating a Clue: showing it, a coupon date string, success, and error
 * or failure messages.
 */
package com.calratec.hshc.sales.view;

import com.selvenor.mvp.ErrorView;
import com.calratec.hshc.sales.ui.bean.Clue;

public interface ClueActivateView extends ErrorView{
    void updateViews(Clue clue);

    void showIsCouponDateUseable(String date);

    void activeSuccess();

    void showErrorToast(String msg);

    void activeFailure(String msg);
}
