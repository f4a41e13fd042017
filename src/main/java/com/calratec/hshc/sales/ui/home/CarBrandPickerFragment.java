/*
 * Lets the user pick a car brand, series and model, or type a free-text brand, and returns the
 * choice to the fragment that opened it. initView asks the presenter for brands, and
 * updateBrandView puts the list into the adapter. Tapping a brand requests its series, which the
 * SubPickerController shows; that controller calls requestModelsData for a series, and the models
 * come back through updateModelView. submitResult reads the series and model from static fields of
 * SubPickerController, which are reset whenever a new brand is tapped. It then validates the
 * input, sets result code 98 with a Bundle and pops this fragment.
 */
package com.calratec.hshc.sales.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.utils.TextFormatUtils;
import com.selvenor.utils.ToastUtils2;
import com.blankj.utilcode.util.ToastUtils;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.presenter.CarModelPresenter;
import com.calratec.hshc.sales.ui.bean.CarBrand;
import com.calratec.hshc.sales.ui.bean.CarModel;
import com.calratec.hshc.sales.ui.bean.CarSeries;
import com.calratec.hshc.sales.view.CarSelectorView;
import com.calratec.hshc.sales.widgets.thirdpicker.Brand;
import com.calratec.hshc.sales.widgets.thirdpicker.BrandIndexAdapter;
import com.calratec.hshc.sales.widgets.thirdpicker.RequestModelsListener;
import com.calratec.hshc.sales.widgets.thirdpicker.SubPickerController;

import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;

/**
 * 汽车品牌选择界面
 */
@Route(path = "/hswk/car_brand_picker_fragment")
public class CarBrandPickerFragment extends BaseNaviFragment implements CarSelectorView, RequestModelsListener {

    /**
     * The ARouter injector fills these from the arguments under the keys "level" and
     * "isFromNewOrder".
     */
    @Autowired
    String level;

    @Autowired(name = "isFromNewOrder")
    boolean fromNewOrder;

    private IndexableLayout indexableLayout;
    private BrandIndexAdapter brandAdapter;

    private TextView otherBrandTextView;
    private LinearLayout otherBrandLayout;
    private EditText otherBrandEdit;
    /**
     * True while the free-text brand row is chosen. It decides which branch submitResult takes,
     * and a tap on any list brand clears it again.
     */
    private boolean isOtherBrand = false;

    private SubPickerController thirdPicker;
    private FrameLayout contentLayout;
    private List<Brand> pickerItems;
    private String selectedBrandCode;// 品牌编码
    private String selectedBrandId;//品牌ID
    /**
     * Static, so the last picked name is shared by every instance and remains after this fragment
     * is gone.
     */
    public static String selectedBrandName; // 品牌名称
    /**
     * Index into the adapter's items of the highlighted brand. It starts at 0, so the first brand
     * tap clears item 0's flag before marking the new one.
     */
    private int selectedPosition;

    private CarModelPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_third_picker;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View rootView) {
    }

    @Override
    public void initView(Bundle args, View rootView) {
        presenter = new CarModelPresenter(getActivity(), this);
        setTitleText2(getString(R.string.like_car_category));
        setRightText(getString(R.string.store));
        // The right-hand title text acts as the confirm button.
        rightTextView.setOnClickListener(v -> onCommitClicked(v));
        otherBrandEdit = rootView.findViewById(R.id.et_other_brand);
        otherBrandTextView = rootView.findViewById(R.id.tv_other_brand);
        otherBrandLayout = rootView.findViewById(R.id.ll_other_brand);
        otherBrandLayout.setOnClickListener(v -> onOtherBrandClicked(v));
        contentLayout = rootView.findViewById(R.id.third_picker_content_fl);
        indexableLayout = rootView.findViewById(R.id.brand_indexableLayout);
        indexableLayout.setLayoutManager(new LinearLayoutManager(getActivity()));
        brandAdapter = new BrandIndexAdapter(getActivity());
        indexableLayout.setAdapter(brandAdapter);
        indexableLayout.setOverlayStyle_MaterialDesign(Color.RED);
        indexableLayout.setCompareMode(2);
        // A brand tap leaves free-text mode, moves the highlight from the old position to this one
        // and starts loading that brand's series by its code.
        brandAdapter.setOnItemContentClickListener((v, originalPosition, currentPosition, entity) -> {
            otherBrandEdit.setVisibility(View.INVISIBLE);
            otherBrandEdit.setText("");
            otherBrandTextView.setTextColor(getActivity().getResources().getColor(R.color.textcolor_333333));
            isOtherBrand = false;

            ((CarBrand) brandAdapter.getItems().get(selectedPosition)).setSelected(false);
            selectedPosition = originalPosition;
            entity.setSelected(true);
            brandAdapter.notifyDataSetChanged();
            if (fromNewOrder) {
                presenter.fetchSeriesList(entity.getCode());
            } else {
                presenter.fetchSeriesList(entity.getCode());
            }
            selectedBrandName = entity.getName();
            // The brand code goes out under the result key "brand_id" and the brand id under
            // "brandCode", as submitResult writes them.
            selectedBrandCode = String.valueOf(entity.getCode());
            selectedBrandId = String.valueOf(entity.getId());
            // The series and model of an earlier pick do not belong to this brand.
            SubPickerController.seriesCode = SubPickerController.modelCode = null;
        });

        // The controller gets this fragment as its listener, which is how a series tap reaches
        // requestModelsData.
        thirdPicker = new SubPickerController(getActivity(), contentLayout);
        thirdPicker.setRequestModelsListener(this);
        presenter.fetchBrandList();

    }

    void onCommitClicked(View v) {
        submitResult();
    }

    void onOtherBrandClicked(View view) {
        isOtherBrand = true;
        // The null checks cover a call made before initView has found these views.
        if (otherBrandTextView != null) {
            otherBrandTextView.setTextColor(getActivity().getResources().getColor(R.color.theme_color));
        }
        if (otherBrandEdit != null) {
            otherBrandEdit.setVisibility(View.VISIBLE);
        }
        if (brandAdapter != null && brandAdapter.getItems() != null) {
            for (CarBrand brand : brandAdapter.getItems()) {
                brand.setSelected(false);
            }
            brandAdapter.notifyDataSetChanged();
            // Hides the series/model panel, but only when the adapter has items.
            thirdPicker.hideSubLayout();
        }

    }

    /**
     * In free-text mode, "A" trims to length 1, shows a toast and returns with no result, while
     * "AB" passes and is sent as "text". In list mode the method returns silently unless the brand
     * code, series code and model code are all non-empty.
     */
    private void submitResult() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isOther", isOtherBrand);
        if (isOtherBrand) {
            String otherText = TextFormatUtils.getStr(otherBrandEdit.getText().toString().trim());
            int length = otherText.length();
            if (length < 2) {
                ToastUtils2.showShortToast("\u5176\u4ed6\u8f66\u578b\u540d\u79f0\u5b57\u6570\u4e0d\u80fd\u5c11\u4e8e\u4e24\u4e2a\u5b57");
                return;
            }
            bundle.putString("text", otherText);
        } else {
            bundle.putString("brand_id", selectedBrandCode);
            bundle.putString("series_id", SubPickerController.seriesCode);
            bundle.putString("models_id", SubPickerController.modelCode);
            // The keys are put before this check, but when it fails the bundle is dropped, so
            // nothing is returned and the picker stays open.
            if (TextUtils.isEmpty(selectedBrandCode) || TextUtils.isEmpty(SubPickerController.seriesCode) || TextUtils.isEmpty(SubPickerController.modelCode)){
                return;
            }
            // The display text joins the brand, series and model names with single spaces.
            bundle.putString("text", selectedBrandName + " " + SubPickerController.seriesName + " " + SubPickerController.modelName);

            bundle.putString("brandName", selectedBrandName);
            bundle.putString("seriesName", SubPickerController.seriesName);
            bundle.putString("modelsName", SubPickerController.modelName);
            bundle.putString("brandCode", selectedBrandId);
            bundle.putString("seriescode", SubPickerController.seriesId);
            bundle.putString("modelsCode", SubPickerController.modelId);

        }
        // Result code 98 and the bundle go back to the opener, then pop() closes this picker. Both
        // run only after validation has passed.
        setFragmentResult(98, bundle);
        pop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is null if the fragment is destroyed before initView has run.
        if (presenter != null){
            presenter.onDestory();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        return super.onBackPressedSupport();
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void updateBrandView(List<CarBrand> baseModelList) {
        brandAdapter.setDatas(baseModelList);
    }

    @Override
    public void updateSeriesView(List<CarSeries> list) {
        thirdPicker.showSeriesList(list);
    }

    @Override
    public void updateModelView(List<CarModel> list) {
        thirdPicker.setmModelsDataList(list);
    }

    /**
     * The SubPickerController calls this for a tapped series. Models are fetched by the series id
     * and come back through updateModelView.
     */
    @Override
    public void requestModelsData(CarSeries item) {
        presenter.fetchModelList(item.getId());
    }
}
