/*
 * Presenter for a clue screen that sends three POST requests through HttpRequests and reports
 * their outcomes to ClueActivateView. Each request shows the inherited loadingDialog in onStart
 * and dismisses it on failure and on completion. fetchData parses the clue detail JSON into a
 * Clue. activeDefeatClue reactivates a clue by id. getIsCouponDateUseble asks the server whether
 * coupon dates are usable and hands the caller's date back to the view. Request parameters go into
 * the inherited params field, and each call replaces it with a new map.
 */
package com.calratec.hshc.sales.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.selvenor.baseui.BaseActivity;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.mvp.BasePresenter;
import com.selvenor.utils.JsonUtils;
import com.calratec.hshc.sales.ui.bean.Clue;
import com.calratec.hshc.sales.view.ClueActivateView;

import java.util.HashMap;

public class CluePresenter extends  BasePresenter {


    /**
     * Receives every result of the three requests.
     */
    private ClueActivateView view;

    public CluePresenter(Context context, ClueActivateView view) {
        super(context);
        this.view = view;
    }

    /**
     * The lifecycle hooks are empty; all work starts from the public request methods.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    public void fetchData(int clueId) {
        // A new map on each call keeps entries from an earlier request out of this one.
        params = new HashMap<>();
        params.put("id", clueId);

        // The cast requires the presenter's context to be a BaseActivity; any other context throws
        // ClassCastException here.
        HttpRequests.startPost((BaseActivity) context, params,
                ApiConfig.CLUE_DETAIL, new RequestCallback() {
                    @Override
                    public void onStart() {
                        loadingDialog.show();
                    }

                    @Override
                    public void success(BaseOutput result) {

                        // The server code "1" marks success; any other code shows the server's
                        // message instead of parsing data.
                        if (result.getCode().equals("1")) {
                            if (result == null || TextUtils.isEmpty(result.getData())) {
                                // Empty data and an unparsable clue both go through failure(null),
                                // which shows the default "数据异常" text and closes the dialog.
                                failure(null);
                            } else {
                                Clue clue = JsonUtils.json2Object(result.getData(), Clue.class);
                                if (clue == null) {
                                    failure(null);
                                    return;
                                }
                                view.updateViews(clue);
                            }

                        } else {
                            view.showErrorMsg(result.getMsg());
                        }
                    }

                    @Override
                    public void failure(HttpExceptionHandler.RespondThrowable throwableg) {
                        // A null throwable, as passed from success(), falls back to the fixed
                        // default message.
                        view.showErrorMsg(throwableg == null ? "数据异常" : throwableg.getMessage());
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onCompleteRequest() {
                        // success() in this method never closes the dialog itself, so after a good
                        // response the dialog is closed only here.
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * 激活线索
     */
    public void activeDefeatClue(int id) {
        params = new HashMap<>();
        params.put("id", id);

        HttpRequests.startPost((BaseActivity) context, params,
                ApiConfig.ACTIVE_DEFEAT_CLUE, new RequestCallback() {
                    @Override
                    public void onStart() {
                        loadingDialog.show();
                    }

                    @Override
                    public void success(BaseOutput result) {

                        // On success the dialog is left for onCompleteRequest to close; on any
                        // other code the view gets the server message through activeFailure and
                        // the dialog closes right away.
                        if (result != null && result.getCode().equals("1")) {
                            view.activeSuccess();
                        } else {
                            view.activeFailure(result.getMsg());
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void failure(HttpExceptionHandler.RespondThrowable throwableg) {
                        view.showErrorMsg(throwableg == null ? "数据异常" : throwableg.getMessage());
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onCompleteRequest() {
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * The date is not sent to the server, because params is null; it is only passed back to the
     * view when the check succeeds.
     */
    public void getIsCouponDateUseble(final String date) {
        // Made non-cancelable by outside touches before it is shown; the shared dialog keeps this
        // setting for later requests as well.
        loadingDialog.setCanceledOnTouchOutside(false);
        HttpRequests.startPost((BaseActivity) context, null,
                ApiConfig.COUPON_DATE_USABLE, new RequestCallback() {
                    @Override
                    public void onStart() {
                        loadingDialog.show();

                    }

                    @Override
                    public void success(BaseOutput result) {
                        // The dialog is closed first, so both branches below run with it hidden.
                        loadingDialog.dismiss();
                        if (isSuccess(result)) {
                            view.showIsCouponDateUseable(date);
                        } else {
                            view.showErrorToast(result.getMsg());
                        }
                    }

                    @Override
                    public void failure(HttpExceptionHandler.RespondThrowable throwableg) {
                        // Failure only closes the dialog and shows no message.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onCompleteRequest() {
                        loadingDialog.dismiss();
                    }
                });
    }
}
