/*
 * Binds the views of a clue-detail layout to fields of a ClueDetailFragment and later releases
 * them through the Butterknife Unbinder contract. The constructor looks up each view by id under a
 * given root view, assigns it to the fragment, and attaches a debouncing click listener to the
 * clickable ones, all of which forward to the fragment's single onViewClicked handler. The
 * clickable views are also kept in private fields so that unbind can detach their listeners after
 * it has set the fragment's view fields to null. The constructor must run before unbind, and
 * unbind may run only once per instance.
 */
package com.calratec.hshc.sales.ui.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.widgets.SuperviseScrollView;

/**
 * One instance serves one fragment and one inflated view tree; a new view tree needs a new
 * instance, and the old one should be unbound first.
 */
public class ClueDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses a null value here as the sign that
     * bindings were already cleared.
     */
    private ClueDetailFragment fragment;
    /**
     * These eleven references exist only so unbind can remove the click listeners; the fragment's
     * own fields for the same views are set to null before the listeners are cleared, so these are
     * the only handles left at that point.
     */
    private View stickyIconView;
    private View customerRecordArrowView;
    private View clueDetailArrowView;
    private View buyWillArrowView;
    private View followRecordArrowView;
    private View returnVisitRecordArrowView;
    private View activateButtonView;
    private View editCustomerRecordView;
    private View editClueDetailView;
    private View editBuyWillView;
    private View editStickyView;

    /**
     * Must be called on the main thread, after the layout containing every id below has been
     * inflated under view. A missing id or a view of the wrong type throws during construction,
     * and the fragment is then left with only the fields assigned before the failing lookup.
     */
    @UiThread
    public ClueDetailFragment_ViewBinding(final ClueDetailFragment fragment, View view) {
        this.fragment = fragment;

        // findRequiredViewAsType searches the subtree of view for the id and casts the result; the
        // quoted string is used only to name the field in the exception raised when the view is
        // absent or has another type.
        fragment.mScrollView = Utils.findRequiredViewAsType(view, R.id.scrollview_defeat_clue, "field 'mScrollView'", SuperviseScrollView.class);
        fragment.mContainerLayout = Utils.findRequiredViewAsType(view, R.id.ll_defeat_detail_container, "field 'mContainerLayout'", LinearLayout.class);
        fragment.mDefeatDetailCustomerRecord = Utils.findRequiredViewAsType(view, R.id.ll_defeat_detail_customer_record, "field 'mDefeatDetailCustomerRecord'", LinearLayout.class);
        fragment.mDefeatDetailClueDetail = Utils.findRequiredViewAsType(view, R.id.ll_defeat_detail_clue_detail, "field 'mDefeatDetailClueDetail'", LinearLayout.class);
        fragment.mDefeatDetailBuyWill = Utils.findRequiredViewAsType(view, R.id.ll_defeat_detail_buy_will, "field 'mDefeatDetailBuyWill'", LinearLayout.class);
        fragment.mDefeatDetailFollowRecord = Utils.findRequiredViewAsType(view, R.id.ll_defeat_detail_follow_record, "field 'mDefeatDetailFollowRecord'", LinearLayout.class);
        fragment.mDefeatDetailReturnVisitRecord = Utils.findRequiredViewAsType(view, R.id.ll_defeat_detail_return_visit_record, "field 'mDefeatDetailReturnVisitRecord'", LinearLayout.class);
        // SuperviseScrollView above and this RelativeLayout are cast checks too, so changing a
        // view's tag in the layout XML requires changing the class named here and the fragment
        // field's type.
        fragment.mStickyLayout =
                Utils.findRequiredViewAsType(view, R.id.rl_sticky_container, "field 'mStickyLayout'", RelativeLayout.class);
        fragment.mStickyTV = Utils.findRequiredViewAsType(view, R.id.tv_sticky, "field 'mStickyTV'", TextView.class);
        // Temporary reused for every view that needs both a field and a click listener; each value
        // is copied into its own private field before view1 is reassigned.
        View view1;
        // Lookup and cast are split so that the uncast View can be stored for unbind and receive
        // the listener; the message names both the field and the handler because either binding
        // depends on this view.
        view1 = Utils.findRequiredView(view, R.id.iv_sticky, "field 'mStickyIv' and method 'onViewClicked'");
        // castView checks the found view against ImageView and reports a mismatch under the given
        // id and field name.
        fragment.mStickyIv =
                Utils.castView(view1, R.id.iv_sticky, "field 'mStickyIv'", ImageView.class);
        stickyIconView = view1;
        // DebouncingOnClickListener ignores a click that arrives while an earlier click is still
        // being handled, until the main thread runs the re-enable it posts, so a rapid double tap
        // calls onViewClicked only once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Uses the captured constructor parameter rather than this.fragment, so the
                // listener keeps reaching the fragment even after unbind nulls the field; clearing
                // the listener in unbind is what stops further calls.
                fragment.onViewClicked(v);
            }
        });
        // The five arrow icons follow the same pattern as the sticky icon; all of them share
        // onViewClicked, which must tell them apart by the id of the View it receives.
        view1 = Utils.findRequiredView(view, R.id.iv_defeat_detail_arrow_customer_record, "field 'mCustomerRecordArrow' and method 'onViewClicked'");
        fragment.mCustomerRecordArrow = Utils.castView(view1, R.id.iv_defeat_detail_arrow_customer_record, "field 'mCustomerRecordArrow'", ImageView.class);
        customerRecordArrowView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.iv_defeat_detail_arrow_clue_detail, "field 'mClueDetailArrow' and method 'onViewClicked'");
        fragment.mClueDetailArrow = Utils.castView(view1, R.id.iv_defeat_detail_arrow_clue_detail, "field 'mClueDetailArrow'", ImageView.class);
        clueDetailArrowView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.iv_defeat_detail_arrow_buy_will, "field 'mBuyWillArrow' and method 'onViewClicked'");
        fragment.mBuyWillArrow = Utils.castView(view1, R.id.iv_defeat_detail_arrow_buy_will, "field 'mBuyWillArrow'", ImageView.class);
        buyWillArrowView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.iv_defeat_detail_arrow_follow_record, "field 'mFollowRecordArrow' and method 'onViewClicked'");
        fragment.mFollowRecordArrow = Utils.castView(view1, R.id.iv_defeat_detail_arrow_follow_record, "field 'mFollowRecordArrow'", ImageView.class);
        followRecordArrowView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.iv_defeat_detail_arrow_return_visit_record, "field 'mReturnVisitRecordArrow' and method 'onViewClicked'");
        fragment.mReturnVisitRecordArrow = Utils.castView(view1, R.id.iv_defeat_detail_arrow_return_visit_record, "field 'mReturnVisitRecordArrow'", ImageView.class);
        returnVisitRecordArrowView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        // The fold layouts are bound without listeners; the fragment reaches them only through
        // these fields.
        fragment.mDefeatDetailCustomerRecordFold = Utils.findRequiredViewAsType(view, R.id.ll_defeat_detail_customer_record_fold, "field 'mDefeatDetailCustomerRecordFold'", LinearLayout.class);
        fragment.mDefeatDetailClueDetailFold = Utils.findRequiredViewAsType(view, R.id.ll_defeat_detail_clue_detail_fold, "field 'mDefeatDetailClueDetailFold'", LinearLayout.class);
        fragment.mDefeatDetailBuyWillFold = Utils.findRequiredViewAsType(view, R.id.ll_defeat_detail_buy_will_fold, "field 'mDefeatDetailBuyWillFold'", LinearLayout.class);
        fragment.mDefeatDetailFollowRecordFold = Utils.findRequiredViewAsType(view, R.id.ll_defeat_detail_follow_record_fold, "field 'mDefeatDetailFollowRecordFold'", LinearLayout.class);
        fragment.mDefeatDetailReturnVisitRecordFold = Utils.findRequiredViewAsType(view, R.id.ll_defeat_detail_return_visit_record_fold, "field 'mDefeatDetailReturnVisitRecordFold'", LinearLayout.class);
        // Plain TextView bindings from here on; none of them gets a click listener, so tapping
        // them does not reach onViewClicked.
        fragment.tvDefeatClueDefeater = Utils.findRequiredViewAsType(view, R.id.tv_defeat_clue_defeater, "field 'tvDefeatClueDefeater'", TextView.class);
        fragment.tvDefeatClueSection = Utils.findRequiredViewAsType(view, R.id.tv_defeat_clue_section, "field 'tvDefeatClueSection'", TextView.class);
        fragment.tvDefeatClueTime = Utils.findRequiredViewAsType(view, R.id.tv_defeat_clue_time, "field 'tvDefeatClueTime'", TextView.class);
        // Each lookup is independent, so the order of these lines only affects which field is
        // reported first when several ids are missing from the layout.
        fragment.tvClueDetailCustomerName = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_customer_name, "field 'tvClueDetailCustomerName'", TextView.class);
        fragment.tvClueDetailMobileNumber = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_mobile_number, "field 'tvClueDetailMobileNumber'", TextView.class);
        fragment.tvClueDetailCity = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_city, "field 'tvClueDetailCity'", TextView.class);
        fragment.tvClueDetailAddress = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_address, "field 'tvClueDetailAddress'", TextView.class);
        fragment.tvClueDetailCustomerClass = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_customer_class, "field 'tvClueDetailCustomerClass'", TextView.class);
        fragment.tvClueDetailGender = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_gender, "field 'tvClueDetailGender'", TextView.class);
        fragment.tvClueDetailWechat = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_wechat, "field 'tvClueDetailWechat'", TextView.class);
        fragment.tvClueDetailCustomerQq = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_customer_qq, "field 'tvClueDetailCustomerQq'", TextView.class);
        fragment.tvClueDetailEmail = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_email, "field 'tvClueDetailEmail'", TextView.class);
        fragment.tvClueDetailIdType = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_id_type, "field 'tvClueDetailIdType'", TextView.class);
        fragment.tvClueDetailIdNumber = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_id_number, "field 'tvClueDetailIdNumber'", TextView.class);
        fragment.tvClueDetailBirthday = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_birthday, "field 'tvClueDetailBirthday'", TextView.class);
        fragment.tvClueDetailCreateTime = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_create_time, "field 'tvClueDetailCreateTime'", TextView.class);
        fragment.tvClueDetailCustomerNumber = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_customer_number, "field 'tvClueDetailCustomerNumber'", TextView.class);
        fragment.tvClueDetailLiuziNumber = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_liuzi_number, "field 'tvClueDetailLiuziNumber'", TextView.class);
        fragment.tvClueDetailBindState = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_bind_state, "field 'tvClueDetailBindState'", TextView.class);
        fragment.tvClueDetailThirdPartySign = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_third_party_sign, "field 'tvClueDetailThirdPartySign'", TextView.class);
        fragment.tvClueDetailLiuziMethod = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_liuzi_method, "field 'tvClueDetailLiuziMethod'", TextView.class);
        fragment.tvClueDetailSource = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_source, "field 'tvClueDetailSource'", TextView.class);
        fragment.tvClueDetailMarketActivity = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_market_activity, "field 'tvClueDetailMarketActivity'", TextView.class);
        fragment.tvClueDetailClueNumber = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_clue_number, "field 'tvClueDetailClueNumber'", TextView.class);
        fragment.tvClueDetailCreateTimeClue = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_create_time_clue, "field 'tvClueDetailCreateTimeClue'", TextView.class);
        fragment.tvClueDetailBusinessLine = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_business_line, "field 'tvClueDetailBusinessLine'", TextView.class);
        fragment.tvClueDetailProxy = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_proxy, "field 'tvClueDetailProxy'", TextView.class);
        fragment.tvClueDetailCreater = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_creater, "field 'tvClueDetailCreater'", TextView.class);
        fragment.tvClueDetailClueState = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_clue_state, "field 'tvClueDetailClueState'", TextView.class);
        fragment.tvClueDetailCustomerServiceSection = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_customer_service_section, "field 'tvClueDetailCustomerServiceSection'", TextView.class);
        fragment.tvClueDetailCustomerService = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_customer_service, "field 'tvClueDetailCustomerService'", TextView.class);
        fragment.tvClueDetailCreateMethod = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_create_method, "field 'tvClueDetailCreateMethod'", TextView.class);
        fragment.tvClueDetailSectionBelong = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_section_belong, "field 'tvClueDetailSectionBelong'", TextView.class);
        fragment.tvClueDetailSalesmanBelong = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_salesman_belong, "field 'tvClueDetailSalesmanBelong'", TextView.class);
        fragment.tvClueDetailUseCarCity = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_use_car_city, "field 'tvClueDetailUseCarCity'", TextView.class);
        fragment.tvClueDetailBuyStore = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_buy_store, "field 'tvClueDetailBuyStore'", TextView.class);
        fragment.tvClueDetailDownpaymentBudget = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_downpayment_budget, "field 'tvClueDetailDownpaymentBudget'", TextView.class);
        fragment.tvClueDetailAffordMonthlyPayment = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_afford_monthly_payment, "field 'tvClueDetailAffordMonthlyPayment'", TextView.class);
        // The five brand text views and the five containers below pair up by their trailing digit,
        // both in the ids and in the field names.
        fragment.tvClueDetailLikeBrand1 = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_like_brand1, "field 'tvClueDetailLikeBrand1'", TextView.class);
        fragment.tvClueDetailLikeBrand2 = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_like_brand2, "field 'tvClueDetailLikeBrand2'", TextView.class);
        fragment.tvClueDetailLikeBrand3 = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_like_brand3, "field 'tvClueDetailLikeBrand3'", TextView.class);
        fragment.tvClueDetailLikeBrand4 = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_like_brand4, "field 'tvClueDetailLikeBrand4'", TextView.class);
        fragment.tvClueDetailLikeBrand5 = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_like_brand5, "field 'tvClueDetailLikeBrand5'", TextView.class);
        // These ids carry a tv_ prefix but are cast to LinearLayout, so the layout must declare
        // each of them as a LinearLayout or a subclass, or construction fails at the first one.
        fragment.llLikeCarContainer1 = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_like_brand_container1, "field 'llLikeCarContainer1'", LinearLayout.class);
        fragment.llLikeCarContainer2 = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_like_brand_container2, "field 'llLikeCarContainer2'", LinearLayout.class);
        fragment.llLikeCarContainer3 = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_like_brand_container3, "field 'llLikeCarContainer3'", LinearLayout.class);
        fragment.llLikeCarContainer4 = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_like_brand_container4, "field 'llLikeCarContainer4'", LinearLayout.class);
        fragment.llLikeCarContainer5 = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_like_brand_container5, "field 'llLikeCarContainer5'", LinearLayout.class);
        fragment.tvClueDetailWholeBudget = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_whole_budget, "field 'tvClueDetailWholeBudget'", TextView.class);
        fragment.tvClueDetailBuyPreference = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_buy_preference, "field 'tvClueDetailBuyPreference'", TextView.class);
        fragment.tvClueDetailPayMethod = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_pay_method, "field 'tvClueDetailPayMethod'", TextView.class);
        fragment.tvClueDetailFinancePrefer = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_finance_prefer, "field 'tvClueDetailFinancePrefer'", TextView.class);
        fragment.tvClueDetailCustomerBuyUse = Utils.findRequiredViewAsType(view, R.id.tv_clue_detail_customer_buy_use, "field 'tvClueDetailCustomerBuyUse'", TextView.class);
        // The activate button is cast to Button, not ImageView, but it is stored and wired exactly
        // like the icons so unbind can clear its listener in the same way.
        view1 = Utils.findRequiredView(view, R.id.btn_activate, "field 'mActivateBtn' and method 'onViewClicked'");
        fragment.mActivateBtn = Utils.castView(view1, R.id.btn_activate, "field 'mActivateBtn'", Button.class);
        activateButtonView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        // The header layout is bound between the button and the edit icons with no listener
        // attached.
        fragment.mDefeatDetailHeader = Utils.findRequiredViewAsType(view, R.id.rl_defeat_detail_header, "field 'mDefeatDetailHeader'", RelativeLayout.class);
        // The three edit icons and the sticky edit icon below also forward to onViewClicked;
        // adding another clickable view needs a private field, a listener here and matching
        // clearing lines in unbind.
        view1 = Utils.findRequiredView(view, R.id.iv_defeat_detail_edit_customer_record, "field 'mDefeatDetailEditCustomerRecord' and method 'onViewClicked'");
        fragment.mDefeatDetailEditCustomerRecord = Utils.castView(view1, R.id.iv_defeat_detail_edit_customer_record, "field 'mDefeatDetailEditCustomerRecord'", ImageView.class);
        editCustomerRecordView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.iv_defeat_detail_edit_clue_detail, "field 'mDefeatDetailEditClueDetail' and method 'onViewClicked'");
        fragment.mDefeatDetailEditClueDetail = Utils.castView(view1, R.id.iv_defeat_detail_edit_clue_detail, "field 'mDefeatDetailEditClueDetail'", ImageView.class);
        editClueDetailView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.iv_defeat_detail_edit_buy_will, "field 'mDefeatDetailEditBuyWill' and method 'onViewClicked'");
        fragment.mDefeatDetailEditBuyWill = Utils.castView(view1, R.id.iv_defeat_detail_edit_buy_will, "field 'mDefeatDetailEditBuyWill'", ImageView.class);
        editBuyWillView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        // Last of the eleven clickable views; its private field is also the last one cleared in
        // unbind.
        view1 = Utils.findRequiredView(view, R.id.iv_edit_sticky, "field 'mEditSticky' and method 'onViewClicked'");
        fragment.mEditSticky = Utils.castView(view1, R.id.iv_edit_sticky, "field 'mEditSticky'", ImageView.class);
        editStickyView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        // The remaining four views are plain field bindings, and unbind clears them at the end of
        // its field list.
        fragment.llDefeatFollowFirst = Utils.findRequiredViewAsType(view, R.id.ll_defeat_detail_follow_record_first, "field 'llDefeatFollowFirst'", LinearLayout.class);
        fragment.llDefeatVisitFirst = Utils.findRequiredViewAsType(view, R.id.ll_defeat_detail_return_visit_record_first, "field 'llDefeatVisitFirst'", LinearLayout.class);
        fragment.tvDistribute = Utils.findRequiredViewAsType(view, R.id.tv_distribute, "field 'tvDistribute'", TextView.class);
        fragment.tvApply = Utils.findRequiredViewAsType(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy keeps the fragment reachable for the clearing below after the instance
        // field has been set to null.
        ClueDetailFragment target = fragment;
        // A second call, or a call on an instance whose fields were already cleared, throws
        // instead of acting on a missing fragment.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fragment's fields, so a later call still fails at the check above.
        fragment = null;

        // Sets to null each fragment field that the constructor assigned, in the same order, so
        // the fragment stops holding views from the old tree; code in the fragment that uses these
        // fields after unbind sees null.
        target.mScrollView = null;
        target.mContainerLayout = null;
        target.mDefeatDetailCustomerRecord = null;
        target.mDefeatDetailClueDetail = null;
        target.mDefeatDetailBuyWill = null;
        target.mDefeatDetailFollowRecord = null;
        target.mDefeatDetailReturnVisitRecord = null;
        target.mStickyLayout = null;
        target.mStickyTV = null;
        target.mStickyIv = null;
        target.mCustomerRecordArrow = null;
        target.mClueDetailArrow = null;
        target.mBuyWillArrow = null;
        target.mFollowRecordArrow = null;
        target.mReturnVisitRecordArrow = null;
        target.mDefeatDetailCustomerRecordFold = null;
        target.mDefeatDetailClueDetailFold = null;
        target.mDefeatDetailBuyWillFold = null;
        target.mDefeatDetailFollowRecordFold = null;
        target.mDefeatDetailReturnVisitRecordFold = null;
        target.tvDefeatClueDefeater = null;
        target.tvDefeatClueSection = null;
        target.tvDefeatClueTime = null;
        target.tvClueDetailCustomerName = null;
        target.tvClueDetailMobileNumber = null;
        target.tvClueDetailCity = null;
        target.tvClueDetailAddress = null;
        target.tvClueDetailCustomerClass = null;
        target.tvClueDetailGender = null;
        target.tvClueDetailWechat = null;
        target.tvClueDetailCustomerQq = null;
        target.tvClueDetailEmail = null;
        target.tvClueDetailIdType = null;
        target.tvClueDetailIdNumber = null;
        target.tvClueDetailBirthday = null;
        target.tvClueDetailCreateTime = null;
        target.tvClueDetailCustomerNumber = null;
        target.tvClueDetailLiuziNumber = null;
        target.tvClueDetailBindState = null;
        target.tvClueDetailThirdPartySign = null;
        target.tvClueDetailLiuziMethod = null;
        target.tvClueDetailSource = null;
        target.tvClueDetailMarketActivity = null;
        target.tvClueDetailClueNumber = null;
        target.tvClueDetailCreateTimeClue = null;
        target.tvClueDetailBusinessLine = null;
        target.tvClueDetailProxy = null;
        target.tvClueDetailCreater = null;
        target.tvClueDetailClueState = null;
        target.tvClueDetailCustomerServiceSection = null;
        target.tvClueDetailCustomerService = null;
        target.tvClueDetailCreateMethod = null;
        target.tvClueDetailSectionBelong = null;
        target.tvClueDetailSalesmanBelong = null;
        target.tvClueDetailUseCarCity = null;
        target.tvClueDetailBuyStore = null;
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
        target.mActivateBtn = null;
        target.mDefeatDetailHeader = null;
        target.mDefeatDetailEditCustomerRecord = null;
        target.mDefeatDetailEditClueDetail = null;
        target.mDefeatDetailEditBuyWill = null;
        target.mEditSticky = null;
        target.llDefeatFollowFirst = null;
        target.llDefeatVisitFirst = null;
        target.tvDistribute = null;
        target.tvApply = null;

        // Listeners are removed through the private references because the fragment fields for
        // these views are already null; without this step the views would keep the listeners, and
        // through them the captured fragment.
        stickyIconView.setOnClickListener(null);
        stickyIconView = null;
        customerRecordArrowView.setOnClickListener(null);
        customerRecordArrowView = null;
        clueDetailArrowView.setOnClickListener(null);
        clueDetailArrowView = null;
        buyWillArrowView.setOnClickListener(null);
        buyWillArrowView = null;
        followRecordArrowView.setOnClickListener(null);
        followRecordArrowView = null;
        returnVisitRecordArrowView.setOnClickListener(null);
        returnVisitRecordArrowView = null;
        // The activate button is cleared like the icons; each reference is nulled right after its
        // listener is removed so this instance holds no views afterward.
        activateButtonView.setOnClickListener(null);
        activateButtonView = null;
        editCustomerRecordView.setOnClickListener(null);
        editCustomerRecordView = null;
        editClueDetailView.setOnClickListener(null);
        editClueDetailView = null;
        editBuyWillView.setOnClickListener(null);
        editBuyWillView = null;
        // Last listener removed; after this the instance holds neither the fragment nor any view
        // and cannot be bound again.
        editStickyView.setOnClickListener(null);
        editStickyView = null;
    }
}
