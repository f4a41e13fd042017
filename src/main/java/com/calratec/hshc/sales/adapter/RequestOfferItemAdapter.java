/*
 * Binds apply records into rows of the item_request_offer layout showing customer name, creation
 * time, car style, apply reason and coupon name. The whole row container is registered as a child
 * click target for the host to handle.
 */
package com.calratec.hshc.sales.adapter;

import android.content.Context;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.ApplyRecord;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class RequestOfferItemAdapter extends BaseQuickAdapter<ApplyRecord, BaseViewHolder> {

    private int viewType;
    /**
     * Public and static, so the single formatter is shared by every instance and any other class
     * using it.
     */
    public static final DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    private Context context;
    public RequestOfferItemAdapter(final Context context, final int viewType) {
        super(R.layout.item_request_offer);
        this.viewType = viewType;
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ApplyRecord item) {
        bindRequest(holder, item);
    }

    protected void bindRequest(final BaseViewHolder holder, final ApplyRecord applyRecord) {
        // The creation time is formatted as epoch milliseconds to minute precision, and brand,
        // series and model names are joined without separators. Clicks on ll_request_offer are
        // delivered through the base adapter's child click listener.
        holder.setText(R.id.tv_name, applyRecord.getCusName())
                .setText(R.id.tv_time, TimeUtils.millis2String(applyRecord.getCreateTime(), dateTimeFormat))
                .setText(R.id.tv_car_style, applyRecord.getBrandName()+applyRecord.getSeriesName()+applyRecord.getModelName())
                .setText(R.id.tv_reason, applyRecord.getApplyReason())
                .setText(R.id.tv_howmuch, applyRecord.getApplyCouponName())
                .addOnClickListener(R.id.ll_request_offer);
    }
}
