/*
 * Binds the views of a clue detail info layout onto fields of a ClueDetailInfoFragment, and sends
 * clicks on four arrow images to that fragment's onViewClicked. The constructor looks up each view
 * by resource id inside the given root view and assigns it to the fragment. The four arrows are
 * also kept in this object's own fields so their listeners can be removed later. unbind reverses
 * the work once: it nulls every fragment field that was set, detaches the four listeners, and
 * throws if it is called again.
 */
package com.calratec.hshc.sales.ui.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class ClueDetailInfoFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views; it is set to null by unbind, which is how a second unbind
     * call is detected.
     */
    private ClueDetailInfoFragment target;

    /**
     * The four arrow views are held here, apart from the fragment's fields, so unbind can still
     * reach them to clear their click listeners after it has nulled the fragment's references.
     */
    private View viewClueDetailArrow;
    private View viewBuyWillArrow;
    private View viewFollowRecordArrow;
    private View viewReturnVisitRecordArrow;

    @UiThread
    public ClueDetailInfoFragment_ViewBinding(final ClueDetailInfoFragment target, View source) {
        this.target = target;

        // Reused for each arrow, so the same found view can be cast into the fragment field,
        // remembered in this object, and given a listener.
        View view;
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview_defeat_clue, "field 'mScrollView'", NestedScrollView.class);
        target.mDefeatDetailClueDetailFold = Utils.findRequiredViewAsType(source, R.id.ll_defeat_detail_clue_detail_fold, "field 'mDefeatDetailClueDetailFold'", LinearLayout.class);
        target.mDefeatDetailBuyWillFold = Utils.findRequiredViewAsType(source, R.id.ll_defeat_detail_buy_will_fold, "field 'mDefeatDetailBuyWillFold'", LinearLayout.class);
        target.mDefeatDetailFollowRecordFold = Utils.findRequiredViewAsType(source, R.id.ll_defeat_detail_follow_record_fold, "field 'mDefeatDetailFollowRecordFold'", LinearLayout.class);
        target.mDefeatDetailReturnVisitRecordFold = Utils.findRequiredViewAsType(source, R.id.ll_defeat_detail_return_visit_record_fold, "field 'mDefeatDetailReturnVisitRecordFold'", LinearLayout.class);
        // Arrow views are first found untyped because each one serves two purposes, a typed field
        // and a click target. The description names both the field and the method, so an error for
        // a missing id mentions each of them.
        view = Utils.findRequiredView(source, R.id.iv_defeat_detail_arrow_clue_detail, "field 'mClueDetailArrow' and method 'onViewClicked'");
        // castView checks the found view's real type and throws if it is not an ImageView.
        target.mClueDetailArrow = Utils.castView(view, R.id.iv_defeat_detail_arrow_clue_detail, "field 'mClueDetailArrow'", ImageView.class);
        viewClueDetailArrow = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has re-enabled
        // it, so a quick double tap on an arrow reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four arrows share onViewClicked, so the fragment must tell them apart by the
                // id of v.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_defeat_detail_arrow_buy_will, "field 'mBuyWillArrow' and method 'onViewClicked'");
        target.mBuyWillArrow = Utils.castView(view, R.id.iv_defeat_detail_arrow_buy_will, "field 'mBuyWillArrow'", ImageView.class);
        viewBuyWillArrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_defeat_detail_arrow_follow_record, "field 'mFollowRecordArrow' and method 'onViewClicked'");
        target.mFollowRecordArrow = Utils.castView(view, R.id.iv_defeat_detail_arrow_follow_record, "field 'mFollowRecordArrow'", ImageView.class);
        viewFollowRecordArrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_defeat_detail_arrow_return_visit_record, "field 'mReturnVisitRecordArrow' and method 'onViewClicked'");
        target.mReturnVisitRecordArrow = Utils.castView(view, R.id.iv_defeat_detail_arrow_return_visit_record, "field 'mReturnVisitRecordArrow'", ImageView.class);
        viewReturnVisitRecordArrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Section containers, bound separately from the fold layouts and arrows above.
        target.mDefeatDetailClueDetail = Utils.findRequiredViewAsType(source, R.id.ll_defeat_detail_clue_detail, "field 'mDefeatDetailClueDetail'", LinearLayout.class);
        target.mDefeatDetailBuyWill = Utils.findRequiredViewAsType(source, R.id.ll_defeat_detail_buy_will, "field 'mDefeatDetailBuyWill'", LinearLayout.class);
        target.mDefeatDetailFollowRecord = Utils.findRequiredViewAsType(source, R.id.ll_defeat_detail_follow_record, "field 'mDefeatDetailFollowRecord'", LinearLayout.class);
        target.mDefeatDetailReturnVisitRecord = Utils.findRequiredViewAsType(source, R.id.ll_defeat_detail_return_visit_record, "field 'mDefeatDetailReturnVisitRecord'", LinearLayout.class);
        target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.ll_defeat_detail_container, "field 'mContainerLayout'", LinearLayout.class);
        target.tvClueStatus = Utils.findRequiredViewAsType(source, R.id.tv_clue_status, "field 'tvClueStatus'", TextView.class);
        target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tvChannel'", TextView.class);
        target.tvCityCar = Utils.findRequiredViewAsType(source, R.id.tv_city_car, "field 'tvCityCar'", TextView.class);
        target.tvBuildStyle = Utils.findRequiredViewAsType(source, R.id.tv_build_style, "field 'tvBuildStyle'", TextView.class);
        target.tvBuildMan = Utils.findRequiredViewAsType(source, R.id.tv_build_man, "field 'tvBuildMan'", TextView.class);
        target.tvServerMan = Utils.findRequiredViewAsType(source, R.id.tv_server_man, "field 'tvServerMan'", TextView.class);
        target.tvMoneyMan = Utils.findRequiredViewAsType(source, R.id.tv_money_man, "field 'tvMoneyMan'", TextView.class);
        target.tvBuildTime = Utils.findRequiredViewAsType(source, R.id.tv_build_time, "field 'tvBuildTime'", TextView.class);
        target.tvClueNum = Utils.findRequiredViewAsType(source, R.id.tv_clue_num, "field 'tvClueNum'", TextView.class);
        target.tvClueDetailDownpaymentBudget = Utils.findRequiredViewAsType(source, R.id.tv_clue_detail_downpayment_budget, "field 'tvClueDetailDownpaymentBudget'", TextView.class);
        target.tvClueDetailAffordMonthlyPayment = Utils.findRequiredViewAsType(source, R.id.tv_clue_detail_afford_monthly_payment, "field 'tvClueDetailAffordMonthlyPayment'", TextView.class);
        target.tvClueDetailLikeBrand1 = Utils.findRequiredViewAsType(source, R.id.tv_clue_detail_like_brand1, "field 'tvClueDetailLikeBrand1'", TextView.class);
        target.tvClueDetailLikeBrand2 = Utils.findRequiredViewAsType(source, R.id.tv_clue_detail_like_brand2, "field 'tvClueDetailLikeBrand2'", TextView.class);
        target.tvClueDetailLikeBrand3 = Utils.findRequiredViewAsType(source, R.id.tv_clue_detail_like_brand3, "field 'tvClueDetailLikeBrand3'", TextView.class);
        target.tvClueDetailLikeBrand4 = Utils.findRequiredViewAsType(source, R.id.tv_clue_detail_like_brand4, "field 'tvClueDetailLikeBrand4'", TextView.class);
        target.tvClueDetailLikeBrand5 = Utils.findRequiredViewAsType(source, R.id.tv_clue_detail_like_brand5, "field 'tvClueDetailLikeBrand5'", TextView.class);
        // Five like-brand containers, numbered 1 to 5 like the five brand text views above, all
        // bound as LinearLayout.
        target.llLikeCarContainer1 = Utils.findRequiredViewAsType(source, R.id.tv_clue_detail_like_brand_container1, "field 'llLikeCarContainer1'", LinearLayout.class);
        target.llLikeCarContainer2 = Utils.findRequiredViewAsType(source, R.id.tv_clue_detail_like_brand_container2, "field 'llLikeCarContainer2'", LinearLayout.class);
        target.llLikeCarContainer3 = Utils.findRequiredViewAsType(source, R.id.tv_clue_detail_like_brand_container3, "field 'llLikeCarContainer3'", LinearLayout.class);
        target.llLikeCarContainer4 = Utils.findRequiredViewAsType(source, R.id.tv_clue_detail_like_brand_container4, "field 'llLikeCarContainer4'", LinearLayout.class);
        target.llLikeCarContainer5 = Utils.findRequiredViewAsType(source, R.id.tv_clue_detail_like_brand_container5, "field 'llLikeCarContainer5'", LinearLayout.class);

        target.tvClueDetailWholeBudget = Utils.findRequiredViewAsType(source, R.id.tv_clue_detail_whole_budget, "field 'tvClueDetailWholeBudget'", TextView.class);
        target.tvClueDetailBuyPreference = Utils.findRequiredViewAsType(source, R.id.tv_clue_detail_buy_preference, "field 'tvClueDetailBuyPreference'", TextView.class);
        target.tvClueDetailPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_clue_detail_pay_method, "field 'tvClueDetailPayMethod'", TextView.class);
        target.tvClueDetailFinancePrefer = Utils.findRequiredViewAsType(source, R.id.tv_clue_detail_finance_prefer, "field 'tvClueDetailFinancePrefer'", TextView.class);
        target.tvClueDetailCustomerBuyUse = Utils.findRequiredViewAsType(source, R.id.tv_clue_detail_customer_buy_use, "field 'tvClueDetailCustomerBuyUse'", TextView.class);
        // The first entries of the return visit and follow record sections.
        target.llDefeatVisitFirst = Utils.findRequiredViewAsType(source, R.id.ll_defeat_detail_return_visit_record_first, "field 'llDefeatVisitFirst'", LinearLayout.class);
        target.llDefeatFollowFirst = Utils.findRequiredViewAsType(source, R.id.ll_defeat_detail_follow_record_first, "field 'llDefeatFollowFirst'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied into a local before the field is cleared. The instance is then already
        // null, so a repeat call throws while the resets below still use the local copy.
        ClueDetailInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field stops the fragment from holding views after its layout is gone.
        target.mScrollView = null;
        target.mDefeatDetailClueDetailFold = null;
        target.mDefeatDetailBuyWillFold = null;
        target.mDefeatDetailFollowRecordFold = null;
        target.mDefeatDetailReturnVisitRecordFold = null;
        target.mClueDetailArrow = null;
        target.mBuyWillArrow = null;
        target.mFollowRecordArrow = null;
        target.mReturnVisitRecordArrow = null;
        target.mDefeatDetailClueDetail = null;
        target.mDefeatDetailBuyWill = null;
        target.mDefeatDetailFollowRecord = null;
        target.mDefeatDetailReturnVisitRecord = null;
        target.mContainerLayout = null;
        target.tvClueStatus = null;
        target.tvChannel = null;
        target.tvCityCar = null;
        target.tvBuildStyle = null;
        target.tvBuildMan = null;
        target.tvServerMan = null;
        target.tvMoneyMan = null;
        target.tvBuildTime = null;
        target.tvClueNum = null;
        target.tvClueDetailDownpaymentBudget = null;
        target.tvClueDetailAffordMonthlyPayment = null;
        target.tvClueDetailLikeBrand1 = null;
        target.tvClueDetailLikeBrand2 = null;
        target.tvClueDetailLikeBrand3 = null;
        target.tvClueDetailLikeBrand4 = null;
        target.tvClueDetailLikeBrand5 = null;
        target.llLikeCarContainer1 = null;
        target.llLikeCarContainer2 = null;
        target.llLikeCarContainer3 = null;
        target.llLikeCarContainer4 = null;
        target.llLikeCarContainer5 = null;
        target.tvClueDetailWholeBudget = null;
        target.tvClueDetailBuyPreference = null;
        target.tvClueDetailPayMethod = null;
        target.tvClueDetailFinancePrefer = null;
        target.tvClueDetailCustomerBuyUse = null;
        target.llDefeatVisitFirst = null;
        target.llDefeatFollowFirst = null;

        // The listeners are removed as well because each anonymous listener captures target, and a
        // listener left on a view would keep the fragment reachable through that view.
        viewClueDetailArrow.setOnClickListener(null);
        viewClueDetailArrow = null;
        viewBuyWillArrow.setOnClickListener(null);
        viewBuyWillArrow = null;
        viewFollowRecordArrow.setOnClickListener(null);
        viewFollowRecordArrow = null;
        viewReturnVisitRecordArrow.setOnClickListener(null);
        viewReturnVisitRecordArrow = null;
    }
}
