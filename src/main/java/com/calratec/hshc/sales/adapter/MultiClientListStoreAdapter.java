/*
 * Binds client lead records into a list whose row layout is chosen per item from its layout type,
 * using five registered type codes with one layout each. The delegate maps each item to a code,
 * and convert switches on the holder's view type to pick a stage-specific binder. Each binder
 * first fills the shared name, gender and intention-level views through convertCommonFields. It
 * then sets its own time and person fields, with timestamps arriving as millisecond strings that
 * go through formatTimestamp.
 */
package com.calratec.hshc.sales.adapter;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.ClientPage;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class MultiClientListStoreAdapter extends BaseQuickAdapter<ClientPage.Clue2, BaseViewHolder> {

    /**
     * These codes are both what getLayoutType must return and the case labels in convertByType.
     * They are final with constant initializers, so they count as compile-time constants, which
     * switch labels require. Code 1 is registered with the follow layout and bound by
     * convertFollow, while code 2 uses the following layout and convertFollowing.
     */
    private final int allocationType = 0;      // 门店分配
    private final int followingType = 1;       // 跟进中
    private final int followType = 2;          // 跟进
    private final int procurementType = 3;     // 进件板块
    private final int doneType = 4;            // 提车板块

    /**
     * Static, so every instance shares one formatter; output is minute precision and drops
     * seconds.
     */
    private static final DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    @Override
    protected void convert(final BaseViewHolder holder, final ClientPage.Clue2 item) {
        convertByType(holder,item);
    }
    /**
     * Passes null data to the base adapter, so the list starts empty and rows come from data
     * supplied later.
     */
    public MultiClientListStoreAdapter(){
        super(null);
        // The delegate has to be installed before getMultiTypeDelegate() is used below to register
        // layouts.
        setMultiTypeDelegate(new MultiTypeDelegate<ClientPage.Clue2>(){
            @Override
            protected int getItemType(final ClientPage.Clue2 clue2) {
                return layoutTypeOf(clue2);
            }

            private int layoutTypeOf(final ClientPage.Clue2 clue2) {
                return clue2.getLayoutType();
            }
        });

        // Each registration pairs a type code with a layout, so a new stage needs a code, a layout
        // here and a case in convertByType.
        getMultiTypeDelegate().registerItemType(allocationType, R.layout.item_client_list_store_allocation)
                .registerItemType(followingType, R.layout.item_client_list_store_follow)
                .registerItemType(followType, R.layout.item_client_list_store_following)
                .registerItemType(procurementType, R.layout.item_client_list_store_procurement)
                .registerItemType(doneType, R.layout.item_client_list_store_done);

    }

    protected void convertByType(final BaseViewHolder holder, final ClientPage.Clue2 item) {
        // The holder's view type is the code the delegate returned for this item, so the switch
        // picks the binder that matches the inflated layout.
        switch (holder.getItemViewType()) {
            case allocationType://门店分配板块
                convertAllocation(holder, item);
                break;
            case followingType://跟进中板块
                convertFollow(holder, item);
                break;
            case followType://跟进板块
                convertFollowing(holder, item);
                break;
            case procurementType://进件板块
                convertProcurement(holder, item);
                break;
            case doneType://提车板块
                convertDone(holder, item);
            default:
                break;
        }
    }

    private void convertAllocation(final BaseViewHolder holder, final ClientPage.Clue2 item) {
        convertCommonFields(holder, item);
        // The allocation stage shows the department send time, the next follow time and the person
        // who distributed the lead.
        holder.setText(R.id.tv_client_list_store_allocation_time, formatTimestamp(item.getDepSendTime()))
                .setText(R.id.tv_client_list_store_allocation_next_time, formatTimestamp(item.getNextFollowTime()))
                .setText(R.id.tv_client_list_store_allocation_person, item.getServiceDistributeName());
    }

    private void convertFollowing(final BaseViewHolder holder, final ClientPage.Clue2 item) {
        convertCommonFields(holder, item);
        // The following stage adds a follow count and the last follow time to the next follow time
        // and sales name.
        holder.setText(R.id.tv_client_list_store_following_times, item.getFollowTimes())
                .setText(R.id.tv_client_list_store_following_time, formatTimestamp(item.getFollowTime()))
                .setText(R.id.tv_client_list_store_following_next_time, formatTimestamp(item.getNextFollowTime()))
                .setText(R.id.tv_client_list_store_following_manager, item.getSaleName());
    }

    private void convertFollow(final BaseViewHolder holder, final ClientPage.Clue2 item) {
        convertCommonFields(holder, item);
        // The follow stage takes its time from the sale send time rather than the follow time.
        holder.setText(R.id.tv_client_list_store_follow_time, formatTimestamp(item.getSaleSendTime()))
                .setText(R.id.tv_client_list_store_follow_next_time, formatTimestamp(item.getNextFollowTime()))
                .setText(R.id.tv_client_list_store_follow_manager, item.getSaleName());
    }

    private void convertProcurement(final BaseViewHolder holder, final ClientPage.Clue2 item) {
        convertCommonFields(holder, item);
        // The procurement stage uses the sale time; the done stage below uses the car time.
        holder.setText(R.id.tv_client_list_store_procurement_time, formatTimestamp(item.getSaleTime()))
                .setText(R.id.tv_client_list_store_procurement_next_time, formatTimestamp(item.getNextFollowTime()))
                .setText(R.id.tv_client_list_store_procurement_manager, item.getSaleName());
    }

    private void convertDone(final BaseViewHolder holder, final ClientPage.Clue2 item) {
        convertCommonFields(holder, item);
        holder.setText(R.id.tv_client_list_store_done_time, formatTimestamp(item.getCarTime()))
                .setText(R.id.tv_client_list_store_done_next_time, formatTimestamp(item.getNextFollowTime()))
                .setText(R.id.tv_client_list_store_done_manager, item.getSaleName());
    }

    //拓展字段
    private void convertCommonFields(final BaseViewHolder holder, final ClientPage.Clue2 item) {
        // Stays 0 when sex matches neither code; the icon view is hidden in that case before
        // setImageResource receives 0.
        int id = 0;
        setIntentionLevelIcon(holder,item);
        String sex = item.getSex();
        // Sex "0" maps to the girl icon and "1" to the boy icon; any other value hides iv_gender,
        // and both branches set visibility so a recycled row does not keep the previous state.
        if(sex.equals("0")){
            id = R.drawable.icon_girl;
            holder.setVisible(R.id.iv_gender,true);
        }
        else if (sex.equals("1")){
            holder.setVisible(R.id.iv_gender,true);
            id = R.drawable.icon_boy;
        }else{
            holder.setVisible(R.id.iv_gender,false);
        }
        holder.setText(R.id.tv_client_name, item.getCustomerName());
        holder.setImageResource(R.id.iv_gender, id);
    }
    /**
     * Parses the string as epoch milliseconds, so a value of "0" returns an empty string and
     * leaves the field blank. A null or non-numeric string makes Long.parseLong throw
     * NumberFormatException.
     */
    private String formatTimestamp(final String timeMillis) {
        final long time = Long.parseLong(timeMillis);
        if (time == 0) {
            return "";
        }
        return TimeUtils.millis2String(time, dateTimeFormat);
    }

    private void setIntentionLevelIcon(BaseViewHolder holder,ClientPage.Clue2 item){
        // The match ignores case, so "A" and "a" both show a_large. A null or unlisted level clears
        // iv_level.
        holder.setImageDrawable(R.id.iv_level, null);
        if (item.getIntentionLeavel()!=null){
            String itemLevel = item.getIntentionLeavel().toLowerCase();
            if (itemLevel.equals("a")){
                holder.setImageDrawable(R.id.iv_level,mContext.getResources().getDrawable(R.drawable.a_large));
            }else if (itemLevel.equals("b")){
                holder.setImageDrawable(R.id.iv_level,mContext.getResources().getDrawable(R.drawable.b_large));
            }else if (itemLevel.equals("c")){
                holder.setImageDrawable(R.id.iv_level,mContext.getResources().getDrawable(R.drawable.c_large));
            }else if (itemLevel.equals("f")){
                holder.setImageDrawable(R.id.iv_level,mContext.getResources().getDrawable(R.drawable.f_large));
            }else if (itemLevel.equals("h")){
                holder.setImageDrawable(R.id.iv_level,mContext.getResources().getDrawable(R.drawable.h_large));
            }else if (itemLevel.equals("r")){
                holder.setImageDrawable(R.id.iv_level,mContext.getResources().getDrawable(R.drawable.r_large));
            }else if (itemLevel.equals("s")){
                holder.setImageDrawable(R.id.iv_level,mContext.getResources().getDrawable(R.drawable.s_large));
            }else if (itemLevel.equals("o")){
                holder.setImageDrawable(R.id.iv_level, mContext.getResources().getDrawable(R.drawable.o_large));
            }
        }
    }
}
