/*
 * Shows the details of one signing interview and its contract. The router fills detailArgs with a
 * Bundle holding an InterviewInfo under "bean". Each time the fragment resumes it posts the lease
 * code, ID number and room number to the interview-detail API, and a loading dialog stays up while
 * the request runs. A good response is parsed into a ContractInfo and written row by row into the
 * InfoItemView fields. Any error response, parse failure or network failure shows a toast and pops
 * the fragment.
 */
package com.calratec.hshc.sales.ui.client.contractinterview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvenor.baseui.BaseActivity;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.entity.InterviewInfo;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.utils.JsonUtils;
import com.selvenor.utils.ToastUtils2;
import com.selvenor.widgets.LoadingDialog;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.ContractInfo;
import com.calratec.hshc.sales.widgets.InfoItemView;

import java.util.HashMap;
import java.util.Map;

/**
 * 面签详情
 */
@Route(path = "/hswk/interview_detail_fragment")
public class InterviewDetailFragment extends BaseNaviFragment {
    @BindView(R.id.tv_interview_name)
    InfoItemView tvInterviewName;
    @BindView(R.id.tv_idcard)
    InfoItemView tvIdcard;
    @BindView(R.id.tv_start_time)
    InfoItemView tvStartTime;
    @BindView(R.id.tv_end_time)
    InfoItemView tvEndTime;
    @BindView(R.id.tv_bank)
    InfoItemView tvBank;
    @BindView(R.id.tv_interview_manager)
    InfoItemView tvInterviewManager;
    @BindView(R.id.tv_interview_result)
    InfoItemView tvInterviewResult;
    @BindView(R.id.tv_interview_ok)
    InfoItemView tvInterviewOk;
    @BindView(R.id.tv_interview_other)
    InfoItemView tvInterviewOther;
    @BindView(R.id.tv_contract_num)
    InfoItemView tvContractNum;
    @BindView(R.id.tv_product_solution)
    InfoItemView tvProductSolution;
    @BindView(R.id.tv_brand)
    InfoItemView tvBrand;
    @BindView(R.id.tv_car_style)
    InfoItemView tvCarStyle;
    @BindView(R.id.tv_pre_pay)
    InfoItemView tvPrePay;
    @BindView(R.id.tv_rongzi_money)
    InfoItemView tvRongziMoney;
    @BindView(R.id.tv_left_money)
    InfoItemView tvLeftMoney;
    @BindView(R.id.tv_month_pay)
    InfoItemView tvMonthPay;
    @BindView(R.id.tv_pay_times)
    InfoItemView tvPayTimes;
    @BindView(R.id.tv_contract_generate)
    InfoItemView tvContractGenerate;
    @BindView(R.id.tv_contract_status)
    InfoItemView tvContractStatus;
    @BindView(R.id.tv_sales_phone)
    InfoItemView tvSalesPhone;
    @BindView(R.id.tv_shop)
    InfoItemView tvShop;
    @BindView(R.id.tv_sales)
    InfoItemView tvSales;

    /**
     * The key "bundle" matches the argument name the injector reads; onResume expects the
     * InterviewInfo inside it under "bean".
     */
    @Autowired(name = "bundle")
    Bundle detailArgs;
    /**
     * Created in initView and shown or dismissed by the request callbacks; the callbacks
     * null-check it before use.
     */
    private LoadingDialog requestLoadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_interview_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        setTitleText2("面签详情");
        // Creating the dialog here means it exists before onResume starts the first request.
        requestLoadingDialog = new LoadingDialog(getActivity());
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen fetches the detail again; detailArgs
        // must hold a Serializable InterviewInfo under "bean".
        InterviewInfo interviewInfo = (InterviewInfo) detailArgs.getSerializable("bean");
        loadInterviewDetail(interviewInfo.getLeaseCode(), interviewInfo.getViewIdCard(),interviewInfo.getRoomNum());
    }


    private void loadInterviewDetail(String leaseCode, String viewIdCard,String roomNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("leaseCode",leaseCode);
        map.put("viewIdCard", viewIdCard);
        map.put("roomNum", roomNum);
        // The three values go in as the request body under leaseCode, viewIdCard and roomNum. The
        // cast requires the host activity to be a BaseActivity.
        HttpRequests.startPost((BaseActivity) getActivity(), map, ApiConfig.INTERVIEW_DETAIL, new RequestCallback() {
            @Override
            public void success(BaseOutput response) {
                // Only code "1" with non-empty data is parsed. A non-"1" code with a message shows
                // that message and closes the screen. Everything else, such as a null response,
                // code "1" with empty data, or a non-"1" code without a message, shows the generic
                // data error and closes it.
                if (response != null && response.getCode().equals("1") && !TextUtils.isEmpty(response.getData())) {
                    ContractInfo contractInfo = JsonUtils.json2Object(response.getData(), ContractInfo.class);
                    bindDetail(contractInfo);
                } else if (response != null && !response.getCode().equals("1") && !TextUtils.isEmpty(response.getMsg())) {
                    ToastUtils2.showShortToast(response.getMsg());
                    pop();
                } else {
                    ToastUtils2.showShortToast(getString(R.string.data_error));
                    pop();
                }

            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable error) {
                ToastUtils2.showShortToast(error.getMessage());
                // The dialog is dismissed here as well, so it cannot stay up after a failure
                // whether or not onCompleteRequest also runs.
                if(requestLoadingDialog != null){
                    requestLoadingDialog.dismiss();
                }
                pop();
            }

            @Override
            public void onStart() {
                if (requestLoadingDialog != null) {
                    requestLoadingDialog.show();
                }
            }

            @Override
            public void onCompleteRequest() {
                if (requestLoadingDialog != null) {
                    requestLoadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * A null ContractInfo, for example from data that does not map to that class, shows the
     * generic error and closes the screen. Otherwise each row is filled, and blank text becomes a
     * dash.
     */
    private void bindDetail(ContractInfo contractInfo) {
        if (contractInfo == null) {
            ToastUtils2.showShortToast(getString(R.string.data_error));
            pop();
        } else {
            tvInterviewName.setInfoItemValue(valueOrDash(contractInfo.getViewName()));
            tvIdcard.setInfoItemValue(valueOrDash(contractInfo.getViewIdCard()));
            tvStartTime.setInfoItemValue(valueOrDash(contractInfo.getViewCreateTime()));
            tvEndTime.setInfoItemValue(valueOrDash(contractInfo.getViewFinishTime()));
            tvBank.setInfoItemValue(valueOrDash(contractInfo.getViewBankName()));
            tvInterviewManager.setInfoItemValue(valueOrDash(contractInfo.getViewConductor()));

            String interviewResult = null;
            // Maps the numeric result to a label: 1 gives 拒绝, 2 gives 通过, 3 gives 失败, and any
            // other value a dash.
            switch (contractInfo.getViewResult()) {
                case 3:
                    interviewResult = "失败";
                    break;
                case 1:
                    interviewResult = "拒绝";
                    break;
                case 2:
                    interviewResult = "通过";
                    break;
                default:
                    interviewResult = "-";
                    break;
            }
            tvInterviewResult.setInfoItemValue(interviewResult);
            // A boolean flag, so this row always shows 是 or 否 and never a dash.
            tvInterviewOk.setInfoItemValue(contractInfo.isEffective() ? "是" : "否");
            tvInterviewOther.setInfoItemValue(valueOrDash(contractInfo.getRemark()));
            tvContractNum.setInfoItemValue(valueOrDash(contractInfo.getLeaseCode()));
            tvProductSolution.setInfoItemValue(valueOrDash(contractInfo.getSchemeName()));
            tvBrand.setInfoItemValue(valueOrDash(contractInfo.getProductName()));
            tvCarStyle.setInfoItemValue(valueOrDash(contractInfo.getCatenaName()));
            // The four money rows go through priceOrDash; for example "5000" is shown as ￥5000.
            tvPrePay.setInfoItemValue(priceOrDash(contractInfo.getFirstMoney()));
            tvRongziMoney.setInfoItemValue(priceOrDash(contractInfo.getFinanceTopric()));
            tvLeftMoney.setInfoItemValue(priceOrDash(contractInfo.getLastMoney()));
            tvMonthPay.setInfoItemValue(priceOrDash(contractInfo.getMonthRent()));
            // The term is turned into text and 期 is appended, so a term of 36 is shown as 36期.
            tvPayTimes.setInfoItemValue(TextUtils.isEmpty(contractInfo.getLeaseTerm() + "") ? "-" : contractInfo.getLeaseTerm()+"期");
            tvContractGenerate.setInfoItemValue(valueOrDash(contractInfo.getContractOpTime()));
            tvContractStatus.setInfoItemValue(valueOrDash(contractInfo.getContractStatus()));
            tvSales.setInfoItemValue(valueOrDash(contractInfo.getSaleName()));
            tvSalesPhone.setInfoItemValue(valueOrDash(contractInfo.getSaleNamePhone()));
            tvShop.setInfoItemValue(valueOrDash(contractInfo.getShopName()));
        }
    }

    /**
     * Turns null or "" into "-" so every row shows some text.
     */
    private String valueOrDash(String str) {
        return TextUtils.isEmpty(str) ? "-" : str;
    }

    /**
     * Same as valueOrDash but adds the ￥ sign in front of a non-empty amount.
     */
    private String priceOrDash(String str) {
        return TextUtils.isEmpty(str) ? "-" : "￥" + str;
    }

}
