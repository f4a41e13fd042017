/*
 * Drives the form for creating a retail sales order: it loads the customer's data, lets the user
 * pick the car, the three stores, the payment terms and coupons, checks the input and posts the
 * order as JSON. Option arrays reach the CouponOrderView callbacks such as updateBuyStyle, which
 * open action sheets, while the sub-screens for name, ID number, car model, color and coupons are
 * started for a result and answered in onFragmentResult. The chosen values live in fields shared
 * by these paths, above all the store triples, the car ids, carOffers and couponNum, and
 * submitOrder reads them together with the row texts. Tapping submit runs validateForm and, only
 * when it passes, submitOrder, whose reply either posts OrderSubmittedEvent and finishes the
 * activity or sets fragment result 2 and pops back.
 */
package com.calratec.hshc.sales.ui.client;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.selvenor.baseui.BaseActivity;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.data.LoginManager;
import com.selvenor.entity.UserInfo;
import com.selvenor.event.OrderSubmittedEvent;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.utils.AppLogger;
import com.selvenor.utils.CarNumberTransformation;
import com.selvenor.utils.DecimalUtils;
import com.selvenor.utils.ListUtils;
import com.selvenor.utils.ToastUtils2;
import com.selvenor.widgets.ConfirmDialog;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.presenter.SalesPresenter;
import com.calratec.hshc.sales.ui.bean.CarOffer;
import com.calratec.hshc.sales.ui.bean.Clue;
import com.calratec.hshc.sales.ui.bean.ConfigItem;
import com.calratec.hshc.sales.ui.bean.NameValue;
import com.calratec.hshc.sales.ui.bean.NewOrderBean;
import com.calratec.hshc.sales.ui.bean.OrderCustomerInfo;
import com.calratec.hshc.sales.ui.bean.ProvinceNode;
import com.calratec.hshc.sales.ui.bean.SaleCarInfo;
import com.calratec.hshc.sales.ui.client.contractinterview.ChangeNameFragment;
import com.calratec.hshc.sales.ui.home.CarBrandPickerFragment;
import com.calratec.hshc.sales.view.CouponOrderView;
import com.calratec.hshc.sales.widgets.CouponTextView;
import com.calratec.hshc.sales.widgets.HSActionSheetDialog;
import com.calratec.hshc.sales.widgets.OneLineItemView;
import com.calratec.hshc.sales.widgets.bottomdialog.BottomDialog;
import com.calratec.hshc.sales.widgets.bottomdialog.OnChannelSelectedListener;
import com.calratec.hshc.sales.widgets.bottomdialog.OnClientProvinceSelectedListener;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered under the router path "/hswk/add_new_order_fragment"; the route bundle arrives
 * through the generated injector. The fragment is its own listener for the area dialog and for all
 * three store dialogs, and its own view for SalesPresenter.
 */
@Route(path = "/hswk/add_new_order_fragment")
public class AddNewOrderlFragment extends BaseNaviFragment implements CouponOrderView, OnChannelSelectedListener, OnClientProvinceSelectedListener {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.oliv_id_style)
    OneLineItemView idStyle;
    @BindView(R.id.oliv_id_num)
    OneLineItemView idNum;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.oliv_city)
    OneLineItemView city;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.oliv_licence_shop)
    OneLineItemView licenceShop;
    @BindView(R.id.oliv_car_shop)
    OneLineItemView carShop;
    @BindView(R.id.oliv_money_shop)
    OneLineItemView moneyShop;
    @BindView(R.id.oliv_buy_style)
    OneLineItemView buyStyle;
    @BindView(R.id.oliv_product_line)
    OneLineItemView productLine;
    @BindView(R.id.oliv_car_style)
    OneLineItemView carStyle;
    @BindView(R.id.oliv_car_color)
    OneLineItemView carColor;
    @BindView(R.id.ll_old_car)
    LinearLayout llOldCar;
    @BindView(R.id.et_car_num)
    EditText etCarNum;
    @BindView(R.id.car_color)
    TextView tvCarColor;
    @BindView(R.id.car_mechine_num)
    TextView tvCarmechineNum;
    @BindView(R.id.car_licence_num)
    TextView tvCarlicenceNum;
    @BindView(R.id.ll_car_num)
    LinearLayout llCarNum;
    @BindView(R.id.ll_new_car)
    LinearLayout llNewCar;
    @BindView(R.id.ll_offer_info)
    LinearLayout llOfferInfo;
    @BindView(R.id.offer_style)
    TextView  tvOfferStyle;
    @BindView(R.id.offer_money)
    TextView  tvOfferMoney;
    @BindView(R.id.oliv_offer)
    OneLineItemView carOffer;
    @BindView(R.id.ll_car_offer)
    LinearLayout  llCarOffer;
    @BindView(R.id.oliv_id_prepay_style)
    OneLineItemView getMoneyStyle;
    @BindView(R.id.prePay_percent)
    OneLineItemView prePayPercent;
    @BindView(R.id.ll_prepay_ratio)
    LinearLayout  llPrepayRatio;
    @BindView(R.id.first_money)
    TextView   tvFirstMoney;
    @BindView(R.id.last_money)
    TextView  tvLastMoney;
    @BindView(R.id.et_dealMoney)
    EditText  etDealMoney;
    @BindView(R.id.ll_order_money_info)
    LinearLayout  llOrderMoneyInfo;
    @BindView(R.id.ll_coupons)
    LinearLayout llCoupons;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.tv_coupon_select)
    TextView textViewSelect;
    @BindView(R.id.tv_coupon_num)
    TextView tvCoupnNum;
    @BindView(R.id.tv_text_num)
    TextView  textViewNum;
    @BindView(R.id.tv_suggest_price)
    TextView tvSuggestPrice;
    @BindView(R.id.tv_query)
    TextView  tvQueryCarNum;


    /**
     * Residence-area dialog, replaced on each tap of the city row and kept here so
     * onClientProvinceSelected can dismiss it.
     */
    private BottomDialog clientSourceDialog;

    private SalesPresenter salesPresenter;
    /**
     * Customer's residence area: filled by updateCustomerInfo, overwritten by
     * onClientProvinceSelected, and sent as the live-place fields of the order. idTypeName only
     * feeds the ID type row's text.
     */
    private String idTypeName, provinceName, provinceCode, districtCode, cityCode, districtName, cityName;
    /**
     * The defaults match the texts initWidget puts in the rows. Each action sheet pick updates the
     * matching field, but submitOrder and validateForm read the row texts rather than these
     * fields; selectedPrepayPercent is also parsed as a percent by updateGetMoney.
     */
    private String pickedColorName, pickedColorCode, selectedBuyStyle = "贷款购车",
            selectedProductLine = "新车", selectedMoneyStyle = "一次性结清",
            selectedPrepayPercent = "30%", idType, idNumber, customerName, residenceAddress;
    /**
     * The customer's department from updateCustomerInfo, which also copies it into the dept fields
     * of the licence, car and money stores below.
     */
    private String deptName, deptCode;
    private long deptId;
    /**
     * Each store has a dept triple and a shop triple. While the dept name is non-null submitOrder
     * sends the dept name, code and id; a pick in onChannelSelected sets the dept name and code to
     * null and the id to 0, so the shop triple is sent instead.
     */
    private String licenceDeptName,licenceShopName,licenceDeptCode,licenceShopCode;
    private String carShopDeptName,carShopName,carShopDeptCode,carShopCode;
    private String moneyShopDeptName,moneyShopName,moneyShopDeptCode,moneyShopCode;
    private long licenceDeptId,licenceShopId,carShopDeptId,carShopId,moneyShopDeptId,moneyShopId;
    /**
     * The new car picked in the brand picker (result 98). submitOrder sends brandId as make code
     * and brandCode as make id, and crosses series and model ids and codes the same way; the
     * coupon query and chooser get modelId and modelCode as their car values.
     */
    private String brandName, brandId, brandCode, seriesName, seriesId, seriesCode, modelName,
    modelId, modelCode;
    private String defaultValue = "0";
    String customerPhone;

    /**
     * Set by AddNewOrderlFragment$$ARouter$$Autowired; initWidget reads the keys phone, clue,
     * useCouponPosition, isNullClue and isFromCard from it, so it must be non-null by then.
     */
    @Autowired
    Bundle routeBundle;
    /**
     * 客户的手机号码
     */
    private String customerMobile;
    /**
     * Clue passed in the route bundle; its customer's coupon list, indexed by useCouponPosition,
     * supplies the preselected coupon.
     */
    private Clue clue;
    /**
     * When isNullClue is false and clue is non-null, initWidget preselects the clue's coupon.
     */
    private boolean isNullClue;
    /**
     * Chooses what a successful submit does: post OrderSubmittedEvent and finish the activity, or
     * return result 2 and pop.
     */
    private boolean isFromCard;


    /**
     * Created on the first ID type list and reused later; only its item listener is replaced on
     * each call, so the names shown stay those of the first list.
     */
    HSActionSheetDialog idStyleDialog;
    /**
     * Set when the matching store dialog opens and cleared when onChannelSelected handles a pick;
     * all three dialogs call back the same method, so these flags tell it which store the pick is
     * for.
     */
    private boolean licenceShopChanged;
    private boolean carShopChanged;
    private boolean moneyShopChanged;
    /**
     * Coupons with their checked flags, as last set by the chooser, the clue preselection or
     * showCouponListWithId. Null means no coupon list yet; the chooser then gets null as
     * couponListFrom, and submitOrder sends only the entries marked checked.
     */
    private ArrayList<CarOffer> carOffers;
    /**
     * Index into the clue customer's coupon list, read from the route bundle; it must be in range
     * whenever the clue coupon is looked up.
     */
    private int useCouponPosition;
    /**
     * The clue's preselected coupon. While non-null the coupon queries include its coupon info id;
     * a chooser reply with resultCode 7 sets it back to null, while clearCoupons leaves it as is.
     */
    private Clue.CustomerInfoDTOBean.UserCouponDtoBean userCoupon;
    /**
     * Full coupon list stored by showAllCouponList; showCouponListWithId marks it and then uses it
     * as carOffers, so it must be set and be an ArrayList by then.
     */
    private List<CarOffer> allCouponList;

    /**
     * couponNum counts the selected coupons shown; a count of 0 goes with hidden coupon rows and
     * makes a loan order send an empty coupon list. productLineIndex starts at 0, equal to
     * newCarIndex, so the first switch to new car clears nothing.
     */
    private int couponNum,productLineIndex,newCarIndex = 0,usedCarIndex = 1;
    private final int codeTwo = 2 ,codeTen = 10,codeEleven = 11,codeTwelve = 12;
    /**
     * Rebuilt on every submitOrder; checkedCouponList holds the checked carOffers entries turned
     * into order coupons.
     */
    private List<NewOrderBean.CouponList> commitCouponList,checkedCouponList;

    /**
     * Lead channel name, channel code and lead code from updateCustomerInfo, copied into the
     * order's clue fields.
     */
    private String channel, channelName, leadCode;
    private String districtCodeOfCarShop,districtCodeOfLicenceShop,districtCodeOfMoneyShop;
    private String cityCodeOfCarShop,cityCodeOfLicenceShop,cityCodeOfMoneyShop;
    /**
     * vinColorName comes from the VIN lookup and is the color sent for a near-new car; colorValue
     * holds the value of the color picked for a new car.
     */
    private String colorValue,vinColorName;
    /**
     * Suggested retail price from the last VIN lookup. Zero shows a dash and makes validateForm
     * refuse a full-payment order; a PAYMENT order sends it as salePrice.
     */
    private double salePrice;
    private final int  typeNone = 0,typeSecond = 2,typeNoneB = 0;
    /**
     * Last picked color; its name is passed as previousName when the color picker opens again.
     */
    private NameValue selectedColor;
    /**
     * Set by the ID type choice and passed to the ID number editor as isChangeIdCard.
     */
    private boolean isChangeIdCard = false;
    /**
     * checkedVin is the VIN text at the last successful lookup; validateForm requires it to equal
     * the current input for a near-new car, so editing the VIN after a query forces a new query.
     * The other vin fields are what submitOrder sends for a near-new car.
     */
    private String checkedVin,vinBrandName,vinBrandCode,vinBrandId,vinSeriesName,vinSeriesCode,vinSeriesId,vinModelName,vinModelCode,vinModelId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_new_order;
    }

    /**
     * Clears the coupons when any of the three given ids differs from the stored brand, series or
     * model id; the arguments must be non-null because equals is called on them.
     */
    private void resetCouponsIfCarChanged(String brand, String series, String model) {
        if (!brand.equals(brandId) || !series.equals(seriesId) || !model.equals(modelId)) {
            clearCoupons();
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View view) {
        initListeners();
        setTitleText2("新建零售销售单");
        buyStyle.setTvSelect("贷款购车");
        productLine.setTvSelect("新车");
        getMoneyStyle.setTvSelect("一次性结清");
        prePayPercent.setTvSelect("30%");

        // routeBundle must already be injected here; a missing boolean or int key reads as false
        // or 0 under Bundle's defaults.
        customerPhone = routeBundle.getString("phone");
        clue = (Clue) routeBundle.getSerializable("clue");
        useCouponPosition = routeBundle.getInt("useCouponPosition");
        isNullClue = routeBundle.getBoolean("isNullClue");
        isFromCard = routeBundle.getBoolean("isFromCard");
        // On first creation couponNum is still 0, so this hides the coupon rows;
        // applyPreselectedCoupon below shows them again when a clue coupon is preselected.
        if (couponNum == 0) {
            tvCoupnNum.setVisibility(View.GONE);
            llCoupons.setVisibility(View.GONE);
        } else {
            llCoupons.setVisibility(View.VISIBLE);
            tvCoupnNum.setVisibility(View.VISIBLE);
        }
        initReasonWatcher();
        initDealMoneyWatcher();
        // A clue with the coupon chosen on it comes preselected.
        if (!isNullClue && clue != null) {
            applyPreselectedCoupon();
        }
    }

    /**
     * Keeps the down payment and balance previews in step with the deal price. The preview uses a
     * fixed ratio of 0.3, not the chosen percent: 100000 shows a down payment of 30000 and a
     * balance of 70000, each rounded to two places.
     */
    private void initDealMoneyWatcher() {
        etDealMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                // An empty field resets both previews to a dash instead of being parsed.
                if ("".equals(string)) {
                    tvFirstMoney.setText("首付金额: -");
                    tvLastMoney.setText("尾款金额: -");
                } else {
                    double douMoney = Double.parseDouble(string);
                    // Prices above 500000 are replaced in the field by 500000.
                    if (douMoney > 500000) {
                        etDealMoney.setText("500000");
                    }
                    // The previews change only while the ratio row is visible, that is in the down
                    // payment + balance mode.
                    if (llPrepayRatio.getVisibility() ==View.VISIBLE) {
                        double first = douMoney * 0.3;
                        tvFirstMoney.setText("首付金额: "+ DecimalUtils.round(first,2));
                        tvLastMoney.setText("尾款金额: "+ DecimalUtils.round((douMoney-first),2));
                    }
                }
            }
        });
    }

    @Override
    public boolean onBackPressedSupport() {
        ConfirmDialog dialog = new ConfirmDialog.Builder(getActivity())
                .setOneBtn(false)
                .setContent("是否确认返回上一级，您填写的信息还未保存")
                .setTitleShow(true)
                .setTitleContent("提示")
                .setTitleContent("提示")
                .setConfirmBtnClick(dialog1 -> {
                    dialog1.dismiss();
                    pop();
                })
                .setCancelBtnClick(dialog2 -> {
                    dialog2.dismiss();
                }).build();
        dialog.setCancelable(false);
        dialog.show();
        return true;

    }
    /**
     * Caps the remark at 60 characters and shows the count as n/60. Past the cap the excess is
     * deleted in place, which calls this watcher again with exactly 60 characters; that pass
     * deletes nothing. Pasting 65 characters leaves 60 and shows 60/60 in red, while below 60 the
     * counter is grey.
     */
    private void initReasonWatcher() {
        textViewNum.setText("0/60");
        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() >= 60) {
                    int selection = editable.length();
                    editable.delete(60, selection);
                    textViewNum.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    textViewNum.setTextColor(Color.parseColor("#C0C0C0"));
                }
                int curCount = editable.length();
                String append = curCount + "/" + 60;
                textViewNum.setText(append);
            }
        });
    }


    /**
     * 各各项的item点击
     */
    private void initListeners() {
        // The VIN field displays its text through CarNumberTransformation; the query still sends
        // the field's own text, upper-cased.
        etCarNum.setTransformationMethod(new CarNumberTransformation());

        // Each of these rows asks the presenter for its options; the sheets that let the user pick
        // are built in the matching view callbacks, such as updateBuyStyle and updateIdStyleList.
        buyStyle.setItemClickListener(() -> salesPresenter.fetchBuyStyleList());
        productLine.setItemClickListener(() -> salesPresenter.fetchProductLineList());
        getMoneyStyle.setItemClickListener(() -> salesPresenter.fetchGetMoneyStyleList());
        prePayPercent.setItemClickListener(() -> salesPresenter.fetchPrepayPercentList());
        city.setItemClickListener(this::onCityClick);
        carColor.setItemClickListener(() -> onCarColorClick());
        // Goes the coupon row's way, so updateCarOfferList opens the chooser with its bundle.
        carOffer.setItemClickListener(() -> onViewClicked(textViewSelect));
        idStyle.setItemClickListener(() -> salesPresenter.fetchIdStyleList());
        // Opens the ID number editor with request code 11, passing isChangeIdCard and the current
        // number; onFragmentResult writes the returned number back.
        idNum.setItemClickListener(() -> {
            ChangeNameFragment fragment = (ChangeNameFragment) ARouter.getInstance().build("/hswk/change_name_fragment")
                    .withString("titleName", "修改证件号码")
                    .withBoolean("isChangeIdCard", isChangeIdCard)
                    .withString("changeName", idNum.getTvSelect().getText().toString())
                    .navigation();
            startForResult(fragment, 11);
        });
        // The three store rows each open their own dialog but share onChannelSelected as callback.
        tvQueryCarNum.setOnClickListener(this::onQueryCarNumClick);
        carStyle.setItemClickListener(this::onCarStyleClick);
        licenceShop.setItemClickListener(this::onLicenceShopClick);
        carShop.setItemClickListener(this::onCarShopClick);
        moneyShop.setItemClickListener(this::onMoneyShopClick);
    }

    /**
     * Only a 17-character VIN is queried, upper-cased; the lookup result comes back in
     * updateCarAttributeByVins, which records checkedVin.
     */
    final void onQueryCarNumClick(View view) {
        if (TextUtils.isEmpty(etCarNum.getText().toString())) {
            ToastUtils2.showShortToast("请输入车架号");
        } else if (etCarNum.getText().toString().length() != 17) {
            ToastUtils2.showShortToast("请输入17位车架号");
        } else {
            salesPresenter.queryCarNum(etCarNum.getText().toString().toUpperCase());
        }
    }

    /**
     * Opens the car model picker with request code 98; onFragmentResult recognises its reply by
     * resultCode 98.
     */
    private void onCarStyleClick() {
        CarBrandPickerFragment fragment = (CarBrandPickerFragment) ARouter.getInstance().build("/hswk/car_brand_picker_fragment")
                .withBoolean("isFromNewOrder",true)
                .navigation();
        startForResult(fragment, 98);
    }

    //选择车型颜色
    private void onCarColorClick() {
        String value = "";
        if(selectedColor != null) {
            value = selectedColor.getName();
        }
        MarketActivitesFragment marketActivitesFragment = (MarketActivitesFragment) ARouter.getInstance().build("/hswk/market_activities_fragment")
                .withString("titleName", "车型颜色")
                .withString("previousName", value)
                .navigation();
        startForResult(marketActivitesFragment, 666);

    }

    @OnClick({R.id.tv_name,  R.id.tv_submmit,R.id.tv_coupon_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_name:
                ChangeNameFragment fragment = (ChangeNameFragment) ARouter.getInstance().build("/hswk/change_name_fragment").withString("titleName", "修改客户姓名").withString("changeName", tvName.getText().toString()).navigation();
                startForResult(fragment, 10);
                break;
            //优惠券选择
            case R.id.tv_coupon_select:
                // The coupon query codes come from the row texts: the loan text gives buyType 10
                // and anything else 20; the new-car text gives productLineType 20 and anything
                // else 30.
                String buyStyle = this.buyStyle.getTvSelect().getText().toString();
                String productLine = this.productLine.getTvSelect().getText().toString();
                int buyType = ("贷款购车".equals(buyStyle)) ? 10 : 20;
                int productLineType = ("新车".equals(productLine)) ? 20 : 30;
                String orgCode = LoginManager.getLoginInfo().getOrgCode();
                // The locals named brandId and carId hold modelId and modelCode; the chooser
                // bundle in updateCarOfferList uses the same pair.
                String brandId = this.modelId;
                String carId = this.modelCode;
                // With a preselected clue coupon the query also carries its coupon info id and
                // passes false as the last argument; showAllCouponList makes the same call with
                // true.
                if (userCoupon != null) {
                    List<Integer> idlists = new ArrayList<>();
                    idlists.add(userCoupon.getCouponInfoId());
                    salesPresenter.fetchCarOfferListWithId(customerMobile,buyType, productLineType,orgCode,brandId,carId,provinceCode,cityCode,idlists, false);
                } else {
                    salesPresenter.fetchCarOfferListOrder(customerMobile,buyType, productLineType,orgCode,brandId,carId,provinceCode,cityCode);
                }
                break;
            case R.id.tv_submmit:
                if (validateForm()) {
                    submitOrder();
                }
                break;
        }
    }

    /**
     * Copies the list by writing it through Java serialization and reading it back, so the chooser
     * receives new objects and its edits cannot touch carOffers before it replies. Every element
     * must be Serializable; on an IOException or ClassNotFoundException the stack trace is printed
     * and null is returned.
     */
    private static ArrayList<?> deepCopy(ArrayList<?> src) {
        ByteArrayOutputStream byteOut = null;
        ObjectOutputStream out = null;
        try {
            byteOut = new ByteArrayOutputStream();
            out = new ObjectOutputStream(byteOut);
            out.writeObject(src);

            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            return (ArrayList<?>) in.readObject();

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

        if (resultCode == MarketActivitesFragment.ACTIVITY_RESULT_CODE) {
            // The picked color is kept both as a NameValue and as name and code strings; the name
            // is what submitOrder sends for a new car.
            selectedColor = new NameValue(1,data.getString("name"),data.getString("value"));
            colorValue = selectedColor.getValue();
            if (carColor.getTvSelect() != null) {
                pickedColorName = data.getString("name");
                pickedColorCode = data.getString("value");
                carColor.getTvSelect().setText(pickedColorName);
            }
        } else if (resultCode == 98) {
            brandId = data.getString("brand_id");
            brandName = data.getString("brandName");
            brandCode = data.getString("brandCode");
            seriesId = data.getString("series_id");
            seriesCode = data.getString("seriescode");
            seriesName = data.getString("seriesName");
            modelId = data.getString("models_id");
            modelName = data.getString("modelsName");
            modelCode = data.getString("modelsCode");
            // Coupons are cleared only when a model was already shown and the new brand, series
            // and model names concatenated differ from it; the first pick, or picking the same
            // model, keeps them.
            if (!TextUtils.isEmpty(carStyle.getOneLineText())&&!((brandName+seriesName+modelName).equals(carStyle.getOneLineText()))) {
                clearCoupons();
            }

            carStyle.getTvSelect().setText(brandName + seriesName + modelName);
        } else if (requestCode == 10) {
            if (data != null) {
                String changeName = data.getString("changeName");
                tvName.setText(changeName);
            }
        } else if (requestCode == 11) {
            if (data != null) {
                String changeName = data.getString("changeName");
                idNum.setTvSelect(changeName);
            }
        } else if (requestCode == 12) {//优惠券选择后更新页面
            if (data != null) {
                if (resultCode == 7) {
                    carOffers = (ArrayList<CarOffer>) data.getSerializable("couponList");
                    userCoupon = null;
                }
                couponNum = data.getInt("couponNum");
                boolean isNoData = data.getBoolean("isNoData");
                int fullCoupon = data.getInt("couponPrice");
                tvCoupnNum.setText("已选择" + couponNum + "张");
                if (couponNum > 0) {
                    textViewSelect.setText("优惠" + fullCoupon + "元");
                } else {
                    textViewSelect.setText("");
                    textViewSelect.setHint("请选择");
                }
                if (couponNum == 0) {
                    tvCoupnNum.setVisibility(View.GONE);
                    llCoupons.setVisibility(View.GONE);
                } else {
                    llCoupons.setVisibility(View.VISIBLE);
                    tvCoupnNum.setVisibility(View.VISIBLE);
                }
                // isNoData overrides the price text. Otherwise the chips are rebuilt from the
                // checked entries of carOffers, which must then be non-null: coupon type 10 is
                // labelled 优惠券, type 20 is labelled 实物券, and any other type adds a chip with no
                // text set.
                if (isNoData) {
                    textViewSelect.setText("无优惠券");
                } else {
                    llCoupons.removeAllViews();
                    for (CarOffer couponOrderBean : carOffers) {
                        if (couponOrderBean.isChecked()) {
                            CouponTextView couponTextView = new CouponTextView(getContext());
                            if (couponOrderBean.getCouponType() == 10) {
                                couponTextView.setTextview("优惠券", couponOrderBean.getName());
                            } else if (couponOrderBean.getCouponType() == 20) {
                                couponTextView.setTextview("实物券", couponOrderBean.getName());
                            }
                            llCoupons.addView(couponTextView);
                        }
                    }
                }
            }
        }
    }

    private void onCityClick() {
        // A new area dialog is built on each tap; its pick arrives in onClientProvinceSelected.
        clientSourceDialog = new BottomDialog(getActivity(), 2, null,null);
        clientSourceDialog.setOnClientSourceSelectedListener(this);
        clientSourceDialog.show();
    }

    private boolean onLicenceShopClick() {
        // Opens a fresh store dialog and marks the licence store as the target of the next
        // onChannelSelected call; the car and money stores below follow the same pattern.
        licenceShopDialog = new BottomDialog(getActivity(),0,true,
        null,null);
        licenceShopDialog.setOnAddressSelectedListener(this);
        licenceShopDialog.show();
        licenceShopChanged = true;
        return true;
    }

    /**
     * Marks the delivery store as the target of the next store pick.
     */
    private boolean onCarShopClick() {
        carShopDialog = new BottomDialog(getActivity(),0,true,
                null,null);
        carShopDialog.setOnAddressSelectedListener(this);
        carShopDialog.show();
        carShopChanged = true;
        return true;
    }

    /**
     * Marks the money store as the target of the next store pick.
     */
    private boolean onMoneyShopClick() {
        moneyShopDialog = new BottomDialog(getActivity(),0,true,
                null,null);
        moneyShopDialog.setOnAddressSelectedListener(this);
        moneyShopDialog.show();
        moneyShopChanged = true;
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // Creates the presenter with this fragment as its view and requests the customer's data
        // for customerPhone, which only initWidget assigns from the route bundle; the record fills
        // the form in updateCustomerInfo.
        salesPresenter = new SalesPresenter(getContext(), this);
        // The loading dialog shown during the submit request cannot be closed by tapping outside
        // it.
        loadingDialog.setCanceledOnTouchOutside(false);
        String orgCode = LoginManager.getLoginInfo().getOrgCode();
        salesPresenter.fetchCustomerInfo(customerPhone,orgCode);
        // The toolbar arrow goes through the same confirmation as the back key.
        toolbar.setNavigationOnClickListener(this::onBackClick);
    }

    final void onBackClick(View view) {
        ConfirmDialog dialog = new ConfirmDialog.Builder(getActivity())
                .setOneBtn(false)
                .setContent("是否确认返回上一级，您填写的信息还未保存")
                .setTitleShow(true)
                .setTitleContent("提示")
                .setTitleContent("提示")
                .setConfirmBtnClick(dialog1 -> {
                    dialog1.dismiss();
                    pop();
                })
                .setCancelBtnClick(dialog1 -> {
                    dialog1.dismiss();
                }).build();
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * Turns the clue's coupon at useCouponPosition into a checked, usable CarOffer, shows it as
     * the single chip with its amount, and makes it the whole carOffers list with couponNum 1, so
     * a loan order submitted without opening the chooser still carries this coupon.
     */
    private void applyPreselectedCoupon() {
        userCoupon = clue.getCustomerInfoDTO().getUserCouponDto().get(useCouponPosition);
        CarOffer carOffer = new CarOffer();
        carOffer.setCouponType(userCoupon.getCouponType());
        carOffer.setUseStart(userCoupon.getUseStart());
        carOffer.setUseEnd(userCoupon.getUseEnd());
        carOffer.setAmount(userCoupon.getCouponAmount());
        carOffer.setId(userCoupon.getCouponInfoId());
        carOffer.setName(userCoupon.getName());
        carOffer.setPreferentialInfo(userCoupon.getPreferentialInfo());
        carOffer.setPreferentialType(userCoupon.getPreferentialType());
        carOffer.setSecret(userCoupon.getSecret());
        carOffer.setUseble(true);
        carOffer.setChecked(true);
        tvCoupnNum.setText("已选择1张");
        textViewSelect.setText("优惠" + carOffer.getAmount() + "元");
        llCoupons.setVisibility(View.VISIBLE);
        tvCoupnNum.setVisibility(View.VISIBLE);
            CouponTextView couponTextView = new CouponTextView(getContext());
            if (carOffer.getCouponType() == 10) {
                couponTextView.setTextview("优惠券", carOffer.getName());
            } else if (carOffer.getCouponType() == 20) {
                couponTextView.setTextview("实物券", carOffer.getName());
            }
            llCoupons.addView(couponTextView);

        carOffers = new ArrayList<>();
        carOffers.add(carOffer);
        couponNum = 1;
    }
    private void clearCoupons() {
        // Forgets every selected coupon and resets the row to its 请选择 hint; used when the car or
        // product line changes. userCoupon stays set, so a later coupon query still includes the
        // clue coupon's id.
        couponNum = 0;
        tvCoupnNum.setVisibility(View.GONE);
        llCoupons.removeAllViews();
        carOffers = null;
        llCoupons.setVisibility(View.GONE);
        textViewSelect.setHint("请选择");
        textViewSelect.setText("");
    }



    @Override
    public void updateBuyStyle(String[] buyStyleArray) {
        HSActionSheetDialog hsActionSheetDialog = new HSActionSheetDialog(getActivity(),buyStyleArray,buyStyle.getTvSelect());
        hsActionSheetDialog.isTitleShow(false).show();
        hsActionSheetDialog.setOnOperItemClickL((parent, view, position, id) -> {
            selectedBuyStyle = buyStyleArray[position];
            buyStyle.getTvSelect().setText(selectedBuyStyle);
            hsActionSheetDialog.dismiss();
            if ("贷款购车".equals(selectedBuyStyle)) {
                llOfferInfo.setVisibility(View.VISIBLE);
                llOrderMoneyInfo.setVisibility(View.GONE);
                carOffer.setTvSelect("");
            } else if ("全款购车".equals(selectedBuyStyle)) {
                llOfferInfo.setVisibility(View.GONE);
                llOrderMoneyInfo.setVisibility(View.VISIBLE);
                carOffer.setTvSelect("");
                if (salePrice != 0) {
                    tvSuggestPrice.setText("建议零售价:￥"+ salePrice);
                } else {
                    tvSuggestPrice.setText("建议零售价:-");
                }
            }
        });
    }

    @Override
    public void updateProductLine(String[] productLineArray) {
        HSActionSheetDialog hsActionSheetDialog = new HSActionSheetDialog(getActivity(),productLineArray,productLine.getTvSelect());
        hsActionSheetDialog.isTitleShow(false).show();
        hsActionSheetDialog.setOnOperItemClickL((parent, view, position, id) -> {
            selectedProductLine = productLineArray[position];
            productLine.getTvSelect().setText(selectedProductLine);
            hsActionSheetDialog.dismiss();
            if ("新车".equals(selectedProductLine)) {
                switchProductLine(newCarIndex);
                llNewCar.setVisibility(View.VISIBLE);
                llOldCar.setVisibility(View.GONE);
                tvSuggestPrice.setText("建议零售价:-");
            } else if ("准新车".equals(selectedProductLine)) {
                switchProductLine(usedCarIndex);
                llNewCar.setVisibility(View.GONE);
                llOldCar.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * productLineIndex starts at 0, so going from new car (0) to near-new (1) clears the coupons,
     * and picking near-new again does nothing.
     */
    private void switchProductLine(int position) {
        if (productLineIndex != position) {
            productLineIndex = position;
            clearCoupons();
        }
    }

    @Override
    public void updateGetMoney(String[] getMoneyTypeArry) {
        HSActionSheetDialog hsActionSheetDialog = new HSActionSheetDialog(getActivity(),getMoneyTypeArry,getMoneyStyle.getTvSelect());
        hsActionSheetDialog.isTitleShow(false).show();
        hsActionSheetDialog.setOnOperItemClickL((parent, view, position, id) -> {
            selectedMoneyStyle = getMoneyTypeArry[position];
            getMoneyStyle.getTvSelect().setText(selectedMoneyStyle);
            hsActionSheetDialog.dismiss();
            if ("一次性结清".equals(selectedMoneyStyle)) {
                llPrepayRatio.setVisibility(View.GONE);
            } else if ("首付+尾款".equals(selectedMoneyStyle)) {
                llPrepayRatio.setVisibility(View.VISIBLE);
                // An empty price counts as 0; otherwise the text must be a whole number because
                // Integer.parseInt is used. The percent format turns 30% into 0.3, so 100000 gives
                // a down payment of 30000 and a balance of 70000.
                String money = etDealMoney.getText().toString();
                money = "".equals(money) ? "0" : money;
                int douMoney = Integer.parseInt(money);
                NumberFormat format = NumberFormat.getPercentInstance();
                Number number = null;
                try {
                    number = format.parse(selectedPrepayPercent);
                    double first = number.doubleValue() * douMoney;
                    tvFirstMoney.setText("首付金额: "+ DecimalUtils.round(first,2));
                    tvLastMoney.setText("尾款金额: "+ DecimalUtils.round((douMoney-first),2));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    @Override
    public void updateCarOfferList(List<CarOffer> offers) {
        if (!ListUtils.notEmpty(offers)) {
            llCarOffer.setVisibility(View.GONE);
            textViewSelect.setText("无优惠券");
        } else {
            String buyStyle = this.buyStyle.getTvSelect().getText().toString();
            String productLine = this.productLine.getTvSelect().getText().toString();
            int buyType = ("贷款购车".equals(buyStyle)) ? 10 : 20;
            int productLineType = ("新车".equals(productLine)) ? 20 : 30;
            String orgCode = LoginManager.getLoginInfo().getOrgCode();


            //通过路由跳转多选优惠券页面通过bundle 传数据
            Bundle bundle = new Bundle();
            bundle.putString("provinceCode",provinceCode);
            bundle.putString("cityCode",cityCode);
            bundle.putString("carCode",modelId);
            bundle.putString("carId",modelCode);
            bundle.putInt("buyType",buyType);
            bundle.putInt("productLineType",productLineType);
            bundle.putString("orgCode",orgCode);
            List<CarOffer> emptyCouponList = new ArrayList<>();

            if (carOffers != null) {
                ArrayList<CarOffer> offerArrayList = (ArrayList<CarOffer>) deepCopy(carOffers);

                bundle.putSerializable("couponListFrom",(Serializable) offerArrayList);
            } else {
                bundle.putSerializable("couponListFrom",(Serializable)carOffers);
            }


            MultiChooseCouponsFragment fragment = (MultiChooseCouponsFragment) ARouter.getInstance()
                    .build("/hswk/multi_choose_coupons_fragment")
                    .withString("customerMobile", customerMobile)
                    .withBundle("couponBundle",bundle)
                    .navigation();

            // Starts the chooser for request code 12, whose reply onFragmentResult handles.
            extraTransaction().startForResultDontHideSelf(fragment, 12);



        }
    }

    @Override
    public void updateCarAttributeByVins(SaleCarInfo saleCarInfo) {
        if (saleCarInfo != null) {
            checkedVin = etCarNum.getText().toString();
            llCarNum.setVisibility(View.VISIBLE);

            salePrice = saleCarInfo.getSalePrice();
            vinColorName = saleCarInfo.getColorName();
            vinBrandName = saleCarInfo.getBrandName();
            vinBrandCode = saleCarInfo.getBrandCode();
            vinBrandId = ""+saleCarInfo.getBrandId();
            vinSeriesName = saleCarInfo.getSeriesName();
            vinSeriesCode = saleCarInfo.getSeriesCode();
            vinSeriesId = ""+saleCarInfo.getSeriesId();
            vinModelName = saleCarInfo.getModelName();
            vinModelCode = saleCarInfo.getModelCode();
            vinModelId = ""+saleCarInfo.getModelId();

            tvCarColor.setText("车型颜色:"+saleCarInfo.getColorName());
            // A missing engine number or plate shows a dash.
            tvCarmechineNum.setText(saleCarInfo.getEin() == null ? "发动机号:-" : "发动机号:" + saleCarInfo.getEin());
            tvCarlicenceNum.setText(saleCarInfo.getLicenseNo() == null ? "车  牌  号:-" : "车  牌  号:" + saleCarInfo.getLicenseNo());
            tvSuggestPrice.setText(salePrice == 0 ? "建议零售价:-" : "建议零售价:￥"+ salePrice);
        } else {
            llCarNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateCustomerInfo(OrderCustomerInfo orderCustomerInfo) {
        customerName = orderCustomerInfo.getCustomerName();
        idType = orderCustomerInfo.getIdType();
        idTypeName = orderCustomerInfo.getIdTypeName();
        idNumber = orderCustomerInfo.getIdNumber();
        provinceName = orderCustomerInfo.getLivePlaceProvinceName();
        provinceCode = orderCustomerInfo.getLivePlaceProvince();
        cityName = orderCustomerInfo.getLivePlaceCityName();
        cityCode = orderCustomerInfo.getLivePlaceCity();
        districtName = orderCustomerInfo.getLivePlaceDistrictName();
        districtCode = orderCustomerInfo.getLivePlaceDistrict();
        residenceAddress = orderCustomerInfo.getResidenceAddress();
        moneyShopDeptName = carShopDeptName = licenceDeptName = deptName = orderCustomerInfo.getDeptName();
        moneyShopDeptCode = carShopDeptCode = licenceDeptCode = deptCode = orderCustomerInfo.getDeptCode();
        moneyShopDeptId = carShopDeptId = licenceDeptId = deptId = orderCustomerInfo.getDeptId();
        customerMobile = orderCustomerInfo.getCustomerMobile();
        channel = orderCustomerInfo.getChannel();
        channelName = orderCustomerInfo.getChannelName();
        leadCode = orderCustomerInfo.getLeadCode();

        // A null name leaves the field empty with a hint, which validateForm then refuses.
        if (customerName == null) {
            tvName.setHint("请输入");
        } else {
            tvName.setText(customerName);
        }
        idNum.setTvSelect(idNumber);
        // The city row shows the concatenated names only when province, city and district are all
        // known; otherwise it is set to null and validateForm asks for a city.
        city.setTvSelect((provinceName != null && cityName != null && districtName != null ? provinceName + cityName + districtName : null));
        etAddress.setText(residenceAddress);
        licenceShop.setTvSelect(deptName);
        carShop.setTvSelect(deptName);
        moneyShop.setTvSelect(deptName);


        // A missing mobile shows -, and submitOrder sends this text as the phone number.
        tvPhone.setText(customerMobile == null ? "-" : customerMobile);
        idStyle.setTvSelect(idTypeName);
        idStyle.setOneLineCode(idType);
    }

    @Override
    public void updatePrepayPercentList(String[] prepayPercentArray) {
        HSActionSheetDialog hsActionSheetDialog = new HSActionSheetDialog(getActivity(),prepayPercentArray,prePayPercent.getTvSelect());
        hsActionSheetDialog.isTitleShow(false).show();
        hsActionSheetDialog.setOnOperItemClickL((parent, view, position, id) -> {
            selectedPrepayPercent = prepayPercentArray[position];
            NumberFormat number = NumberFormat.getPercentInstance();
            try {
                Number number1 = number.parse(selectedPrepayPercent);
                double v1 = number1.doubleValue();
                int money = Integer.parseInt(etDealMoney.getText().toString());
                double first = v1 *money;
                tvFirstMoney.setText("首付金额: "+ DecimalUtils.round(first,2));
                tvLastMoney.setText("尾款金额: "+ DecimalUtils.round((money-first),2));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            prePayPercent.getTvSelect().setText(selectedPrepayPercent);
            hsActionSheetDialog.dismiss();
        });
    }

    @Override
    public void showAllCouponList(List<CarOffer> offers) {
        allCouponList = offers;

        String buyStyle = this.buyStyle.getTvSelect().getText().toString();
        String productLine = this.productLine.getTvSelect().getText().toString();
        int buyType = ("贷款购车".equals(buyStyle))?10:20;
        int productLineType = ("新车".equals(productLine))?20:30;
        String orgCode = LoginManager.getLoginInfo().getOrgCode();
        String brandId = this.modelId;
        String carId = this.modelCode;
        if (userCoupon != null) {
            List<Integer> idlists = new ArrayList<>();
            idlists.add(userCoupon.getCouponInfoId());
            salesPresenter.fetchCarOfferListWithId(customerMobile,buyType, productLineType, orgCode, brandId, carId, provinceCode, cityCode, idlists, true);

        }
    }

    @Override
    public void showCouponListWithId(List<CarOffer> offers) {
        userCoupon = clue.getCustomerInfoDTO().getUserCouponDto().get(useCouponPosition);
        CarOffer carOffer = new CarOffer();
        carOffer.setCouponType(userCoupon.getCouponType());
        carOffer.setUseStart(userCoupon.getUseStart());
        carOffer.setUseEnd(userCoupon.getUseEnd());
        carOffer.setAmount(userCoupon.getCouponAmount());
        carOffer.setId(userCoupon.getCouponInfoId());
        carOffer.setName(userCoupon.getName());
        carOffer.setPreferentialInfo(userCoupon.getPreferentialInfo());
        carOffer.setPreferentialType(userCoupon.getPreferentialType());
        carOffer.setSecret(userCoupon.getSecret());
        carOffer.setUseble(true);
        carOffer.setChecked(true);

        // The clue coupon is appended to the given list, which is changed in place when non-null.
        if (offers == null) {
            offers = new ArrayList<>();
            offers.add(carOffer);
        } else {
            offers.add(carOffer);
        }


        // The inner loop leaves a coupon checked and usable exactly when its id equals an id in
        // offers, and unchecked and unusable otherwise. With all ids 5, 7 and 9 and offers ids 7
        // and 9, coupon 5 ends unchecked while 7 and 9 end checked.
        for (CarOffer coupon : allCouponList) {
            for (CarOffer chosen : offers) {
                if (chosen.getId() == coupon.getId()) {
                    coupon.setUseble(true);
                    coupon.setChecked(true);
                    break;
                }
                coupon.setChecked(false);
                coupon.setUseble(false);
            }
        }



        // The marked full list becomes carOffers, so submitOrder and the chip rebuilding in
        // onFragmentResult read the same objects.
        carOffers = (ArrayList<CarOffer>)allCouponList;

        String buyStyle = this.buyStyle.getTvSelect().getText().toString();
        String productLine = this.productLine.getTvSelect().getText().toString();
        int buyType = ("贷款购车".equals(buyStyle)) ? 10 : 20;
        int productLineType = ("新车".equals(productLine)) ? 20 : 30;
        String orgCode = LoginManager.getLoginInfo().getOrgCode();

        //通过路由跳转多选优惠券页面通过bundle 传数据
        Bundle bundle = new Bundle();
        bundle.putString("provinceCode",provinceCode);
        bundle.putString("cityCode",cityCode);
        bundle.putString("carCode",modelId);
        bundle.putString("carId",modelCode);
        bundle.putInt("buyType",buyType);
        bundle.putInt("productLineType",productLineType);
        bundle.putString("orgCode",orgCode);
        List<CarOffer> emptyCouponList = new ArrayList<>();

        if (carOffers != null) {

            ArrayList<CarOffer> offerArrayList = (ArrayList<CarOffer>) deepCopy(carOffers);
            bundle.putSerializable("couponListFrom",(Serializable) offerArrayList);
        } else {
            bundle.putSerializable("couponListFrom",(Serializable)carOffers);
        }

        MultiChooseCouponsFragment fragment = (MultiChooseCouponsFragment) ARouter.getInstance()
                .build("/hswk/multi_choose_coupons_fragment")
                .withString("customerMobile", customerMobile)
                .withBundle("couponBundle",bundle)
                .navigation();

        extraTransaction().startForResultDontHideSelf(fragment, 12);

    }


    @Override
    public void updateIdStyleList(List<ConfigItem> idTypeList) {
        if (ListUtils.notEmpty(idTypeList)) {
            String[] idTypes = new String[idTypeList.size()];
            for (int i = 0; i < idTypeList.size(); i++) {
                idTypes[i] = idTypeList.get(i).getName();
            }
            if (idStyleDialog == null) {
                idStyleDialog = new HSActionSheetDialog(getActivity(), idTypes, idStyle.getTvSelect());
            }
            idStyleDialog.isTitleShow(false).show();
            idStyleDialog.setOnOperItemClickL((parent, view, position, id) -> {
                ConfigItem item = idTypeList.get(position);
                String itemName = item.getName();
                String itemValue = item.getValue();
                idNum.setTvSelect("");
                if ("customerCertificatesList_001".equals(itemValue)||"customerCertificatesList_005".equals(itemValue)) {
                    isChangeIdCard = true;
                } else {
                    isChangeIdCard = false;
                }
                idStyle.setTvSelect(itemName);
                idStyle.setOneLineCode(itemValue);
                idStyleDialog.dismiss();
            });
        }
    }


    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtils2.showShortToast(errorMsg);
    }


    @Override
    public void onClientProvinceSelected(ConfigItem province, ConfigItem city, ConfigItem district) {
        if(clientSourceDialog!=null){
            clientSourceDialog.dismiss();
        }

        provinceName = province.getName();
        provinceCode = province.getCode();
        cityName = city == null ? null : city.getName();
        cityCode = city == null ? null : city.getCode();
        districtName = district == null ? null : district.getName();
        districtCode = district == null ? null : district.getCode();
        String showAddress = provinceName+(city==null?"":" "+cityName)+(district==null? "":" "+districtName);
        this.city.setTvSelect(showAddress);
    }


    private BottomDialog licenceShopDialog,carShopDialog,moneyShopDialog;
    @Override
    public void onChannelSelected(ProvinceNode pfirst,ProvinceNode.CityNode second,
    ProvinceNode.CityNode.DistrictNode three,ProvinceNode.CityNode.DistrictNode.StreetNode four){
        if (licenceShopChanged && licenceShopDialog != null) {
            licenceShopChanged = false;
            licenceShopDialog.dismiss();
            if (four == null) {
                licenceShopName = three.getName();
                licenceShopId = three.getId();
                licenceShopCode = three.getCode();
                licenceShop.getTvSelect().setText(licenceShopName);
                licenceDeptName = licenceDeptCode = null;
                licenceDeptId = 0;
            } else {
                licenceShopName = four.getName();
                licenceShopId = four.getId();
                licenceShopCode = four.getCode();
                licenceShop.getTvSelect().setText(licenceShopName);
                licenceDeptName = licenceDeptCode = null;
                licenceDeptId = 0;
            }
        }
        if (carShopChanged && carShopDialog != null) {
            carShopChanged = false;
            carShopDialog.dismiss();
            if (four == null) {
                carShopName = three.getName();
                carShopId = three.getId();
                carShopCode = three.getCode();
                carShop.getTvSelect().setText(carShopName);
                carShopDeptName = carShopDeptCode = null;
                carShopDeptId = 0;
            } else {
                carShopName = four.getName();
                carShopId = four.getId();
                carShopCode = four.getCode();
                carShop.getTvSelect().setText(carShopName);
                carShopDeptName = carShopDeptCode = null;
                carShopDeptId = 0;
            }
        }
        if (moneyShopChanged&&moneyShopDialog!=null) {
            moneyShopChanged = false;
            moneyShopDialog.dismiss();
            if (four==null) {
                moneyShopName = three.getName();
                moneyShopId= three.getId();
                moneyShopCode = three.getCode();
                moneyShop.getTvSelect().setText(moneyShopName);
                moneyShopDeptName = moneyShopDeptCode=null;
                moneyShopDeptId = 0;
            } else {
                moneyShopName = four.getName();
                moneyShopId = four.getId();
                moneyShopCode = four.getCode();
                moneyShop.getTvSelect().setText(moneyShopName);
                moneyShopDeptName = moneyShopDeptCode =null;
                moneyShopDeptId = 0;
            }
        }

    }


    /***************************************************************************
     *
     *                                                     提交
     *
     *****************************************************/

    /**
     * 提交订单
     */
    private void submitOrder() {
        NewOrderBean newOrderBean = new NewOrderBean();
        NewOrderBean.Creator creator = new NewOrderBean.Creator();
        UserInfo loginInfo = LoginManager.getLoginInfo();
        creator.setId(loginInfo.getId());
        creator.setName(loginInfo.getName());
        newOrderBean.setCreator(creator);

        //基础信息
        NewOrderBean.NaturalCustomer naturalCustomer = new NewOrderBean.NaturalCustomer();
        // Name, ID number, address and phone come from the views, while area and lead values come
        // from fields.
        naturalCustomer.setCusName(tvName.getText().toString());
        naturalCustomer.setIdNumber(idNum.getTvSelect().getText().toString());
        naturalCustomer.setIdType(idStyle.getOneLineCode());
        naturalCustomer.setLivePlaceAddress(etAddress.getText().toString());
        naturalCustomer.setLivePlaceProvinceName(provinceName);
        naturalCustomer.setLivePlaceProvince(provinceCode);
        naturalCustomer.setLivePlaceCityName(cityName);
        naturalCustomer.setLivePlaceCity(cityCode);
        naturalCustomer.setLivePlaceDistrictName(districtName);
        naturalCustomer.setLivePlaceDistrict(districtCode);
        naturalCustomer.setPhoneNo(tvPhone.getText().toString());
        naturalCustomer.setClueChannel(channelName);
        naturalCustomer.setClueChannelCode(channel);
        naturalCustomer.setClueNo(leadCode);
        newOrderBean.setNaturalCustomer(naturalCustomer);

        //上牌店
        NewOrderBean.LicenseStore licenseStore = new NewOrderBean.LicenseStore();
        // Each store sends its dept triple while the dept name is non-null, else the shop triple
        // chosen in onChannelSelected.
        if (licenceDeptName != null) {
            licenseStore.setName(licenceDeptName);
            licenseStore.setCode(licenceDeptCode);
            licenseStore.setId(licenceDeptId);
        } else {
            licenseStore.setCode(licenceShopCode);
            licenseStore.setId(licenceShopId);
            licenseStore.setName(licenceShopName);
        }
        newOrderBean.setLicenseStore(licenseStore);

        //交车店
        NewOrderBean.DeliveryStore deliveryStore = new NewOrderBean.DeliveryStore();
        if (carShopDeptName != null) {
            deliveryStore.setName(carShopDeptName);
            deliveryStore.setCode(carShopDeptCode);
            deliveryStore.setId(carShopDeptId);
        } else {
            deliveryStore.setCode(carShopCode);
            deliveryStore.setId(carShopId);
            deliveryStore.setName(carShopName);
        }
        newOrderBean.setDeliveryStore(deliveryStore);

        //收款门店
        NewOrderBean.CollectionStore collectionStore = new NewOrderBean.CollectionStore();
        if (moneyShopDeptName != null) {
            collectionStore.setName(moneyShopDeptName);
            collectionStore.setCode(moneyShopDeptCode);
            collectionStore.setId(moneyShopDeptId);
        } else {
            collectionStore.setCode(moneyShopCode);
            collectionStore.setId(moneyShopId);
            collectionStore.setName(moneyShopName);
        }
        newOrderBean.setCollectionStore(collectionStore);

        //销售门店
        NewOrderBean.SaleStore saleStore = new NewOrderBean.SaleStore();
        // The sale store is always the logged-in user's organisation.
        saleStore.setName(loginInfo.getOrgName());
        saleStore.setCode(loginInfo.getOrgCode());
        saleStore.setId(loginInfo.getOrgId());
        newOrderBean.setSaleStore(saleStore);

        commitCouponList = new ArrayList<>();
        checkedCouponList = new ArrayList<>();

        // Only entries marked checked become order coupons; a null carOffers yields none.
        if (carOffers != null) {
            for (CarOffer carOffer : carOffers) {
                if (carOffer.isChecked()) {
                    NewOrderBean.CouponList couponList = new NewOrderBean.CouponList();
                    couponList.setAmount(carOffer.getAmount());
                    couponList.setName(carOffer.getName());
                    couponList.setPreferentialTypeCode(carOffer.getPreferentialType()+"");
                    couponList.setPreferentialTypeName(carOffer.getPreferentialInfo());
                    couponList.setSecret(carOffer.getSecret());
                    couponList.setOuterId(carOffer.getId());
                    checkedCouponList.add(couponList);
                }

            }
        }
        String buyStyle = this.buyStyle.getTvSelect().getText().toString();
        // A full-payment order sends an empty coupon list, as does a loan order with couponNum 0;
        // otherwise the checked coupons go.
        if ("全款购车".equals(buyStyle)) {
            newOrderBean.setCouponList(new ArrayList<>());
        } else {
            if (couponNum == 0) {
                newOrderBean.setCouponList(new ArrayList<>());
            } else {
                newOrderBean.setCouponList(checkedCouponList);
            }
        }
        NewOrderBean.OrderVehicle orderVehicle = new NewOrderBean.OrderVehicle();

        //选中新车时

        String productLine = this.productLine.getTvSelect().getText().toString();
        // For a new car the picker values are sent, with make code taking brandId and make id
        // taking brandCode, and series and model crossed the same way; a near-new car sends the
        // VIN lookup values instead.
        if("新车".equals(productLine)) {
            orderVehicle.setColor(pickedColorName);
            orderVehicle.setMakeName(brandName);
            orderVehicle.setMakeCode(brandId);
            orderVehicle.setMakeId(brandCode);//品牌id
            orderVehicle.setSeriesName(seriesName);
            orderVehicle.setSeriesCode(seriesId);
            orderVehicle.setSeriesId(seriesCode);//车系id
            orderVehicle.setModelName(modelName);
            orderVehicle.setModelCode(modelId);//车型编码
            orderVehicle.setModelId(modelCode);//车型id
        } else {
            //准新车
            orderVehicle.setColor(vinColorName);
            orderVehicle.setMakeName(vinBrandName);
            orderVehicle.setMakeCode(vinBrandCode);
            orderVehicle.setMakeId(vinBrandId);//品牌id
            orderVehicle.setSeriesName(vinSeriesName);
            orderVehicle.setSeriesCode(vinSeriesCode);
            orderVehicle.setSeriesId(vinSeriesId);//车系id
            orderVehicle.setModelName(vinModelName);
            orderVehicle.setModelCode(vinModelCode);//车型编码
            orderVehicle.setModelId(vinModelId);//车型id
        }

        String buyStyle1 = this.buyStyle.getTvSelect().getText().toString();
        // Same pairs as in validateForm: new car with full payment and near-new car with a loan
        // are refused here too.
        if ("新车".equals(productLine)&&"全款购车".equals(buyStyle1)) {
            ToastUtils2.showShortToast("暂不支持全款买新车");
        } else if ("准新车".equals(productLine)&&"贷款购车".equals(buyStyle1)) {
            ToastUtils2.showShortToast("暂不支持贷款买准新车");
        } else {
            if ("新车".equals(productLine)) {
                // The line code is NEW for the new-car text and ALMOST_NEW for any other text.
                orderVehicle.setProductLine("NEW");
            } else {
                orderVehicle.setProductLine("ALMOST_NEW");
            }
            newOrderBean.setOrderVehicle(orderVehicle);

            // A loan order sends loan 1 and the VIN field text, which can be empty for a new car;
            // full payment sends loan 0 and the same field, then the money terms.
            if ("贷款购车".equals(buyStyle1)) {
                newOrderBean.setLoan(1);
                orderVehicle.setVin(etCarNum.getText().toString());
            } else {
                // 全款购车
                newOrderBean.setLoan(0);
                orderVehicle.setVin(etCarNum.getText().toString());
                //付款方式
                String getMoneyStyle = this.getMoneyStyle.getTvSelect().getText().toString();

                String dealMoney = etDealMoney.getText().toString();

                // Only the exact text "一次性结清" sends "ALL". Any other money style sends "PAYMENT".
                if("一次性结清".equals(getMoneyStyle)) {
                    newOrderBean.setReceipt("ALL");
                    // With deal price 100000, ALL sends amount 100000, ratio 1.0, first amount
                    // 100000, last amount 0 and sale price 0. dealMoney is non-empty here because
                    // validateForm requires it for full payment.
                    double totalAmount = Double.parseDouble(dealMoney);
                    newOrderBean.setAmount(totalAmount);//成交金额
                    newOrderBean.setDownRatio(1.0);//首付比例
                    newOrderBean.setFirstAmount(totalAmount);//首付金额
                    newOrderBean.setLastAmount(0.0);//尾款金额
                    newOrderBean.setSalePrice(0.0);//建议零售价
                    newOrderBean.setRemark(etReason.getText().toString());
                } else {
                    newOrderBean.setReceipt("PAYMENT");
                    // PAYMENT uses ratio 0.3 whatever percent the ratio row shows: 100000 gives
                    // first amount 30000 and last amount 70000, and the suggested price from the
                    // VIN lookup is sent.
                    double totalAmount = Double.parseDouble(dealMoney);
                    double firstAmont = totalAmount*0.3;
                    newOrderBean.setAmount(totalAmount);//成交金额
                    newOrderBean.setDownRatio(0.3);//首付比例
                    newOrderBean.setFirstAmount(firstAmont);//首付金额
                    newOrderBean.setLastAmount(totalAmount-firstAmont);//尾款金额
                    newOrderBean.setSalePrice(salePrice);//建议零售价
                    newOrderBean.setRemark(etReason.getText().toString());
                }
            }

            String json1 = JSONObject.toJSONString(newOrderBean);
            // the order JSON carries coupon secrets, so its content is not logged
            AppLogger.e("josn---->", "commitOrderToServer");
            Map<String, Object> params = new HashMap<>();
            params.put("json", json1);

            // The callbacks show the loading dialog on start and dismiss it on success, failure
            // and completion; the host activity must be a BaseActivity for this cast.
            HttpRequests.startPost((BaseActivity)getActivity(), params, ApiConfig.ADD_NEW_ORDER, new RequestCallback() {
                @Override
                public void success(BaseOutput data) {
                    loadingDialog.dismiss();
                    // Only code "1" counts as success. From a card, OrderSubmittedEvent is posted
                    // and the host activity finishes; otherwise the fragment returns result code 2
                    // and pops. Any other code shows the server's message.
                    if (data != null && data.getCode().equals("1")) {
                        if (isFromCard) {
                            EventBus.getDefault().post(new OrderSubmittedEvent());
                            getActivity().finish();
                        } else {
                            setFragmentResult(2, null); // 设置状态码为2
                            pop();
                        }
                    } else {
                        ToastUtils2.showShortToast(data.getMsg());
                    }
                }

                @Override
                public void failure(HttpExceptionHandler.RespondThrowable error) {
                    loadingDialog.dismiss();
                    // A failed request shows the error's text as a toast.
                    ToastUtils2.showShortToast(error.toString());
                }

                @Override
                public void onCompleteRequest() {
                    loadingDialog.dismiss();
                }

                @Override
                public void onStart() {
                    loadingDialog.show();
                }
            });

        }

    }


    /**
     * Checks the form in a fixed order and shows a toast for the first problem only, returning
     * false. Common fields come first, then the new-car model and color or the near-new VIN and
     * its lookup, then for full payment the deal price, remark and a non-zero salePrice, and
     * finally the unsupported product line and buy style pairs.
     */
    private  boolean validateForm() {
        boolean  result = false;
        boolean isEmptyName = TextUtils.isEmpty(tvName.getText());
        boolean isEmptyIDCardnum = TextUtils.isEmpty(idNum.getTvSelect().getText());
        boolean isEmptyIDcardtype = TextUtils.isEmpty(idStyle.getTvSelect().getText());
        boolean isEmptyCity = TextUtils.isEmpty(city.getTvSelect().getText());
        boolean isEmptyAddress = TextUtils.isEmpty(etAddress.getText());
        boolean isEmptyLicen = TextUtils.isEmpty(licenceShop.getTvSelect().getText());
        boolean isEmptycarShop = TextUtils.isEmpty(carShop.getTvSelect().getText());
        boolean isEmptyMoneyShop = TextUtils.isEmpty(moneyShop.getTvSelect().getText());
        // The remark is only required for full-payment orders.
        boolean isEmptyReason = TextUtils.isEmpty(etReason.getText());

        if (isEmptyName) {
            ToastUtils2.showShortToast("请输入姓名");
        } else if (isEmptyIDcardtype) {
            ToastUtils2.showShortToast("请选择证件类型");
        } else if (isEmptyIDCardnum) {
            ToastUtils2.showShortToast("请输入证件号码");
        } else if (isEmptyCity) {
            ToastUtils2.showShortToast("请选择所在城市");
        } else if (isEmptyAddress) {
            ToastUtils2.showShortToast("请输入详细地址");
        } else if (isEmptyLicen) {
            ToastUtils2.showShortToast("请选择上牌门店");
        } else if (isEmptycarShop) {
            ToastUtils2.showShortToast("请选择交车门店");
        } else if (isEmptyMoneyShop) {
            ToastUtils2.showShortToast("请选择收票门店");
        } else {
            String productLine = this.productLine.getTvSelect().getText().toString();
            if ("新车".equals(productLine)) {
                boolean isEmptyCarStyle = TextUtils.isEmpty(carStyle.getTvSelect().getText());
                boolean isEmptyCarColor = TextUtils.isEmpty(carColor.getTvSelect().getText());
                if (isEmptyCarStyle) {
                    ToastUtils2.showShortToast("请选择车型");
                    return result;
                } else if (isEmptyCarColor) {
                    ToastUtils2.showShortToast("请选择车型颜色");
                    return result;
                }
            } else {
                //        准新车
                boolean isEmptyCarNum = TextUtils.isEmpty(etCarNum.getText());
                if (isEmptyCarNum) {
                    ToastUtils2.showShortToast("请输入车架号");
                    return result;
                } else {
                    // The VIN must have been queried and left unchanged since; a null checkedVin
                    // means no successful lookup yet.
                    if (checkedVin == null || checkedVin != null && !checkedVin.equals(etCarNum.getText().toString())) {
                        ToastUtils2.showShortToast("请点击查询车架号");
                        return result;
                    }
                }
            }
            if ("全款购车".equals(this.buyStyle.getTvSelect().getText().toString())) {
                // 全款购车
                boolean isEmptyDealMoney = TextUtils.isEmpty(etDealMoney.getText()
                );
                if (isEmptyDealMoney) {
                    ToastUtils2.showShortToast("请输入成交价");
                    return result;
                } else if (isEmptyReason) {
                    ToastUtils2.showShortToast("请输入备注");
                    return result;
                } else if (salePrice == 0) {
                    ToastUtils2.showShortToast("当前车辆暂无报价，请联系采购部完善价格");
                    return result;
                }
            }

            String buyStyle1 = this.buyStyle.getTvSelect().getText().toString();
            if ("新车".equals(productLine)&&"全款购车".equals(buyStyle1)) {
                ToastUtils2.showShortToast("暂不支持全款买新车");
            } else if ("准新车".equals(productLine)&&"贷款购车".equals(buyStyle1)) {
                ToastUtils2.showShortToast("暂不支持贷款买准新车");
            } else {
                result = true;
            }
        }
        return result;


    }


}
