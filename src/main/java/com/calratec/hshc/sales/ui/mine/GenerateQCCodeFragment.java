/*
 * Screen where the user picks a car brand, series, model and term, then asks the presenter to
 * generate a code page for that choice. Each of the first three picks opens PickCarsFragment for a
 * result, with the level as the request code and the parent pick's id and code. onFragmentResult
 * stores each pick and clears the text of every field below it. Terms arrive through
 * updateTermsView after fetchTermsList. Generation runs from generateQCode through the presenter
 * to updateQCodeView, which fills carQCode with the names on screen and opens the viewer.
 * Validation reads the displayed text, not the stored codes.
 */
package com.calratec.hshc.sales.ui.mine;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.data.LoginManager;
import com.selvenor.entity.UserInfo;
import com.selvenor.utils.JsonUtils;
import com.selvenor.utils.ListUtils;
import com.selvenor.utils.ToastUtils2;
import com.selvenor.widgets.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.presenter.QCodePresenter;
import com.calratec.hshc.sales.ui.bean.CarQCode;
import com.calratec.hshc.sales.ui.client.PickCarsFragment;
import com.calratec.hshc.sales.view.QCodeView;
import com.calratec.hshc.sales.widgets.HSActionSheetDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered with ARouter under this path, so it can be opened by route string.
 */
@Route(path = "/hswk/generate_qrcode_fragment")
public class GenerateQCCodeFragment extends BaseNaviFragment implements QCodeView {

    //控件
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_station)
    TextView tvStation;
    @BindView(R.id.tv_term)
    TextView tvTerm;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.tv_serials_name)
    TextView tvSerialsName;
    @BindView(R.id.tv_models_name)
    TextView tvModelsName;
    @BindView(R.id.btn_generate_qc)
    Button btn_generate_qc;
    @BindView(R.id.ll_brand_name)
    LinearLayout llBrandName;
    @BindView(R.id.ll_car_name)
    LinearLayout llCarName;
    @BindView(R.id.ll_models_name)
    LinearLayout llModelsName;
    @BindView(R.id.ll_term)
    LinearLayout llTerm;

    /**
     * Built in initView; it serves both the term list and code generation, and answers through the
     * QCodeView methods below.
     */
    private QCodePresenter presenter;
    /**
     * Login token, passed to fetchTermsList.
     */
    private String token;
    /**
     * Each pick's id and code are set in onFragmentResult. Brand and series values are passed down
     * when the next picker opens, and the codes go into the term and generation requests.
     */
    private String brandCode;
    private String brandId;
    private String modelsCode;
    private String modelsId;
    private String serialsCode;
    private String serialsId;

    /**
     * Built in generateQCode from the request map and completed in updateQCodeView, which needs it
     * to be set first.
     */
    CarQCode carQCode;
    /**
     * Raw period value of the chosen term, without the "期" suffix that tvTerm shows; sent as
     * numberOfPeriods.
     */
    private String numberOfPeriods;

    public static GenerateQCCodeFragment newInstance() {
        // Empty arguments; the screen takes no inputs from its caller.
        Bundle args = new Bundle();
        GenerateQCCodeFragment fragment = new GenerateQCCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.generate_qc_code;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // Created here, before any click can reach the presenter calls.
        presenter = new QCodePresenter(getActivity(), this);
        setTitleText2(getString(R.string.title_generate_qc));
        // Shown every time the view is initialized.
        ToastUtils2.showLongToast("扫码购之前必须录入线索");
    }


    @Override
    public boolean onBackPressedSupport() {

        return super.onBackPressedSupport();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View view) {
        UserInfo loginInfo = LoginManager.getLoginInfo();
        if (loginInfo != null) {
            tvName.setText(loginInfo.getName());
            // A null org name becomes empty text.
            tvStation.setText(loginInfo.getOrgName() != null ? loginInfo.getOrgName() : "");
            token = loginInfo.getToken();
            // INVISIBLE rather than GONE keeps the row's space in the layout when there is no
            // position name.
            if (TextUtils.isEmpty(loginInfo.getPositionName())) {
                tvId.setVisibility(View.INVISIBLE);
            } else {
                tvId.setVisibility(View.VISIBLE);
                tvId.setText(loginInfo.getPositionName());
            }

        }
    }

    @Override
    public void setListener(View view) {

    }


    @OnClick({R.id.ll_brand_name, R.id.ll_car_name, R.id.ll_models_name, R.id.ll_term, R.id.btn_generate_qc})
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        int id = view.getId();
        switch (id) {
            // Request codes 0 to 2 match current_status, and onFragmentResult uses them to tell
            // brand, series and model results apart.
            case R.id.ll_brand_name:
                //pick car  0
                PickCarsFragment pickBrandFragment = (PickCarsFragment) ARouter.getInstance().build("/hswk/pick_car_fragment")
                        .withInt("current_status", 0)
                        .withString("id", null)
                        .withString("code", null)
                        .withBoolean("isQrpage", true).navigation();
                startForResult(pickBrandFragment, 0);
                break;
            case R.id.ll_car_name:
                // Opened with the chosen brand's id and code. Before a brand is picked these are
                // null, the same as the brand picker's arguments.
                PickCarsFragment pickCarsFragment = (PickCarsFragment) ARouter.getInstance().build("/hswk/pick_car_fragment")
                        .withInt("current_status", 1)
                        .withString("id", brandId)
                        .withString("code", brandCode)
                        .withBoolean("isQrpage", true).navigation();
                startForResult(pickCarsFragment, 1);
                break;
            case R.id.ll_models_name:
                // The chosen series' id and code scope the model list.
                PickCarsFragment modelsCarsFragment = (PickCarsFragment) ARouter.getInstance().build("/hswk/pick_car_fragment")
                        .withInt("current_status", 2)
                        .withString("id", serialsId)
                        .withString("code", serialsCode)
                        .withBoolean("isQrpage", true).navigation();
                startForResult(modelsCarsFragment, 2);
                break;
            case R.id.ll_term:
                // Terms are fetched only once the brand, series and model text are all filled.
                if (isSelectionIncomplete())
                    return;
                presenter.fetchTermsList(brandCode, serialsCode, modelsCode, token);
                break;
            case R.id.btn_generate_qc:
                if (isSelectionIncomplete())
                    return;
                // The term is checked only here, after the three car picks pass.
                if ("".equals(tvTerm.getText().toString().trim())) {
                    ToastUtils2.showLongToast("请选择期数");
                    return;
                }
                // Two-button, non-cancelable prompt. Generation starts only from the confirm
                // button, after the dialog is dismissed.
                ConfirmDialog dialog = new ConfirmDialog.Builder(getActivity())
                        .setOneBtn(false)
                        .setContent("引导客户扫码购之前必须录入线索")
                        .setTitleShow(true)
                        .setConfirmBtnText("继续生成")
                        .setTitleContent("温馨提示")
                        .setConfirmBtnClick(dialog1 -> {
                            dialog1.dismiss();
                            generateQCode();
                        })
                        .setCancelBtnClick(dialog12 -> dialog12.dismiss())
                        .build();
                dialog.setCancelable(false);
                dialog.show();
                // GrowingIO tracking of the shown dialog
                boolean tracked = false;
                // Ordered checks: the flag makes the first matching type the only one tracked.
                if (VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V",
                        "android/app/Dialog")) {
                    VdsAgent.showDialog((Dialog) dialog);
                    tracked = true;
                }
                if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V",
                        "android/widget/Toast")) {
                    VdsAgent.showToast((Toast) (Object) dialog);
                    tracked = true;
                }
                if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V",
                        "android/app/TimePickerDialog")) {
                    VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
                    tracked = true;
                }
                if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V",
                        "android/widget/PopupMenu")) {
                    VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Only resultCode 0 is applied; any other result goes straight to super.
        if (resultCode == 0) {
            switch (requestCode) {
                case 0:
                    // Null data returns early, skipping the super call and leaving every field as
                    // it was.
                    if (data != null) {
                        brandId = data.getString("id");
                        brandCode = data.getString("code");
                        // Each view is null-checked before use, in case the bound view fields have
                        // been cleared.
                        if (null != tvBrandName)
                            tvBrandName.setText(TextUtils.isEmpty(data.getString("name")) ? "" : data.getString("name"));
                        // A new brand clears the series, model and term text, so
                        // isSelectionIncomplete makes the user pick them again.
                        if (null != tvSerialsName)
                            tvSerialsName.setText("");
                        if (null != tvModelsName)
                            tvModelsName.setText("");
                        if (null != tvTerm)
                            tvTerm.setText("");
                    } else {
                        return;
                    }
                    break;
                case 1:
                    if (data != null) {
                        serialsId = data.getString("id");
                        serialsCode = data.getString("code");
                        // A new series clears the model and term text; the brand is kept.
                        if (null != tvSerialsName)
                            tvSerialsName.setText(TextUtils.isEmpty(data.getString("name")) ? "" : data.getString("name"));
                        if (null != tvModelsName)
                            tvModelsName.setText("");
                        if (null != tvTerm)
                            tvTerm.setText("");
                    } else {
                        return;
                    }
                    break;
                case 2:
                    if (data != null) {
                        modelsId = data.getString("id");
                        modelsCode = data.getString("code");
                        if (null != tvModelsName)
                            tvModelsName.setText(TextUtils.isEmpty(data.getString("name")) ? "" : data.getString("name"));
                        // A new model clears only the term, whose list depends on all three codes.
                        if (null != tvTerm)
                            tvTerm.setText("");
                    } else {
                        return;
                    }
                    break;
                default:
                    break;
            }
        }
        // Reached for applied results and for non-zero result codes.
        super.onFragmentResult(requestCode, resultCode, data);
    }


    /**
     * 生成QcCode
     */
    private boolean generateQCode() {
        // Builds the request from the stored codes and the raw term value; e.g. a term shown as
        // "12期" sends numberOfPeriods "12".
        Map map = new HashMap();
        map.put("brand", brandCode);
        map.put("motorcycleType", modelsCode);
        map.put("numberOfPeriods", numberOfPeriods);
        map.put("series", serialsCode);
        presenter.generalQCode(map);
        // The same map is converted to a CarQCode, which updateQCodeView completes once the
        // presenter returns a url.
        carQCode = (CarQCode) JsonUtils.map2Object(map, CarQCode.class);
        return false;
    }


    @Override
    public void updateTermsView(List<CarQCode> models) {
        // An empty list shows no sheet.
        if (!ListUtils.notEmpty(models))
            return;
        // Labels are built in list order, so a clicked position indexes the matching entry; e.g. a
        // period of 24 becomes "24期".
        String[] arrays = new String[models.size()];
        for (int i = 0; i < models.size(); i++) {
            arrays[i] = models.get(i).getNumber_of_periods() + "期";
        }
        HSActionSheetDialog dialog = new HSActionSheetDialog(getActivity(), arrays, tvTerm);
        HSActionSheetDialog titleShow = dialog.isTitleShow(false);
        titleShow.show();
        // GrowingIO tracking of the shown dialog
        boolean tracked = false;
        if (VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) titleShow);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show",
                "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) titleShow);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show",
                "()V", "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) titleShow);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show",
                "()V", "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) titleShow);
        }
        // The handler is set after show(). Picking an item stores the raw period, shows its label
        // in tvTerm, sets the text color to textcolor_666666 and closes the sheet.
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            numberOfPeriods = models.get(position).getNumber_of_periods();
            tvTerm.setText(models.get(position).getNumber_of_periods() + "期");
            tvTerm.setTextColor(getColorById(R.color.textcolor_666666));
            dialog.dismiss();
        });
    }


    @Override
    public void updateQCodeView(String url) {
        // An empty url leaves the screen unchanged.
        if (TextUtils.isEmpty(url))
            return;
        carQCode.setUrl(url);
        // The request values are replaced by the names on screen. The term field takes tvTerm's
        // text, including the "期" suffix.
        carQCode.setBrand(tvBrandName.getText().toString());
        carQCode.setSeries(tvSerialsName.getText().toString());
        carQCode.setMotorcycle_type(tvModelsName.getText().toString());
        carQCode.setNumber_of_periods(tvTerm.getText().toString());
        // The completed object goes to the viewer screen, which is pushed on top of this one.
        start(ViewQCCodeFragment.newInstance(carQCode));
    }


    @Override
    public void showErrorMsg(String errorMsg) {
        // Presenter errors show as a long toast.
        ToastUtils2.showLongToast(errorMsg);
    }


    /**
     * Checks the brand, series and model text in that order and shows a toast only for the first
     * empty one. Returns true when any of them is empty.
     */
    private boolean isSelectionIncomplete() {
        boolean isCancel = false;
        if ("".equals(tvBrandName.getText().toString().trim())) {
            isCancel = true;
            ToastUtils2.showLongToast("请选择品牌");
        } else if ("".equals(tvSerialsName.getText().toString().trim())) {
            isCancel = true;
            ToastUtils2.showLongToast("请选择车系");
        } else if ("".equals(tvModelsName.getText().toString().trim())) {
            isCancel = true;
            ToastUtils2.showLongToast("请选择车型");
        }
        return isCancel;
    }


}
