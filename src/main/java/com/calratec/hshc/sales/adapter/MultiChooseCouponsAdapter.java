/*
 * Fills coupon rows for multi-select from CarOffer items. Each row shows a selected or unselected
 * indicator, a usable or unusable background, the amount, the name and the validity range. The
 * adapter only reads isChecked and isUseble, so changing a selection means updating the item and
 * rebinding the row.
 */
package com.calratec.hshc.sales.adapter;

import android.widget.RelativeLayout;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.CarOffer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class MultiChooseCouponsAdapter extends BaseQuickAdapter<CarOffer, BaseViewHolder> {

    /**
     * Formats dates as year.month.day in the device's default locale.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

    public MultiChooseCouponsAdapter() {
        super(R.layout.item_multi_choose_coupons);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarOffer item) {
        convertCoupon(helper, item);
    }

    protected void convertCoupon(BaseViewHolder helper, final CarOffer item) {
        // Exactly one of the two indicator views is visible for each row.
        if (item.isChecked()) {
            helper.setVisible(R.id.iv_select, true);
            helper.setVisible(R.id.iv_unselect, false);
        } else {
            helper.setVisible(R.id.iv_unselect, true);
            helper.setVisible(R.id.iv_select, false);
        }
        // An unusable coupon gets the grey-style background and a disabled rl_bg_coupons. A
        // disabled view does not fire its click listener, so the click registered below never
        // reaches the adapter for that coupon.
        if (item.isUseble()) {
            helper.setBackgroundRes(R.id.rl_bg_coupons, R.drawable.bg_useable_coupons);
            helper.getView(R.id.rl_bg_coupons).setEnabled(true);
        } else {
            helper.setBackgroundRes(R.id.rl_bg_coupons, R.drawable.bg_unuseable_coupons);
            RelativeLayout relRoot = helper.getView(R.id.rl_bg_coupons);
            relRoot.setEnabled(false);
        }
        // The amount is concatenated with "" to pass it as text. The date line joins the formatted
        // start and end millis with "-".
        helper.setText(R.id.tv_coupons_num, item.getAmount() + "")
                .setText(R.id.tv_coupons_name, item.getName())
                .setText(R.id.tv_coupons_date, TimeUtils.millis2String(item.getUseStart(), dateFormat) + "-" +
                        TimeUtils.millis2String(item.getUseEnd(), dateFormat)).addOnClickListener(R.id.rl_bg_coupons);

    }
}
