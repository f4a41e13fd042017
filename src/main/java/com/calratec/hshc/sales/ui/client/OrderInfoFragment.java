/*
 * Read-only page of one pre-order's details. initWidget hides the toolbar and, if PreOrderFragment
 * holds an order number in its static field, asks OrderInfoPresenter to fetch that order. The
 * presenter answers through updateOrderInfo, which writes each detail into a labelled row, or
 * through showErrorMsg, which shows a toast.
 */
package com.calratec.hshc.sales.ui.client;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.utils.ToastUtils2;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.view.OrderInfoView;
import com.calratec.hshc.sales.presenter.OrderInfoPresenter;
import com.calratec.hshc.sales.ui.bean.OrderDetail;
import com.calratec.hshc.sales.widgets.ItemInfoView;

@Route(path = "/hswk/order_info_fragment")
public class OrderInfoFragment extends BaseNaviFragment implements OrderInfoView {
    @BindView(R.id.iiv_pre_order_no)
    ItemInfoView preOrderNo;
    @BindView(R.id.iiv_pre_order_status)
    ItemInfoView preOrderStatus;
    @BindView(R.id.iiv_get_money_status)
    ItemInfoView getMoneyStatus;
    @BindView(R.id.iiv_order_channel)
    ItemInfoView orderChannel;
    @BindView(R.id.iiv_about_activity)
    ItemInfoView aboutActivity;
    @BindView(R.id.iiv_pre_buy_car_date)
    ItemInfoView preBuyCarDate;
    @BindView(R.id.iiv_buy_car_style)
    ItemInfoView buyCarStyle;
    @BindView(R.id.iiv_product_line)
    ItemInfoView productLine;
    @BindView(R.id.iiv_brand)
    ItemInfoView brandCar;
    @BindView(R.id.iiv_car_color)
    ItemInfoView carColor;
    @BindView(R.id.iiv_order_money)
    ItemInfoView orderMoney;
    @BindView(R.id.iiv_discount_money)
    ItemInfoView discountMoney;
    @BindView(R.id.iiv_offer_money)
    ItemInfoView offerMoney;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_info;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {

    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View root) {
        toolbar.setVisibility(View.GONE);
        OrderInfoPresenter orderInfoPresenter = new OrderInfoPresenter(getContext(), this);
        // The number comes from another fragment's static field, so that field must be set before
        // this page opens. When it is null, no request is made and the rows keep their layout
        // defaults.
        if (PreOrderFragment.orderNo != null) {
            orderInfoPresenter.fetchOrderInfo(PreOrderFragment.orderNo);
        }
    }


    @Override
    public void updateOrderInfo(OrderDetail orderDetail) {
        // A null answer leaves the rows as they were.
        if (orderDetail != null) {
            preOrderNo.setInfoItemValue(orderDetail.getPreOrderNo());
            preOrderStatus.setInfoItemValue(orderDetail.getPreOrderStatusName());
            getMoneyStatus.setInfoItemValue(orderDetail.getPayStatusName());
            orderChannel.setInfoItemValue(orderDetail.getSourceName());
            aboutActivity.setInfoItemValue(orderDetail.getActName());
            // Appending an empty string turns the order time into text as it stands, with no date
            // formatting.
            preBuyCarDate.setInfoItemValue(orderDetail.getOrderTime() + "");
            // A loan value of 0 shows the non-loan label; any other value shows the loan label.
            buyCarStyle.setInfoItemValue(orderDetail.getLoan() == 0 ? "非贷款" : "贷款");
            productLine.setInfoItemValue(orderDetail.getProductLineName());
            // Make, series and model are joined with hyphens; a null part appears as the text
            // null.
            brandCar.setInfoItemValue(orderDetail.getMakeName() + "-" + orderDetail.getSeriesName() + "-" + orderDetail.getModelName());
            carColor.setInfoItemValue(orderDetail.getColor());
            orderMoney.setInfoItemValue(orderDetail.getOrderAmount() + "");
            discountMoney.setInfoItemValue(orderDetail.getDeductionAmount() + "");
            // Subtraction runs before the string append, so amounts 10000 and 1500 show 8500, the
            // amount after deduction, not the two numbers joined.
            offerMoney.setInfoItemValue(orderDetail.getOrderAmount() - orderDetail.getDeductionAmount() + "");
        }

    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtils2.showShortToast(errorMsg);
    }
}
