/*
 * Fetches the detail of one pre-order by its number and passes it to OrderInfoView. fetchOrderInfo
 * posts the number as preOrderNo from the presenter's activity. The callbacks show the inherited
 * loading dialog at start and dismiss it on success, on failure and on completion. A rejected
 * answer is shown as a short toast, while a transport failure goes through the view.
 */
package com.calratec.hshc.sales.presenter;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.selvenor.http.ApiConfig;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.mvp.BasePresenter;
import com.selvenor.utils.JsonUtils;
import com.selvenor.utils.ToastUtils2;
import com.selvenor.widgets.LoadingDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.calratec.hshc.sales.ui.bean.OrderDetail;
import com.calratec.hshc.sales.view.OrderInfoView;

import java.util.HashMap;
import java.util.Map;

public class OrderInfoPresenter extends BasePresenter {
    private OrderInfoView view;
    private Context hostContext;


    public OrderInfoPresenter(Context context, OrderInfoView view) {
        super(context);
        hostContext = context;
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

    public void fetchOrderInfo(String orderNo){
        Map<String,Object> params = new HashMap<>();
        params.put("preOrderNo",orderNo);
        HttpRequests.startPost(getActivity(), params, ApiConfig.ORDER_INFO_URL, new RequestCallback() {
            @Override
            public void success(BaseOutput output) {
                // Dismissed first, so the dialog is closed before the view updates or the toast
                // appears.
                loadingDialog.dismiss();
                if (isSuccess(output)){
                    OrderDetail detail = JsonUtils.json2Object(output.getData(),OrderDetail.class);
                    view.updateOrderInfo(detail);
                }else {
                    // Rejections use a toast rather than the view's error display.
                    ToastUtils2.showShortToast(output.getMsg());
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable throwable) {
                loadingDialog.dismiss();
                // toString() gives the exception class name followed by its message, unlike the
                // getMessage() text the other presenters show.
                view.showErrorMsg(throwable.toString());
            }

            @Override
            public void onStart() {
                LoadingDialog dialog = loadingDialog;
                dialog.show();
                // GrowingIO tracking of the shown dialog
                boolean tracked = false;
                // First-match reporting: each check runs only while nothing has been tracked yet,
                // in the order Dialog, Toast, TimePickerDialog, PopupMenu.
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


}
