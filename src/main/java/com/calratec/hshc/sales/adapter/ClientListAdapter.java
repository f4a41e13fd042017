/*
 * Binds ClientPage.Clue2 leads to customer list rows. bindClient sets the intention-level badge
 * and gender icon, the name, a caption and time chosen by lead status, the next follow time and
 * the follow count, and registers call and message clicks. Timestamps arrive as strings of epoch
 * milliseconds; they go through Long.parseLong and then formatTime, which shows 0 as blank. The
 * row layout is item_client_list_customer unless a caller passes another one.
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

/**
 * 用户列表
 */
public class ClientListAdapter extends BaseQuickAdapter {
    /**
     * Static, so every instance shares this single year-month-day 24-hour formatter in the device
     * locale.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    /**
     * Lets a caller reuse the same binding with another layout; bindClient writes to the same view
     * ids, so that layout is expected to provide them.
     */
    public ClientListAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    public ClientListAdapter(@Nullable List data) {
        super(R.layout.item_client_list_customer, data);
    }

    public ClientListAdapter() {
        super(R.layout.item_client_list_customer);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ClientPage.Clue2 clue = (ClientPage.Clue2) item;
        bindClient(helper,clue);
    }

    protected void bindClient(BaseViewHolder helper, ClientPage.Clue2 clue2){

        //1.写入等级图标
        setLevelIcon(helper,clue2);

        //2.写入性别
        String sex = clue2.getSex();
        // "0" maps to the girl icon and "1" to the boy icon. Any other value hides iv_gender and
        // leaves sexRes at 0, which is still passed to setImageResource further down.
        int sexRes = 0;
        if (sex.equals("0")) {
            sexRes = R.drawable.icon_girl;
            helper.setVisible(R.id.iv_gender, true);
        } else if (sex.equals("1")) {
            helper.setVisible(R.id.iv_gender, true);
            sexRes = R.drawable.icon_boy;
        } else {
            helper.setVisible(R.id.iv_gender, false);
        }

        //3.条件判断展示对应的时间文案
        String[] timeArr = getFollowTimeTexts(clue2);

        //4.添加文本以及点击事件
        helper.setText(R.id.tv_client_name, clue2.getCustomerName())
                .setText(R.id.tv_client_list_customer_time, timeArr[0])
                .setText(R.id.tv_daily_task_contact_time, timeArr[1])
                .setText(R.id.tv_daily_task_contact_next_time, formatTime(Long.parseLong(clue2.getNextFollowTime())))
                .setText(R.id.tv_follow_number,clue2.getFollowTimes())
                .setImageResource(R.id.iv_gender, sexRes)
                .addOnClickListener(R.id.iv_call)
                .addOnClickListener(R.id.iv_message);
    }

    /**
     * 设置left-top的图标，判断等级
     */
    private void setLevelIcon(BaseViewHolder helper, ClientPage.Clue2 clue2){
        // A null level leaves iv_level as it was, and so does any letter outside a, b, c, f, h, r,
        // s and o. The value is lowercased first, so "A" and "a" both pick a_large.
        if(clue2.getIntentionLeavel()!=null){
            String level = clue2.getIntentionLeavel().toLowerCase();
            if(level.equals("a")){
                helper.setImageDrawable(R.id.iv_level, mContext.getResources().getDrawable(R.drawable.a_large));
            }else if (level.equals("b")) {
                helper.setImageDrawable(R.id.iv_level, mContext.getResources().getDrawable(R.drawable.b_large));
            }else if (level.equals("c")) {
                helper.setImageDrawable(R.id.iv_level, mContext.getResources().getDrawable(R.drawable.c_large));
            }else if (level.equals("f")) {
                helper.setImageDrawable(R.id.iv_level, mContext.getResources().getDrawable(R.drawable.f_large));
            }else if (level.equals("h")) {
                helper.setImageDrawable(R.id.iv_level, mContext.getResources().getDrawable(R.drawable.h_large));
            }else if (level.equals("r")) {
                helper.setImageDrawable(R.id.iv_level, mContext.getResources().getDrawable(R.drawable.r_large));
            }else if (level.equals("s")) {
                helper.setImageDrawable(R.id.iv_level, mContext.getResources().getDrawable(R.drawable.s_large));
            }else if (level.equals("o")) {
                helper.setImageDrawable(R.id.iv_level, mContext.getResources().getDrawable(R.drawable.o_large));
            }
        }
    }

    /**
     * 时间转换，0时返回空串
     */
    private String formatTime(long sourceTime) {
        // Any non-zero value, including a negative one, is formatted by TimeUtils.millis2String
        // with the shared yyyy-MM-dd HH:mm formatter.
        return sourceTime == 0 ? "" : TimeUtils.millis2String(sourceTime, dateFormat);
    }

    /**
     * 判断leadsStatus状态，显示不同的文案时间
     */
    private String[] getFollowTimeTexts(ClientPage.Clue2 clue2) {
        // Index 0 holds the caption and index 1 the formatted time. 待跟进 reads saleSendTime, 跟进中
        // reads followTime, 进件 or 签约 read saleTime, and 提车 reads carTime; for any other status
        // both entries stay null.
        String[] textArra = new String[2];

        if(clue2.getLeadsStatus().equals("待跟进")){
            textArra[0] = "门店分配时间";
            textArra[1] = formatTime(Long.parseLong(clue2.getSaleSendTime()));
        }else if(clue2.getLeadsStatus().equals("跟进中")){
            textArra[0] = "沟通时间";
            textArra[1] = formatTime(Long.parseLong(clue2.getFollowTime()));
        }else if(clue2.getLeadsStatus().equals("进件") || clue2.getLeadsStatus().equals("签约")){
            textArra[0] = "进件时间";
            textArra[1] = formatTime(Long.parseLong(clue2.getSaleTime()));
        }else if(clue2.getLeadsStatus().equals("提车")){
            textArra[0] = "提车时间";
            textArra[1] = formatTime(Long.parseLong(clue2.getCarTime()));
        }
        return textArra;
    }
}
