/*
 * Runs the phone-number change screen: it requests an SMS verification code, saves the new number,
 * and passes each result to the SmsCodeView. Both requests go through HttpRequests.startPost with
 * the presenter's context cast to BaseActivity. Each shows progress on start, hides it on
 * completion, and treats response code "1" as success. toReloginPage is separate: it broadcasts a
 * PhoneNumberModel event and shows a re-login toast.
 */
package com.calratec.hshc.sales.presenter;

import android.content.Context;

import com.selvenor.baseui.BaseActivity;
import com.selvenor.event.PhoneNumberModel;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.mvp.BasePresenter;
import com.selvenor.utils.ToastUtils2;
import com.calratec.hshc.sales.view.SmsCodeView;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class ChangePhonePresenter extends BasePresenter {

    /**
     * Receives every outcome of both requests; it is set once in the constructor.
     */
    private SmsCodeView view;

    public ChangePhonePresenter(Context context, SmsCodeView view) {
        super(context);
        this.view = view;
    }

    /**
     * Requests an SMS verification code for phoneNum. The context is cast to BaseActivity, so this
     * presenter must be built with such an activity or the cast throws ClassCastException.
     */
    public void fetchSMSCode(String phoneNum) {

        HashMap<String, Object> bodyParams = new HashMap<String, Object>();
        bodyParams.put("phoneNum", phoneNum);
        HttpRequests.startPost((BaseActivity) context, bodyParams, ApiConfig.FETCH_SMS_CODE_URL, new RequestCallback() {
            @Override
            public void onCompleteRequest() {
                view.hideProgress();
            }

            @Override
            public void onStart() {
                view.showProgress();
            }

            @Override
            public void success(BaseOutput baseOutput) {
                // Any code other than "1" passes the server's message to fetchSMSCodeFail, while
                // network-level errors arrive in failure instead.
                if (baseOutput.getCode().equals("1")) {
                    view.fetchSMSCodeSuccess("");
                } else {
                    view.fetchSMSCodeFail(baseOutput.getMsg());
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable e) {
                view.showErrorMsg(e.getMessage());
            }
        });
    }

    /**
     * Sends the verification code, the new and old numbers, the type and the user id as one POST
     * body. Results split the same way as in fetchSMSCode, between saveSuccess, saveFail and
     * showErrorMsg.
     */
    public void savePhoneNumber(String code, String newPhoneNumber, String oldPhoneNumber, int type, String userId) {
        HashMap<String, Object> bodyParams = new HashMap<String, Object>();
        bodyParams.put("checkNum", code);
        bodyParams.put("phoneNumNew", newPhoneNumber);
        bodyParams.put("phoneNumOld", oldPhoneNumber);
        bodyParams.put("type", type);
        bodyParams.put("userId", userId);
        HttpRequests.startPost((BaseActivity) context, bodyParams, ApiConfig.SAVE_PHONE_NUMBER_URL, new RequestCallback() {
            @Override
            public void onCompleteRequest() {
                view.hideProgress();
            }

            @Override
            public void onStart() {
                view.showProgress();
            }

            @Override
            public void success(BaseOutput baseOutput) {
                if (baseOutput.getCode().equals("1")) {
                    view.saveSuccess();
                } else {
                    view.saveFail(baseOutput.getMsg());
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable e) {
                view.showErrorMsg(e.getMessage());
            }
        });
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    /**
     * Posts a new PhoneNumberModel on the default EventBus so any registered subscriber can react
     * to the expired login, then shows a short toast asking the user to log in again.
     */
    public void toReloginPage(){
        EventBus.getDefault().post(new PhoneNumberModel());
        ToastUtils2.showShortToast("登录授权过期，请重新登录！");
    }
}
