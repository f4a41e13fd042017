/*
 * Edits an existing sales lead. initView reads the clue id and Clue from the injected bundle, then
 * fills the form: region, three budgets, four coded choice rows and up to five intention cars.
 * Tapping a choice row asks the presenter for options. These come back through the update*
 * callbacks, which open a single-choice sheet that writes both the label and its code into the
 * row. Intention cars live in two parallel lists, intentCarItems and deleteTextViews, that are
 * added to and removed from together. Saving validates, serializes a PostClueInfo and posts it;
 * success returns result 0 and pops. Leaving through the confirm dialog returns 1024.
 */
package com.calratec.hshc.sales.ui.client;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.selvenor.baseui.BaseActivity;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.mvp.BasePresenter;
import com.selvenor.utils.AppLogger;
import com.selvenor.utils.ListUtils;
import com.selvenor.utils.ToastUtils2;
import com.selvenor.widgets.ConfirmDialog;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.presenter.BuyCarFilterPresenter;
import com.calratec.hshc.sales.ui.bean.Clue;
import com.calratec.hshc.sales.ui.bean.CarModelItem;
import com.calratec.hshc.sales.ui.bean.ConfigItem;
import com.calratec.hshc.sales.ui.bean.PostClueInfo;
import com.calratec.hshc.sales.ui.home.CarBrandPickerFragment;
import com.calratec.hshc.sales.view.BuyCarFilterView;
import com.calratec.hshc.sales.widgets.DeleteTextView;
import com.calratec.hshc.sales.widgets.HSActionSheetDialog;
import com.calratec.hshc.sales.widgets.OneLineEditText;
import com.calratec.hshc.sales.widgets.OneLineItemView;
import com.calratec.hshc.sales.widgets.bottomdialog.BottomDialog;
import com.calratec.hshc.sales.widgets.bottomdialog.OnClientProvinceSelectedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/hswk/edit_clue_info_fragment")
public class EditClueInfoFragment extends BaseNaviFragment implements BuyCarFilterView, OnClientProvinceSelectedListener {

    @BindView(R.id.oliv_consult_style)
    OneLineItemView consultStyle;
    @BindView(R.id.oliv_city_car)
    OneLineItemView cityCar;
    @BindView(R.id.olet_pre_money)
    OneLineEditText preMoney;
    @BindView(R.id.olet_month_money)
    OneLineEditText monthMoney;
    @BindView(R.id.olet_all_car_money)
    OneLineEditText allCarMoney;
    @BindView(R.id.oliv_buy_like)
    OneLineItemView buyLike;
    @BindView(R.id.oliv_buy_style)
    OneLineItemView buyStyle;
    @BindView(R.id.oliv_money_will)
    OneLineItemView moneyWill;
    @BindView(R.id.oliv_car_for)
    OneLineItemView carFor;
    @BindView(R.id.oliv_intent_car)
    OneLineItemView intentCar;
    @BindView(R.id.ll_car_container)
    LinearLayout carContainer;
    @BindView(R.id.tv_store)
    TextView tvStore;
    /**
     * Filled by the generated Autowired class from the arguments key "bundle". initView reads
     * "clueId" and "clue" from it, so it must be non-null by then.
     */
    @Autowired
    Bundle bundle;
    private Clue clue;
    /**
     * Kept index-aligned with intentCarItems: entry i here is the row showing entry i there, and
     * submitClue walks both lists by the same index.
     */
    private List<DeleteTextView> deleteTextViews;
    private List<CarModelItem> intentCarItems;
    private BuyCarFilterPresenter presenter;
    /**
     * Each sheet is built on the first options response and reused afterwards, so its item labels
     * and preselected text come from that first call.
     */
    HSActionSheetDialog buyLikeDialog;
    HSActionSheetDialog buyStyleDialog;
    HSActionSheetDialog moneyWillDialog;
    HSActionSheetDialog carForDialog;
    private final int initialIndex = 0;
    private final int defaultOffset = 0;
    private BottomDialog clientSourceDialog;
    /**
     * The codes are what get submitted; the names only build the region label in
     * onClientProvinceSelected.
     */
    private String provinceName;
    private String provinceCode;
    private String cityName;
    private String cityCode;
    /**
     * Taken from the bundle rather than from the Clue, and sent as the id of the edited lead.
     */
    private int clueId;
    private String consultantName;
    private String storeName;
    private String seriesText;
    private String modelText;
    private String brandText;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_clue_info;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View rootView) {
        // The presenter gets this fragment as its BuyCarFilterView, so option lists fetched by the
        // row listeners come back through updateBuyLikeView, updateBuyStyle, updateMoneyWill and
        // updateCarFor.
        presenter = new BuyCarFilterPresenter(getContext(), this);
        setTitleText2("编辑线索");
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        deleteTextViews = new ArrayList<>();
        intentCarItems = new ArrayList<>();
        clueId = bundle.getInt("clueId");
        clue = (Clue) bundle.getSerializable("clue");
        // Both fill methods dereference getLeadDetailResponseDTO() and its nested beans without
        // null checks, so the passed Clue must carry them.
        fillClueDetail(clue);
        fillIntentCars(clue);

        cityCar.setItemClickListener(() -> {
            showClientSourceDialog();

        });
        buyLike.setItemClickListener(() -> {
            presenter.fetchBuyLike();
        });
        buyStyle.setItemClickListener(() -> {
            presenter.fetchBuyStyle();
        });
        moneyWill.setItemClickListener(() -> {
            presenter.fetchMoneyWill();
        });
        carFor.setItemClickListener(() -> {
            presenter.fetchCarForList();
        });
        intentCar.setItemClickListener(() -> {

            CarBrandPickerFragment fragment = (CarBrandPickerFragment) ARouter.getInstance()
                    .build("/hswk/car_brand_picker_fragment")
                    .navigation();
            // Request code 0. The chosen car comes back in onFragmentResult, which does not check
            // the request code.
            startForResult(fragment, 0);
        });
        tvStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveClick(v);
            }
        });
        // The toolbar's back arrow and the hardware back key (onBackPressedSupport) both go
        // through the same unsaved-changes confirmation.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBackConfirmDialog(v);
            }
        });
    }



    /**
     * Turns the clue's stored intention cars into CarModelItem entries and removable rows. The
     * loop visits every entry but keeps only indexes 0 to 4, so a list of seven yields five rows,
     * the same cap onFragmentResult enforces. A null list adds nothing.
     */
    private void fillIntentCars(Clue clue) {
        List<Clue.LeadDetailResponseDTOBean.BookCarIntentionBean.IntentionCarDTOListBean> intentionCarDTOList = clue.getLeadDetailResponseDTO().getBookCarIntention().getIntentionCarDTOList();
        if (intentionCarDTOList != null) {
            for (int i = 0; i < intentionCarDTOList.size(); i++) {
                if (i < 5) {
                    CarModelItem carModelItem;
                    Clue.LeadDetailResponseDTOBean.BookCarIntentionBean.IntentionCarDTOListBean bean = intentionCarDTOList.get(i);
                    carModelItem = new CarModelItem();
                    final String intentionalBrand = bean.getIntentionalBrand();
                    String intentionalBrandName = bean.getIntentionalBrandName();
                    final String intentionalCars = bean.getIntentionalCars();
                    String intentionalCarsName = bean.getIntentionalCarsName();
                    String intentionalSeries = bean.getIntentionalSeries();
                    String intentionalSeriesName = bean.getIntentionalSeriesName();


                    carModelItem.setBrandName(intentionalBrandName);
                    carModelItem.setBrandId(intentionalBrand);
                    carModelItem.setSeriesName(intentionalSeriesName);
                    carModelItem.setSeriesId(intentionalSeries);
                    carModelItem.setModelsName(intentionalCarsName);
                    carModelItem.setModelsId(intentionalCars);
                    intentCarItems.add(carModelItem);
                    //添加视图
                    final DeleteTextView deleteTextView;
                    deleteTextView = new DeleteTextView(getContext());
                    deleteTextViews.add(deleteTextView);
                    // The row text is brand, series and model names joined by single spaces. A
                    // null name is concatenated as the text "null".
                    deleteTextView.setTextview(intentionalBrandName + " " + intentionalSeriesName + " " + intentionalCarsName);
                    carContainer.addView(deleteTextView);
                    // Refreshed after each addition, so three stored cars end with the label "3辆".
                    intentCar.setTvSelect(deleteTextViews.size() + "辆");
                    final CarModelItem finalCarModelItem = carModelItem;
                    // Deleting a row removes the view and its CarModelItem from both lists and the
                    // container together. This keeps the two lists aligned for submitClue and
                    // updates the count label.
                    deleteTextView.setOnDeleteImageViewClickListener(() -> {
                        deleteTextViews.remove(deleteTextView);
                        intentCarItems.remove(finalCarModelItem);
                        intentCar.setTvSelect(deleteTextViews.size() + "辆");
                        carContainer.removeView(deleteTextView);
                    });
                }
            }
        }
    }

    /**
     * Copies the lead's region, budgets and coded preferences into the form. Each coded row gets
     * both its display text and its code, and the code is what submitClue sends back.
     */
    private void fillClueDetail(Clue clue) {
        Clue.LeadDetailResponseDTOBean.LeadDetailBean leadDetail = clue.getLeadDetailResponseDTO().getLeadDetail();

        String usedProvinceName = leadDetail.getUsedProvinceName();
        String usedCityName = leadDetail.getUsedCityName();
        // Province and city names are joined with no separator here, while a fresh pick in
        // onClientProvinceSelected joins them with "-".
        String city = usedProvinceName + usedCityName;
        // The stored codes are sent back unless the region is picked again.
        provinceCode = leadDetail.getUsedProvince();
        cityCode = leadDetail.getUsedCity();
        Clue.LeadDetailResponseDTOBean.BookCarIntentionBean bookCarIntention = clue.getLeadDetailResponseDTO().getBookCarIntention();
        String carBudget = bookCarIntention.getCarBudget();
        double downPaymentBudget = bookCarIntention.getDownPaymentBudget();
        double mostBudget = bookCarIntention.getMostBudget();
        String carPreference = bookCarIntention.getCarPreference();
        String carPreferenceCode = bookCarIntention.getCarPreferenceCode();
        String financialIntention = bookCarIntention.getFinancialIntention();
        String financialIntentionCode = bookCarIntention.getFinancialIntentionCode();
        String carPurpose = bookCarIntention.getCarPurpose();
        String carPurposeCode = bookCarIntention.getCarPurposeCode();
        String paymentType = bookCarIntention.getPaymentType();
        String paymentTypeCode = bookCarIntention.getPaymentTypeCode();
        final List<Clue.LeadDetailResponseDTOBean.BookCarIntentionBean.IntentionCarDTOListBean> intentionCarDTOList = bookCarIntention.getIntentionCarDTOList();
        cityCar.setTvSelect(city);
        // The doubles become text such as "30000.0", which formatIntegerText turns into "30000". A
        // zero budget turns into an empty field.
        preMoney.setOneEditText(formatIntegerText(downPaymentBudget + ""));
        monthMoney.setOneEditText(formatIntegerText(mostBudget + ""));

        // The stored total is in single units but edited in units of ten thousand. For example,
        // "155000.00" becomes 155000, then integer division gives 15, and submitting sends back
        // 150000.
        String tempCarBudget = formatIntegerText(carBudget);
        if (TextUtils.isEmpty(tempCarBudget)) {
            allCarMoney.setOneEditText("");
        } else {
            try {
                int w = Integer.parseInt(tempCarBudget) / 10_000;
                allCarMoney.setOneEditText(String.valueOf(w));
            } catch (Exception e) {
                allCarMoney.setOneEditText("");
            }
        }
        buyLike.setTvSelect(carPreference);
        buyLike.setOneLineCode(carPreferenceCode);
        buyStyle.setTvSelect(paymentType);
        buyStyle.setOneLineCode(paymentTypeCode);
        carFor.setTvSelect(carPurpose);
        carFor.setOneLineCode(carPurposeCode);
        moneyWill.setTvSelect(financialIntention);
        moneyWill.setOneLineCode(financialIntentionCode);
    }

    /**
     * 字符串转整数，并转换为字符串返回
     */
    private String formatIntegerText(String tempCarBudget) {
        // Truncates a numeric string toward zero, so "12.9" gives "12". Null, "", "0", "0.0" and
        // "0.00" all give "", which shows an empty field rather than zero; "0.000" is not in the
        // list and gives "0". Non-numeric text makes Double.parseDouble throw
        // NumberFormatException.
        if (tempCarBudget != null && !tempCarBudget.equals("") && !tempCarBudget.equals("0.00") && !tempCarBudget.equals("0.0") && !tempCarBudget.equals("0")) {
            Double budegt = Double.parseDouble(tempCarBudget);
            Integer i = budegt.intValue();
            tempCarBudget = i + "";
            return tempCarBudget;
        } else {
            return "";
        }

    }

    /**
     * The view argument is unused; saving is the same as calling submitClue.
     */
    final void onSaveClick(View view) {
        submitClue();
    }

    final void showBackConfirmDialog(View view) {
        // Confirming dismisses, returns result code 1024 to the previous fragment and pops;
        // cancelling only dismisses. setCancelable(false) below means the dialog cannot be
        // dismissed without choosing a button.
        ConfirmDialog dialog = new ConfirmDialog.Builder(getActivity())
                .setOneBtn(false)
                .setContent("是否确认返回上一级，您填写的信息还未保存")
                .setTitleShow(true)
                .setTitleContent("提示")
                .setConfirmBtnClick(dialog12 -> {
                    dialog12.dismiss();
                    setFragmentResult(1024, null);
                    pop();
                })
                .setCancelBtnClick(dialog1 -> {
                    dialog1.dismiss();
                }).build();
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * 校验出错 对应字段为空 校验字段范围错误
     *
     * @return 校验是否通过
     */
    private boolean validateInput() {
        //首付预算 可承受月供 整车预算 意向车型
        String preText = preMoney.getOneLineEditText();
        // Down payment is required and must be 0 to 1,000,000 inclusive. Integer.parseInt has no
        // catch here, so non-integer text such as "12.5" throws instead of showing a toast.
        if (!TextUtils.isEmpty(preText)) {
            int preValue = Integer.parseInt(preText);
            if (preValue < 0 || 1000000 < preValue) {
                ToastUtils2.showShortToast("首付预算应为" + getString(R.string.zero_million));
                return false;
            }
        } else {
            ToastUtils2.showShortToast("首付预算不能为空");
            return false;
        }
        String monthText = monthMoney.getOneLineEditText();
        // Monthly payment is required and must be 0 to 100,000 inclusive, parsed the same way.
        if (!TextUtils.isEmpty(monthText)) {
            int monthValue = Integer.parseInt(monthText);
            if (monthValue < 0 || 100000 < monthValue) {
                ToastUtils2.showShortToast("可承受月供应为" + getString(R.string.zero_hundred_thousand));
                return false;
            }
        } else {
            ToastUtils2.showShortToast("可承受月供不能为空");
            return false;
        }
        String allText = allCarMoney.getOneLineEditText();
        // Whole-car budget may be empty. When present it is in ten-thousands and must be 0 to 100,
        // so at most 1,000,000 is sent after multiplying.
        if (!TextUtils.isEmpty(allText)) {
            int w = Integer.parseInt(allText);
            if (w < 0 || 100 < w) {
                ToastUtils2.showShortToast("整车预算应为" + getString(R.string.zero_hundred));
                return false;
            }
        }

        // This checks the intention row's text, not the size of intentCarItems.
        String intentCarText = this.intentCar.getOneLineText();
        if (TextUtils.isEmpty(intentCarText)) {
            ToastUtils2.showShortToast("意向车型不能为空");
            return false;
        }
        return true;
    }

    /**
     * Runs only after validateInput passes. It builds the lead part (id plus region codes) and the
     * purchase-intention part, then posts both as one JSON string.
     */
    private void submitClue() {
        if (validateInput()) {
            Map<String, Object> map = new HashMap<>();
            PostClueInfo.EditLeaderDetail editLeaderDetail = new PostClueInfo.EditLeaderDetail();
            editLeaderDetail.setId(clueId);
            editLeaderDetail.setUsedCity(cityCode);
            editLeaderDetail.setUsedProvince(provinceCode);
            List<PostClueInfo.PurchaseIntention.IntentionCar> list = new ArrayList<>();
            // The loop bound comes from deleteTextViews while the data comes from intentCarItems.
            // This relies on the two lists staying the same length and order.
            for (int i = 0; i < deleteTextViews.size(); i++) {
                PostClueInfo.PurchaseIntention.IntentionCar intentionCar = new PostClueInfo.PurchaseIntention.IntentionCar();
                intentionCar.setIntentionalBrand(intentCarItems.get(i).getBrandId());
                intentionCar.setIntentionalBrandName(intentCarItems.get(i).getBrandName());
                intentionCar.setIntentionalCars(intentCarItems.get(i).getModelsId());
                intentionCar.setIntentionalCarsName(intentCarItems.get(i).getModelsName());
                intentionCar.setIntentionalSeries(intentCarItems.get(i).getSeriesId());
                intentionCar.setIntentionalSeriesName(intentCarItems.get(i).getSeriesName());
                list.add(intentionCar);
            }
            PostClueInfo.PurchaseIntention purchaseIntention = new PostClueInfo.PurchaseIntention();
            String allText = allCarMoney.getOneLineEditText();
            String carBudgetString = "0";
            // Converts back from ten-thousands, for example 15 becomes "150000". An empty or
            // unparsable field sends "0", and the 100 cap from validation keeps the product within
            // int range.
            if (TextUtils.isEmpty(allText)) {
                carBudgetString = "0";
            } else {
                try {
                    int w = Integer.parseInt(allText);
                    int carBudget = w * 10_000;
                    carBudgetString = String.valueOf(carBudget);
                } catch (Exception e) {
                    carBudgetString = "0";
                }
            }
            purchaseIntention.setCarBudget(carBudgetString);
            // The coded rows send their codes, while the two money fields are sent as their raw
            // text.
            purchaseIntention.setCarPreference(buyLike.getOneLineCode());
            purchaseIntention.setCarPurpose(carFor.getOneLineCode());
            purchaseIntention.setDownPaymentBudget(preMoney.getOneLineEditText());
            purchaseIntention.setFinancialIntention(moneyWill.getOneLineCode());
            purchaseIntention.setMostBudget(monthMoney.getOneLineEditText());
            purchaseIntention.setPaymentType(buyStyle.getOneLineCode());
            purchaseIntention.setIntentionCarDTOList(list);
            PostClueInfo postClueInfo = new PostClueInfo();
            postClueInfo.setEditLeaderDetailRequestDTO(editLeaderDetail);
            postClueInfo.setEditPurchaseIntentionRequestDTO(purchaseIntention);
            // The whole DTO is serialized with fastjson and posted as a single "json" form field.
            String s = JSONObject.toJSONString(postClueInfo);
            AppLogger.e("editClueInfo--->", "commitOrderToServer: " + s);
            map.put("json", s);
            // onStart shows the loading dialog, and every other callback dismisses it. A reply is
            // a success only if BasePresenter.isSuccess accepts it. Success returns result 0 and
            // pops; otherwise the server message is shown and the form stays open for another try.
            HttpRequests.startPost((BaseActivity) getActivity(), map, ApiConfig.EDIT_CLUE_INFO, new RequestCallback
                    () {
                @Override
                public void success(BaseOutput result) {
                    loadingDialog.dismiss();
                    if (BasePresenter.isSuccess(result)) {
                        ToastUtils2.showShortToast("编辑成功");
                        setFragmentResult(0, null);
                        pop();
                    } else {
                        ToastUtils2.showShortToast(result.getMsg());
                    }
                }

                @Override
                public void failure(HttpExceptionHandler.RespondThrowable throwable) {
                    loadingDialog.dismiss();
                    ToastUtils2.showShortToast(throwable.toString());
                }

                @Override
                public void onStart() {
                    loadingDialog.show();
                }

                @Override
                public void onCompleteRequest() {
                    loadingDialog.dismiss();
                }
            });
        }
    }

    private void showClientSourceDialog() {
        // A new dialog is built on every tap. The field keeps the reference so
        // onClientProvinceSelected can dismiss it, and this fragment receives the selection.
        clientSourceDialog = new BottomDialog(getActivity(),
                2, null, null);
        clientSourceDialog.setOnClientSourceSelectedListener(EditClueInfoFragment.this);
        clientSourceDialog.show();
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils2.showShortToast(msg);
    }

    @Override
    public void updateBuyLikeView(final List<ConfigItem> configItemList) {
        // A null or empty list shows nothing. Names are copied in list order, so a tapped position
        // maps back to the same ConfigItem for its code.
        if (ListUtils.notEmpty(configItemList)) {
            String[] dataList = new String[configItemList.size()];
            for (int i = 0; i < configItemList.size(); i++) {
                dataList[i] = configItemList.get(i).getName();
            }
            if (buyLikeDialog == null) {
                buyLikeDialog = new HSActionSheetDialog(getActivity(), dataList, buyLike.getTvSelect());
            }
            ((HSActionSheetDialog) buyLikeDialog.isTitleShow(false)).show();
            // The listener is set again on every call so it uses this call's dataList and
            // configItemList.
            buyLikeDialog.setOnOperItemClickL(
                    (parent, view1, position, id) -> {
                        buyLike.setTvSelect(dataList[position]);
                        buyLike.setOneLineCode(configItemList.get(position).getValue());
                        buyLikeDialog.dismiss();
                    });
        }
    }

    @Override
    public void updateBuyStyle(final List<ConfigItem> configItemList) {
        // Same flow as updateBuyLikeView, writing the label and code into the payment-type row.
        if (ListUtils.notEmpty(configItemList)) {
            String[] dataList = new String[configItemList.size()];
            for (int i = 0; i < configItemList.size(); i++) {
                dataList[i] = configItemList.get(i).getName();
            }
            if (buyStyleDialog == null) {
                buyStyleDialog = new HSActionSheetDialog(getActivity(), dataList, buyStyle.getTvSelect());
            }
            ((HSActionSheetDialog) buyStyleDialog.isTitleShow(false)).show();
            buyStyleDialog.setOnOperItemClickL(
                    (parent, view1, position, id) -> {
                        buyStyle.setTvSelect(dataList[position]);
                        buyStyle.setOneLineCode(configItemList.get(position).getValue());
                        buyStyleDialog.dismiss();
                    }
            );
        }
    }

    @Override
    public void updateMoneyWill(final List<ConfigItem> configItemList) {
        // Same flow as updateBuyLikeView, writing the label and code into the financing row.
        if (ListUtils.notEmpty(configItemList)) {
            String[] dataList = new String[configItemList.size()];
            for (int i = 0; i < configItemList.size(); i++) {
                dataList[i] = configItemList.get(i).getName();
            }
            if (moneyWillDialog == null) {
                moneyWillDialog = new HSActionSheetDialog(getActivity(), dataList, moneyWill.getTvSelect());
            }
            ((HSActionSheetDialog) moneyWillDialog.isTitleShow(false)).show();
            moneyWillDialog.setOnOperItemClickL(
                    (parent, view1, position, id) -> {
                        moneyWill.setTvSelect(dataList[position]);
                        moneyWill.setOneLineCode(configItemList.get(position).getValue());
                        moneyWillDialog.dismiss();
                    });
        }
    }

    @Override
    public void updateCarFor(final List<ConfigItem> configItemList) {
        // Same flow as updateBuyLikeView, writing the label and code into the car-purpose row.
        if (ListUtils.notEmpty(configItemList)) {
            String[] dataList = new String[configItemList.size()];
            for (int i = 0; i < configItemList.size(); i++) {
                dataList[i] = configItemList.get(i).getName();
            }
            if (carForDialog == null) {
                carForDialog = new HSActionSheetDialog(getActivity(), dataList, carFor.getTvSelect());
            }
            ((HSActionSheetDialog) carForDialog.isTitleShow(false)).show();
            carForDialog.setOnOperItemClickL(
                    (parent, view1, position, id) -> {
                        carFor.setTvSelect(dataList[position]);
                        carFor.setOneLineCode(configItemList.get(position).getValue());
                        carForDialog.dismiss();
                    });
        }
    }

    @Override
    public void updateSpeedBox(List<ConfigItem> configItemList) {

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        //这样就可以拿到上一级递过来的数据了
        if (data != null) {
            if (intentCarItems.size() < 5) {
                final CarModelItem carModelItem;
                carModelItem = new CarModelItem();
                carModelItem.setBrandId(data.getString("brand_id"));
                carModelItem.setBrandName(data.getString("brandName"));
                carModelItem.setSeriesId(data.getString("series_id"));
                carModelItem.setSeriesName(data.getString("seriesName"));
                carModelItem.setModelsId(data.getString("models_id"));
                carModelItem.setModelsName(data.getString("modelsName"));
                if (!intentCarItems.contains(carModelItem)) {
                    intentCarItems.add(carModelItem);
                    //添加视图
                    final DeleteTextView deleteTextView;
                    deleteTextView = new DeleteTextView(getContext());
                    // With both lists kept in step, this check matches the outer limit of five.
                    if (deleteTextViews.size() < 5) {
                        deleteTextViews.add(deleteTextView);
                        deleteTextView.setTextview(data.getString("text"));
                        carContainer.addView(deleteTextView);
                        intentCar.setTvSelect(deleteTextViews.size() + "辆");
                        // Same removal as in fillIntentCars, keeping both lists and the count
                        // label in step.
                        deleteTextView.setOnDeleteImageViewClickListener(() -> {
                            deleteTextViews.remove(deleteTextView);
                            intentCarItems.remove(carModelItem);
                            intentCar.setTvSelect(deleteTextViews.size() + "辆");
                            carContainer.removeView(deleteTextView);
                        });
                    }
                } else {
                    ToastUtils2.showShortToast("不能选择重复车型!");
                }

            } else {
                ToastUtils2.showShortToast("最多只能选择5个车型!");
            }

        }

    }

    @Override
    public boolean onBackPressedSupport() {//返回键监听
        ConfirmDialog dialog = new ConfirmDialog.Builder(getActivity())
                .setOneBtn(false)
                .setContent("是否确认返回上一级，您填写的信息还未保存")
                .setTitleShow(true)
                .setTitleContent("提示")
                .setTitleContent("提示")
                .setConfirmBtnClick(dialog12 -> {
                    dialog12.dismiss();
                    setFragmentResult(1024, null);
                    pop();
                })
                .setCancelBtnClick(dialog1 -> {
                    dialog1.dismiss();
                }).build();
        dialog.setCancelable(false);
        dialog.show();
        return true;
    }

    @Override
    public void onClientProvinceSelected(ConfigItem province, ConfigItem city, ConfigItem area) {
        if (clientSourceDialog != null) {
            clientSourceDialog.dismiss();
        }
        provinceName = province.getName();
        provinceCode = province.getCode();
        cityName = city.getName();
        cityCode = city.getCode();
        cityCar.setTvSelect(provinceName + "-" + cityName);
    }
}
