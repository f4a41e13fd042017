/*
 * Lists the orders attached to a lead. bindOrder fills the order number, type name, status, model
 * and creation time, registers clicks on the row and on the convert-to-sale button, and shows that
 * button's container only when isShowSaleButton is true.
 */
package com.calratec.hshc.sales.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.Clue;

public class ClueDetailOrderAdapter extends BaseQuickAdapter {

    public ClueDetailOrderAdapter() {
        super(R.layout.item_clue_detail_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        Clue.ClueOrder order = (Clue.ClueOrder) item;
        bindOrder(helper,order);
    }

    protected void bindOrder(BaseViewHolder helper,Clue.ClueOrder order){
        // Status comes from subStateName when orderType is exactly "ORDER" and from
        // preOrderStatusName otherwise. Putting the constant first sends a null orderType to the
        // second branch without a null check.
        helper.setText(R.id.tv_order_no,"订单编号"+order.getOrderNo()) //订单编号
                .setText(R.id.tv_order_style,order.getOrderTypeName()) //订单类型
                .setText(R.id.tv_order_status,"ORDER".equals(order.getOrderType())?order.getSubStateName() : order.getPreOrderStatusName()) //订单状态
                .setText(R.id.tv_car_style,order.getModelName()) //车型名称
                .setText(R.id.tv_order_time,order.getCreateTime()) //创建时间
                .addOnClickListener(R.id.rl_pre_order)
                .addOnClickListener(R.id.tv_change_to_sale_order)
        ;

        RelativeLayout rlChangeOrder = helper.getView(R.id.rl_change_order);
        // GONE frees the button's space on rows without it. The explicit else resets views
        // recycled from a row that did show the button.
        if (order.isShowSaleButton()) {
            rlChangeOrder.setVisibility(View.VISIBLE);
        } else {
            rlChangeOrder.setVisibility(View.GONE);
        }
    }
}
