/*
 * Loads one communication record by id and passes it to MissionView, showing the inherited loading
 * dialog while the request runs. fetchMissionData posts the id. On success it parses the record if
 * checkResult accepts the answer, and otherwise shows the server message. onStart shows the dialog
 * and reports it to the GrowingIO agent; failure and onCompleteRequest both dismiss it.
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
import com.selvenor.widgets.LoadingDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.calratec.hshc.sales.ui.bean.CommunicationRecord;
import com.calratec.hshc.sales.view.MissionView;

import java.util.HashMap;

public class MissionPresenter extends BasePresenter{
    private MissionView view;

    public MissionPresenter(Context context, MissionView view) {
        super(context);
        this.view = view;
    }

    public void fetchMissionData(int id) {
        // Replaces the inherited params map on each call, so only the id is sent.
        params = new HashMap<>();
        params.put("id", id);
        HttpRequests.startPost((BaseActivity) mContext,
                params,
                ApiConfig.MISSION_URL,
                new RequestCallback() {
                    @Override
                    public void success(BaseOutput output) {
                        boolean success = checkResult(output);
                        if (success) {
                            CommunicationRecord record = JsonUtils.json2Object(output.getData(), CommunicationRecord.class);
                            // The server message is sent with the record, so the view also gets it
                            // on success.
                            view.updateMissionInfoVies(record, output.getMsg());
                        } else {
                            view.showErrorMsg(output.getMsg());
                        }

                    }

                    @Override
                    public void failure(HttpExceptionHandler.RespondThrowable throwable) {
                        view.showErrorMsg(throwable.getMessage());

                        // Dismissed here as well as in onCompleteRequest, so the failure path
                        // closes the dialog by itself.
                        loadingDialog.dismiss();
                    }


                    @Override
                    public void onStart() {
                        LoadingDialog dialog = loadingDialog;
                        dialog.show();
                        // GrowingIO tracking of the shown dialog
                        boolean tracked = false;
                        // Checks the dialog against four types in order and reports it through the
                        // first match only, because tracked stops later checks once one call has
                        // been made. Example: if the Dialog check passes, the Toast,
                        // TimePickerDialog and PopupMenu checks are skipped.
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
        // Only the inherited teardown; this presenter keeps no context of its own.
        super.onDestory();
    }
}
