/*
 * Fills each row of the follow-up list from a customer follow-up record. The row shows the
 * intention level icon, the gender icon, the name, the last and next contact times, the follow and
 * store-visit counts, the contact mode and an overdue badge. convert hands each row to
 * convertItem, which sets the level icon first and then does the rest in one chained
 * BaseViewHolder call. The static visitTimeFormat is shared with DefeatPoolAdapter, which formats
 * its failure time with it.
 */
package com.calratec.hshc.sales.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.selvenor.utils.TextFormatUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.PageResult;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class DailyTaskAdapter extends BaseQuickAdapter<PageResult.CustomerFollowUp, BaseViewHolder> {
    private int viewType;

    /**
     * Shared by every instance and by DefeatPoolAdapter. The pattern gives the date and the time
     * to the minute in the device's default locale.
     */
    public static final DateFormat visitTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public DailyTaskAdapter(int layoutResId, @Nullable List<PageResult.CustomerFollowUp> data) {
        super(R.layout.follow_list_item, data);
    }

    public DailyTaskAdapter(@Nullable List<PageResult.CustomerFollowUp> data) {
        super(data);
    }

    /**
     * The context is not kept; setLevelIcon loads the level drawables from the row view's context.
     */
    public DailyTaskAdapter(Context context, int viewType) {
        super(R.layout.follow_list_item);
        this.viewType = viewType;
    }

    @Override
    protected void convert(BaseViewHolder helper, PageResult.CustomerFollowUp item) {
        convertItem(helper, item);
    }

    /**
     * Only the gender view's visibility is decided before the chain. The chain then sets the
     * image, texts, badges and click targets together.
     */
    protected void convertItem(BaseViewHolder helper, PageResult.CustomerFollowUp item) {
        setLevelIcon(helper, item);
        String customerName = TextFormatUtils.getStr(item.getCustomerName());
        String sex = item.getSex();
        // Stays 0 when sex is neither "0" nor "1". In that case the gender view has already been
        // hidden, so the blank image is never shown.
        int iconId = 0;
        // "0" maps to the girl icon and "1" to the boy icon. Null, empty or any other value hides
        // iv_gender.
        if (!TextUtils.isEmpty(sex)) {
            if (sex.equals("0")) {
                iconId = R.drawable.icon_girl;
                helper.setVisible(R.id.iv_gender, true);

            } else if (sex.equals("1")) {
                iconId = R.drawable.icon_boy;
                helper.setVisible(R.id.iv_gender, true);
            } else {
                helper.setVisible(R.id.iv_gender, false);
            }
        } else {
            helper.setVisible(R.id.iv_gender, false);
        }

        // Times arrive as millisecond strings. Null or empty leaves 0, which formatTime turns into
        // a blank label. A non-numeric string makes Long.parseLong throw NumberFormatException
        // while the row is being bound.
        long visitTime = 0;
        if (!TextUtils.isEmpty(item.getVisitTime())) {
            visitTime = Long.parseLong(item.getVisitTime());
        }
        long nextTime = 0;
        if (!TextUtils.isEmpty(item.getNextCommunicationTime())) {
            nextTime = Long.parseLong(item.getNextCommunicationTime());
        }

        // An empty store count shows as "0 到店". tv_made_call is visible only when
        // TextFormatUtils.getStr returns a non-empty contact mode. Taps on iv_call and iv_message
        // are delivered through the adapter's item-child click listener, not the row click.
        helper.setText(R.id.tv_client_name, customerName)
                .setText(R.id.tv_daily_task_contact_time, formatTime(visitTime))
                .setText(R.id.tv_daily_task_contact_next_time, formatTime(nextTime))
                .setText(R.id.tv_follow_number, item.getFollowTimes() + " 跟进")
                .setText(R.id.tv_come_store_number, (TextUtils.isEmpty(item.getNumberStores()) ? "0" : item.getNumberStores()) + " 到店")
                .setImageResource(R.id.iv_gender, iconId)
                .setVisible(R.id.tv_made_call, !TextFormatUtils.getStr(item.getCommunicationMode()).equals("") ? true : false)
                .setText(R.id.tv_made_call, TextFormatUtils.getStr(item.getCommunicationMode()))
                .setVisible(R.id.tv_overdue, item.getIsOverTime())
                .addOnClickListener(R.id.iv_call)
                .addOnClickListener(R.id.iv_message);
    }

    /**
     * 0 is read as "no time" and gives an empty string. Any other value is formatted with
     * visitTimeFormat, so a real timestamp of exactly 0 would also show blank.
     */
    private String formatTime(long time) {
        return time == 0 ? "" : TimeUtils.millis2String(time, visitTimeFormat);
    }

    /**
     * The level is lowercased before matching, so "A" and "a" both pick a_large. Eight letters are
     * recognised: a, b, c, f, h, r, s and o. For a null or any other level, iv_level is not
     * touched and keeps whatever drawable the recycled row last had.
     */
    private void setLevelIcon(BaseViewHolder helper, PageResult.CustomerFollowUp item) {
        Context context = helper.itemView.getContext();
        if (item.getIntentionLeavel() != null) {
            if (item.getIntentionLeavel().toLowerCase().equals("a")) {
                //设置资源图片
                helper.setImageDrawable(R.id.iv_level, context.getResources().getDrawable(R.drawable.a_large));
            } else if (item.getIntentionLeavel().toLowerCase().equals("b")) {
                helper.setImageDrawable(R.id.iv_level, context.getResources().getDrawable(R.drawable.b_large));
            } else if (item.getIntentionLeavel().toLowerCase().equals("c")) {
                helper.setImageDrawable(R.id.iv_level, context.getResources().getDrawable(R.drawable.c_large));
            } else if (item.getIntentionLeavel().toLowerCase().equals("f")) {
                helper.setImageDrawable(R.id.iv_level, context.getResources().getDrawable(R.drawable.f_large));
            } else if (item.getIntentionLeavel().toLowerCase().equals("h")) {
                helper.setImageDrawable(R.id.iv_level, context.getResources().getDrawable(R.drawable.h_large));
            } else if (item.getIntentionLeavel().toLowerCase().equals("r")) {
                helper.setImageDrawable(R.id.iv_level, context.getResources().getDrawable(R.drawable.r_large));
            } else if (item.getIntentionLeavel().toLowerCase().equals("s")) {
                helper.setImageDrawable(R.id.iv_level, context.getResources().getDrawable(R.drawable.s_large));
            } else if (item.getIntentionLeavel().toLowerCase().equals("o")) {
                helper.setImageDrawable(R.id.iv_level, context.getResources().getDrawable(R.drawable.o_large));
            }
        }
    }
}
