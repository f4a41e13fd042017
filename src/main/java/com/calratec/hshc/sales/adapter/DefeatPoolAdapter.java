/*
 * Fills each row of the defeated-customer pool from a ClientFollowInfo record. The row shows the
 * name, the gender icon, a colored lead-status badge, the failure time, the department, the person
 * who recorded the failure and the follow count. convert delegates to convertDefeat, which decides
 * gender visibility first and then sets everything else in one chain. Times are formatted with
 * DailyTaskAdapter.visitTimeFormat.
 */
package com.calratec.hshc.sales.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.selvenor.utils.TextFormatUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.ClientFollowInfo;

import java.util.List;

public class DefeatPoolAdapter extends BaseQuickAdapter<ClientFollowInfo, BaseViewHolder> {


    /**
     * The only constructor that accepts a caller-chosen layout. The other two use
     * item_defeat_customer_pool.
     */
    public DefeatPoolAdapter(int layoutResId, @Nullable List<ClientFollowInfo> data) {
        super(layoutResId, data);
    }

    public DefeatPoolAdapter(@Nullable List<ClientFollowInfo> data) {
        super(R.layout.item_defeat_customer_pool, data);
    }

    public DefeatPoolAdapter() {
        super(R.layout.item_defeat_customer_pool);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClientFollowInfo item) {
        convertDefeat(helper, item);
    }

    protected void convertDefeat(BaseViewHolder helper, ClientFollowInfo item) {
        // Uses the same gender mapping as DailyTaskAdapter: "0" is girl, "1" is boy, and anything
        // else hides iv_gender with iconId left at 0.
        String sex = item.getSex();
        int iconId = 0;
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

        // The status badge is red only when the status equals "无效" and orange for any other value.
        // A null getLeadsStatus throws on equals. An empty failure time becomes 0, and
        // millis2String formats it as the epoch instant rather than leaving the label blank.
        helper.setText(R.id.tv_item_pool_name, TextFormatUtils.getStr(item.getCustomerName()))
                .setText(R.id.tv_item_pool_invalid, item.getLeadsStatus())
                .setImageResource(R.id.iv_gender, iconId)
                .setBackgroundRes(R.id.tv_item_pool_invalid, item.getLeadsStatus().equals("无效") ?
                        R.drawable.border_three_radius_red_no_stroke : R.drawable.border_three_radius_orange_no_stroke)
                .setText(R.id.tv_item_pool_defeat_time, TimeUtils.millis2String(
                        TextUtils.isEmpty(item.getFailureTime()) ? 0 : Long.parseLong(item.getFailureTime()), DailyTaskAdapter.visitTimeFormat))
                .setText(R.id.tv_item_pool_defeat_section, item.getSaleDep())
                .setText(R.id.tv_item_pool_defeater, item.getFailureName())
                .setText(R.id.tv_item_pool_follow_time, String.valueOf(item.getFollowTimes()));

    }
}
