/*
 * Drives the coupon approval screen: it loads an application's detail and the selectable offers
 * from the server, supplies the fixed agree/refuse choices, and submits the approver's decision.
 * Every request goes through HttpRequests.startPost with a RequestCallback. Its onStart shows the
 * inherited loading dialog via showTrackedDialog, and its success, failure and completion
 * callbacks dismiss it. Results are pushed into the ApprovalView. The ApplyRecord identifies the
 * application being reviewed. The ApprovalRecord passed in is the request object that
 * commitAgreeData fills and serializes, so its approve state and coupon must already be set on it
 * before submitting.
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
import com.selvenor.user.RoleManager;
import com.selvenor.utils.JsonUtils;
import com.selvenor.utils.ToastUtils2;
import com.selvenor.widgets.LoadingDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.calratec.hshc.sales.ui.bean.ApplyRecord;
import com.calratec.hshc.sales.ui.bean.ApprovalRecord;
import com.calratec.hshc.sales.ui.bean.CouponSummary;
import com.calratec.hshc.sales.ui.bean.SalesCouponData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApprovalPresenter extends BasePresenter {

    private ApplyRecord applyBean;
    private ApprovalView view;
    private Context hostContext;
    /**
     * Logged-in user, read once at construction. It supplies userId for the detail query and the
     * approver identity and organisation fields on submit, so a later login change is not seen by
     * this instance.
     */
    private final UserInfo loginInfo;
    /**
     * Held by reference from the caller; commitAgreeData writes identity fields into it but only
     * reads approveState and couponInfoDTO, which it expects to be set beforehand.
     */
    private ApprovalRecord approveRequest;

    public ApprovalPresenter(Context context, ApprovalView view, ApplyRecord applyBean, ApprovalRecord approveRequest) {
        super(context);
        this.hostContext = context;
        this.applyBean = applyBean;
        this.view = view;
        this.approveRequest = approveRequest;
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
     * Shows the loading dialog and reports it to the GrowingIO agent.
     */
    private static void showTrackedDialog(LoadingDialog dialog) {
        // The dialog is shown first and unconditionally, so it appears whether or not any agent
        // check below matches.
        dialog.show();
        // Once one check matches, the flag skips the remaining checks, so the agent gets at most
        // one report per show.
        boolean tracked = false;
        if (VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
    }

    /**
     * Queries the detail of applyBean for the current role and user. On success the single
     * SalesCouponData payload is split across five view updates after showContent. On a
     * non-success result the screen switches to no-data and shows the server message only when the
     * response carried data. On a transport failure it shows the error text and the no-data state.
     */
    public void fetchCouponsDetailData() {
        Map<String, Object> params = new HashMap<>();
        params.put("applyId", applyBean.getId());
        params.put("creatorId", applyBean.getCreatorId());
        params.put("deptId", applyBean.getDeptId());
        params.put("deptCode", applyBean.getDeptCode());
        params.put("roleId", RoleManager.getCurrentRoleRealID());
        params.put("userId", loginInfo.getId());
        HttpRequests.startPost((BaseActivity) hostContext, params, ApiConfig.COUPON_DETAIL_URL, new RequestCallback() {

            @Override
            public void success(BaseOutput output) {
                // dismiss is called in each terminal callback as well as in onCompleteRequest, so
                // the dialog closes whichever path the request takes.
                loadingDialog.dismiss();
                if (BasePresenter.isSuccess(output)) {
                    SalesCouponData salesCouponData = JsonUtils.json2Object(output.getData(), SalesCouponData.class);

                    view.showContent();
                    view.updateApplyInfo(salesCouponData.getCouponsApplyInfo());
                    view.updateCouponsInfo(salesCouponData.getCountDTOList());
                    view.updateApplyProcess(salesCouponData.getApproveList());
                    view.updateShopGrade(salesCouponData.getStoreData());
                    view.updateLastPageCoupons(salesCouponData.getCouponInfoDTO());
                } else {
                    if (output.getData() == null) {
                        view.showNoData();
                    } else {
                        view.showNoData();
                        view.showErrorMsg(output.getMsg());
                    }
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable respondThrowable) {
                loadingDialog.dismiss();
                view.showErrorMsg(respondThrowable.toString());
                view.showNoData();
            }

            @Override
            public void onStart() {
                showTrackedDialog(loadingDialog);
            }

            @Override
            public void onCompleteRequest() {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Loads the offers available to the current role for the picker; unlike the detail query, a
     * non-success result is reported as a short toast rather than through the view.
     */
    public void fetchOfferList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("roleId", RoleManager.getCurrentRoleRealID());

        HttpRequests.startPost((BaseActivity) context, params, ApiConfig.OFFER_LIST_URL, new RequestCallback() {
            @Override
            public void success(BaseOutput output) {
                loadingDialog.dismiss();
                if (BasePresenter.isSuccess(output)) {
                    List<CouponSummary> couponList = JsonUtils.json2ObjectArray(output.getData(), CouponSummary.class);
                    view.updateCarCouponsList(couponList);
                } else {
                    ToastUtils2.showShortToast(output.getMsg());
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable respondThrowable) {
                loadingDialog.dismiss();
                view.showErrorMsg(respondThrowable.toString());
            }

            @Override
            public void onStart() {
                showTrackedDialog(loadingDialog);
            }

            @Override
            public void onCompleteRequest() {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Fixed two-item choice list built locally with no request; the strings are the agree and
     * refuse labels shown to the user.
     */
    public void fetchAgreeResultList() {

        String[] agreeResultList = new String[]{"同意", "拒绝"};
        view.updateAgreeResult(agreeResultList);
    }

    public void commitAgreeData() {
        // Set before anything else so that, if validation passes and the request starts, tapping
        // outside cannot close the loading dialog mid-submit.
        loadingDialog.setCanceledOnTouchOutside(false);

        int applyId = applyBean.getId();
        int creatorId = applyBean.getCreatorId();
        int node = applyBean.getNode();
        String creatorName = applyBean.getCreatorName();
        String cusName = applyBean.getCusName();
        String cusMobile = applyBean.getMobile();

        // Approver identity comes from the logged-in user, while creator and customer fields come
        // from applyBean; mobile is the approver's phone and cusMobile the applicant's.
        int approvePersonId = loginInfo.getId();
        String approvePersonName = loginInfo.getName();

        String orgName = loginInfo.getOrgName();
        long orgId = loginInfo.getOrgId();
        String mobile = loginInfo.getPhone();
        String orgCode = loginInfo.getOrgCode();
        String remarks = view.getEditReasonText();

        // Only four role IDs map to a role name, two to each of two labels; any other role leaves
        // approveRoleName null. The same raw ID string is parsed to a long for approveRoleId.
        String rolesStr = RoleManager.getCurrentRoleRealID();
        String approveRoleName = null;
        if ("108".equals(rolesStr) || "166".equals(rolesStr)) {
            approveRoleName = "门店经理";
        } else if ("155".equals(rolesStr) || "269".equals(rolesStr)) {
            approveRoleName = "销售分部总";
        }


        // All fields are copied before validation, so even an attempt refused below leaves
        // approveRequest updated with the current remarks and user data.
        approveRequest.setApplyId(applyId);
        approveRequest.setApprovePersonId(approvePersonId);
        approveRequest.setApprovePersonName(approvePersonName);
        approveRequest.setApproveRoleId(Long.parseLong(rolesStr));
        approveRequest.setApproveRoleName(approveRoleName);
        approveRequest.setCreatorId(creatorId);
        approveRequest.setCreatorName(creatorName);
        approveRequest.setCusName(cusName);
        approveRequest.setMobile(mobile);
        approveRequest.setCusMobile(cusMobile);
        approveRequest.setNode(node);
        approveRequest.setOrgCode(orgCode);
        approveRequest.setOrgId(orgId);
        approveRequest.setOrgName(orgName);
        approveRequest.setRemarks(remarks);

        CouponSummary offer = approveRequest.getCouponInfoDTO();
        String approvalView = approveRequest.getRemarks();
        // Checks run in order and stop at the first failure with a toast. approveState 0 means no
        // result was chosen, and state 1 additionally needs a coupon. Remarks must then be
        // non-empty and at least 5 characters: a 4-character remark is refused, while a
        // 5-character one passes.
        if (approveRequest.getApproveState() == 0) {
            ToastUtils2.showShortToast("请选择审批结果");
        } else if (offer == null && approveRequest.getApproveState() == 1) {
            ToastUtils2.showShortToast("请选择优惠券");
        } else if ("".equals(approvalView) || approvalView == null) {
            ToastUtils2.showShortToast("请输入审批意见");
        } else if (approvalView.length() < 5) {
            ToastUtils2.showShortToast("审批意见最少输入5个字");
        } else {
            // The whole record is serialized with fastjson and posted as the single "json"
            // parameter. On success the view's popMe closes the screen; otherwise the server or
            // error message is shown.
            String mRequest = JSONObject.toJSONString(approveRequest);
            Map<String, Object> params = new HashMap<>();
            params.put("json", mRequest);
            HttpRequests.startPost((BaseActivity) context, params, ApiConfig.COMMIT_APPROVAL_URL, new RequestCallback() {
                @Override
                public void success(BaseOutput output) {
                    loadingDialog.dismiss();
                    if (BasePresenter.isSuccess(output)) {
                        view.popMe();
                    } else {
                        view.showErrorMsg(output.getMsg());
                    }
                }

                @Override
                public void failure(HttpExceptionHandler.RespondThrowable respondThrowable) {
                    loadingDialog.dismiss();
                    view.showErrorMsg(respondThrowable.getMessage());
                }

                @Override
                public void onStart() {
                    showTrackedDialog(loadingDialog);
                }

                @Override
                public void onCompleteRequest() {
                    loadingDialog.dismiss();
                }
            });

        }
    }

}
