/*
 * Loads the option lists for a customer consultation form and pushes them into a ConsultFormView.
 * Communication methods, intent levels and consult styles each come from one parameterless POST
 * made through the inherited activityContext. The sex options are a fixed local array handed over
 * synchronously. The network fetches share one pattern: show the inherited loadingDialog on start,
 * treat a response code of "1" (or isSuccess for intent level) as success, and route server or
 * transport errors to showErrorMsg.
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
import com.calratec.hshc.sales.ui.bean.ConfigItem;
import com.calratec.hshc.sales.view.ConsultFormView;

import java.util.HashMap;
import java.util.List;

/**
 * 客户咨询表单Presenter
 */

public class ConsultPresenter extends BasePresenter {

    private Context hostContext;
    /**
     * Package-private and set only by the two-argument constructor; every callback dereferences it
     * without a null check.
     */
    ConsultFormView view;

    /**
     * Leaves view and hostContext null, so a presenter built this way throws NullPointerException
     * once fetchSexList or any fetch callback reaches the view.
     */
    public ConsultPresenter(Context context) {
        super(context);
    }

    public ConsultPresenter(Context context, ConsultFormView view) {
        super(context);
        this.hostContext = context;
        this.view = view;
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

    public void fetchCommunicateList(String startTime, String endTime) {
        // The cast needs activityContext to hold a BaseActivity, or this throws ClassCastException before
        // the request starts. startTime and endTime are not put in the request.
        HttpRequests.startPost(((BaseActivity) activityContext), null, ApiConfig.COMMUNICATE_LIST, new RequestCallback() {
            @Override
            public void success(BaseOutput t) {
                // A null getCode() would throw here. For example, code "0" with msg "x" shows "x",
                // while code "0" with an empty msg shows nothing and leaves the dialog to
                // onCompleteRequest.
                if (t != null && t.getCode().equals("1")) {
                    loadingDialog.dismiss();
                    List<ConfigItem> list = JsonUtils.json2ObjectArray(t.getData(), ConfigItem.class);
                    // Unlike fetchConsultStyleList, a null parse result is passed straight to the
                    // view.
                    view.updateCommunicatelView(list);
                } else if (t != null && !TextUtils.isEmpty(t.getMsg())) {
                    loadingDialog.dismiss();
                    view.showErrorMsg(t.getMsg());
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable throwable) {
                loadingDialog.dismiss();
                view.showErrorMsg(throwable.getMessage());
            }

            @Override
            public void onStart() {
                loadingDialog.show();
            }

            @Override
            public void onCompleteRequest() {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Same split as in the car model presenter: "AB7" yields processCode "A" and processMethod
     * "B", and a methodCode shorter than two characters throws.
     */
    private HashMap<String, Object> buildProcessParams(String methodCode, String processCode) {
        String process = methodCode.substring(0, 1);
        String method = methodCode.substring(1, 2);

        HashMap<String, Object> params = new HashMap<>();
        params.put("processCode", process);
        params.put("processMethod", method);
        params.put("methodCode", methodCode);
        params.put("code", processCode);
        return params;
    }

    public void fetchSexList() {
        // No request and no loading dialog; the view gets the two labels at once, in this order.
        String[] sexes = {"男", "女"};
        view.updateSexView(sexes);
    }

    public void fetchIntentLevel() {
        HttpRequests.startPost((BaseActivity) activityContext, null, ApiConfig.INTENT_LEVEL, new RequestCallback() {
            @Override
            public void success(BaseOutput t) {
                // Dismisses first, then branches on the base class's isSuccess; unlike the other
                // two fetches, a non-success response always reaches showErrorMsg, even when its
                // message is empty.
                loadingDialog.dismiss();
                if (isSuccess(t)) {
                    List<ConfigItem> list = JsonUtils.json2ObjectArray(t.getData(), ConfigItem.class);
                    view.updateIntentLevel(list);
                } else {
                    view.showErrorMsg(t.getMsg());
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable throwable) {
                // Uses throwable.toString() rather than getMessage(), so the shown text differs in
                // form from the other handlers' errors.
                view.showErrorMsg(throwable.toString());
                loadingDialog.dismiss();
            }

            @Override
            public void onStart() {
                loadingDialog.show();
            }

            @Override
            public void onCompleteRequest() {
                loadingDialog.dismiss();
            }

        });
    }

    public void fetchConsultStyleList(String processCode, String methodCode) {
        HttpRequests.startPost(((BaseActivity) activityContext), null, ApiConfig.CONSULT_STYLE_LIST, new RequestCallback() {
            @Override
            public void success(BaseOutput t) {
                if (t != null && t.getCode().equals("1")) {
                    loadingDialog.dismiss();
                    List<ConfigItem> list = JsonUtils.json2ObjectArray(t.getData(), ConfigItem.class);
                    // A null parsed list is skipped, so the previous styles remain shown.
                    if (list != null) {
                        view.updateConsultStyle(list);
                    }
                } else if (t != null && !TextUtils.isEmpty(t.getMsg())) {
                    loadingDialog.dismiss();
                    view.showErrorMsg(t.getMsg());
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable throwable) {
                loadingDialog.dismiss();
                view.showErrorMsg(throwable.getMessage());
            }

            @Override
            public void onStart() {
                loadingDialog.show();
            }

            @Override
            public void onCompleteRequest() {
                loadingDialog.dismiss();
            }
        });
    }

}
