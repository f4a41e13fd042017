/*
 * Declares callbacks for a purchase calculation screen: a first payment from car cost and a
 * new-or-used string, down payment ratio options, and results as PaymentPlan or PaymentPlan2.
 */
package com.calratec.hshc.sales.view;

import com.selvenor.mvp.ErrorView;
import com.calratec.hshc.sales.ui.bean.PaymentPlan;
import com.calratec.hshc.sales.ui.bean.PaymentPlan2;

public interface PurchaseResultView extends ErrorView {
    void updateUsedBeforeBuyFirstPayment(String carCost, String newOrUsed);

    void updateDownPaymentRatioUI(String[] downPaymentRatios);

    void updateSinglePurchaseResultUIs(PaymentPlan data);

    void updateConcentrationPurchaseResultUIs(PaymentPlan2 data);
}
