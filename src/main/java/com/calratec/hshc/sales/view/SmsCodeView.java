/*
 * Declares callbacks for an SMS code flow: fetch success or failure per phone number, progress
 * toggling, and save outcome.
 */
package com.calratec.hshc.sales.view;

import com.selvenor.mvp.ErrorView;

public interface SmsCodeView extends ErrorView {
    void fetchSMSCodeSuccess(String telephoneNumber);

    void fetchSMSCodeFail(String telephoneNumber);

    void showProgress();

    void hideProgress();

    void saveSuccess();

    void saveFail(String successMsg);
}
