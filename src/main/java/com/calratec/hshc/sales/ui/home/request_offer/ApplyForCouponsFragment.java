/*
 * Drives a form for requesting a coupon for a customer. The form shows the customer's name and
 * phone from the route arguments, lets the user pick a car model through a picker fragment, offers
 * a choice from a coupon list the presenter loads, and takes a reason of up to 60 characters.
 * Every choice is written into one CarChangeRequest, the same instance handed to
 * CouponApplyPresenter at setup. Submitting after validation calls the presenter's
 * commitApplyCoupons. The presenter answers through the CouponApplyView callbacks:
 * updateCarCouponsList fills the coupon sheet, showErrorMsg toasts, and startJump or popMe leave
 * the screen.
 */
package com.calratec.hshc.sales.ui.home.request_offer;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.utils.ToastUtils2;
import com.selvenor.utils.ListUtils;
import com.selvenor.widgets.ConfirmDialog;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.presenter.CouponApplyPresenter;
import com.calratec.hshc.sales.ui.bean.CarChangeRequest;
import com.calratec.hshc.sales.ui.bean.CouponSummary;
import com.calratec.hshc.sales.ui.client.contractinterview.ChangeNameFragment;
import com.calratec.hshc.sales.ui.home.CarBrandPickerFragment;
import com.calratec.hshc.sales.view.CouponApplyView;
import com.calratec.hshc.sales.widgets.HSActionSheetDialog;
import com.calratec.hshc.sales.widgets.OneLineItemView;

import java.util.List;

@Route(path = "/hswk/apply_for_coupons_fragment")
public class ApplyForCouponsFragment extends BaseNaviFragment implements CouponApplyView {

    /**
     * Used both as the request code when starting the car picker and as the result code checked in
     * onFragmentResult to take the picked brand, series and model.
     */
    final Integer _OK = 98;

    /**
     * Request code for the name-editing screen; its result is matched by request code, not by
     * result code.
     */
    private final int changeNameRequestCode = 10;


    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.tv_text_num)
    TextView textViewNum;

    @BindView(R.id.oliv_car_style)
    OneLineItemView carStyle;

    @BindView(R.id.oli_coupons)
    OneLineItemView carCoupons;


    /**
     * Route arguments filled by ARouter; the brand, series and model values are only used if all
     * three names are non-null.
     */
    @Autowired
    String phone;

    @Autowired
    String customerName;

    @Autowired
    String customerId;

    @Autowired
    String brandName;
    @Autowired
    String brandCode;
    @Autowired
    String seriesName;
    @Autowired
    String seriesCode;
    @Autowired
    String modelName;
    @Autowired
    String modelCode;

    CouponApplyPresenter presenter;

    /**
     * Built in initWidget and shared with the presenter, so it must exist before any listener or
     * result callback writes to it.
     */
    private CarChangeRequest applyRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apply_for_coupons;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View rootView) {
        // The request and presenter are created before bindItemClicks and the reason watcher are
        // set up, because both reach into them.
        applyRequest = new CarChangeRequest();
        presenter = new CouponApplyPresenter(this.getContext(),this,applyRequest);
        bindItemClicks();

        setTitleText2("申请优惠");

        tvName.setText(customerName);
        tvPhone.setText(phone);

        applyRequest.setPhone(phone);
        applyRequest.setChangeName(customerName);


        // A preselected car is shown only when all three names arrived; otherwise the row stays
        // empty and isInputValid will ask for a model.
        if (brandName != null && seriesName != null && modelName != null) {

            carStyle.getTvSelect().setText(brandName + " " + seriesName + " " + modelName);

            applyRequest.setBrandName(brandName);
            applyRequest.setBrandCode(brandCode);

            applyRequest.setSeriesName(seriesName);
            applyRequest.setSeriesCode(seriesCode);

            applyRequest.setModelName(modelName);
            applyRequest.setModelCode(modelCode);
        }
        setupReasonWatcher();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes the back press. The page only pops, after setting result code
        // 1024 with no data, when the user confirms. The dialog is not cancelable, so one of its
        // two buttons must be chosen.
        ConfirmDialog backDialog = new ConfirmDialog.Builder(getActivity()).setOneBtn(false).setContent("是否确认返回上一级，您填写的信息还未保存").setTitleShow(true).setTitleContent("提示")
                .setTitleContent("提示")
                .setConfirmBtnClick(dialog -> {
                    dialog.dismiss();
                    setFragmentResult(1024, null);
                    pop();
                }).setCancelBtnClick(dialog -> {
                    dialog.dismiss();
                }).build();
        backDialog.setCancelable(false);
        backDialog.show();
        return true;
    }


    private void setupReasonWatcher() {

        textViewNum.setText("0/60");
        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The request's reason follows every edit, so it never lags behind the field.
                applyRequest.setRequestReason(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Pasting to length 65 deletes characters 60 to 64, turns the counter red and
                // shows 60/60; the deletion fires the watcher again, so onTextChanged stores the
                // trimmed text. At exactly 60 nothing is deleted but the counter is still red; at
                // 59 it is grey and reads 59/60.
                if (editable.length() >= 60) {
                    editable.delete(60, editable.length());
                    textViewNum.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    textViewNum.setTextColor(Color.parseColor("#C0C0C0"));
                }

                // Read after any deletion so the counter shows the trimmed length.
                int len = editable.length();
                textViewNum.setText(len + "/60");
            }
        });

    }

    private void bindItemClicks() {
        carStyle.setItemClickListener(()-> openCarBrandPicker());
        // Tapping the coupon row only asks the presenter for the list; the choice sheet appears
        // later, in updateCarCouponsList.
        carCoupons.setItemClickListener(()-> {
               presenter.fetchCarOfferList();
        });

    }

    @OnClick({R.id.tv_name, R.id.tv_submmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_name:
                // The currently displayed name, not the route argument, is passed in so an earlier
                // edit is kept.
                ChangeNameFragment fragment = (ChangeNameFragment) ARouter.getInstance().build("/hswk/change_name_fragment")
                        .withString("titleName", "修改客户姓名")
                        .withString("changeName", tvName.getText().toString()).navigation();
                startForResult(fragment, changeNameRequestCode);
                break;
            case R.id.tv_submmit:
                if(isInputValid()){
                    commitApplyCoupon();
                }
                break;

            default:
                break;
        }
    }



    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A result carrying the picker code replaces all three car levels at once and rebuilds the
        // row label from the request, so label and request stay in step.
        if (resultCode == _OK) {
            applyRequest.setBrandCode(data.getString("brand_id"));
            applyRequest.setBrandName(data.getString("brandName"));
            applyRequest.setBrandId(data.getString("brandCode"));

            applyRequest.setSeriesCode(data.getString("series_id"));
            applyRequest.setSeriesName(data.getString("seriesName"));
            applyRequest.setSeriesId(data.getString("seriescode"));

            applyRequest.setModelCode(data.getString("models_id"));
            applyRequest.setModelName(data.getString("modelsName"));
            applyRequest.setModelId(data.getString("modelsCode"));

            carStyle.getTvSelect().setText(applyRequest.getBrandName() + " " + applyRequest.getSeriesName() + " " + applyRequest.getModelName());

        } else if (requestCode == changeNameRequestCode) {
            if (data != null) {
                applyRequest.setChangeName(data.getString("changeName"));
                tvName.setText(applyRequest.getChangeName());
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
       // The toolbar's back arrow gets its own listener, separate from the system back press
       // handled by onBackPressedSupport.
       toolbar.setNavigationOnClickListener(new ApplyClickListener(this));
    }

    /**
     * 返回事件的处理
     */
    final void showBackConfirmDialog(View view) {
        // Same dialog as onBackPressedSupport: confirming sets result 1024 and pops, cancelling
        // just closes it.
        ConfirmDialog backDialog = new ConfirmDialog.Builder(getActivity()).setOneBtn(false).setContent("是否确认返回上一级，您填写的信息还未保存").setTitleShow(true).setTitleContent("提示")
                .setTitleContent("提示")
                .setConfirmBtnClick(dialog -> {
                    dialog.dismiss();
                    setFragmentResult(1024, null);
                    pop();
                }).setCancelBtnClick(dialog -> {
                    dialog.dismiss();
                }).build();
        backDialog.setCancelable(false);
        backDialog.show();
    }

    /**
     * Checks run in a fixed order and only the first failure is toasted: name, car model, reason
     * present, then a reason of at least 5 characters after trimming, so "  abc  " counts as 3 and
     * fails. The flag starts true and becomes false only when every check passes, and its negation
     * is returned, so the method returns true exactly when all checks pass.
     */
    private boolean isInputValid(){
        boolean isInputValid = true;
        boolean nameIsEmpty = TextUtils.isEmpty(tvName.getText());
        boolean couponCodeEmpty = TextUtils.isEmpty(carCoupons.getTvSelect().getText());
        boolean  carBrandEmpty = TextUtils.isEmpty(carStyle.getTvSelect().getText());
        boolean reasonEmpty = TextUtils.isEmpty(etReason.getText());
        if (nameIsEmpty) {
            ToastUtils2.showShortToast("请输入客户姓名");
        } else if (carBrandEmpty) {
            ToastUtils2.showShortToast( "请选择购买车型");
        } else if (reasonEmpty) {
            ToastUtils2.showShortToast("请输入申请原因");
        } else if(etReason.getText().toString().trim().length() <5){
            ToastUtils2.showLongToast("申请原因最少输入5个字");
        }else{
            isInputValid = false;
        }
        return !isInputValid;
    }

    @Override
     public void showErrorMsg(String msg){
        ToastUtils2.showLongToast(msg);
    }

    private void openCarBrandPicker() {

        CarBrandPickerFragment carBrandPickerFragment =
                (CarBrandPickerFragment) ARouter.getInstance().build("/hswk/car_brand_picker_fragment")
                        .withBoolean("isFromNewOrder", true)
                        .navigation();

        // The picker's result arrives in onFragmentResult under this same code.
        startForResult(carBrandPickerFragment, _OK);
    }

    //优惠券列表回调结果
    @Override
    public void updateCarCouponsList(List<CouponSummary> couponSummaryList) {

        // With no coupons the row shows the no-coupon text and no sheet opens.
        if(!ListUtils.notEmpty(couponSummaryList)){
            carCoupons.setTvSelect("无优惠券");
        }else {
            // Names are copied in list order, so a sheet position maps straight back to the same
            // CouponSummary.
            String[] arItems = new String[couponSummaryList.size()];
            for (int i = 0; i < couponSummaryList.size(); i++) {
                arItems[i] = couponSummaryList.get(i).getCouponName();
            }

            final HSActionSheetDialog actionSheetDialog = new HSActionSheetDialog(getActivity(), arItems, carCoupons.getTvSelect());
                actionSheetDialog.isTitleShow(false).show();
                actionSheetDialog.setOnOperItemClickL((parent, view, position, id) -> {
                    CouponSummary couponSummary = couponSummaryList.get(position);
                    carCoupons.setTvSelect(couponSummary.getCouponName());
                    // The full summary, not only its name, goes into the request.
                    applyRequest.setCouponBean(couponSummary);
                    actionSheetDialog.dismiss();
                });

        }

    }

    @Override
    public void commitApplyCoupon() {
        presenter.commitApplyCoupons();
    }

    //跳转至申请记录页
    @Override
    public void startJump() {
        // The records page starts with the tab titles "审批中" and "已审批" and replaces this form.
        Bundle bundle = new Bundle();
        bundle.putString("title", "我的申请");
        String[] titles = new String[]{"审批中", "已审批"};
        bundle.putStringArray("mTitles", titles);
        // The title and tab names travel together inside one nested bundle under the key "bundle".
        RequestCouponsFragment requestCouponsFragment = (RequestCouponsFragment) ARouter.getInstance().build("/hswk/customer_manager_request").withBundle("bundle", bundle).navigation();
        startWithPop(requestCouponsFragment);
    }

    @Override
    public void popMe() {
        pop();
    }



}
