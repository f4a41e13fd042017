/*
 * Renders order records as a vertical timeline. The first row hides its top connector and uses a
 * bright dot, while the other rows show the line with a normal dot. Each row lists a labelled node
 * number, order status and communication note, and splits the creation time into a date and a
 * time.
 */
package com.calratec.hshc.sales.adapter;

import android.view.View;

import com.selvenor.utils.TextFormatUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.OrderPageResult;

public class OrderRunningAdapter extends BaseQuickAdapter<OrderPageResult.OrderListItem, BaseViewHolder> {

    @Override
    protected void convert(final BaseViewHolder holder, final OrderPageResult.OrderListItem item) {
        bindNode(holder, item);
    }

    public OrderRunningAdapter() {
        super(R.layout.item_order_running);
    }

    protected void bindNode(final BaseViewHolder holder, final OrderPageResult.OrderListItem item) {
        // Both branches set the line and the dot, because holders are reused and would otherwise
        // keep another row's styling.
        if (holder.getAdapterPosition() == 0) {
            holder.getView(R.id.tvTopLine).setVisibility(View.INVISIBLE);
            holder.setBackgroundRes(R.id.tvDot, R.drawable.timeline_dot_bright);
        } else {
            holder.setVisible(R.id.tvTopLine, true);
            holder.setBackgroundRes(R.id.tvDot, R.drawable.timeline_dot_normal);
        }
        // The same creation time feeds both tv_date and tv_time, through the month-day and
        // hour-minute formats respectively.
        holder.setText(R.id.tv_time_record, "节点 :" + item.getOrderNo())
                .setText(R.id.tv_pre_order_status, "预订单状态 :" + TextFormatUtils.checkResultStr(item.getOrderStatusName()))
                .setText(R.id.tv_conmunicate_note, "沟通记录 :" + TextFormatUtils.checkResultStr(item.getRemark()))
                .setText(R.id.tv_date, TextFormatUtils.checkMillis(item.getCreateTime(), TextFormatUtils.monthDayFormat))
                .setText(R.id.tv_time, TextFormatUtils.checkMillis(item.getCreateTime(), TextFormatUtils.hourMinuteFormat));
    }
}
