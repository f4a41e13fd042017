/*
 * Runs two requests for QCodeView. fetchTermsList posts a vehicle's brand, series and motorcycle
 * type to TERMS_URL and passes back a parsed CarQCode list. generalQCode posts a map built by the
 * caller to QCODE_URL and passes back the raw data string. Both treat code "1" as success and
 * otherwise show the server message. Both handle the dialog the same way: shown and reported to
 * the GrowingIO agent at start, dismissed on failure and on completion, with the context given at
 * construction used as the BaseActivity.
 */
package com.calratec.hshc.sales.presenter;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.selvenor.baseui.BaseActivity;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.mvp.BasePresenter;
import com.selvenor.utils.JsonUtils;
import com.selvenor.utils.ListUtils;
import com.selvenor.widgets.LoadingDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.calratec.hshc.sales.ui.bean.CarQCode;
import com.calratec.hshc.sales.view.QCodeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QCodePresenter  extends BasePresenter {
    private QCodeView view;
    private Context hostContext;
    public QCodePresenter(Context context, QCodeView view) {
        super(context);
        hostContext = context;
        this.view = view;
    }



    /**
     * productIds is sent as brand and productType as series. The map is the inherited params
     * field, replaced on every call.
     */
    public void fetchTermsList(String productIds,String productType,String motorcycleType,String startPrice) {
        params = new HashMap<>();
        params.put("brand", productIds);
        params.put("motorcycleType", motorcycleType);
        params.put("series", productType);

        HttpRequests.startPost((BaseActivity) hostContext,
                params,
                ApiConfig.TERMS_URL,
                new RequestCallback() {
                    @Override
                    public void success(BaseOutput output) {
                        String code = output.getCode();
                        String data = output.getData();
                        // The list is parsed before the code is checked, but it is used only when
                        // the code is "1".
                        List<CarQCode> qCodeList = JsonUtils.json2ObjectArray(data, CarQCode.class);
                        if ("1".equals(code)) {
                            // A success answer with an empty or null list still ends in an error,
                            // shown with a fixed message instead of the server one.
                            if (ListUtils.notEmpty(qCodeList)){
                                view.updateTermsView(qCodeList);
                            }else {
                                view.showErrorMsg("期数不存在");
                            }


                        } else {
                            view.showErrorMsg(output.getMsg());
                        }
                    }

                    @Override
                    public void failure(HttpExceptionHandler.RespondThrowable throwable) {
                        view.showErrorMsg(throwable.getMessage());
                        // Dismissed here as well as in onCompleteRequest, so a failure closes the
                        // dialog by itself.
                        loadingDialog.dismiss();
                    }


                    @Override
                    public void onStart() {
                        LoadingDialog dialog = loadingDialog;
                        dialog.show();
                        // GrowingIO tracking of the shown dialog
                        boolean tracked = false;
                        // First-match reporting: once one check has made a call, tracked skips the
                        // remaining types, in the order Dialog, Toast, TimePickerDialog,
                        // PopupMenu.
                        if (VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V", "android/app/Dialog")) {
                            VdsAgent.showDialog((Dialog) dialog);
                            tracked = true;
                        }
                        if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V", "android/widget/Toast")) {
                            VdsAgent.showToast((Toast) (Object) dialog);
                            tracked = true;
                        }
                        if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V", "android/app/TimePickerDialog")) {
                            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
                            tracked = true;
                        }
                        if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V", "android/widget/PopupMenu")) {
                            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
                        }
                    }

                    @Override
                    public void onCompleteRequest() {
                        loadingDialog.dismiss();
                    }


                });

    }
    /**
     * The caller builds the whole request body, and nothing is added here. On code "1" the data
     * string is passed to the view without parsing.
     */
    public void generalQCode(Map map) {


        HttpRequests.startPost((BaseActivity) hostContext,
                map,
                ApiConfig.QCODE_URL,
                new RequestCallback() {
                    @Override
                    public void success(BaseOutput output) {
                        if (output.getCode().equals("1")){
                            view.updateQCodeView(output.getData());

                        }else {
                            view.showErrorMsg(output.getMsg());

                        }
                    }

                    @Override
                    public void failure(HttpExceptionHandler.RespondThrowable throwable) {
                        view.showErrorMsg(throwable.getMessage());
                        // As in fetchTermsList, the dialog is closed both here and in
                        // onCompleteRequest.
                        loadingDialog.dismiss();
                    }


                    @Override
                    public void onStart() {
                        LoadingDialog dialog = loadingDialog;
                        dialog.show();
                        // GrowingIO tracking of the shown dialog
                        boolean tracked = false;
                        // Same chain as in fetchTermsList, checked in the same order, with only
                        // the first matching type reported.
                        if (VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V", "android/app/Dialog")) {
                            VdsAgent.showDialog((Dialog) dialog);
                            tracked = true;
                        }
                        if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V", "android/widget/Toast")) {
                            VdsAgent.showToast((Toast) (Object) dialog);
                            tracked = true;
                        }
                        if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V", "android/app/TimePickerDialog")) {
                            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
                            tracked = true;
                        }
                        if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V", "android/widget/PopupMenu")) {
                            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
                        }
                    }

                    @Override
                    public void onCompleteRequest() {
                        loadingDialog.dismiss();
                    }


                });

    }



    /**
     * The lifecycle hooks do no work for this presenter; both requests run only when their methods
     * are called.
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

    @Override
    public void onDestory() {

    }
}
