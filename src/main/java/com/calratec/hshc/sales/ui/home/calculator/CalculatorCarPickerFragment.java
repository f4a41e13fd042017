/*
 * Lets the user pick a brand and then a model, and returns the choice to the previous screen. On
 * start, initView clears CarModelSubPanel's static selection, sets up the indexed brand list, and
 * requests the brands for prodProgram. Tapping a brand moves the highlight, remembers the brand's
 * name, and fetches its models into the sub-panel. onConfirmClick rejects an empty model id.
 * Otherwise it returns the model id and a brand-plus-model label through setFragmentResult, then
 * pops. Both requests share one loading dialog, shown in onStart and dismissed afterwards.
 */
package com.calratec.hshc.sales.ui.home.calculator;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.utils.JsonUtils;
import com.selvenor.utils.ToastUtils2;
import com.selvenor.widgets.LoadingDialog;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.ContainerActivity;
import com.calratec.hshc.sales.ui.bean.BrandInfo;
import com.calratec.hshc.sales.ui.bean.CarBrand;
import com.calratec.hshc.sales.ui.bean.CarModel;
import com.calratec.hshc.sales.ui.bean.ModelInfo;
import com.calratec.hshc.sales.widgets.thirdpicker.Brand;
import com.calratec.hshc.sales.widgets.thirdpicker.BrandIndexAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

/**
 * 选择品牌和车型，结果通过 setFragmentResult 返回
 */
@Route(path = "/hswk/calculator_car_picker_fragment")
public class CalculatorCarPickerFragment extends BaseNaviFragment {
    /**
     * Shows the model list inside contentLayout and holds the chosen model id and type that
     * confirmSelection reads.
     */
    private CarModelSubPanel pickerHelper;
    private List<Brand> items;
    private BrandIndexAdapter pickerAdapter;
    private IndexableLayout indexableLayout;
    private FrameLayout contentLayout;
    /**
     * Original position of the highlighted brand. It starts at 0, so the first tap clears the flag
     * on brand 0 before setting the new one.
     */
    private int selectedIndex;
    /**
     * Filled from the arguments by the router's injector and sent with both the brand and the
     * model request.
     */
    @Autowired
    public String prodProgram;
    /**
     * Name of the last tapped brand, which becomes the first part of the returned text.
     */
    private String selectedBrandName;
    /**
     * Shared by both requests: shown in onStart, dismissed in failure and in onCompleteRequest.
     */
    private LoadingDialog requestLoadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calculator_car_picker;
    }


    @Override
    public void initView(Bundle savedInstanceState, View containerView) {
        setTitleText2(getString(R.string.like_car_category));
        setRightText(getString(R.string.store));
        rightTextView.setOnClickListener(new CarPickerClickListener(this));
        // These selections are static on CarModelSubPanel, so without this reset a pick from an
        // earlier picker would still count as chosen.
        CarModelSubPanel.selectedAutoType = "";
        CarModelSubPanel.selectedModelId = "";
        requestLoadingDialog = new LoadingDialog(getActivity());
        contentLayout = (FrameLayout) containerView.findViewById(R.id.third_picker_content_fl);

        indexableLayout = (IndexableLayout) containerView.findViewById(R.id.brand_indexableLayout);
        indexableLayout.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 指定Adapter
        pickerAdapter = new BrandIndexAdapter(getActivity());
        indexableLayout.setAdapter(pickerAdapter);

        indexableLayout.setOverlayStyle_MaterialDesign(Color.RED);
        indexableLayout.setCompareMode(2);
        // 点击品牌后标记选中项并加载该品牌的车型
        pickerAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CarBrand>() {
            @Override
            public void onItemClick(View originalView, int originalPosition, int currentPosition, CarBrand entity) {
                ((CarBrand) pickerAdapter.getItems().get(selectedIndex)).setSelected(false);
                // originalPosition is kept rather than currentPosition, because the next tap uses
                // it as an index into getItems.
                selectedIndex = originalPosition;
                entity.setSelected(true);
                // Redraws the list so both the cleared and the new highlight appear.
                pickerAdapter.notifyDataSetChanged();
                // The models load asynchronously, so the brand name below is recorded before any
                // model result arrives.
                fetchCalculatorModelList(entity.getId());
                // Concatenating with an empty string turns a null name into the text null instead
                // of keeping a null reference.
                selectedBrandName = entity.getName() + "";
            }
        });

        // Must exist before any brand tap, because the model callback calls showModelList on it.
        pickerHelper = new CarModelSubPanel(getActivity(), contentLayout);
        fetchCalculatorBrandList();
    }


    /**
     * Package-private, so other classes in this package can trigger confirmation and pass the
     * clicked view.
     */
    final void onConfirmClick(View view) {
        confirmSelection();
    }

    private void confirmSelection() {
        // models_id is put in before the check, but the bundle is only delivered when an id is
        // set.
        Bundle bundle = new Bundle();
        bundle.putString("models_id", pickerHelper.selectedModelId);// 这是选中的二级车型id
        if (TextUtils.isEmpty(pickerHelper.selectedModelId)) {
            ToastUtils2.showShortToast("请选择车型");
        } else {
            // Example: brand BrandA with model type ModelB gives the text BrandA ModelB.
            bundle.putString("text", selectedBrandName + " " + pickerHelper.selectedAutoType);
            // The result code 500000 travels with the bundle, and pop closes the picker right
            // after.
            setFragmentResult(500000, bundle);
            pop();
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View containerView) {

    }

    //拿到车品牌列表
    public void fetchCalculatorBrandList() {
        // The host must be a ContainerActivity, or this cast throws ClassCastException.
        final ContainerActivity activity = (ContainerActivity) getActivity();
        HashMap<String, Object> params = new HashMap<>();
        params.put("prodProgram", prodProgram);
        HttpRequests.startPost(activity, params, ApiConfig.CALCULATOR_BRAND_LIST, new RequestCallback() {
            @Override
            public void success(BaseOutput output) {
                if (output != null) {
                    // Only code 1 counts as success. Any other code shows the server's message,
                    // and a null output does nothing.
                    if (output.getCode().equals("1")) {
                        // A null parse result skips the update and leaves the current brand list
                        // in place.
                        List<BrandInfo> brandInfos = JsonUtils.json2ObjectArray(output.getData(), BrandInfo.class);
                        if (brandInfos != null) {
                            List<CarBrand> carBrands = new ArrayList<>();
                            //转换为品牌列表
                            for (BrandInfo b : brandInfos) {
                                // Each BrandInfo becomes a CarBrand with only its id and name
                                // copied over.
                                CarBrand brand = new CarBrand();
                                brand.setId(b.getBrandId());
                                brand.setName(b.getBrandName());
                                carBrands.add(brand);
                            }
                            //显示品牌列表
                            pickerAdapter.setDatas(carBrands);
                        }
                    } else {
                        ToastUtils2.showShortToast(output.getMsg());
                    }
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable ex) {
                // Shows the exception message and dismisses the dialog directly.
                ToastUtils2.showShortToast(ex.getMessage());
                requestLoadingDialog.dismiss();
            }

            // 可以在这里显示dialog
            @Override
            public void onStart() {
                requestLoadingDialog.show();
            }

            // 可以在这里去掉dialog
            @Override
            public void onCompleteRequest() {
                requestLoadingDialog.dismiss();
            }
        });

    }

    //拿到车型列表
    public void fetchCalculatorModelList(final int brandId) {
        final ContainerActivity activity = (ContainerActivity) getActivity();
        HashMap<String, Object> params = new HashMap<>();
        // The model list is scoped by both brandId and prodProgram.
        params.put("brandId", brandId);
        params.put("prodProgram", prodProgram);
        HttpRequests.startPost(activity, params, ApiConfig.CALCULATOR_MODEL_LIST, new RequestCallback() {
            @Override
            public void success(BaseOutput output) {
                // Success and server error are tested in one condition here. A null output shows
                // nothing.
                if (output != null && output.getCode().equals("1")) {
                    List<ModelInfo> modelInfos = JsonUtils.json2ObjectArray(output.getData(), ModelInfo.class);
                    if (modelInfos != null) {
                        List<CarModel> carModels = new ArrayList<>();
                        for (ModelInfo modl : modelInfos) {
                            CarModel model = new CarModel();
                            model.setId(modl.getModelId());
                            // The model name is stored in CarModel's autoType field.
                            model.setAutoType(modl.getModelName());
                            carModels.add(model);
                        }
                        // Replaces the sub-panel's content with this brand's models.
                        pickerHelper.showModelList(carModels);
                    }
                } else {
                    if (output != null) {
                        ToastUtils2.showShortToast(output.getMsg());
                    }
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable ex) {
                ToastUtils2.showShortToast(ex.getMessage());
                requestLoadingDialog.dismiss();
            }

            @Override
            public void onStart() {
                requestLoadingDialog.show();
            }

            @Override
            public void onCompleteRequest() {
                requestLoadingDialog.dismiss();
            }
        });
    }


}
