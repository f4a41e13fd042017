/*
 * Declares callbacks that fill a coupon order form: String arrays for updateProductLine,
 * updateGetMoney, updateBuyStyle and updatePrepayPercentList, an ID-style ConfigItem list,
 * SaleCarInfo looked up by VIN, customer info, and CarOffer lists. showCouponListWithId and
 * showAllCouponList share the same CarOffer-list signature and differ only in name.
 */
package com.calratec.hshc.sales.view;

import com.selvenor.mvp.ErrorView;
import com.calratec.hshc.sales.ui.bean.CarOffer;
import com.calratec.hshc.sales.ui.bean.ConfigItem;
import com.calratec.hshc.sales.ui.bean.OrderCustomerInfo;
import com.calratec.hshc.sales.ui.bean.SaleCarInfo;

import java.util.List;

public interface CouponOrderView extends ErrorView {

    void updateProductLine(String[] strings);

    void updateIdStyleList(List<ConfigItem> list);

    void updateCarAttributeByVins(SaleCarInfo bean);

    void updateCarOfferList(List<CarOffer> data);

    void updateGetMoney(String[] strings);

    void updateBuyStyle(String[] strings);

    void updateCustomerInfo(OrderCustomerInfo customerInfo);

    void updatePrepayPercentList(String[] strings);

    void showCouponListWithId(List<CarOffer> carOffers);

    void showAllCouponList(List<CarOffer> carOffers);
}
