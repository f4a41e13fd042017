/*
 * Fetches five option lists from the endpoints BUY_CAR_LIKE, BUY_STYLE, MONEY_WILL, CAR_FOR and
 * SPEED_BOX, and gives each one to its own BuyCarView update method. Each fetch method posts with
 * a fresh RequestCallback. That callback shows the loading dialog in onStart and dismisses it in
 * success, failure and onCompleteRequest. A response with code "1" is parsed into ConfigItem
 * objects; other responses and transport failures go to showErrorMsg. The fetches do not depend on
 * each other and can be called in any order, but they all use the same loadingDialog, so the first
 * callback to dismiss it closes it while other fetches may still be running.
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
import com.calratec.hshc.sales.view.BuyCarView;

import java.util.HashMap;
import java.util.List;

/**
 * Presenter for the buy-car option lists. Each fetch method posts to its own ApiUrls endpoint and
 * passes the parsed ConfigItem list to the matching BuyCarView update method.
 */
public class SalesOptionsPresenter extends BasePresenter {
    private Context context;
    /**
     * Every callback below sends its parsed lists and error messages to this view.
     */
    private BuyCarView view;

    public SalesOptionsPresenter(Context context, BuyCarView view) {
        super(context);
        this.context = context;
        this.view = view;
    }

    /**
     * The lifecycle hooks do nothing, so no request starts until a caller invokes one of the fetch
     * methods.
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

    /**
     * 获取购车偏好列表
     */
    public void fetchLikeCarList(String methodCode, String code) {
        // mContext is cast to BaseActivity, so it must hold an activity of that type; otherwise
        // this call throws ClassCastException.
        HttpRequests.startPost((BaseActivity) mContext, null, ApiUrls.BUY_CAR_LIKE, new RequestCallback() {
            @Override
            public void success(BaseOutput output) {
                loadingDialog.dismiss();
                // Only the code string "1" counts as success, and any other code goes to the else
                // branch.
                if (output != null && output.getCode().equals("1")) {
                    List<ConfigItem> likeCarList = JsonUtils.json2ObjectArray(output.getData(), ConfigItem.class);
                    // The list reaches updateBuyCarLike only when JsonUtils returns a non-null
                    // result; a null result keeps whatever options the view already shows.
                    if (likeCarList != null) {
                        view.updateBuyCarLike(likeCarList);
                    }
                } else if (output != null) {
                    // Every non-null failed response shows a message: the server's msg when it is
                    // non-empty, otherwise the fixed network-error text. A null output shows
                    // nothing, and only the dialog closes.
                    view.showErrorMsg(!TextUtils.isEmpty(output.getMsg()) ? output.getMsg() : "网络异常，请稍后再试");
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable throwable) {
                loadingDialog.dismiss();
                // The message shown is whatever the throwable's getMessage returns.
                view.showErrorMsg(throwable.getMessage());
            }

            @Override
            public void onStart() {
                LoadingDialog dialog = loadingDialog;
                // show() runs first, and the checks below then report that same call to VdsAgent.
                dialog.show();
                // i records that a branch has already reported the call, and every later check is
                // guarded by i == 0, so at most one VdsAgent method runs after show().
                int i = 0;
                // Each check names LoadingDialog's no-argument void show method together with one
                // candidate type, tried in the order Dialog, Toast, TimePickerDialog, PopupMenu.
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
                // success and failure also dismiss the dialog, so whichever of the three callbacks
                // the request layer invokes, the dialog closes.
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Takes the first character of methodCode as processCode and the second as processMethod, then
     * stores both together with methodCode and code. For example, "AB" gives processCode "A" and
     * processMethod "B". methodCode needs at least two characters, or substring throws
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

    /**
     * 获取购车方式列表
     */
    public void fetchBuyStyle(String methodCode, String code) {
        // This follows the same steps as fetchLikeCarList; only the endpoint BUY_STYLE and the
        // target updateBuyStyle differ.
        HttpRequests.startPost((BaseActivity) mContext, null, ApiUrls.BUY_STYLE, new RequestCallback() {
            @Override
            public void success(BaseOutput output) {
                loadingDialog.dismiss();
                if (output != null && output.getCode().equals("1")) {
                    List<ConfigItem> buyStyleList = JsonUtils.json2ObjectArray(output.getData(), ConfigItem.class);
                    if (null != buyStyleList) {
                        // This is reached only for code "1" and a non-null parsed list.
                        view.updateBuyStyle(buyStyleList);
                    }
                } else if (output != null) {
                    // As in fetchLikeCarList, an empty or null msg falls back to the fixed
                    // network-error text.
                    view.showErrorMsg(!TextUtils.isEmpty(output.getMsg()) ?
                            output.getMsg() : "网络异常，请稍后再试");
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable throwable) {
                loadingDialog.dismiss();
                // A transport failure dismisses the dialog and shows the throwable's message.
                view.showErrorMsg(throwable.getMessage());
            }

            @Override
            public void onStart() {
                LoadingDialog dialog = loadingDialog;
                // This shows the dialog and reports it through at most one VdsAgent call, using
                // the same chain of checks as in fetchLikeCarList.
                dialog.show();
                int i = 0;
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
                // The dialog is dismissed on completion, matching the dismiss calls in success and
                // failure.
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 付款意向
     */
    public void fetchMoneyWill(String methodCode, String code) {
        // This posts to MONEY_WILL, and a successful parsed list goes to updateMoneyWill; the
        // other steps match the fetches above.
        HttpRequests.startPost((BaseActivity) mContext, null, ApiUrls.MONEY_WILL, new RequestCallback() {
            @Override
            public void success(BaseOutput output) {
                loadingDialog.dismiss();
                if (output != null && output.getCode().equals("1")) {
                    List<ConfigItem> moneyWillList = JsonUtils.json2ObjectArray(output.getData(), ConfigItem.class);
                    if (null != moneyWillList) {
                        // A null parse result leaves the view's moneyWill options unchanged.
                        view.updateMoneyWill(moneyWillList);
                    }
                } else if (output != null) {
                    // A failed non-null response shows either the server's message or the fixed
                    // fallback text.
                    view.showErrorMsg(!TextUtils.isEmpty(output.getMsg()) ?
                            output.getMsg() : "网络异常，请稍后再试");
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
                // The dialog is shown here, and the checks below report the show to VdsAgent at
                // most once.
                dialog.show();
                int i = 0;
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
                // This closes the dialog even if success or failure has already dismissed it.
                loadingDialog.dismiss();
            }
        });
    }


    /**
     * 获取 carFor 选项列表
     */
    public void fetchCarForList(String methodCode, String code) {
        // This posts to CAR_FOR and passes a successful parsed list to updateCarFor.
        HttpRequests.startPost((BaseActivity) mContext, null, ApiUrls.CAR_FOR, new RequestCallback() {
            @Override
            public void success(BaseOutput output) {
                loadingDialog.dismiss();
                if (output != null && output.getCode().equals("1")) {
                    List<ConfigItem> carForList = JsonUtils.json2ObjectArray(output.getData(), ConfigItem.class);
                    if (null != carForList) {
                        // updateCarFor is called only when the code is "1" and parsing returned a
                        // non-null list.
                        view.updateCarFor(carForList);
                    }
                } else if (output != null) {
                    // If msg is blank, the user still sees the fixed network-error text.
                    view.showErrorMsg(!TextUtils.isEmpty(output.getMsg()) ?
                            output.getMsg() : "网络异常，请稍后再试");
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
                // The dialog is shown once, and the VdsAgent checks that follow report it at most
                // once.
                dialog.show();
                int i = 0;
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
     * 获取 speedBox 选项列表
     */
    public void fetchSpeedBoxList(String methodCode, String code) {
        // This posts to SPEED_BOX and passes a successful parsed list to updateSpeedBox; the
        // response handling matches the other fetches.
        HttpRequests.startPost((BaseActivity) mContext, null, ApiUrls.SPEED_BOX, new RequestCallback() {
            @Override
            public void success(BaseOutput output) {
                loadingDialog.dismiss();
                if (output != null && output.getCode().equals("1")) {
                    List<ConfigItem> speedBoxList = JsonUtils.json2ObjectArray(output.getData(), ConfigItem.class);
                    if (null != speedBoxList) {
                        // A null parse result skips the update, so the existing speedBox options
                        // stay in place.
                        view.updateSpeedBox(speedBoxList);
                    }
                } else if (output != null) {
                    // A failed non-null response shows the server's message, or the fixed fallback
                    // text when that message is empty.
                    view.showErrorMsg(!TextUtils.isEmpty(output.getMsg()) ? output.getMsg() : "网络异常，请稍后再试");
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
                // The same show-then-report sequence as in the earlier fetches runs here.
                dialog.show();
                int i = 0;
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
                // The dialog is dismissed again when the request completes, so this fetch also
                // leaves it closed.
                loadingDialog.dismiss();
            }
        });
    }

}
