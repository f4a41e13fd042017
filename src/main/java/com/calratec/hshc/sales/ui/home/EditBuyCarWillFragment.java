/*
 * Edits an existing purchase-intention record: the user picks up to five car models through a
 * brand picker, fills budget fields, chooses option values from action sheets, and then submits
 * everything as one JSON post. Clicks either open the car picker, validate and submit, or ask the
 * presenter for an option list. The presenter is built with this fragment as its view, so lists
 * can come back through the update methods, and each of those shows a sheet and stores the chosen
 * code for submit. selectedCars and carViews are kept in step so the submit loop can read both by
 * index. On success the fragment hands a refresh flag back to its caller and closes itself.
 */
package com.calratec.hshc.sales.ui.home;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.baseui.BaseActivity;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.utils.JsonUtils;
import com.selvenor.utils.ListUtils;
import com.selvenor.utils.ToastUtils2;
import com.selvenor.widgets.ConfirmDialog;
import com.selvenor.widgets.LoadingDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.presenter.SalesOptionsPresenter;
import com.calratec.hshc.sales.ui.bean.CarIntentionInfo;
import com.calratec.hshc.sales.ui.bean.CarModelItem;
import com.calratec.hshc.sales.ui.bean.ConfigItem;
import com.calratec.hshc.sales.view.BuyCarView;
import com.calratec.hshc.sales.widgets.DeleteTextView;
import com.calratec.hshc.sales.widgets.HSActionSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered under this route path so other screens can build it by path through ARouter, the same
 * way this class builds the brand picker.
 */
@Route(path = "/hswk/edit_buy_car_will_fragment")
public class EditBuyCarWillFragment extends BaseNaviFragment implements BuyCarView {
    /**
     * Filled from the route's argument bundle by the generated ARouter injector, and sent as the
     * record id when the form is submitted.
     */
    @Autowired
    int clientBuyCarId;
    @BindView(R.id.tv_like_car_style)
    TextView tvLikeCarStyle;
    @BindView(R.id.ll_car_container)
    LinearLayout llCarContainer;
    @BindView(R.id.et_car_pre_budget)
    EditText etCarPreBudget;
    @BindView(R.id.et_car_budget)
    EditText etCarBudget;
    @BindView(R.id.et_car_bear_budget)
    EditText etBearBudget;
    @BindView(R.id.tv_like_car)
    TextView tvLikeCar;
    @BindView(R.id.tv_buy_style)
    TextView tvBuyStyle;
    @BindView(R.id.tv_money_will)
    TextView tvMoneyWill;
    @BindView(R.id.tv_car_for)
    TextView tvCarFor;
    @BindView(R.id.tv_speed_box)
    TextView tvSpeedBox;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * Used as the request code when starting the brand picker, and compared with the result code
     * in onFragmentResult.
     */
    public static final int CAR_PICKER_REQUEST_CODE = 98;
    private LoadingDialog loadingDialog;
    private EditBuyCarWillFragment fragmentInstance;
    /**
     * 关联购车意向车型但未保存时,最多选择5个车型
     */
    private List<CarModelItem> selectedCars;
    /**
     * Chip views shown in llCarContainer, one per entry of selectedCars at the same index; both
     * lists are appended to and removed from together, so submitBuyCarWill can read selectedCars
     * by carViews' indices.
     */
    private List<DeleteTextView> carViews;

    private String budgetText;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_buy_car_will;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View view) {
        // Creates the presenter with this fragment as its view and starts both car lists empty;
        // onFragmentResult, the click handler and submit all read these objects, so they must
        // exist before any of those run.
        presenter = new SalesOptionsPresenter(getActivity(), this);
        loadingDialog = new LoadingDialog(getActivity());
        selectedCars = new ArrayList<>();
        carViews = new ArrayList<>();
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
    }
    /**
     * Fallback codes that submitBuyCarWill sends for an option the user has not picked from the
     * matching action sheet.
     */
    private String defaultCarLabel;
    private String defaultCarPreference;
    private String defaultCarStyle;
    private String defaultCarPurpose;
    private String defaultFinancialIntention;
    private String defaultPaymentType;
    private String defaultGearBox;

    private SalesOptionsPresenter presenter;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        fragmentInstance= null;
    }

    /**
     * Turns a budget string into display text: empty gives "-", the listed zero spellings give
     * "0", and anything else is parsed as a double and truncated toward zero, so "12.9" becomes
     * "12"; non-numeric text makes parseDouble throw NumberFormatException.
     */
    private String formatBudget(String budget){
        if (budget.equals("")){
            return "-";
        }else if (budget.equals("0.00") || budget.equals("0.0") || budget.equals("0")){
            return "0";
        }else {
            return String.valueOf(Double.valueOf(Double.parseDouble(budget)).intValue());
        }
    }


    @Override
    public boolean onBackPressedSupport() {
        // Back is intercepted to ask for confirmation because unsaved edits would be lost; only
        // the confirm button pops the fragment, while cancel just dismisses the dialog.
        ConfirmDialog dialog = new ConfirmDialog.Builder(getActivity())
                .setOneBtn(false)
                .setContent("是否确认返回上一级，您填写的信息还未保存")
                .setTitleShow(true)
                .setTitleContent("提示")
                .setTitleContent("提示")
                .setConfirmBtnClick(confirmDialog -> {
                    confirmDialog.dismiss();
                    pop();
                })
                .setCancelBtnClick(Dialog::dismiss).build();
        // Not cancelable, so the back key or an outside tap cannot close it; the user has to press
        // one of the two buttons.
        dialog.setCancelable(false);
        dialog.show();
        // GrowingIO tracking of the shown dialog
        boolean tracked = false;
        // isRightClass tells which platform type the shown object is checked as, and the tracked
        // flag stops after the first match, so the dialog is reported at most once.
        if (VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V", "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V", "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
        // Returning true consumes the back press, so the fragment stays until the dialog's confirm
        // callback calls pop().
        return true;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // A return without a bundle carries no car, so nothing is added.
        if (data == null) {
            return;
        }
        switch (resultCode) {
            // The picker's return is recognised by a resultCode equal to CAR_PICKER_REQUEST_CODE,
            // not by requestCode.
            case CAR_PICKER_REQUEST_CODE:
                // Caps the selection at five: when five models are already chosen, the new one is
                // rejected with a toast.
                if (selectedCars.size() < 5) {
                    CarModelItem tem = new CarModelItem();
                    tem.setBrandId(data.getString("brand_id"));
                    tem.setBrandName(data.getString("brandName"));
                    tem.setSeriesId(data.getString("series_id"));
                    tem.setSeriesName(data.getString("seriesName"));
                    tem.setModelsId(data.getString("models_id"));
                    tem.setModelsName(data.getString("modelsName"));
                    // Duplicate detection relies on CarModelItem's equals, since contains compares
                    // with it; a repeat shows a toast and adds nothing.
                    if (!selectedCars.contains(tem)) {
                        selectedCars.add(tem);
                        DeleteTextView view = new DeleteTextView(getContext());
                        // carViews grows and shrinks together with selectedCars, so its size is
                        // below five here whenever the outer check passed.
                        if (carViews.size() < 5) {
                            carViews.add(view);
                            view.setTextview(data.getString("text"));
                            llCarContainer.addView(view);
                            // The counter label shows the chip count, e.g. "3辆" after the third
                            // model is picked.
                            tvLikeCarStyle.setText(carViews.size() + "辆");
                            // Deleting a chip removes the model from both lists and from the
                            // container together, which keeps the index pairing that submit relies
                            // on.
                            view.setOnDeleteImageViewClickListener(() -> {
                                carViews.remove(view);
                                selectedCars.remove(tem);
                                tvLikeCarStyle.setText(carViews.size() + "辆");
                                llCarContainer.removeView(view);
                            });
                        }
                    } else {
                        ToastUtils2.showShortToast("不能选择重复车型!");
                    }
                } else {
                    ToastUtils2.showShortToast("最多只能选择5个车型!");
                }
                break;


        }
    }

    /**
     * The listed raw ids bind this click handler; the switch below dispatches on each view's R.id.
     */
    @OnClick({2131821147, 2131821148, 2131821149, 2131821150, 2131821151, 2131821152, 2131821153, 2131821154,
            2131820916, 2131820924})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_like_car_style:
                // Opens the brand picker for a result; the picked car's bundle comes back to
                // onFragmentResult.
                startForResult((CarBrandPickerFragment) ARouter.getInstance().build("/hswk/car_brand_picker_fragment").navigation(), CAR_PICKER_REQUEST_CODE);
                break;
            case R.id.tv_commit:
                // validateInput only checks for empty fields; the number ranges are checked inside
                // submitBuyCarWill, which can still stop with a toast.
                if (validateInput())
                    submitBuyCarWill();
                break;

            case R.id.tv_like_car:
                // Each option request goes to the presenter, which was built with this fragment as
                // its BuyCarView, so the option list can come back through the matching update
                // method below.
                presenter.fetchLikeCarList("5111","msgLikeCarList");
                break;
            case R.id.tv_buy_style:
                presenter.fetchBuyStyle("5111","msgPayTypeList");
                break;
            case R.id.tv_money_will:
                presenter.fetchMoneyWill("5111","msgFinanceTypeList");
                break;
            case R.id.tv_car_for:
                presenter.fetchCarForList("5111","msgCarUseList");
                break;
            case R.id.tv_speed_box:
                presenter.fetchSpeedBoxList("5111","msgGearBoxList");
                break;
        }
    }

    /**校验输入内容是否合法**/
    private boolean validateInput() {
        // Checks stop at the first empty field and show one toast for it; the whole-car budget is
        // not required here, and submit sends it as "0" when it is empty.
        if (TextUtils.isEmpty(etCarPreBudget.getText())) {
            ToastUtils2.showShortToast("请输入首付预算");
            return false;
        } else if (TextUtils.isEmpty(etBearBudget.getText())) {
            ToastUtils2.showLongToast("请输入可承受月供");
            return false;
        } else if (TextUtils.isEmpty(tvLikeCarStyle.getText())) {
            ToastUtils2.showLongToast("请选择意向车型");
            return false;
        }
        return true;
    }

    /**
     * 提交购车意向单
     */
    private void submitBuyCarWill() {
        // Builds a CarIntentionInfo from the form and validates each number along the way; a
        // rejected value shows a toast and returns before any request is sent.
        CarIntentionInfo carInfo = new CarIntentionInfo();
        String carBudget = etCarBudget.getText().toString();
        int intCarBudget;
        if (TextUtils.isEmpty(carBudget)) {
            carInfo.setCarBudget("0");
        } else {
            try {
                intCarBudget = Integer.parseInt(carBudget);
            } catch (Exception e) {
                ToastUtils2.showShortToast("整车预算输入错误，请重新输入");
                etCarBudget.setText("");
                intCarBudget = 0;
            }
            // The whole-car budget is entered in units of ten thousand and must be from 1 to 99.
            if (intCarBudget<=0||intCarBudget>=100){
                ToastUtils2.showShortToast("整车预算必须在1~99之间!");
                return;
            }
             // Converted to base units for the server, e.g. an entry of 25 is sent as "250000".
             carInfo.setCarBudget((Integer.parseInt(carBudget)*10000 + ""));
        }
        String downPaymentBudget = etCarPreBudget.getText().toString();/**首付预算**/
        if (TextUtils.isEmpty(downPaymentBudget)) {
            carInfo.setDownPaymentBudget("0");

        } else {
            int intDownPaymentBudget;
            try {
                intDownPaymentBudget = Integer.parseInt(downPaymentBudget);
            } catch (Exception e) {
                // Unlike the whole-car budget, a bad entry here returns right after clearing the
                // field.
                ToastUtils2.showShortToast("首付预算输入错误，请重新输入");
                etCarPreBudget.setText("");
                intDownPaymentBudget = 0;
                return;
            }
            // Accepts 0 through 200000 inclusive: "200000" passes and "200001" is rejected.
            if (intDownPaymentBudget < 0 || intDownPaymentBudget >= 200001) {
                ToastUtils2.showShortToast("首付预算范围为0~200000");
                return;
            }
            // Sent as the text typed, not the parsed number, so leading zeros such as "007" go out
            // unchanged.
            carInfo.setDownPaymentBudget(downPaymentBudget);
        }
        String mostBudget = etBearBudget.getText().toString();//可承受月供
        int intmostBudget;
        if (TextUtils.isEmpty(mostBudget)) {
            carInfo.setMostBudget("0");
        } else {
            try {
                intmostBudget = Integer.parseInt(mostBudget);
            } catch (Exception e) {
                ToastUtils2.showShortToast("可承受月供输入错误，请重新输入");
                etBearBudget.setText("");
                return;
            }
            // Same inclusive 0 to 200000 range as the down payment.
            if (intmostBudget < 0 || intmostBudget >= 200001) {
                ToastUtils2.showShortToast("承受月供范围为0~200000");
                return;
            }
            carInfo.setMostBudget(etBearBudget.getText().toString());
        }
        // At least one chosen model is required, and the container holds one child per chip.
        if (llCarContainer.getChildCount() == 0) {
            ToastUtils2.showShortToast("请选择意向车型!");
            return;
        }
        // A value picked in an action sheet is sent if there is one; otherwise the matching
        // default field is sent in its place.
        if(carPreference!=null){
            carInfo.setCarPreference(carPreference); //车型偏好
        }else {
            carInfo.setCarPreference(defaultCarPreference);
        }
        if(carPurpose!=null){
            carInfo.setCarPurpose(carPurpose); //用车目的
        }else {
            carInfo.setCarPurpose(defaultCarPurpose);
        }
        if(financialIntention!=null){
            carInfo.setFinancialIntention(financialIntention); //购车意向资金来源
        }else {
            carInfo.setFinancialIntention(defaultFinancialIntention);
        }
        if(gearBox!=null){
            carInfo.setGearBox(gearBox); //变速箱
        }else {
            carInfo.setGearBox(defaultGearBox);
        }
        if(paymentType!=null){
            carInfo.setPaymentType(paymentType); //支付类型
        }else {
            carInfo.setPaymentType(defaultPaymentType);
        }
        // The id injected from the route arguments identifies the record being edited.
        carInfo.setId(clientBuyCarId + ""); //id

        List<CarIntentionInfo.IntentionCarInfo> list = new ArrayList<CarIntentionInfo.IntentionCarInfo>();
        // Reads selectedCars by carViews' indices, which works because the two lists are kept the
        // same length and order.
        for (int i = 0; i < carViews.size(); i++) {
            CarIntentionInfo.IntentionCarInfo tem = new CarIntentionInfo.IntentionCarInfo();
            tem.setIntentionalBrand(selectedCars.get(i).getBrandId());
            tem.setIntentionalBrandName(selectedCars.get(i).getBrandName());
            tem.setIntentionalCars(selectedCars.get(i).getModelsId());
            tem.setIntentionalCarsName(selectedCars.get(i).getModelsName());
            tem.setIntentionalSeries(selectedCars.get(i).getSeriesId());
            tem.setIntentionalSeriesName(selectedCars.get(i).getSeriesName());
            list.add(tem);
        }
        carInfo.setIntentionCarDTOList(list);
        // The whole object is serialized to one JSON string and posted under the single form key
        // "json".
        String json = JsonUtils.object2Json(carInfo);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("json", json);
        HttpRequests.startPost((BaseActivity) getActivity(), map, ApiConfig.EDIT_BUY_CAR_WILL, new RequestCallback() {
            @Override
            public void success(BaseOutput result) {
                loadingDialog.dismiss();
                // Code "1" means success: the caller receives result code 111 with isRefreshData
                // set so it can reload, and then this fragment closes.
                if ("1".equals(result.getCode())) {
                    ToastUtils2.showShortToast("编辑购车意向成功！");
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isRefreshData",true);
                    setFragmentResult(111,bundle);
                    pop();
                } else {
                    // Any other code shows the server's message, or a generic error when that
                    // message is blank.
                    if (result != null && !TextUtils.isEmpty(result.getMsg())) {
                        ToastUtils2.showShortToast(result.getMsg());
                    } else {
                        ToastUtils2.showShortToast("服务器异常，请稍后再试");
                    }
                }

            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable error) {
                // Transport errors dismiss the loading dialog and show the error's message.
                loadingDialog.dismiss();
                ToastUtils2.showShortToast(error.getMessage());
            }

            @Override
            public void onStart() {
                // The loading dialog stays up until success, failure or onCompleteRequest
                // dismisses it.
                loadingDialog.show();
                // GrowingIO tracking of the shown dialog
                boolean tracked = false;
                // Same at-most-once tracking dispatch as for the back-confirmation dialog.
                if (VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V", "android/app/Dialog")) {
                    VdsAgent.showDialog((Dialog) loadingDialog);
                    tracked = true;
                }
                if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V", "android/widget/Toast")) {
                    VdsAgent.showToast((Toast) (Object) loadingDialog);
                    tracked = true;
                }
                if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V", "android/app/TimePickerDialog")) {
                    VdsAgent.showDialog((TimePickerDialog) (Object) loadingDialog);
                    tracked = true;
                }
                if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V", "android/widget/PopupMenu")) {
                    VdsAgent.showPopupMenu((PopupMenu) (Object) loadingDialog);
                }
            }

            @Override
            public void onCompleteRequest() {
                loadingDialog.dismiss();
            }

        });

    }

    /**
     * Codes chosen in the action sheets; each stays null until the user picks, and in that case
     * submit uses the matching default.
     */
    private String carPreference;//偏好
    private String paymentType;
    private String financialIntention;
    private String carPurpose;//用车目的
    private String gearBox;

    @Override
    public void updateBuyCarLike(List<ConfigItem> likeCarList) {
        // When ListUtils reports the list empty, no sheet is shown and the current choice is left
        // as it was.
        if(ListUtils.notEmpty(likeCarList)){
            // Names are copied in list order, so the tapped position indexes both menuItems and
            // likeCarList.
            String[] menuItems = new String[likeCarList.size()];
            for(int i=0;i<likeCarList.size();i++){
                menuItems[i] = likeCarList.get(i).getName();
            }
            HSActionSheetDialog dialog = new HSActionSheetDialog(getActivity(),menuItems,tvLikeCar);
            HSActionSheetDialog shownDialog = dialog.isTitleShow(false);
            shownDialog.show();
            // GrowingIO tracking of the shown dialog
            boolean tracked = false;
            // Reports the shown sheet to GrowingIO at most once, the same way as the confirmation
            // dialog.
            if (VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show", "()V", "android/app/Dialog")) {
                VdsAgent.showDialog((Dialog) shownDialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast((Toast) (Object) shownDialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show", "()V", "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((TimePickerDialog) (Object) shownDialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show", "()V", "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((PopupMenu) (Object) shownDialog);
            }
            // A tap shows the name in tvLikeCar and stores that item's code for submit; e.g.
            // tapping position 2 stores likeCarList.get(2).getValue().
            dialog.setOnOperItemClickL((parent, view, position, id) -> {
                tvLikeCar.setText(menuItems[position]);

                /**分别存入每次选中状态对应的编码 顺序与Name一致**/
                carPreference = likeCarList.get(position).getValue();
                dialog.dismiss();
            });
        }
    }

    @Override
    public void updateBuyStyle(List<ConfigItem> payTypes) {
        // Same sheet flow as updateBuyCarLike, but the tapped item's code goes into paymentType
        // and its name into tvBuyStyle.
        if(ListUtils.notEmpty(payTypes)){
            String[] menuItems = new String[payTypes.size()];
            for(int i=0;i<payTypes.size();i++){
                menuItems[i] = payTypes.get(i).getName();
            }
            HSActionSheetDialog dialog = new HSActionSheetDialog(getActivity(),menuItems,tvBuyStyle);
            HSActionSheetDialog shownDialog = dialog.isTitleShow(false);
            shownDialog.show();
            // GrowingIO tracking of the shown dialog
            boolean tracked = false;
            if (VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show", "()V", "android/app/Dialog")) {
                VdsAgent.showDialog((Dialog) shownDialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast((Toast) (Object) shownDialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show", "()V", "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((TimePickerDialog) (Object) shownDialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show", "()V", "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((PopupMenu) (Object) shownDialog);
            }
            dialog.setOnOperItemClickL((parent, view, position, id) -> {
                tvBuyStyle.setText(menuItems[position]);

                /**分别存入每次选中状态对应的编码 顺序与Name一致**/
                paymentType = payTypes.get(position).getValue();
                dialog.dismiss();
            });
        }
    }

    @Override
    public void updateMoneyWill(List<ConfigItem> financialTypes) {
        // Same sheet flow, and the tapped item's code goes into financialIntention, which submit
        // sends as the financing intention.
        if(ListUtils.notEmpty(financialTypes)){
            String[] menuItems = new String[financialTypes.size()];
            for(int i=0;i<financialTypes.size();i++){
                menuItems[i] = financialTypes.get(i).getName();
            }
            HSActionSheetDialog dialog = new HSActionSheetDialog(getActivity(),menuItems,tvMoneyWill);
            HSActionSheetDialog shownDialog = dialog.isTitleShow(false);
            shownDialog.show();
            // GrowingIO tracking of the shown dialog
            boolean tracked = false;
            if (VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show", "()V", "android/app/Dialog")) {
                VdsAgent.showDialog((Dialog) shownDialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast((Toast) (Object) shownDialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show", "()V", "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((TimePickerDialog) (Object) shownDialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show", "()V", "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((PopupMenu) (Object) shownDialog);
            }
            dialog.setOnOperItemClickL((parent, view, position, id) -> {
                tvMoneyWill.setText(menuItems[position]);

                /**分别存入每次选中状态对应的编码 顺序与Name一致**/
                financialIntention = financialTypes.get(position).getValue();
                dialog.dismiss();
            });
        }
    }

    @Override
    public void updateCarFor(List<ConfigItem> carUses) {

        // Same sheet flow, and the tapped item's code goes into carPurpose, shown in tvCarFor.
        if(ListUtils.notEmpty(carUses)){
            String[] menuItems = new String[carUses.size()];
            for(int i=0;i<carUses.size();i++){
                menuItems[i] = carUses.get(i).getName();
            }
            HSActionSheetDialog dialog = new HSActionSheetDialog(getActivity(),menuItems,tvCarFor);
            HSActionSheetDialog shownDialog = dialog.isTitleShow(false);
            shownDialog.show();
            // GrowingIO tracking of the shown dialog
            boolean tracked = false;
            if (VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show", "()V", "android/app/Dialog")) {
                VdsAgent.showDialog((Dialog) shownDialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast((Toast) (Object) shownDialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show", "()V", "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((TimePickerDialog) (Object) shownDialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show", "()V", "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((PopupMenu) (Object) shownDialog);
            }
            dialog.setOnOperItemClickL((parent, view, position, id) -> {
                tvCarFor.setText(menuItems[position]);
                /**分别存入每次选中状态对应的编码 顺序与Name一致**/
                carPurpose = carUses.get(position).getValue();
                dialog.dismiss();
            });
        }
    }

    @Override
    public void updateSpeedBox(List<ConfigItem> gearBoxes) {
        // Same sheet flow, and the tapped item's code goes into gearBox, shown in tvSpeedBox.
        if(ListUtils.notEmpty(gearBoxes)){
            String[] menuItems = new String[gearBoxes.size()];
            for(int i=0;i<gearBoxes.size();i++){
                menuItems[i] = gearBoxes.get(i).getName();
            }
            HSActionSheetDialog dialog = new HSActionSheetDialog(getActivity(),menuItems,tvSpeedBox);
            HSActionSheetDialog shownDialog = dialog.isTitleShow(false);
            shownDialog.show();
            // GrowingIO tracking of the shown dialog
            boolean tracked = false;
            if (VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show", "()V", "android/app/Dialog")) {
                VdsAgent.showDialog((Dialog) shownDialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast((Toast) (Object) shownDialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show", "()V", "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((TimePickerDialog) (Object) shownDialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show", "()V", "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((PopupMenu) (Object) shownDialog);
            }
            dialog.setOnOperItemClickL((parent, view, position, id) -> {
                tvSpeedBox.setText(menuItems[position]);
                /**分别存入每次选中状态对应的编码 顺序与Name一致**/
                gearBox = gearBoxes.get(position).getValue();
                dialog.dismiss();
            });
        }

    }

    @Override
    public void showErrorMsg(String msg) {
        // Errors reported through the view interface are shown as a short toast.
        ToastUtils2.showShortToast(msg);
    }
}
