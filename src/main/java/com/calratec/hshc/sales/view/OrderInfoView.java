/*
 * Declares one callback that shows an OrderDetail on the order screen.
 */
package com.calratec.hshc.sales.view;

import com.selvenor.mvp.ErrorView;
import com.calratec.hshc.sales.ui.bean.OrderDetail;

public interface OrderInfoView extends ErrorView {
    void updateOrderInfo(OrderDetail orderDetail);

}
