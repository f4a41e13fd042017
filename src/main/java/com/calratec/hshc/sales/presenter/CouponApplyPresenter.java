/*
 * Runs the purchase-discount application screen's two server calls and hands the results to
 * CouponApplyView. fetchCarOfferList posts an empty request for the list of available discounts
 * and passes the parsed CouponSummary list to the view. commitApplyCoupons builds one ApplyDetail
 * from the logged-in user and the CarChangeRequest supplied at construction, then posts it as a
 * JSON string. Both calls show the shared loadingDialog when the request starts and hide it on
 * every exit. Results and errors go back through couponView.
 */
package com.calratec.hshc.sales.presenter;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.selvenor.baseui.BaseActivity;
import com.selvenor.data.LoginManager;
import com.selvenor.entity.UserInfo;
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
import com.calratec.hshc.sales.ui.bean.ApplyDetail;
import com.calratec.hshc.sales.ui.bean.CarChangeRequest;
import com.calratec.hshc.sales.ui.bean.CouponSummary;
import com.calratec.hshc.sales.view.CouponApplyView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for the discount application screen; the view and the application data are fixed at
 * construction and are read by both requests.
 */
public class CouponApplyPresenter extends BasePresenter {

    private Context presenterContext;
    CouponApplyView couponView;

    /**
     * Source of the customer, car and coupon fields copied into the submission; it is read only
     * when commitApplyCoupons runs, so edits made to it before that call are included.
     */
    CarChangeRequest couponApplyInfo;
    /**
     * Read once in the constructor; commitApplyCoupons dereferences it, so a login must already
     * exist when the presenter is created.
     */
    private UserInfo loginInfo;

    /**
     * The context is also handed to BasePresenter, whose context field is later cast to
     * BaseActivity, so it must be an activity.
     */
    public CouponApplyPresenter(Context context, CouponApplyView couponView, CarChangeRequest couponApplyInfo) {
        super(context);
        this.presenterContext = context;
        this.couponView = couponView;
        this.couponApplyInfo = couponApplyInfo;
        loginInfo = LoginManager.getLoginInfo();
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
     * 车款优惠列表
     */
    public void fetchCarOfferList() {
        // Left empty on purpose: the list request carries no filters.
        Map<String, Object> paramMap = new HashMap<>();
        HttpRequests.startPost(((BaseActivity) context), paramMap, ApiConfig.COUPON_APPLY_LIST, new RequestCallback() {
            @Override
            public void onStart() {
                LoadingDialog dialog = loadingDialog;
                dialog.show();
                // After the dialog is shown, VdsAgent is asked whether this show() call matches
                // each listed type in turn; i flips to 1 on the first match, so at most one
                // VdsAgent notification is sent.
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

            @Override
            public void success(BaseOutput t) {
                // Dismissed here and again in onCompleteRequest, so the spinner is hidden on this
                // path whether or not the completion callback also fires.
                loadingDialog.dismiss();
                // Business success is decided by the inherited isSuccess check; on any other
                // result only the server message is toasted and the view list is left unchanged.
                if (isSuccess(t)) {
                    List<CouponSummary> carCouponsList = JsonUtils.json2ObjectArray(t.getData(), CouponSummary.class);
                    couponView.updateCarCouponsList(carCouponsList);
                } else {
                    ToastUtils2.showShortToast(t.getMsg());
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable e) {
                loadingDialog.dismiss();
                couponView.showErrorMsg(e.toString());
            }
        });
    }


    /**
     * Submits the discount application; the customer, car and reason fields must be filled in on
     * couponApplyInfo before calling, because they are copied without checks.
     */
    public void commitApplyCoupons() {
        final Map<String, Object> params = new HashMap<>();
        ApplyDetail detail = new ApplyDetail();
        // The type name and the code "buycar01" are fixed, so every request sent from here is
        // filed as the same application type.
        detail.setApplyTypeName("购车优惠");
        detail.setApplyTypeCode("buycar01");
        // Creator and department come from the login captured in the constructor, not from the
        // request object.
        detail.setCreatorId(loginInfo.getId());
        detail.setCreatorName(loginInfo.getName());
        detail.setCusName(couponApplyInfo.getChangeName());
        detail.setDeptCode(loginInfo.getOrgCode());
        detail.setDeptId(loginInfo.getOrgId());
        detail.setDeptName(loginInfo.getOrgName());
        detail.setMobile(couponApplyInfo.getPhone());
        detail.setBrandName(couponApplyInfo.getBrandName());
        detail.setBrandCode(couponApplyInfo.getBrandCode());
        detail.setBrandId(couponApplyInfo.getBrandId());
        detail.setSeriesName(couponApplyInfo.getSeriesName());
        detail.setSeriesCode(couponApplyInfo.getSeriesCode());
        detail.setSeriesId(couponApplyInfo.getSeriesId());
        detail.setModelCode(couponApplyInfo.getModelCode());
        detail.setModelName(couponApplyInfo.getModelName());
        detail.setModelId(couponApplyInfo.getModelId());
        detail.setApplyReason(couponApplyInfo.getRequestReason());
        detail.setCouponInfoDTO(couponApplyInfo.getCouponBean());
        // The whole ApplyDetail, including the nested coupon object, is serialized by fastjson and
        // sent as one string field named "json", not as separate form fields.
        params.put("json", JSONObject.toJSONString(detail));

        // Uses getActivity() here, while the list request casts context to BaseActivity.
        HttpRequests.startPost(getActivity(), params, ApiConfig.COUPON_APPLY_COMMIT, new RequestCallback() {
            @Override
            public void onStart() {
                LoadingDialog dialog = loadingDialog;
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

            @Override
            public void success(BaseOutput t) {
                loadingDialog.dismiss();
                // Success is decided by comparing the code with the string "1" directly; any other
                // code reaches the view as an error message, not a toast.
                if ("1".equals(t.getCode())) {
                    ToastUtils2.showShortToast("提交申请成功");
                    // The toast is shown first, then the view is told to navigate away.
                    couponView.startJump();
                } else {
                    couponView.showErrorMsg(t.getMsg());
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable e) {
                loadingDialog.dismiss();
                couponView.showErrorMsg(e.toString());
            }
        });

    }

}
