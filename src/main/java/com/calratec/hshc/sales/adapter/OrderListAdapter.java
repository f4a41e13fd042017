/*
 * Binds client lead records into one customer row layout showing name, gender icon, intention
 * level, follow count and times. The leads status picks which timestamp and label the row shows,
 * via getLeadsTimeInfo. Timestamps arrive as millisecond strings, are parsed with Long.parseLong
 * and are formatted by formatTime. Call and message icons are registered as child click targets.
 */
package com.calratec.hshc.sales.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.ClientPage;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class OrderListAdapter extends BaseQuickAdapter<ClientPage.Clue2, BaseViewHolder> {

    /**
     * Static and shared by all instances; it formats to minute precision.
     */
    private static final DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());


    @Override
    protected void convert(final BaseViewHolder holder, final ClientPage.Clue2 item) {
        bindItem(holder, item);
    }

    public OrderListAdapter(@LayoutRes final int layoutResId, @Nullable final List data) {
        super(R.layout.item_client_list_customer);
    }

    /**
     * Only this constructor hands its list to the base adapter.
     */
    public OrderListAdapter(@Nullable final List data) {
        super(R.layout.item_client_list_customer, data);
    }

    public OrderListAdapter() {
        super(R.layout.item_client_list_customer);

    }

    protected void bindItem(final BaseViewHolder holder, final ClientPage.Clue2 item) {
        setIntentionLevelIcon(holder, item);
        // Stays 0 when sex is neither "0" nor "1"; in that case the gender view is hidden before
        // setImageResource receives 0.
        int id = 0;
        String sex = item.getSex();
        if (sex.equals("0")) {
            id = R.drawable.icon_girl;
            holder.setVisible(R.id.iv_gender, true);
        } else if (sex.equals("1")) {
            holder.setVisible(R.id.iv_gender, true);
            id = R.drawable.icon_boy;
        } else {
            holder.setVisible(R.id.iv_gender, false);
        }

        // Index 0 is the label text and index 1 the formatted time, written to
        // tv_client_list_customer_time and tv_daily_task_contact_time respectively.
        final String[] leadsTimeInfo = getLeadsTimeInfo(item);
        holder.setText(R.id.tv_client_name, item.getCustomerName())
                .setText(R.id.tv_client_list_customer_time, leadsTimeInfo[0])
                .setText(R.id.tv_daily_task_contact_time, leadsTimeInfo[1])
                .setText(R.id.tv_daily_task_contact_next_time, formatTime(Long.parseLong(item.getNextFollowTime())))
                .setText(R.id.tv_follow_number, item.getFollowTimes())
                .setImageResource(R.id.iv_gender, id)
                .addOnClickListener(R.id.iv_call)
                .addOnClickListener(R.id.iv_message);
    }

    /**
     * Lower-casing makes the match case-insensitive, so "S" and "s" both map to s_large.
     */
    private void setIntentionLevelIcon(BaseViewHolder holder, ClientPage.Clue2 item) {
        if (item.getIntentionLeavel() != null) {
            String itemLevel = item.getIntentionLeavel().toLowerCase();
            if (itemLevel.equals("a")) {
                holder.setImageDrawable(R.id.iv_level, mContext.getResources().getDrawable(R.drawable.a_large));
            } else if (itemLevel.equals("b")) {
                holder.setImageDrawable(R.id.iv_level, mContext.getResources().getDrawable(R.drawable.b_large));
            } else if (itemLevel.equals("c")) {
                holder.setImageDrawable(R.id.iv_level, mContext.getResources().getDrawable(R.drawable.c_large));
            } else if (itemLevel.equals("f")) {
                holder.setImageDrawable(R.id.iv_level, mContext.getResources().getDrawable(R.drawable.f_large));
            } else if (itemLevel.equals("h")) {
                holder.setImageDrawable(R.id.iv_level, mContext.getResources().getDrawable(R.drawable.h_large));
            } else if (itemLevel.equals("r")) {
                holder.setImageDrawable(R.id.iv_level, mContext.getResources().getDrawable(R.drawable.r_large));
            } else if (itemLevel.equals("s")) {
                holder.setImageDrawable(R.id.iv_level, mContext.getResources().getDrawable(R.drawable.s_large));
            } else if (itemLevel.equals("o")) {
                holder.setImageDrawable(R.id.iv_level, mContext.getResources().getDrawable(R.drawable.o_large));
            }
        }
    }

    /**
     * Zero is treated as no time and gives an empty string; any other value is formatted as epoch
     * milliseconds.
     */
    private String formatTime(final long time) {
        if (time == 0) {
            return "";
        } else {
            return TimeUtils.millis2String(time, dateTimeFormat);
        }
    }

    // String[0]-->[时间标题], String[1]-->[时间值]
    private String[] getLeadsTimeInfo(final ClientPage.Clue2 item) {
        // When the status matches none of the branches, both entries stay null and setText
        // receives null.
        final String[] timeInfo = new String[2];
        // For example, status "跟进中" yields the label 沟通时间 with the formatted follow time.
        if(item.getLeadsStatus().equals("待跟进")){
            timeInfo[0] = "门店分配时间";
            timeInfo[1] = formatTime(Long.parseLong(item.getSaleSendTime()));
        }
        else if(item.getLeadsStatus().equals("跟进中")){
            timeInfo[0] = "沟通时间";
            timeInfo[1] = formatTime(Long.parseLong(item.getFollowTime()));
        }
        else if(item.getLeadsStatus().equals("进件")||item.getLeadsStatus().equals("签约")){
            timeInfo[0] = "进件时间";
            timeInfo[1] = formatTime(Long.parseLong(item.getSaleTime()));
        }
        else if(item.getLeadsStatus().equals("提车")){
            timeInfo[0] = "提车时间";
            timeInfo[1] = formatTime(Long.parseLong(item.getCarTime()));
        }
        return timeInfo;
    }
}
