/*
 * Renders a customer's CouponDetail list as cards. bindCard first calls applyCardStyle, which
 * picks the background, visibility and colours from useDetail, couponType and the constructor's
 * useScene. It then writes the expiry, amount, name and description and registers the use-now and
 * use-case clicks. isRVAlreadyBind lets a caller check whether the adapter is attached to a
 * RecyclerView yet.
 */
package com.calratec.hshc.sales.adapter;

import com.selvenor.utils.DateFormatUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.CouponDetail;

import java.util.Date;

/**
 * 客户优惠券列表
 */
public class CustomerCardAdapter extends BaseQuickAdapter {
    /**
     * Only compared against 1, inside applyCardStyle, where it decides whether useDetail 50 or 10
     * is greyed out.
     */
    private int useScene;//使用场景，为1时使用中的优惠券置灰
    public CustomerCardAdapter(int useScene) {
        super(R.layout.item_customer_card);
        this.useScene = useScene;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        CouponDetail couponDetail = (CouponDetail) item;
        bindCard(helper,couponDetail);
    }

    protected void bindCard(BaseViewHolder helper, CouponDetail couponDetail){
        //0.设置每个优惠券的状态显示
        applyCardStyle(helper,couponDetail);



        //1.设置使用截止时间
        Date useEnd = couponDetail.getUseEnd();
        // A null end date clears the field, because the row view may be recycled from a card that
        // had a date. Otherwise the date is formatted with DateFormatUtils.DEFAULT_DATE_FORMAT and
        // followed by the 前使用 suffix.
        if (useEnd == null) {
            helper.setText(R.id.tv_use_time,"");
        } else {
            helper.setText(R.id.tv_use_time,TimeUtils.date2String(useEnd,DateFormatUtils.DEFAULT_DATE_FORMAT)+ " " + "前使用");
        }

        // String.valueOf hands the amount to setText as text, whatever type the getter returns.
        helper.setText(R.id.tv_coupons_num, String.valueOf(couponDetail.getCouponAmount())) //优惠金额
                .setText(R.id.tv_coupons_name, couponDetail.getName()) //优惠券名
                .setText(R.id.tv_coupons_date, couponDetail.getDescription()) //使用说明
                .addOnClickListener(R.id.tv_use_now) //立即使用
                .addOnClickListener(R.id.tv_use_case) //查看使用案例
        ;
    }

    /**
     * 根据使用状态和券类型设置优惠券背景及颜色
     */
    private void applyCardStyle(BaseViewHolder helper,CouponDetail couponDetail){
        // Checks run in order. useDetail 20 or 30 always greys the card with the useless
        // background. useDetail 50 or 10 greys it with the timeless background only when useScene
        // is 1. Everything else gets the active style chosen by couponType; for example, useDetail
        // 10 with useScene 0 and couponType 20 shows the goods background in active colours. Both
        // grey branches hide the use-now button.
        if (couponDetail.getUseDetail() == 20 || couponDetail.getUseDetail() == 30) {

            helper.setVisible(R.id.tv_coupons_num_tag, true)
                    .setVisible(R.id.tv_coupons_num, true)
                    .setBackgroundRes(R.id.rl_bg_coupons, R.drawable.icon_yhq_bg_useless)
                    .setVisible(R.id.tv_use_now, false); //隐藏 立即使用


            setGreyColors(helper,couponDetail);

        } else if ((couponDetail.getUseDetail() == 50 || couponDetail.getUseDetail() == 10) && useScene==1) {
            helper.setVisible(R.id.tv_coupons_num_tag, true)
                    .setVisible(R.id.tv_coupons_num, true)
                    .setBackgroundRes(R.id.rl_bg_coupons, R.drawable.icon_yhq_bg_timeless)
                    .setVisible(R.id.tv_use_now, false); //隐藏 立即使用


            setGreyColors(helper,couponDetail);
        } else {
            // Type 20 hides the amount and its currency tag and uses the goods background. Other
            // types show them on the standard background, and both cases get the active colours.
            if (couponDetail.getCouponType() == 20) { //实物券
                helper.setVisible(R.id.tv_coupons_num_tag, false)
                        .setVisible(R.id.tv_coupons_num, false)
                        .setBackgroundRes(R.id.rl_bg_coupons, R.drawable.icon_yhq_use_things_bg);

                //设置颜色
                setActiveColors(helper,couponDetail);
            } else {
                helper.setVisible(R.id.tv_coupons_num_tag, true)
                        .setVisible(R.id.tv_coupons_num, true)
                        .setBackgroundRes(R.id.rl_bg_coupons, R.drawable.icon_yhq_use_bg);

                //设置颜色
                setActiveColors(helper,couponDetail);
            }
        }
    }

    /**
     * 设置各组件颜色为灰色
     */
    private void setGreyColors(BaseViewHolder helper,CouponDetail couponDetail){
        // The amount, currency tag, use-case link, arrow and date take the lighter grey, and the
        // title and subtitle take the darker one.
        helper.setTextColor(R.id.tv_coupons_num_tag, mContext.getResources().getColor(R.color.textcolor_bababa)) //￥
                .setTextColor(R.id.tv_coupons_num, mContext.getResources().getColor(R.color.textcolor_bababa)) //金额
                .setTextColor(R.id.tv_use_case, mContext.getResources().getColor(R.color.textcolor_bababa)) //查看案例
                .setTextColor(R.id.tv_arrow, mContext.getResources().getColor(R.color.textcolor_bababa)) //箭头
                .setTextColor(R.id.tv_use_time, mContext.getResources().getColor(R.color.textcolor_bababa)) //日期时间

                .setTextColor(R.id.tv_coupons_date, mContext.getResources().getColor(R.color.textcolor_999999)) //副标题
                .setTextColor(R.id.tv_coupons_name, mContext.getResources().getColor(R.color.textcolor_999999)) //标题
        ;
    }

    /**
     * 设置各组件颜色为正常色
     */
    private void setActiveColors(BaseViewHolder helper,CouponDetail couponDetail){
        // Colours the same seven views as setGreyColors, so a recycled card moving between the
        // grey and active styles has every one of them recoloured.
        helper.setTextColor(R.id.tv_coupons_num_tag, mContext.getResources().getColor(R.color.textcolor_FF372A)) //￥
                .setTextColor(R.id.tv_coupons_num, mContext.getResources().getColor(R.color.textcolor_FF372A)) //金额
                .setTextColor(R.id.tv_use_case, mContext.getResources().getColor(R.color.textColor_DBA005)) //查看案例
                .setTextColor(R.id.tv_arrow, mContext.getResources().getColor(R.color.textColor_DBA005)) //箭头
                .setTextColor(R.id.tv_use_time, mContext.getResources().getColor(R.color.textcolor_FF372A)) //日期时间

                .setTextColor(R.id.tv_coupons_date, mContext.getResources().getColor(R.color.textColor_724600)) //副标题
                .setTextColor(R.id.tv_coupons_name, mContext.getResources().getColor(R.color.textColor_724600)) //标题
        ;
    }

    /**
     * 判断RV是否已经绑定
     */
    public boolean isRVAlreadyBind(){
        // Returns true exactly when getRecyclerView gives a non-null view, that is, once the
        // adapter holds a RecyclerView.
        if (getRecyclerView() == null) {
            return false;
        } else {
            return true;
        }
    }

}
