/*
 * Serves the order and coupon screens with option lists and server lookups, each passed to one of
 * two views. Each constructor sets only one view: CouponOrderView for the order-form methods,
 * MultiCouponView for fetchCarOfferList. Calling a method that needs the other view therefore hits
 * a null field. Some option lists are fixed local arrays delivered at once, with no request. The
 * rest post a parameter map to an ApiConfig endpoint and parse the response data into beans. They
 * show the shared loadingDialog on start and hide it on completion or failure. Three methods query
 * the same car-offer endpoint and differ only in their coupon parameter and in which view method
 * gets the parsed CarOffer list.
 */
package com.calratec.hshc.sales.presenter;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.selvenor.baseui.BaseActivity;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.mvp.BasePresenter;
import com.selvenor.utils.AppLogger;
import com.selvenor.utils.JsonUtils;
import com.selvenor.utils.ToastUtils2;
import com.selvenor.widgets.LoadingDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.calratec.hshc.sales.ui.bean.CarOffer;
import com.calratec.hshc.sales.ui.bean.ConfigItem;
import com.calratec.hshc.sales.ui.bean.OrderCustomerInfo;
import com.calratec.hshc.sales.ui.bean.SaleCarInfo;
import com.calratec.hshc.sales.view.CouponOrderView;
import com.calratec.hshc.sales.view.MultiCouponView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SalesPresenter extends BasePresenter {

    /**
     * Set only by the first constructor; it is null when the MultiCouponView constructor is used.
     */
    private CouponOrderView salesView;
    /**
     * Set only by the second constructor; only fetchCarOfferList uses it.
     */
    private MultiCouponView multiCouponView;

    /**
     * Use this form for the order screen; every method except fetchCarOfferList reports to
     * salesView.
     */
    public SalesPresenter(Context salesContext, CouponOrderView salesViewInfo) {
        super(salesContext);
        this.salesView = salesViewInfo;
    }

    /**
     * Use this form for the multi-coupon screen; only fetchCarOfferList may be called on an
     * instance built this way.
     */
    public SalesPresenter(Context salesContext, MultiCouponView salesViewInfo) {
        super(salesContext);
        this.multiCouponView = salesViewInfo;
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
     * 证件类型列表
     */
    public void fetchIdStyleList() {
        // Sends null instead of a parameter map because the ID-type list takes no input.
        HttpRequests.startPost(((BaseActivity) context), null, ApiConfig.ID_TYPE_LIST, new RequestCallback() {
            @Override
            public void onStart() {
                LoadingDialog dialog = loadingDialog;
                dialog.show();
                // After showing the dialog, VdsAgent is checked against each listed type in turn;
                // the flag i makes the first match the only one notified.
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
                // Unlike the other lookups, this success path does not dismiss the dialog itself;
                // it relies on onCompleteRequest to hide it.
                if (isSuccess(t)) {
                    List<ConfigItem> idStyleList = JsonUtils.json2ObjectArray(t.getData(), ConfigItem.class);
                    salesView.updateIdStyleList(idStyleList);
                } else {
                    ToastUtils2.showShortToast(t.getMsg());
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable e) {
                loadingDialog.dismiss();
                // Failure here is a toast rather than a view error, since no view error handler is
                // called for this list.
                ToastUtils2.showShortToast(e.toString());
            }
        });
    }

    /**
     * 购车类型
     */
    public void fetchBuyStyleList() {
        // Fixed two-entry list, loan purchase then full payment, delivered at once with no
        // request; the view receives them in this order.
        String[] buyStyleList = new String[]{"贷款购车", "全款购车"};
        salesView.updateBuyStyle(buyStyleList);
    }

    /**
     * 产品线类型查询
     */
    public void fetchProductLineList() {
        // Fixed two-entry product line list, new car then nearly-new car, built locally with no
        // request.
        String[] productLineList = new String[]{"新车", "准新车"};
        salesView.updateProductLine(productLineList);
    }

    /**
     * 收款方式
     */
    public void fetchGetMoneyStyleList() {
        // Fixed two-entry payment list, full settlement then down payment plus balance; no request
        // is made.
        String[] getMoneyStyleList = new String[]{"一次性结清", "首付+尾款"};
        salesView.updateGetMoney(getMoneyStyleList);
    }

    /**
     * 根据carId查询车款列表
     */
    public void fetchCarOfferListWithId(String mobile, int buyType, int productType, String shopCode, String carCode, String carId,
                                        String provinceCode, String cityCode, List<Integer> selectedCoupon, boolean enableSubmitCoupon) {
        // Loads offers for a car and reports them to one of two view methods chosen by
        // enableSubmitCoupon; the same flag also decides whether the selected coupon IDs are sent.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("mobile", mobile);
        paramMap.put("buyType", buyType);
        paramMap.put("productType", productType);
        // orderType is always 10 in every car-offer request in this presenter.
        paramMap.put("orderType", 10);
        paramMap.put("shopCode", shopCode);
        paramMap.put("carCode", carCode);
        paramMap.put("carId", carId);
        paramMap.put("provinceCode", provinceCode);
        paramMap.put("cityCode", cityCode);

        // When submission is enabled the Integer IDs go through JsonUtils.list2Array and then
        // toArray, so the map holds an Object array of strings; the caller must then pass a
        // non-null selectedCoupon.
        if (enableSubmitCoupon) {
            List<String> array = JsonUtils.list2Array(selectedCoupon);
            paramMap.put("selectedCouponIds", array.toArray());
        } else {
            // The key is still put, with a null value, so the request has the same keys in both
            // branches.
            paramMap.put("selectedCouponIds", null);
        }

        // Logs the full parameter map, including mobile, through AppLogger at error level before
        // every request.
        AppLogger.e("json---->", paramMap.toString());
        HttpRequests.startPost(((BaseActivity) context), paramMap, ApiConfig.CAR_OFFER_LIST, new RequestCallback() {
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
                // A null response does nothing beyond hiding the dialog; only a non-null response
                // with code other than "1" shows the server message.
                if (t != null && t.getCode().equals("1")) {
                    List<CarOffer> carOfferList = JsonUtils.json2ObjectArray(t.getData(), CarOffer.class);
                    // enableSubmitCoupon is the method argument captured by the callback, so the
                    // branch matches the request that was sent: true shows offers for the chosen
                    // coupons, false shows the full list.
                    if (enableSubmitCoupon) {
                        salesView.showCouponListWithId(carOfferList);
                    } else {
                        salesView.showAllCouponList(carOfferList);
                    }
                } else if (t != null) {
                    ToastUtils2.showShortToast(t.getMsg());
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable e) {
                loadingDialog.dismiss();
                salesView.showErrorMsg(e.toString());
            }
        });
    }

    /**
     * 根据carId查询车款列表
     */
    public void fetchCarOfferListOrder(String mobile, int buyType, int productType, String shopCode, String carCode, String carId, String provinceCode, String cityCode) {
        // Same request as fetchCarOfferListWithId with submission disabled, but the result goes to
        // updateCarOfferList instead of showAllCouponList.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("mobile", mobile);
        paramMap.put("buyType", buyType);
        paramMap.put("productType", productType);
        paramMap.put("orderType", 10);
        paramMap.put("shopCode", shopCode);
        paramMap.put("carCode", carCode);
        paramMap.put("carId", carId);
        paramMap.put("provinceCode", provinceCode);
        paramMap.put("cityCode", cityCode);
        // Never sends coupon IDs; the key is present with a null value.
        paramMap.put("selectedCouponIds", null);
        HttpRequests.startPost(((BaseActivity) context), paramMap, ApiConfig.CAR_OFFER_LIST, new RequestCallback() {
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
                // Same response rule as the other car-offer calls: code "1" parses the data as a
                // CarOffer list, any other non-null response toasts its message.
                if (t != null && t.getCode().equals("1")) {
                    List<CarOffer> carOfferList = JsonUtils.json2ObjectArray(t.getData(), CarOffer.class);
                    salesView.updateCarOfferList(carOfferList);
                } else if (t != null) {
                    ToastUtils2.showShortToast(t.getMsg());
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable e) {
                loadingDialog.dismiss();
                salesView.showErrorMsg(e.toString());
            }
        });
    }


    /**
     * 查询车款可用优惠
     */
    public void fetchCarOfferList(String mobile, int buyType, int productType, String shopCode, String carCode, String carId, String provinceCode, String cityCode, List<Integer> couponIds) {
        // Requires the MultiCouponView constructor, because both callbacks report to
        // multiCouponView.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("mobile", mobile);
        paramMap.put("buyType", buyType);
        paramMap.put("productType", productType);
        paramMap.put("orderType", 10);
        paramMap.put("shopCode", shopCode);
        paramMap.put("carCode", carCode);
        paramMap.put("carId", carId);
        paramMap.put("provinceCode", provinceCode);
        paramMap.put("cityCode", cityCode);
        // Here the null check on couponIds, not a flag, decides whether IDs are sent; an empty
        // list is still converted and sent as an empty array.
        if (couponIds != null) {
            List<String> array = JsonUtils.list2Array(couponIds);
            paramMap.put("selectedCouponIds", array.toArray());
        } else {
            paramMap.put("selectedCouponIds", null);
        }

        HttpRequests.startPost(((BaseActivity) context), paramMap, ApiConfig.CAR_OFFER_LIST, new RequestCallback() {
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
                if (t != null && t.getCode().equals("1")) {
                    List<CarOffer> carOffers = JsonUtils.json2ObjectArray(t.getData(), CarOffer.class);
                    multiCouponView.updateMultiCoupons(carOffers);
                } else if (t != null) {
                    ToastUtils2.showShortToast(t.getMsg());
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable e) {
                loadingDialog.dismiss();
                // Network failures go to showCouponError with the flag true; server-side failures
                // only toast, just above.
                multiCouponView.showCouponError(e.toString(), true);
            }
        });
    }

    /**
     * 查询车架号
     */
    public void queryCarNum(String vinCode) {
        // Looks up one car by its frame number and passes the single SaleCarInfo object to the
        // order view.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("vinCode", vinCode);
        HttpRequests.startPost(((BaseActivity) context), paramMap, ApiConfig.CAR_BY_VIN, new RequestCallback() {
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
                // Parses a single object, not a list, from the response data.
                if (t != null && t.getCode().equals("1")) {
                    SaleCarInfo carInfo = JsonUtils.json2Object(t.getData(), SaleCarInfo.class);
                    salesView.updateCarAttributeByVins(carInfo);
                } else {
                    // Any non-success outcome, including a null response, shows the same fixed
                    // prompt to check and re-enter the frame number; the server message is not
                    // shown.
                    ToastUtils2.showShortToast("请核对车架号重新输入");
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable e) {
                loadingDialog.dismiss();
                salesView.showErrorMsg(e.toString());
            }
        });
    }


    /**
     * 查询customerInfo信息
     */
    public void fetchCustomerInfo(String customerPhone, String orgCode) {
        // Looks up customer details by phone within the given organization code and passes one
        // OrderCustomerInfo to the view.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("customerPhone", customerPhone);
        paramMap.put("orgCode", orgCode);
        HttpRequests.startPost(((BaseActivity) context), paramMap, ApiConfig.ORDER_CUSTOMER_INFO, new RequestCallback() {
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
                // A null response shows nothing; a response with a code other than "1" toasts the
                // server message.
                if (t != null && t.getCode().equals("1")) {
                    OrderCustomerInfo customerInfo = JsonUtils.json2Object(t.getData(), OrderCustomerInfo.class);
                    salesView.updateCustomerInfo(customerInfo);
                } else if (t != null) {
                    ToastUtils2.showShortToast(t.getMsg());
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable e) {
                loadingDialog.dismiss();
                salesView.showErrorMsg(e.toString());
            }
        });
    }

    /**
     * 首付比例列表
     */
    public void fetchPrepayPercentList() {
        // Only one down-payment option, "30%", is offered, and it is built locally without a
        // request.
        String[] prepayPercentList = new String[]{"30%"};
        salesView.updatePrepayPercentList(prepayPercentList);
    }
}
