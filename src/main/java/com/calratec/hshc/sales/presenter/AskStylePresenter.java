/*
 * Fetches the inquiry-style options from ApiUrls.ASK_STYLE and hands them to a StayUpdateView.
 * fetchAskStyleList starts the post. Its callback shows the loading dialog in onStart and
 * dismisses it in success, failure and onCompleteRequest. A response with code "1" is turned into
 * ConfigItem objects for updateStayUpdateStyle, and server or transport errors go to showErrorMsg.
 */
package com.calratec.hshc.sales.presenter;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.selvenor.baseui.BaseActivity;
import com.selvenor.http.ApiUrls;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.mvp.BasePresenter;
import com.selvenor.utils.JsonUtils;
import com.selvenor.widgets.LoadingDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.calratec.hshc.sales.ui.bean.ConfigItem;
import com.calratec.hshc.sales.view.StayUpdateView;

import java.util.HashMap;
import java.util.List;

/**
 * 查询询价方式
 */

public class AskStylePresenter extends BasePresenter {
    private Context context;
    private StayUpdateView view;

    public AskStylePresenter(Context context, StayUpdateView view) {
        super(context);
        this.context = context;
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

    /**
     * 查询询价方式列表
     */
    public void fetchAskStyleList(String methodCode, String code) {
        // mContext is cast to BaseActivity, so it must hold an activity of that type; otherwise
        // this call throws ClassCastException.
        HttpRequests.startPost((BaseActivity) mContext, null, ApiUrls.ASK_STYLE, new RequestCallback() {
            @Override
            public void success(BaseOutput output) {
                loadingDialog.dismiss();
                // Only the code string "1" counts as success, and any other code goes to the error
                // branch.
                if (output != null && output.getCode().equals("1")) {
                    List<ConfigItem> askStyleList = JsonUtils.json2ObjectArray(output.getData(), ConfigItem.class);
                    // A null parse result leaves the view's current list unchanged.
                    if (askStyleList != null) {
                        view.updateStayUpdateStyle(askStyleList);
                    }
                } else if (output != null && !TextUtils.isEmpty(output.getMsg())) {
                    // This is reached only for a non-null output with a non-empty message. A null
                    // output, or a failed code with a blank message, only closes the dialog.
                    view.showErrorMsg(output.getMsg());
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable throwable) {
                loadingDialog.dismiss();
                view.showErrorMsg(throwable.getMessage());
            }

            @Override
            public void onStart() {
                LoadingDialog dialog = loadingDialog;
                dialog.show();
                // i records that a branch has already reported the show, so at most one VdsAgent
                // call follows show().
                int i = 0;
                // The checks name LoadingDialog's no-argument void show method and try Dialog,
                // Toast, TimePickerDialog and PopupMenu in that order.
                if (VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V", "android/app/Dialog")) {
                    VdsAgent.showDialog((Dialog) dialog);
                    i = 1;
                }
                if (i == 0 && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V",
                        "android/widget/Toast")) {
                    VdsAgent.showToast((Toast) (Object) dialog);
                    i = 1;
                }
                if (i == 0 && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V",
                        "android/app/TimePickerDialog")) {
                    VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
                    i = 1;
                }
                if (i == 0 && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V",
                        "android/widget/PopupMenu")) {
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
     * Takes the first character of methodCode as processCode and the second as processMethod, then
     * stores both together with methodCode and code; for example, "AB" gives "A" and "B".
     * methodCode needs at least two characters, or substring throws
     * StringIndexOutOfBoundsException.
     */
    private HashMap<String, Object> buildParams(String methodCode, String code) {
        String processCode = methodCode.substring(0, 1);
        String processMethod = methodCode.substring(1, 2);

        HashMap<String, Object> params = new HashMap<>();
        params.put("processCode", processCode);
        params.put("processMethod", processMethod);
        params.put("methodCode", methodCode);
        params.put("code", code);
        return params;
    }
}
