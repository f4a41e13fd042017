/*
 * Renders approval records as a vertical timeline in which the first row gets a hidden top
 * connector and a bright dot, and the other rows get a visible line and a normal dot. Each row's
 * verdict text and color come from the approve state, and its date and time come from the creation
 * time.
 */
package com.calratec.hshc.sales.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.SalesCouponData;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class OfferOpinionAdapter extends BaseQuickAdapter<SalesCouponData.ApproveItem, BaseViewHolder> {

    /**
     * Date and time are split into two formats so they fill separate views, month-day and
     * hour-minute.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
    private final DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Holds the layout's own tv_agree colors, read once from the first row bound before this
     * method recolors anything. Approved rows restore it after refused or pending rows on recycled
     * views have been recolored.
     */
    private ColorStateList defaultAgreeColors;

    @Override
    protected void convert(final BaseViewHolder holder, final SalesCouponData.ApproveItem item) {
        bindOpinion(holder, item);
    }

    public OfferOpinionAdapter() {
        super(R.layout.item_offer_opinion);
    }

    protected void bindOpinion(final BaseViewHolder holder, final SalesCouponData.ApproveItem item) {
        // Position 0 is the top of the timeline. Both branches set the line and the dot, because
        // holders are reused and would otherwise keep another row's styling.
        if (holder.getAdapterPosition() == 0) {
            // INVISIBLE keeps the line's space in the layout, unlike GONE.
            holder.getView(R.id.tvTopLine).setVisibility(View.INVISIBLE);
            holder.setBackgroundRes(R.id.tvDot, R.drawable.timeline_dot_bright);
        } else {
            holder.setVisible(R.id.tvTopLine, true);
            holder.setBackgroundRes(R.id.tvDot, R.drawable.timeline_dot_normal);
        }
        // 审批人意见
        if (defaultAgreeColors == null) {
            defaultAgreeColors = ((TextView) holder.getView(R.id.tv_agree)).getTextColors();
        }
        // State 1 is approval: null or empty content shows just "同意", and content "X" shows "同意
        // 发放X". State 2 is refusal in red, and any other state shows pending in green.
        if (1 ==item.getApproveState()){//同意
            final boolean isOtherEmpty = item.getApproveContent() == null || "".equals(item.getApproveContent());
            ((TextView) holder.getView(R.id.tv_agree)).setText(isOtherEmpty ? "同意" : "同意 发放"+item.getApproveContent());
            ((TextView) holder.getView(R.id.tv_agree)).setTextColor(defaultAgreeColors);
        } else if (2 == item.getApproveState()) {//拒绝
            ((TextView) holder.getView(R.id.tv_agree)).setText("拒绝");
            ((TextView) holder.getView(R.id.tv_agree)).setTextColor(Color.parseColor("#FF4E43"));
        } else {
            ((TextView) holder.getView(R.id.tv_agree)).setText("审批中");
            ((TextView) holder.getView(R.id.tv_agree)).setTextColor(Color.parseColor("#37D52E"));
        }

        // A creation time of 0 hides both views; their text is still set below but stays unseen.
        holder.setVisible(R.id.tv_date, item.getCreateTime() != 0)
                .setVisible(R.id.tv_time, item.getCreateTime() != 0);

        // String concatenation renders a null remark as the text null after the label.
        holder.setText(R.id.tv_name, item.getApprovePersonName())
                .setText(R.id.tv_date, TimeUtils.millis2String(item.getCreateTime(), dateFormat))
                .setText(R.id.tv_time, TimeUtils.millis2String(item.getCreateTime(), timeFormat))
                .setText(R.id.tv_other, "备注 : " + item.getRemarks());
    }
}
