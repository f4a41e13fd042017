/*
 * Shows a lead's coupons as cards. convert casts each item to the nested UserCouponDtoBean, and
 * bindCoupon fills the expiry text, amount, name and description, registers the use-case and
 * use-now clicks, and picks the card background by coupon type. Type 20 hides the amount and its
 * tag and uses the goods-coupon background; every other type shows them on the standard coupon
 * background.
 */
package com.calratec.hshc.sales.adapter;

import android.text.TextUtils;

import com.selvenor.utils.DateFormatUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.Clue;

public class ClueDetailCardAdapter extends BaseQuickAdapter {

    public ClueDetailCardAdapter() {
        super(R.layout.item_customer_card);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        Clue.CustomerInfoDTOBean.UserCouponDtoBean couponDetail = (Clue.CustomerInfoDTOBean.UserCouponDtoBean) item;
        bindCoupon(helper,couponDetail);
    }

    protected void bindCoupon(BaseViewHolder helper,Clue.CustomerInfoDTOBean.UserCouponDtoBean couponDetail){
        // getUseEnd is formatted as epoch milliseconds with DateFormatUtils.DEFAULT_DATE_FORMAT.
        // When that yields an empty string, the field is cleared instead of showing the 前使用 suffix
        // alone.
        String useEndText = TimeUtils.millis2String(couponDetail.getUseEnd(),DateFormatUtils.DEFAULT_DATE_FORMAT);
        if (TextUtils.isEmpty(useEndText)) {
            helper.setText(R.id.tv_use_time,"");
        } else {
            helper.setText(R.id.tv_use_time,useEndText+ " " + "前使用");
        }

        // Prefixing an empty string passes the amount to setText as text, whatever type the getter
        // returns.
        helper.setText(R.id.tv_coupons_num, "" + couponDetail.getCouponAmount()) //优惠金额
                .setText(R.id.tv_coupons_name, couponDetail.getName()) //优惠券名
                .setText(R.id.tv_coupons_date, couponDetail.getDescription()) //使用说明
                .addOnClickListener(R.id.tv_use_case) //查看使用案例
                .addOnClickListener(R.id.tv_use_now) //立即使用
        ;

        //设置优惠券背景
        if (couponDetail.getCouponType() == 20) {   //实物券
            // Both branches set visibility and background explicitly, so a recycled card switching
            // between the two types is fully restyled.
            helper.setVisible(R.id.tv_coupons_num_tag, false)
                    .setVisible(R.id.tv_coupons_num, false)
                    .setBackgroundRes(R.id.rl_bg_coupons, R.drawable.icon_yhq_use_things_bg);
        } else {   //优惠券
            helper.setVisible(R.id.tv_coupons_num_tag, true)
                    .setVisible(R.id.tv_coupons_num, true)
                    .setBackgroundRes(R.id.rl_bg_coupons, R.drawable.icon_yhq_use_bg);
        }
    }

}
