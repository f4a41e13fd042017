/*
 * Shows one sales lead read-only in four sections: lead details, car-buying intention, follow-up
 * records and return-visit records. initWidget maps the four arrow icons and fold containers to
 * indexes 0 to 3, reads the routing bundle, then passes the Clue held statically by
 * ClueNewDetailFragment to updateClueNewDetailInfo. That method fills the fixed text views and
 * inflates one row per follow or visit record. Tapping an arrow calls toggleFold with the same
 * index, which shows or hides that section's fold container and swaps its arrow icon.
 * ClueDetailTransData is the Serializable holder that callers can put into the bundle.
 */
package com.calratec.hshc.sales.ui.client;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.utils.TextFormatUtils;
import com.selvenor.utils.ToastUtils2;
import com.blankj.utilcode.util.TimeUtils;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.role.SalesUserInfo;
import com.calratec.hshc.sales.ui.bean.Clue;
import com.calratec.hshc.sales.view.PlainView;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * ARouter resolves this path to the fragment; transBundle is filled by the generated injector for
 * this class.
 */
@Route(path = "/hswk/clue_detail_info_fragment")
public class ClueDetailInfoFragment extends BaseNaviFragment implements PlainView {
    @BindView(R.id.tv_channel)
    TextView tvChannel;
    @BindView(R.id.tv_clue_num)
    TextView tvClueNum;
    @BindView(R.id.tv_build_time)
    TextView tvBuildTime;
    @BindView(R.id.tv_money_man)
    TextView tvMoneyMan;
    @BindView(R.id.tv_build_man)
    TextView tvBuildMan;
    @BindView(R.id.tv_clue_status)
    TextView tvClueStatus;
    @BindView(R.id.tv_server_man)
    TextView tvServerMan;
    @BindView(R.id.tv_build_style)
    TextView tvBuildStyle;
    @BindView(R.id.tv_city_car)
    TextView tvCityCar;
    @BindView(R.id.tv_clue_detail_downpayment_budget)
    TextView tvClueDetailDownpaymentBudget;
    @BindView(R.id.tv_clue_detail_afford_monthly_payment)
    TextView tvClueDetailAffordMonthlyPayment;
    @BindView(R.id.tv_clue_detail_whole_budget)
    TextView tvClueDetailWholeBudget;
    @BindView(R.id.tv_clue_detail_buy_preference)
    TextView tvClueDetailBuyPreference;
    @BindView(R.id.tv_clue_detail_pay_method)
    TextView tvClueDetailPayMethod;
    @BindView(R.id.tv_clue_detail_finance_prefer)
    TextView tvClueDetailFinancePrefer;
    @BindView(R.id.tv_clue_detail_customer_buy_use)
    TextView tvClueDetailCustomerBuyUse;
    @BindView(R.id.tv_clue_detail_like_brand1)
    TextView tvClueDetailLikeBrand1;
    @BindView(R.id.tv_clue_detail_like_brand2)
    TextView tvClueDetailLikeBrand2;
    @BindView(R.id.tv_clue_detail_like_brand3)
    TextView tvClueDetailLikeBrand3;
    @BindView(R.id.tv_clue_detail_like_brand4)
    TextView tvClueDetailLikeBrand4;
    @BindView(R.id.tv_clue_detail_like_brand5)
    TextView tvClueDetailLikeBrand5;
    @BindView(R.id.tv_clue_detail_like_brand_container1)
    LinearLayout llLikeCarContainer1;
    @BindView(R.id.tv_clue_detail_like_brand_container2)
    LinearLayout llLikeCarContainer2;
    @BindView(R.id.tv_clue_detail_like_brand_container3)
    LinearLayout llLikeCarContainer3;
    @BindView(R.id.tv_clue_detail_like_brand_container4)
    LinearLayout llLikeCarContainer4;
    @BindView(R.id.tv_clue_detail_like_brand_container5)
    LinearLayout llLikeCarContainer5;
    @BindView(R.id.ll_defeat_detail_container)
    LinearLayout mContainerLayout;
    @BindView(R.id.ll_defeat_detail_follow_record_first)
    LinearLayout llDefeatFollowFirst;
    @BindView(R.id.ll_defeat_detail_return_visit_record_first)
    LinearLayout llDefeatVisitFirst;
    @BindView(R.id.ll_defeat_detail_clue_detail)
    LinearLayout mDefeatDetailClueDetail;
    @BindView(R.id.ll_defeat_detail_clue_detail_fold)
    LinearLayout mDefeatDetailClueDetailFold;
    @BindView(R.id.ll_defeat_detail_buy_will)
    LinearLayout mDefeatDetailBuyWill;
    @BindView(R.id.ll_defeat_detail_buy_will_fold)
    LinearLayout mDefeatDetailBuyWillFold;
    @BindView(R.id.ll_defeat_detail_follow_record)
    LinearLayout mDefeatDetailFollowRecord;
    @BindView(R.id.ll_defeat_detail_follow_record_fold)
    LinearLayout mDefeatDetailFollowRecordFold;
    @BindView(R.id.ll_defeat_detail_return_visit_record)
    LinearLayout mDefeatDetailReturnVisitRecord;
    @BindView(R.id.ll_defeat_detail_return_visit_record_fold)
    LinearLayout mDefeatDetailReturnVisitRecordFold;
    @BindView(R.id.iv_defeat_detail_arrow_clue_detail)
    ImageView mClueDetailArrow;
    @BindView(R.id.iv_defeat_detail_arrow_buy_will)
    ImageView mBuyWillArrow;
    @BindView(R.id.iv_defeat_detail_arrow_follow_record)
    ImageView mFollowRecordArrow;
    @BindView(R.id.iv_defeat_detail_arrow_return_visit_record)
    ImageView mReturnVisitRecordArrow;
    @BindView(R.id.scrollview_defeat_clue)
    NestedScrollView mScrollView;

    ClueDetailTransData transData;
    /**
     * Static and shared by every instance; formatTime picks dateTimeFormat when asked for the time
     * part and dateFormat otherwise.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private static final DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    private int clueId;
    boolean isDefeat;
    private String phone;
    private Clue clue;
    /**
     * Indexed 0 to 3 as clue detail, buy will, follow record and return visit; arrowImages uses
     * the same order, and toggleFold relies on both.
     */
    private ViewGroup[] foldLayouts = new ViewGroup[4];
    private ImageView[] arrowImages = new ImageView[4];
    private int pendingIndex;
    private int expandedIndex;
    /**
     * Static, so every instance rewrites the same four entries in initWidget, in the same index
     * order as foldLayouts.
     */
    private static final String[] clueDetailTitles = new String[4];
    private String defeatReason;
    private String intentionLevel;
    @Autowired
    Bundle transBundle;
    @Override
    protected int getLayoutId(){return R.layout.fragment_clue_detail_info;}
    @Override
    protected void initWidget(Bundle savedInstanceState, View rootView){

        // The inherited toolbar is hidden because this fragment's layout carries no title bar of
        // its own.
        toolbar.setVisibility(View.GONE);
        arrowImages[0]=mClueDetailArrow;
        arrowImages[1]=mBuyWillArrow;
        arrowImages[2]=mFollowRecordArrow;
        arrowImages[3]=mReturnVisitRecordArrow;
        foldLayouts[0] = mDefeatDetailClueDetailFold;
        foldLayouts[1] = mDefeatDetailBuyWillFold;
        foldLayouts[2] = mDefeatDetailFollowRecordFold;
        foldLayouts[3] = mDefeatDetailReturnVisitRecordFold;
        clueDetailTitles[0] = "线索信息";
        clueDetailTitles[1] = getActivity().getResources().getString(R.string.buy_car_will);
        clueDetailTitles[2] = getActivity().getResources().getString(R.string.follow_record_string);
        clueDetailTitles[3] = getActivity().getResources().getString(R.string.return_visit_record);
        // Without a bundle, clueId, isDefeat, phone and transData keep their defaults.
        if(transBundle!=null){
            clueId = transBundle.getInt("id");
            isDefeat = transBundle.getBoolean("isDefeat");
            phone = transBundle.getString("phone");
            transData = (ClueDetailTransData) transBundle.getSerializable("transData");
            clue = (Clue) transBundle.getSerializable("clue");
        }
        // Replaces any clue read from the bundle with the static ClueNewDetailFragment.clue, so
        // that fragment must have set it before this one is built.
        clue = ClueNewDetailFragment.clue;
        updateClueNewDetailInfo(clue);
    }


    @Override
    public void initView(Bundle arg, View rootView) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Each binder checks its own nulls, so a null clue or missing sections leave the layout
     * defaults in place. The record binders append rows, so calling this again adds a second set
     * instead of replacing the first.
     */
    public void updateClueNewDetailInfo(Clue clue) {
        bindLeadDetail(clue);
        bindBookCarIntention(clue);
        bindFollowRecords(clue);
        bindVisitRecords(clue);
    }

    /**
     * lead_detail模块
     */
    private void bindLeadDetail(Clue clue) {
        // The whole section is skipped unless the clue, its response DTO and the lead detail are
        // all present.
        if (clue != null && clue.getLeadDetailResponseDTO() != null && clue.getLeadDetailResponseDTO().getLeadDetail() != null) {
            Clue.LeadDetailResponseDTOBean.LeadDetailBean leadDetailBean = clue.getLeadDetailResponseDTO().getLeadDetail();
            tvChannel.setText(dashIfEmpty(leadDetailBean.getChannelName()));
            tvClueNum.setText(dashIfEmpty(leadDetailBean.getLeadCode()));
            // A create time of 0 shows "-"; otherwise it is shown as "yyyy-MM-dd HH:mm".
            tvBuildTime.setText(formatTime(true, leadDetailBean.getCreateTime()));
            tvMoneyMan.setText(dashIfEmpty(leadDetailBean.getAgentName()));
            tvBuildMan.setText(dashIfEmpty(leadDetailBean.getCreateName()));
            tvClueStatus.setText(dashIfEmpty(leadDetailBean.getLeadsStatusName()));
            tvServerMan.setText(dashIfEmpty(leadDetailBean.getServiceName()));
            tvBuildStyle.setText(dashIfEmpty(leadDetailBean.getCreateTypeName()));
            // Province and city names are joined with no separator, and the dash is shown only
            // when the joined text is empty.
            tvCityCar.setText(dashIfEmpty(leadDetailBean.getUsedProvinceName() + leadDetailBean.getUsedCityName()));
        }
    }

    /**
     * bookcarintention 模块
     */
    private void bindBookCarIntention(Clue clue) {
        // Binds only when both the lead detail and the booking intention exist, even though only
        // the intention is read below.
        if (clue != null && clue.getLeadDetailResponseDTO() != null && clue.getLeadDetailResponseDTO().getLeadDetail() != null && clue.getLeadDetailResponseDTO().getBookCarIntention() != null) {
            Clue.LeadDetailResponseDTOBean.BookCarIntentionBean intentionBean = clue.getLeadDetailResponseDTO().getBookCarIntention();
            // The number is turned into a string by concatenation before formatMoney parses it
            // again. For example, 30000.0 becomes "30000.0" and is shown as "30000元".
            tvClueDetailDownpaymentBudget.setText(formatMoney(intentionBean.getDownPaymentBudget() + ""));
            tvClueDetailAffordMonthlyPayment.setText(formatMoney(intentionBean.getMostBudget() + ""));
            // A fixed five-slot array; slots with no entry stay null, and the visibility checks
            // below hide those rows.
            Clue.LeadDetailResponseDTOBean.BookCarIntentionBean.IntentionCarDTOListBean[] likeCarListBeans = {null, null, null, null, null};
            if (intentionBean != null && intentionBean.getIntentionCarDTOList() != null) {
                // Copies at most five cars: with seven in the list, i stops after index 4.
                for (int i = 0; i < intentionBean.getIntentionCarDTOList().size() && i <= 4; i++) {
                    likeCarListBeans[i] = intentionBean.getIntentionCarDTOList().get(i);
                }
            }
            // The first car's container is never hidden. If the first car has no brand, its text
            // view keeps whatever the layout gives it.
            if (likeCarListBeans[0] != null && !TextUtils.isEmpty(likeCarListBeans[0].getIntentionalBrandName()))
                tvClueDetailLikeBrand1.setText(dashIfEmpty(likeCarListBeans[0].getIntentionalBrandName() + "-" + likeCarListBeans[0].getIntentionalSeriesName() + "-" + likeCarListBeans[0].getIntentionalCarsName()));
            if (likeCarListBeans[1] != null && !TextUtils.isEmpty(likeCarListBeans[1].getIntentionalBrandName())) {
                llLikeCarContainer2.setVisibility(View.VISIBLE);
                // Shown as "brand-series-car", all three names joined with dashes.
                tvClueDetailLikeBrand2.setText(dashIfEmpty(likeCarListBeans[1].getIntentionalBrandName() + "-" + likeCarListBeans[1].getIntentionalSeriesName() + "-" + likeCarListBeans[1].getIntentionalCarsName()));
            } else {
                llLikeCarContainer2.setVisibility(View.GONE);
            }
            if (likeCarListBeans[2] != null && !TextUtils.isEmpty(likeCarListBeans[2].getIntentionalBrandName())) {
                llLikeCarContainer3.setVisibility(View.VISIBLE);
                tvClueDetailLikeBrand3.setText(dashIfEmpty(likeCarListBeans[2].getIntentionalBrandName() + "-" + likeCarListBeans[2].getIntentionalSeriesName() + "-" + likeCarListBeans[2].getIntentionalCarsName()));
            } else {
                llLikeCarContainer3.setVisibility(View.GONE);
            }
            if (likeCarListBeans[3] != null && !TextUtils.isEmpty(likeCarListBeans[3].getIntentionalBrandName())) {
                llLikeCarContainer4.setVisibility(View.VISIBLE);
                tvClueDetailLikeBrand4.setText(dashIfEmpty(likeCarListBeans[3].getIntentionalBrandName() + "-" + likeCarListBeans[3].getIntentionalSeriesName() + "-" + likeCarListBeans[3].getIntentionalCarsName()));
            } else {
                llLikeCarContainer4.setVisibility(View.GONE);
            }
            if (likeCarListBeans[4] != null && !TextUtils.isEmpty(likeCarListBeans[4].getIntentionalBrandName())) {
                llLikeCarContainer5.setVisibility(View.VISIBLE);
                tvClueDetailLikeBrand5.setText(dashIfEmpty(likeCarListBeans[4].getIntentionalBrandName() + "-" + likeCarListBeans[4].getIntentionalSeriesName() + "-" + likeCarListBeans[4].getIntentionalCarsName()));
            } else {
                llLikeCarContainer5.setVisibility(View.GONE);
            }
            // If the budget value is null, concatenation yields the string "null", which the check
            // below sends to "-".
            String carBudget = intentionBean.getCarBudget() + "";
            if (!TextUtils.isEmpty(carBudget) && carBudget != null && !"null".equals(carBudget)) {
                // Parses through double, then truncates to int before the integer division by
                // 10000. For example, "156000.0" gives 156000, then 15, shown as "15万元", so
                // anything under 10000 shows "0万元". Non-numeric text throws NumberFormatException.
                int result = Double.valueOf(Double.parseDouble(carBudget)).intValue();
                tvClueDetailWholeBudget.setText((result / 10000) + "万元");
            } else {
                tvClueDetailWholeBudget.setText("-");
            }
            tvClueDetailBuyPreference.setText(dashIfEmpty(intentionBean.getCarPreference()));
            tvClueDetailPayMethod.setText(dashIfEmpty(intentionBean.getPaymentType()));
            tvClueDetailFinancePrefer.setText(dashIfEmpty(intentionBean.getFinancialIntention()));
            tvClueDetailCustomerBuyUse.setText(dashIfEmpty(intentionBean.getCarPurpose()));
        }
    }

    /**
     * FollowRecords
     */
    private void bindFollowRecords(Clue clue) {
        // Skips the section when the follow list is null or empty, so no rows are added and the
        // fold visibility is left untouched.
        if (clue != null && clue.getLeadDetailResponseDTO() != null && clue.getLeadDetailResponseDTO().getLeadFollowDetailList() != null && clue.getLeadDetailResponseDTO().getLeadFollowDetailList().size() != 0) {
            addFollowRecordViews(clue);
        }
    }

    /**
     * VisitRecords
     */
    private void bindVisitRecords(Clue clue) {
        // Same guard as the follow records, applied to the visit list.
        if (clue != null && clue.getLeadDetailResponseDTO() != null && clue.getLeadDetailResponseDTO().getLeadVisitDetailList() != null && clue.getLeadDetailResponseDTO().getLeadVisitDetailList().size() != 0) {
            addVisitRecordViews(clue);
        }
    }


    /**
     * Both null and "" become "-".
     */
    private String dashIfEmpty(String content) {
        return TextUtils.isEmpty(content) ? "-" : content;
    }

    /**
     * 0 is treated as "no time" and shown as "-"; any other value is formatted in the device's
     * default locale and time zone.
     */
    private String formatTime(boolean isHaveTime, long timeMillis) {
        return timeMillis == 0 ? "-" : isHaveTime ? TimeUtils.millis2String(timeMillis, dateTimeFormat) : TimeUtils.millis2String(timeMillis, dateFormat);
    }

    private String formatMoney(String content) {
        // Only the exact strings "", "0", "0.0" and "0.00" map to "-". Other values are parsed and
        // truncated: "1999.9" gives "1999元", and "0.000" gives "0元". A null argument is not
        // handled here; callers pass concatenated strings, which are never null.
        return (content.equals("") || content.equals("0.00") || content.equals("0.0") || content.equals("0")) ? "-" : Double.valueOf(Double.parseDouble(content)).intValue() + "元";
    }


    /**
     * 添加跟进记录
     */
    @SuppressLint("SetTextI18n")
    private void addFollowRecordViews(Clue clue) {
        // Index 0 goes into the always-visible first-record container and every later row into the
        // fold container, which is hidden at the end.
        List<Clue.LeadDetailResponseDTOBean.LeadFollowDetailListBean> followRecordListBeans = clue.getLeadDetailResponseDTO().getLeadFollowDetailList();
        for (int i = 0; i < followRecordListBeans.size(); i++) {
            // Each row is inflated without a parent and attached to one of the two containers
            // below.
            View followDetail = getActivity().getLayoutInflater().inflate(R.layout.layout_new_follow_record, null);
            // The intention level from the first record is kept in the intentionLevel field.
            if (i == 0)
                intentionLevel = dashIfEmpty(followRecordListBeans.get(i).getIntentionLeavel());
            ((TextView) followDetail.findViewById(R.id.tv_date)).setText(TextFormatUtils.checkMillis(followRecordListBeans.get(i).getVisitTime(), TextFormatUtils.monthDayFormat));
            ((TextView) followDetail.findViewById(R.id.tv_time)).setText(TextFormatUtils.checkMillis(followRecordListBeans.get(i).getVisitTime(), TextFormatUtils.hourMinuteFormat));
            ((TextView) followDetail.findViewById(R.id.tv_record_level)).setText("意向等级：" + dashIfEmpty(followRecordListBeans.get(i).getIntentionLeavel()) + "级");
            ((TextView) followDetail.findViewById(R.id.tv_record_contact_next_time)).setText("下次沟通时间：" + formatTime(true, followRecordListBeans.get(i).getNextTime()));
            ((TextView) followDetail.findViewById(R.id.tv_record_operator)).setText("操作员：" + dashIfEmpty(followRecordListBeans.get(i).getCreateName()));
            ((TextView) followDetail.findViewById(R.id.tv_record_contact_record)).setText("沟通记录：" + dashIfEmpty(followRecordListBeans.get(i).getCommunicationNote()));
            // Rows after the first get a grey dot icon so they look different from the leading
            // record.
            if (i == 0) {
                llDefeatFollowFirst.addView(followDetail);
            } else {
                mDefeatDetailFollowRecordFold.addView(followDetail);
                ((ImageView) followDetail.findViewById(R.id.iv_record_dot)).setImageResource(R.drawable.icon_dot_grey);
            }
        }
        if (!TextUtils.isEmpty(intentionLevel) && (intentionLevel.equalsIgnoreCase("H") || intentionLevel.equalsIgnoreCase("A") || intentionLevel.equalsIgnoreCase("B") || intentionLevel.equalsIgnoreCase("C") || intentionLevel.equalsIgnoreCase("R")) && (SalesUserInfo.getCurrentRoleCategory() == 0)) {

        }
        // Collapses the extra rows so only the first record shows until the user taps the
        // follow-record arrow.
        mDefeatDetailFollowRecordFold.setVisibility(View.GONE);
    }

    /**
     * 添加来访
     */
    @SuppressLint("SetTextI18n")
    private void addVisitRecordViews(Clue clue) {
        List<Clue.LeadDetailResponseDTOBean.LeadVisitDetailListBean> visitRecordListBeans = clue.getLeadDetailResponseDTO().getLeadVisitDetailList();
        // Visit rows reuse the follow-record row layout and field IDs; unlike the follow binder,
        // this one stores no intention level.
        for (int i = 0; i < visitRecordListBeans.size(); i++) {
            View visitDetailView = getActivity().getLayoutInflater().inflate(R.layout.layout_new_follow_record, null);
            ((TextView) visitDetailView.findViewById(R.id.tv_date)).setText(TextFormatUtils.checkMillis(visitRecordListBeans.get(i).getVisitTime(), TextFormatUtils.monthDayFormat));
            ((TextView) visitDetailView.findViewById(R.id.tv_time)).setText(TextFormatUtils.checkMillis(visitRecordListBeans.get(i).getVisitTime(), TextFormatUtils.hourMinuteFormat));
            ((TextView) visitDetailView.findViewById(R.id.tv_record_level)).setText("意向等级：" + dashIfEmpty(visitRecordListBeans.get(i).getIntentionLeavel()) + "级");
            ((TextView) visitDetailView.findViewById(R.id.tv_record_contact_next_time)).setText("下次沟通时间：" + formatTime(true, visitRecordListBeans.get(i).getNextTime()));
            ((TextView) visitDetailView.findViewById(R.id.tv_record_operator)).setText("操作员：" + dashIfEmpty(visitRecordListBeans.get(i).getCreateName()));
            ((TextView) visitDetailView.findViewById(R.id.tv_record_contact_record)).setText("沟通记录：" + dashIfEmpty(visitRecordListBeans.get(i).getCommunicationNote()));
            // Same split as the follow records: the first row goes into its own container, and the
            // rest go into the hidden fold with grey dots.
            if (i == 0) {
                llDefeatVisitFirst.addView(visitDetailView);
            } else {
                mDefeatDetailReturnVisitRecordFold.addView(visitDetailView);
                ((ImageView) visitDetailView.findViewById(R.id.iv_record_dot)).setImageResource(R.drawable.icon_dot_grey);
            }
        }
        // Hidden until toggleFold(3) expands it.
        mDefeatDetailReturnVisitRecordFold.setVisibility(View.GONE);
    }

    /**
     * Each arrow ID maps to the foldLayouts/arrowImages index set in initWidget; other IDs fall
     * through to the empty default.
     */
    @OnClick({R.id.iv_defeat_detail_arrow_clue_detail, R.id.iv_defeat_detail_arrow_buy_will, R.id.iv_defeat_detail_arrow_follow_record, R.id.iv_defeat_detail_arrow_return_visit_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_defeat_detail_arrow_clue_detail:
                toggleFold(0);
                break;
            case R.id.iv_defeat_detail_arrow_buy_will:
                toggleFold(1);
                break;
            case R.id.iv_defeat_detail_arrow_follow_record:
                toggleFold(2);
                break;
            case R.id.iv_defeat_detail_arrow_return_visit_record:
                toggleFold(3);
                break;
            default:
        }
    }

    /**
     * Sections toggle independently, so opening one does not close the others. Indexes outside 0
     * to 3 are ignored.
     */
    private void toggleFold(int position) {
        if (position >= 0 && position < 4) {
            // Visible means collapse: the arrow points down and the container becomes GONE. Both
            // GONE and INVISIBLE count as collapsed and lead to expansion.
            if (foldLayouts[position].getVisibility() == View.VISIBLE) {
                arrowImages[position].setImageResource(R.drawable.arrow_down_grey);
                foldLayouts[position].setVisibility(View.GONE);
            } else {
                // Stores the most recently expanded index before showing that container with an up
                // arrow.
                expandedIndex = position;
                foldLayouts[expandedIndex].setVisibility(View.VISIBLE);
                arrowImages[position].setImageResource(R.drawable.arrow_up_grey);
            }
        }
    }


    /**
     * Called through the PlainView interface and shown as a short toast.
     */
    @Override
    public void showErrorMsg(String msg) {
        ToastUtils2.showShortToast(msg);
    }


    /**
     * Serializable so that it can travel in the routing bundle under "transData" and be read back
     * in initWidget.
     */
    public static class ClueDetailTransData implements Serializable {
        private String defeatName;
        private String defeatSection;
        private String clueStatus;
        private String sex;
        private String phone;
        private long defeatTime;
        private int id;

        public String getSex() {
            // sex, phone and clueStatus read as "" when unset, while defeatName and defeatSection
            // may still return null.
            return sex == null ? "" : sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getPhone() {
            return phone == null ? "" : phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getClueStatus() {
            return clueStatus == null ? "" : clueStatus;
        }

        public void setClueStatus(String clueStatus) {
            this.clueStatus = clueStatus;
        }

        public String getDefeatName() {
            return defeatName;
        }

        public void setDefeatName(String defeatName) {
            this.defeatName = defeatName;
        }

        public String getDefeatSection() {
            return defeatSection;
        }

        public void setDefeatSection(String defeatSection) {
            this.defeatSection = defeatSection;
        }

        /**
         * Stored as a raw long; the shown code applies no unit or formatting to it.
         */
        public long getDefeatTime() {
            return defeatTime;
        }

        public void setDefeatTime(long defeatTime) {
            this.defeatTime = defeatTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }


}
