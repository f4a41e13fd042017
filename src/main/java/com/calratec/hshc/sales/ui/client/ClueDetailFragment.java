/*
 * Shows one sales lead (clue) as five collapsible sections, and also serves as the view for a
 * defeated lead. initWidget reads the id, the serialized ClueDetailTransData and the defeat flag
 * from the routed Bundle, then asks CluePresenter to fetch the data. The presenter answers through
 * the ClueActivateView callbacks, where updateViews fills every section and both record lists.
 * initView reads defeatMode, transData and the current role category to decide which buttons
 * appear, so it relies on those fields being set before it runs. While the page scrolls, a
 * view-tree listener and the scroll view's callbacks keep a sticky bar naming the section at the
 * top, and that bar's arrow and the per-section arrows both go through toggleSection.
 */
package com.calratec.hshc.sales.ui.client;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.event.WillDistributeEvent;
import com.selvenor.utils.DensityUtils2;
import com.selvenor.utils.TextFormatUtils;
import com.selvenor.utils.ToastUtils2;
import com.blankj.utilcode.util.TimeUtils;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.presenter.CluePresenter;
import com.calratec.hshc.sales.role.SalesUserInfo;
import com.calratec.hshc.sales.ui.bean.Clue;
import com.calratec.hshc.sales.ui.home.ChooseCustomerManagerFragment;
import com.calratec.hshc.sales.ui.home.request_offer.ApplyForCouponsFragment;
import com.calratec.hshc.sales.view.ClueActivateView;
import com.calratec.hshc.sales.widgets.SuperviseScrollView;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 线索详情，亦用于展示战败线索详情
 */
@Route(path = "/hswk/clue_detail_fragment")
public class ClueDetailFragment extends BaseNaviFragment implements ClueActivateView, SuperviseScrollView.OnScrollStopListener, SuperviseScrollView.OnScrollToTopListener {
    public static final int STATE_NORMAL = 1;
    public static final int REQUEST_CODE_EXTRA = 111;
    /**
     * Both formats are used only through formatDefeatTime: the date-only one for birthdays, the
     * date-and-minute one for every other timestamp.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private static final DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /**
     * Static, so it is shared by every instance. initWidget fills it from string resources, and
     * its length of 5 sizes sectionViews, foldViews and arrowViews, whose indices follow the same
     * order: customer record, clue detail, buy intention, follow records, return visits.
     */
    private static final String[] tabTitles = new String[5];
    /**
     * Request code passed to startForResult when the coupon application screen is opened.
     */
    private final int REQUEST_CODE_COUPON = 100;
    private final int defaultOffset = 0;
    @BindView(R.id.iv_defeat_detail_arrow_follow_record)
    ImageView mFollowRecordArrow;
    @BindView(R.id.iv_sticky)
    ImageView mStickyIv;
    @BindView(R.id.iv_edit_sticky)
    ImageView mEditSticky;
    @BindView(R.id.tv_sticky)
    TextView mStickyTV;
    @BindView(R.id.rl_sticky_container)
    RelativeLayout mStickyLayout;
    @BindView(R.id.iv_defeat_detail_arrow_return_visit_record)
    ImageView mReturnVisitRecordArrow;
    @BindView(R.id.iv_defeat_detail_arrow_buy_will)
    ImageView mBuyWillArrow;
    @BindView(R.id.iv_defeat_detail_arrow_clue_detail)
    ImageView mClueDetailArrow;
    @BindView(R.id.iv_defeat_detail_arrow_customer_record)
    ImageView mCustomerRecordArrow;
    @BindView(R.id.ll_defeat_detail_follow_record_first)
    LinearLayout llDefeatFollowFirst;
    @BindView(R.id.ll_defeat_detail_return_visit_record_first)
    LinearLayout llDefeatVisitFirst;
    @BindView(R.id.ll_defeat_detail_follow_record)
    LinearLayout mDefeatDetailFollowRecord;
    @BindView(R.id.ll_defeat_detail_follow_record_fold)
    LinearLayout mDefeatDetailFollowRecordFold;
    @BindView(R.id.ll_defeat_detail_return_visit_record)
    LinearLayout mDefeatDetailReturnVisitRecord;
    @BindView(R.id.ll_defeat_detail_return_visit_record_fold)
    LinearLayout mDefeatDetailReturnVisitRecordFold;
    @BindView(R.id.ll_defeat_detail_buy_will)
    LinearLayout mDefeatDetailBuyWill;
    @BindView(R.id.ll_defeat_detail_buy_will_fold)
    LinearLayout mDefeatDetailBuyWillFold;
    @BindView(R.id.ll_defeat_detail_clue_detail)
    LinearLayout mDefeatDetailClueDetail;
    @BindView(R.id.ll_defeat_detail_clue_detail_fold)
    LinearLayout mDefeatDetailClueDetailFold;
    @BindView(R.id.ll_defeat_detail_customer_record)
    LinearLayout mDefeatDetailCustomerRecord;
    @BindView(R.id.ll_defeat_detail_customer_record_fold)
    LinearLayout mDefeatDetailCustomerRecordFold;
    @BindView(R.id.ll_defeat_detail_container)
    LinearLayout mContainerLayout;
    @BindView(R.id.btn_activate)
    Button mActivateBtn;
    @BindView(R.id.scrollview_defeat_clue)
    SuperviseScrollView mScrollView;
    @BindView(R.id.iv_defeat_detail_edit_buy_will)
    ImageView mDefeatDetailEditBuyWill;
    @BindView(R.id.iv_defeat_detail_edit_clue_detail)
    ImageView mDefeatDetailEditClueDetail;
    @BindView(R.id.iv_defeat_detail_edit_customer_record)
    ImageView mDefeatDetailEditCustomerRecord;
    @BindView(R.id.rl_defeat_detail_header)
    RelativeLayout mDefeatDetailHeader;
    @BindView(R.id.tv_defeat_clue_defeater)
    TextView tvDefeatClueDefeater;
    @BindView(R.id.tv_defeat_clue_section)
    TextView tvDefeatClueSection;
    @BindView(R.id.tv_defeat_clue_time)
    TextView tvDefeatClueTime;
    //客户记录
    @BindView(R.id.tv_clue_detail_customer_name)
    TextView tvClueDetailCustomerName;
    @BindView(R.id.tv_clue_detail_id_type)
    TextView tvClueDetailIdType;
    @BindView(R.id.tv_clue_detail_customer_number)
    TextView tvClueDetailCustomerNumber;
    @BindView(R.id.tv_clue_detail_id_number)
    TextView tvClueDetailIdNumber;
    @BindView(R.id.tv_clue_detail_gender)
    TextView tvClueDetailGender;
    @BindView(R.id.tv_clue_detail_birthday)
    TextView tvClueDetailBirthday;
    @BindView(R.id.tv_clue_detail_mobile_number)
    TextView tvClueDetailMobileNumber;
    @BindView(R.id.tv_clue_detail_customer_class)
    TextView tvClueDetailCustomerClass;
    @BindView(R.id.tv_clue_detail_buy_store)
    TextView tvClueDetailBuyStore;
    @BindView(R.id.tv_clue_detail_wechat)
    TextView tvClueDetailWechat;
    @BindView(R.id.tv_clue_detail_email)
    TextView tvClueDetailEmail;
    @BindView(R.id.tv_clue_detail_address)
    TextView tvClueDetailAddress;
    @BindView(R.id.tv_clue_detail_customer_qq)
    TextView tvClueDetailCustomerQq;
    //线索详情
    @BindView(R.id.tv_clue_detail_creater)
    TextView tvClueDetailCreater;
    @BindView(R.id.tv_clue_detail_clue_number)
    TextView tvClueDetailClueNumber;
    @BindView(R.id.tv_clue_detail_business_line)
    TextView tvClueDetailBusinessLine;
    @BindView(R.id.tv_clue_detail_create_time_clue)
    TextView tvClueDetailCreateTimeClue;
    @BindView(R.id.tv_clue_detail_create_time)
    TextView tvClueDetailCreateTime;
    @BindView(R.id.tv_clue_detail_city)
    TextView tvClueDetailCity;
    @BindView(R.id.tv_clue_detail_create_method)
    TextView tvClueDetailCreateMethod;
    @BindView(R.id.tv_clue_detail_liuzi_method)
    TextView tvClueDetailLiuziMethod;
    @BindView(R.id.tv_clue_detail_liuzi_number)
    TextView tvClueDetailLiuziNumber;
    @BindView(R.id.tv_clue_detail_customer_buy_use)
    TextView tvClueDetailCustomerBuyUse;
    @BindView(R.id.tv_clue_detail_customer_service)
    TextView tvClueDetailCustomerService;
    @BindView(R.id.tv_clue_detail_customer_service_section)
    TextView tvClueDetailCustomerServiceSection;
    @BindView(R.id.tv_clue_detail_proxy)
    TextView tvClueDetailProxy;
    @BindView(R.id.tv_clue_detail_use_car_city)
    TextView tvClueDetailUseCarCity;
    @BindView(R.id.tv_clue_detail_salesman_belong)
    TextView tvClueDetailSalesmanBelong;
    @BindView(R.id.tv_clue_detail_section_belong)
    TextView tvClueDetailSectionBelong;
    @BindView(R.id.tv_clue_detail_clue_state)
    TextView tvClueDetailClueState;
    @BindView(R.id.tv_clue_detail_bind_state)
    TextView tvClueDetailBindState;
    @BindView(R.id.tv_clue_detail_third_party_sign)
    TextView tvClueDetailThirdPartySign;
    @BindView(R.id.tv_clue_detail_source)
    TextView tvClueDetailSource;
    //购车意向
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
    String level;
    /**
     * Set by the generated ARouter injector from the "bundle" argument. Supplies "id", "level",
     * "transData" and "isDefeat".
     */
    @Autowired
    Bundle routeBundle;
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
    @BindView(R.id.tv_clue_detail_market_activity)
    TextView tvClueDetailMarketActivity;
    @BindView(R.id.tv_clue_detail_buy_preference)
    TextView tvClueDetailBuyPreference;
    @BindView(R.id.tv_clue_detail_finance_prefer)
    TextView tvClueDetailFinancePrefer;
    @BindView(R.id.tv_clue_detail_afford_monthly_payment)
    TextView tvClueDetailAffordMonthlyPayment;
    @BindView(R.id.tv_clue_detail_downpayment_budget)
    TextView tvClueDetailDownpaymentBudget;
    @BindView(R.id.tv_clue_detail_whole_budget)
    TextView tvClueDetailWholeBudget;
    @BindView(R.id.tv_clue_detail_pay_method)
    TextView tvClueDetailPayMethod;
    /**
     * Points to this fragment from the end of initWidget until onDestroyView clears it. The error
     * paths call pop only while it is set, so they do nothing once the view is gone.
     */
    private ClueDetailFragment attachedFragment;
    /**
     * Pixel size of 10dp. Together with stickyHeightPx (44dp) and statusBarHeight, it is
     * subtracted from a section's screen top to decide which section sits under the sticky bar.
     */
    private int stickyGapPx;
    private int stickyHeightPx;
    /**
     * Index into tabTitles of the section the sticky bar currently names. The sticky arrow toggles
     * this section.
     */
    private int stickyIndex;
    private int expandedIndex;
    private StickyScrollListener scrollListener;
    private CluePresenter presenter;
    private int spareIntA;
    private int spareIntB;
    private int spareIntC;
    /**
     * Becomes true once a child screen reports a refresh, and is handed back to the caller as
     * "isRefreshData" when this screen closes.
     */
    private boolean dataRefreshed;
    /**
     * These six fields hold the first intention car from bindBuyInfo and are forwarded unchanged
     * to the coupon application screen.
     */
    private String brandName;
    private String brandCode;
    private String seriesName;
    private String seriesCode;
    private String modelName;
    private String modelCode;
    /**
     * Lead id taken from the last bound lead detail; openChooseManager sends it as the single
     * entry of "leadIdList".
     */
    private int leadId;
    private String spareString;
    int clueId;
    /**
     * Carries the id used for every fetch and activation, the clue status that picks the
     * distribute label, and the defeat header values.
     */
    ClueDetailTransData transData;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.tv_distribute)
    TextView tvDistribute;
    /**
     * True while the defeated-lead layout is shown. It is read from "isDefeat" and cleared after a
     * successful activation.
     */
    boolean defeatMode;
    /**
     * Fallback in pixels, used when the platform's status_bar_height dimension cannot be found.
     */
    private int statusBarHeight = 72;
    private ViewGroup[] sectionViews = new ViewGroup[tabTitles.length];
    private ViewGroup[] foldViews = new ViewGroup[tabTitles.length];
    private ImageView[] arrowViews = new ImageView[tabTitles.length];
    
    private boolean pendingFlag = true;
    
    @Override
    protected
    int getLayoutId() {
        return R.layout.fragment_defeat_clue_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // Looks up the platform's own status bar dimension by name. A resource id of 0 means it is
        // absent and the fallback stays.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // Fills the three parallel arrays in tab order, so that toggleSection and the scroll code
        // can address a section, its fold and its arrow by one index.
        sectionViews[0] = mDefeatDetailCustomerRecord;
        sectionViews[1] = mDefeatDetailClueDetail;
        sectionViews[2] = mDefeatDetailBuyWill;
        sectionViews[3] = mDefeatDetailFollowRecord;
        sectionViews[4] = mDefeatDetailReturnVisitRecord;
        arrowViews[0] = mCustomerRecordArrow;
        arrowViews[1] = mClueDetailArrow;
        arrowViews[2] = mBuyWillArrow;
        arrowViews[3] = mFollowRecordArrow;
        arrowViews[4] = mReturnVisitRecordArrow;
        foldViews[0] = mDefeatDetailCustomerRecordFold;
        foldViews[1] = mDefeatDetailClueDetailFold;
        foldViews[2] = mDefeatDetailBuyWillFold;
        foldViews[3] = mDefeatDetailFollowRecordFold;
        foldViews[4] = mDefeatDetailReturnVisitRecordFold;
        mScrollView.setOnScrollToTopListener(this);
        mScrollView.setOnScrollStopListener(this);
        // In defeat mode only the header shows, plus the activate button for role category 0. In
        // normal mode, role 0 gets the edit icons and the apply action, and role 3 gets the
        // distribute button.
        if (defeatMode) {
            setTitleText2("战败线索详情");
            mDefeatDetailHeader.setVisibility(View.VISIBLE);
            if (SalesUserInfo.getCurrentRoleCategory() == 0)
                mActivateBtn.setVisibility(View.VISIBLE);
        } else {
            setTitleText2("线索详情");
            if (SalesUserInfo.getCurrentRoleCategory() == 0) {
                mDefeatDetailEditCustomerRecord.setVisibility(View.VISIBLE);
                mDefeatDetailEditClueDetail.setVisibility(View.VISIBLE);
                mDefeatDetailEditBuyWill.setVisibility(View.VISIBLE);
                tvApply.setOnClickListener(this::onApplyClick);
                

            } else if (3 == SalesUserInfo.getCurrentRoleCategory()) {
                tvDistribute.setVisibility(View.VISIBLE);
                // The label records which branch the click takes: "分配" for a lead still waiting
                // for store assignment, and "重新分配" for every other status, including when
                // transData is null.
                if (transData != null && "门店待分配".equals(transData.getClueStatus())) {
                    tvDistribute.setText("分配");
                } else {
                    tvDistribute.setText("重新分配");
                }
                tvDistribute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads back the label set above: the first label opens a first
                        // distribution, anything else opens a redistribution.
                        if ("分配".equals(tvDistribute.getText().toString())) {
                            openChooseManager(false);
                        } else {
                            openChooseManager(true);

                        }
                    }
                });
            }
            mDefeatDetailHeader.setVisibility(View.GONE);
        }
        attachScrollListener();
        toolbar.setNavigationOnClickListener(this::onBackClick);
    }
    /**
     * Starts the coupon flow with an empty id; the presenter's answer arrives in
     * showIsCouponDateUseable.
     */
    final void onApplyClick(View v){

        checkCouponUsable("");

    }
    /**
     * Uses result code 99, the same as onBackPressedSupport, so the previous screen learns whether
     * data changed here whether the user taps the toolbar arrow or the system back key.
     */
    final void onBackClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRefreshData", dataRefreshed);
        setFragmentResult(99, bundle);
        pop();
    }

    /**
     * Opens the manager chooser inside the shared container activity with single choice, the
     * distribute style and one lead id. For example, with leadId 42, "leadIdList" holds ["42"].
     */
    private void openChooseManager(boolean isDistributeAgain) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSingleChoose", true);
        bundle.putBoolean("isDistributeAgin", isDistributeAgain);
        bundle.putInt("chooseManagerStyle", ChooseCustomerManagerFragment.STYLE_DISTRIBUTE);
        ArrayList<String> leadIdList = new ArrayList<>();
        leadIdList.add("" + leadId);
        bundle.putStringArrayList("leadIdList", leadIdList);
        ARouter.getInstance().build("/hswk/container_activity")
                .withString("routerPath", "/hswk/choose_customer_manager_fragment")
                .withBundle("bundle", bundle)
                .withTransition(R.anim.no_anim, R.anim.no_anim)
                .navigation(getActivity());
    }
    private void checkCouponUsable(String id) {
        // The mobile number is read from the bound view, so the dash that orDash writes for a
        // missing number blocks the request just like empty text does.
        if (TextUtils.isEmpty(tvClueDetailMobileNumber.getText().toString()) || "-".equals(tvClueDetailMobileNumber.getText().toString())) {
            ToastUtils2.showShortToast("客户手机号不能为空");
            return;
        }
        presenter.getIsCouponDateUseble(id);
    }

    private void attachScrollListener() {
        // Registered on mContainerLayout's tree observer and removed in onDestroyView. Without
        // that removal, the listener would keep reaching views that are no longer shown.
        scrollListener = new StickyScrollListener();
        mContainerLayout.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View container) {
        EventBus.getDefault().register(this);
        if (routeBundle != null) {
            clueId = routeBundle.getInt("id");
            level = routeBundle.getString("level");
        } else if (transData != null) {
            clueId = transData.getId();
        }

        if (routeBundle != null) {
            transData = (ClueDetailTransData) routeBundle.getSerializable("transData");
            defeatMode = routeBundle.getBoolean("isDefeat");
        }

        // These lookups overwrite the shared static titles on every creation. Their order must
        // match the section arrays built in initView.
        tabTitles[0] = getActivity().getResources().getString(R.string.customer_record);
        tabTitles[1] = getActivity().getResources().getString(R.string.clue_detail);
        tabTitles[2] = getActivity().getResources().getString(R.string.buy_car_will);
        tabTitles[3] = getActivity().getResources().getString(R.string.follow_record_string);
        tabTitles[4] = getActivity().getResources().getString(R.string.return_visit_record);
        stickyGapPx = DensityUtils2.dp2px(getActivity(), 10f);
        stickyHeightPx = DensityUtils2.dp2px(getActivity(), 44f);

        presenter = new CluePresenter(getActivity(), this);
        if (null == transData) {
            ToastUtils2.showShortToast("数据异常");
            pop();
            return;
        }
        presenter.fetchData(transData.getId());
        attachedFragment = this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        attachedFragment = null;
        if (mContainerLayout != null) {
            mContainerLayout.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRefreshData", dataRefreshed);
        setFragmentResult(99, bundle);
        return super.onBackPressedSupport();
    }

    /**
     * A child screen that returns "isRefreshData" true triggers a refetch. The record containers
     * are emptied because addRecordRow only appends, so a second bind would otherwise duplicate
     * every record.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (presenter != null && transData != null && data != null && data.getBoolean("isRefreshData")) {
            dataRefreshed = true;
            presenter.fetchData(transData.getId());
            try {
                llDefeatFollowFirst.removeAllViews();
                mDefeatDetailReturnVisitRecordFold.removeAllViews();
                llDefeatVisitFirst.removeAllViews();
                mDefeatDetailFollowRecordFold.removeAllViews();
            } catch (Exception e) {
                if (attachedFragment != null)
                    pop();
            }
        }
    }

    @Override
    public void showErrorMsg(String error) {
        ToastUtils2.showShortToast(error);
        if (attachedFragment != null)
            pop();
    }

    @Override
    public void updateViews(Clue clue) {
        try {
            // The defeat header is filled only in defeat mode, with dashes for a missing name or
            // department and "-" for a zero timestamp.
            if (defeatMode && null != transData) {
                tvDefeatClueDefeater.setText(orDash(transData.getDefeatName()));
                tvDefeatClueSection.setText("战败部门 " + orDash(transData.getDefeatSection()));
                tvDefeatClueTime.setText("战败时间 " + formatDefeatTime(true, transData.getDefeatTime()));

            }

            // Each binder reads nested DTOs without null checks. The catch turns any failure while
            // binding into a logged trace and a closed screen.
            bindBasicInfo(clue);
            bindCustomerInfo(clue);
            bindBuyInfo(clue);
            bindFollowInfo(clue);
            bindVisitInfo(clue);
            bindDealInfo(clue);
            bindExtraInfo(clue);
        } catch (Exception e) {
            e.printStackTrace();
            if (attachedFragment != null)
                pop();
        }
    }

    @Override
    public void activeSuccess() {

        try {
            setTitleText2("线索详情");
            mDefeatDetailEditCustomerRecord.setVisibility(View.VISIBLE);
            mDefeatDetailEditClueDetail.setVisibility(View.VISIBLE);
            mDefeatDetailEditBuyWill.setVisibility(View.VISIBLE);
            mEditSticky.setVisibility(View.VISIBLE);

            mActivateBtn.setVisibility(View.GONE);
            mDefeatDetailHeader.setVisibility(View.GONE);
            llDefeatFollowFirst.removeAllViews();
            mDefeatDetailReturnVisitRecordFold.removeAllViews();
            llDefeatVisitFirst.removeAllViews();
            mDefeatDetailFollowRecordFold.removeAllViews();

            presenter.fetchData(transData.getId());
            defeatMode = false;
            ToastUtils2.showShortToast("激活战败线索成功");
            EventBus.getDefault().post(new DefeatCustomerPoolFragment.ClueActivatedEvent());
        } catch (Exception e) {
            if (attachedFragment != null)
                pop();
        }

    }

    @Override
    public void activeFailure(String msg) {
        ToastUtils2.showShortToast(msg);
    }

    @Override
    public void showIsCouponDateUseable(String error) {
        ApplyForCouponsFragment fragment = (ApplyForCouponsFragment) ARouter.getInstance()
                .build("/hswk/apply_for_coupons_fragment")
                .withString("id", error)
                .withString("customerName", tvClueDetailCustomerName.getText().toString().trim())
                .withString("phone", tvClueDetailMobileNumber.getText().toString())
                .withString("brandName", brandName)
                .withString("brandCode", brandCode)
                .withString("seriesName", seriesName)
                .withString("seriesCode", seriesCode)
                .withString("modelName", modelName)
                .withString("modelCode", modelCode)
                .navigation();

        startForResult(fragment, REQUEST_CODE_COUPON);
    }

    @Override
    public void showErrorToast(String error) {
        ToastUtils2.showShortToast(error);
    }

    /**
     * Serializable payload carried in the route bundle under "transData". getClueStatus returns ""
     * instead of null, so the string comparison in initView always has a value.
     */
    public static class ClueDetailTransData implements Serializable {
        private String clueStatus;
        private int id;
        private String defeatName;
        private String defeatSection;
        private long defeatTime;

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

    /**
     * Shows "-" for both null and empty text, so every bound field shows the same placeholder.
     */
    private String orDash(String string) {
        return TextUtils.isEmpty(string) ? "-" : string;
    }

    /**
     * A zero timestamp means no value and shows "-". Otherwise, for example, a detailed value
     * prints as "yyyy-MM-dd HH:mm" in the default locale, and a short one as "yyyy-MM-dd".
     */
    private String formatDefeatTime(boolean detailed, long value) {
        if (value == 0)
            return "-";

        return detailed ? TimeUtils.millis2String(value, dateTimeFormat) :
                TimeUtils.millis2String(value, dateFormat);
    }


    @SuppressLint("SetTextI18n")
    private void bindBasicInfo(Clue clue) throws Exception {
        // Besides filling the clue detail section, this stores the lead id that the distribute
        // flow sends.
        Clue.LeadDetailResponseDTOBean.LeadDetailBean lead = clue.getLeadDetailResponseDTO().getLeadDetail();
        leadId = lead.getId();
        tvClueDetailLiuziNumber.setText(orDash(clue.getCustomerInfoDTO().getLeadsPhoneDTO().getMobile()));
        tvClueDetailBindState.setText(orDash(clue.getCustomerInfoDTO().getLeadsPhoneDTO().getBindStatus()));
        tvClueDetailThirdPartySign.setText(orDash(lead.getMsgCode()));
        tvClueDetailLiuziMethod.setText(orDash(lead.getConsultType()));
        tvClueDetailSource.setText(orDash(lead.getChannelName()));
        tvClueDetailMarketActivity.setText(orDash(lead.getMacketActivity()));
        tvClueDetailClueNumber.setText(orDash(lead.getLeadCode()));
        tvClueDetailCreateTimeClue.setText(formatDefeatTime(true, lead.getCreateTime()));
        tvClueDetailBusinessLine.setText(orDash(lead.getBusinessLine()));
        tvClueDetailProxy.setText(orDash(lead.getAgentName()));
        tvClueDetailCreater.setText(orDash(lead.getCreateName()));
        tvClueDetailClueState.setText(orDash(lead.getLeadsStatusName()));
        tvClueDetailCustomerServiceSection.setText(orDash(lead.getServiceDep()));
        tvClueDetailCustomerService.setText(orDash(lead.getServiceName()));
        tvClueDetailCreateMethod.setText(orDash(lead.getCreateTypeName()));
        // Province and city names are concatenated with no separator before the dash check.
        tvClueDetailUseCarCity.setText(orDash(lead.getUsedProvinceName() + lead.getUsedCityName()));
    }

    private void bindCustomerInfo(Clue clue) throws Exception {
        Clue.CustomerInfoDTOBean.LeadsPhoneDTOBean customer = clue.getCustomerInfoDTO().getLeadsPhoneDTO();
        tvClueDetailCustomerName.setText(orDash(customer.getCustomerName()));
        tvClueDetailIdType.setText(orDash(customer.getCertificateTypeName()));
        tvClueDetailCustomerNumber.setText(orDash(customer.getCustomerNo()));
        tvClueDetailIdNumber.setText(orDash(customer.getCertificateNo()));
        // An empty value and one specific listed value both show "-"; "男" shows as "先生", and any
        // other value shows as "女士".
        if (TextUtils.isEmpty(customer.getSex()) || customer.getSex().equals("人妖")) {
            tvClueDetailGender.setText("-");
        } else if (customer.getSex().equals("男")) {
            tvClueDetailGender.setText("先生");
        } else {
            tvClueDetailGender.setText("女士");
        }
        tvClueDetailBirthday.setText(formatDefeatTime(false, customer.getBirthday()));
        tvClueDetailMobileNumber.setText(orDash(customer.getCustomerMobile()));
        tvClueDetailCustomerClass.setText(orDash(customer.getCustomerType()));
        tvClueDetailBuyStore.setText(orDash(clue.getLeadDetailResponseDTO().getLeadDetail().getSaleShop()));

        tvClueDetailWechat.setText(orDash(customer.getWechatNo()));
        tvClueDetailEmail.setText(orDash(customer.getEmail()));
        tvClueDetailAddress.setText(orDash(customer.getResidenceAddress()));
        tvClueDetailCustomerQq.setText(orDash(customer.getQqNo()));
    }

    /**
     * Turns a numeric string into whole yuan by dropping the fraction. For example, "" gives "-",
     * "0.00" gives "0元", and "1500.75" gives "1500元". Any text that is not a number makes
     * parseDouble throw, and updateViews then closes the screen.
     */
    private String formatMoney(String money) {
        String money2;
        if (money.equals("")) {
            money2 = "-";
        } else if (money.equals("0.00") || money.equals("0.0") || money.equals("0")) {
            money2 = "0元";
        } else {
            int i = Double.valueOf(Double.parseDouble(money)).intValue();
            money2 = i + "元";
        }
        return money2;
    }
    
    private void bindBuyInfo(Clue clue) throws Exception {
        Clue.LeadDetailResponseDTOBean.BookCarIntentionBean intention = clue.getLeadDetailResponseDTO().getBookCarIntention();
        tvClueDetailDownpaymentBudget.setText(formatMoney(intention.getDownPaymentBudget() + ""));
        tvClueDetailAffordMonthlyPayment.setText(formatMoney(intention.getMostBudget() + ""));
        String carBudget = intention.getCarBudget();
        // Integer division turns yuan into whole 万元 and drops the rest. For example, "150000"
        // gives 15万元 and "95000" gives 9万元.
        tvClueDetailWholeBudget.setText(TextUtils.isEmpty(carBudget) ? "-" : Double.valueOf(carBudget).intValue() / 10000 + "万元");
        tvClueDetailBuyPreference.setText(orDash(intention.getCarPreference()));
        tvClueDetailPayMethod.setText(orDash(intention.getPaymentType()));
        tvClueDetailFinancePrefer.setText(orDash(intention.getFinancialIntention()));
        tvClueDetailCustomerBuyUse.setText(orDash(intention.getCarPurpose()));
        List<Clue.LeadDetailResponseDTOBean.BookCarIntentionBean.IntentionCarDTOListBean> cars = intention.getIntentionCarDTOList();
        LinearLayout[] carRows = {llLikeCarContainer1, llLikeCarContainer2, llLikeCarContainer3, llLikeCarContainer4, llLikeCarContainer5};
        TextView[] carTexts = {tvClueDetailLikeBrand1, tvClueDetailLikeBrand2, tvClueDetailLikeBrand3, tvClueDetailLikeBrand4, tvClueDetailLikeBrand5};
        // Five fixed rows match up to five intention cars. The first row always shows, with "-"
        // when there is no car, and rows 2 to 5 show only when a car exists for them.
        for (int i = 0; i < carRows.length; i++) {
            Clue.LeadDetailResponseDTOBean.BookCarIntentionBean.IntentionCarDTOListBean car = cars != null && i < cars.size() ? cars.get(i) : null;
            carRows[i].setVisibility(car != null || i == 0 ? View.VISIBLE : View.GONE);
            carTexts[i].setText(car == null ? "-" : car.getIntentionalBrandName() + "-" + car.getIntentionalSeriesName() + "-" + car.getIntentionalCarsName());
            // The first intention car goes to the coupon application screen.
            if (car != null && i == 0) {
                brandName = car.getIntentionalBrandName();
                brandCode = car.getIntentionalBrand();
                seriesName = car.getIntentionalSeriesName();
                seriesCode = car.getIntentionalSeries();
                modelName = car.getIntentionalCarsName();
                modelCode = car.getIntentionalCars();
            }
        }
    }
    /**
     * The first follow record goes into llDefeatFollowFirst and all the others into the fold. A
     * null or empty list adds nothing, leaving the containers as they were.
     */
    private void bindFollowInfo(Clue clue) throws Exception {
        List<Clue.LeadDetailResponseDTOBean.LeadFollowDetailListBean> records = clue.getLeadDetailResponseDTO().getLeadFollowDetailList();
        for (int i = 0; records != null && i < records.size(); i++) {
            Clue.LeadDetailResponseDTOBean.LeadFollowDetailListBean r = records.get(i);
            addRecordRow(i == 0 ? llDefeatFollowFirst : mDefeatDetailFollowRecordFold, i == 0, r.getVisitTime(), r.getIntentionLeavel(), r.getNextTime(), r.getCreateName(), r.getCommunicationNote());
        }
    }
    /**
     * Same split as the follow records, using the return-visit containers.
     */
    private void bindVisitInfo(Clue clue) throws Exception {
        List<Clue.LeadDetailResponseDTOBean.LeadVisitDetailListBean> records = clue.getLeadDetailResponseDTO().getLeadVisitDetailList();
        for (int i = 0; records != null && i < records.size(); i++) {
            Clue.LeadDetailResponseDTOBean.LeadVisitDetailListBean r = records.get(i);
            addRecordRow(i == 0 ? llDefeatVisitFirst : mDefeatDetailReturnVisitRecordFold, i == 0, r.getVisitTime(), r.getIntentionLeavel(), r.getNextTime(), r.getCreateName(), r.getCommunicationNote());
        }
    }

    /**
     * The first record goes into the always-visible container, later ones into the fold with a
     * grey dot.
     */
    @SuppressLint("SetTextI18n")
    private void addRecordRow(ViewGroup parent, boolean first, long visitTime, String level, long nextTime, String operator, String note) {
        // Inflates against the parent with attachToRoot false so the row gets the parent's layout
        // params, then adds it explicitly at the end. For example, a level of "H" prints as
        // "意向等级：H级", and a null level prints as "意向等级：-级".
        View row = getActivity().getLayoutInflater().inflate(R.layout.layout_new_follow_record, parent, false);
        ((TextView) row.findViewById(R.id.tv_date)).setText(TextFormatUtils.checkMillis(visitTime, TextFormatUtils.monthDayFormat));
        ((TextView) row.findViewById(R.id.tv_time)).setText(TextFormatUtils.checkMillis(visitTime, TextFormatUtils.hourMinuteFormat));
        ((TextView) row.findViewById(R.id.tv_record_level)).setText("意向等级：" + orDash(level) + "级");
        ((TextView) row.findViewById(R.id.tv_record_contact_next_time)).setText("下次沟通时间：" + formatDefeatTime(true, nextTime));
        ((TextView) row.findViewById(R.id.tv_record_operator)).setText("操作员：" + orDash(operator));
        ((TextView) row.findViewById(R.id.tv_record_contact_record)).setText("沟通记录：" + orDash(note));
        if (!first) {
            ((ImageView) row.findViewById(R.id.iv_record_dot)).setImageResource(R.drawable.icon_dot_grey);
        }
        parent.addView(row);
    }
    

    @SuppressLint("SetTextI18n")
    private void bindDealInfo(Clue clue) {
        Clue.LeadDetailResponseDTOBean.LeadDetailBean lead = clue.getLeadDetailResponseDTO().getLeadDetail();
        // Fills the owning department and salesperson from the lead detail.
        tvClueDetailSectionBelong.setText(orDash(lead.getSaleDep()));
        tvClueDetailSalesmanBelong.setText(orDash(lead.getSaleName()));
    }

   
    @SuppressLint("SetTextI18n")
    private void bindExtraInfo(Clue clue) {
        Clue.CustomerInfoDTOBean.LeadsPhoneDTOBean customer = clue.getCustomerInfoDTO().getLeadsPhoneDTO();
        StringBuilder city = new StringBuilder();
        // Joins only the non-empty parts without separators. For example, ["省", null, "区"] gives
        // "省区", and when all three are empty the field shows "-".
        for (String part : new String[]{customer.getProvince(), customer.getCity(), customer.getDistrict()}) {
            if (!TextUtils.isEmpty(part)) {
                city.append(part);
            }
        }
        tvClueDetailCity.setText(orDash(city.toString()));
        tvClueDetailCreateTime.setText(formatDefeatTime(true, customer.getCreateTime()));
    }

   
    /**
     * The section arrows map to indices in sectionViews order, and the sticky arrow toggles
     * whichever section the bar currently names.
     */
    @OnClick({R.id.iv_defeat_detail_arrow_follow_record, R.id.iv_defeat_detail_arrow_return_visit_record, R.id.iv_defeat_detail_arrow_buy_will, R.id.iv_defeat_detail_arrow_clue_detail, R.id.iv_defeat_detail_arrow_customer_record, R.id.iv_sticky, R.id.btn_activate,
            R.id.iv_edit_sticky, R.id.iv_defeat_detail_edit_customer_record, R.id.iv_defeat_detail_edit_clue_detail, R.id.iv_defeat_detail_edit_buy_will})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_defeat_detail_arrow_follow_record:
                toggleSection(3);
                break;
            case R.id.iv_defeat_detail_arrow_return_visit_record:
                toggleSection(4);
                break;
            case R.id.iv_defeat_detail_arrow_buy_will:
                toggleSection(2);
                break;
            case R.id.iv_defeat_detail_arrow_clue_detail:
                toggleSection(1);
                break;
            case R.id.iv_defeat_detail_arrow_customer_record:
                toggleSection(0);
                break;
            case R.id.iv_sticky:
                toggleSection(stickyIndex);
                break;
            case R.id.btn_activate:
                // Activation needs transData for its id; the outcome arrives in activeSuccess or
                // activeFailure.
                if (transData != null) {
                    presenter.activeDefeatClue(transData.getId());
                }
                break;
            default:
                break;
        }

    }

    /**
     * Expanding shows the fold and points the arrow up, and collapsing does the reverse. When the
     * section is the one in the sticky bar, the bar's arrow is switched too, so both arrows stay
     * in step.
     */
    private void toggleSection(int index) {
        if (index < 0 || index >= tabTitles.length)
            return;
        if (foldViews[index].getVisibility() == View.VISIBLE) {
            arrowViews[index].setImageResource(R.drawable.arrow_down_grey);
            if (index == stickyIndex) {
                mStickyIv.setImageResource(R.drawable.arrow_down_grey);
            }
            foldViews[index].setVisibility(View.GONE);
        } else {
            expandedIndex = index;
            foldViews[index].setVisibility(View.VISIBLE);
            arrowViews[index].setImageResource(R.drawable.arrow_up_grey);
            if (index == stickyIndex) {
                mStickyIv.setImageResource(R.drawable.arrow_up_grey);
            }
        }
    }

    @Override
    public void onScrollToTop() {
        if (mStickyLayout != null) {
            mStickyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStop() {
        for (int i = 0; i < sectionViews.length; i++) {
            ViewGroup section = sectionViews[i];
            int[] pair = new int[2];
            section.getLocationOnScreen(pair);
            if (i == 0) {
                if (pair[1] > 0) {
                    mStickyLayout.setVisibility(View.GONE);
                }
            }
            int sectionHeight = section.getMeasuredHeight();
            // The sticky bar covers the space from the screen top down to status bar + gap + bar
            // height. A section counts when its top is above that line and its bottom is below it.
            // For example, with a 72px status bar and density 3, a top at y=200 gives
            // 200-72-30-132 = -34, so a 400px section matches.
            int stickyY = pair[1] - statusBarHeight - stickyGapPx - stickyHeightPx;
            if (stickyY <= 0 && stickyY + sectionHeight > 0) {
                if (mStickyTV != null) {
                    mStickyTV.setText(tabTitles[i]);
                    stickyIndex = i;
                    // 非战败模式下，前三个分区在吸顶栏显示编辑按钮
                    if (!defeatMode && (i == 0 || i == 1 || i == 2)) {
                        mEditSticky.setVisibility(View.VISIBLE);
                    } else {
                        mEditSticky.setVisibility(View.GONE);
                    }

                    // This runs after the section rule so that, for roles other than 0, the icon
                    // always ends up hidden.
                    if (SalesUserInfo.getCurrentRoleCategory() != 0) {

                        mEditSticky.setVisibility(View.GONE);
                    }

                    if (foldViews[i].getVisibility() == View.VISIBLE) {
                        mStickyIv.setImageResource(R.drawable.arrow_up_grey);
                    } else {
                        mStickyIv.setImageResource(R.drawable.arrow_down_grey);
                    }
                }
            }
        }



    }

    /**
     * Fires on every scroll change of the container. For each section it runs the same band test
     * as onScrollStop, but it also shows the bar whenever a section matches. Later sections in the
     * loop win, so the lowest matching section is the one named.
     */
    private class StickyScrollListener implements ViewTreeObserver.OnScrollChangedListener {
        @Override
        public void onScrollChanged() {
            try {
                for (int i = 0; i < sectionViews.length; i++) {
                    ViewGroup section = sectionViews[i];
                    int[] pair = new int[2];
                    section.getLocationOnScreen(pair);
                    if (i == 0) {
                        if (pair[1] > 0) {
                            if (mStickyLayout != null) {
                                mStickyLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                    int sectionHeight = section.getMeasuredHeight();
                    int stickyY = pair[1] - statusBarHeight - stickyGapPx - stickyHeightPx;
                    if (stickyY <= 0 && stickyY + sectionHeight > 0) {
                        if (mStickyLayout != null) {
                            mStickyLayout.setVisibility(View.VISIBLE);
                            if (!defeatMode && (i == 0 || i == 1 || i == 2)) {
                                mEditSticky.setVisibility(View.VISIBLE);
                            } else {
                                mEditSticky.setVisibility(View.GONE);
                            }

                            if (SalesUserInfo.getCurrentRoleCategory() != 0) {

                                mEditSticky.setVisibility(View.GONE);
                            }
                            mStickyTV.setText(tabTitles[i]);
                            stickyIndex = i;
                            if (foldViews[i].getVisibility() == View.VISIBLE) {
                                mStickyIv.setImageResource(R.drawable.arrow_up_grey);
                            } else {
                                mStickyIv.setImageResource(R.drawable.arrow_down_grey);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils2.showShortToast("数据异常");
                if (attachedFragment != null)
                    pop();
            }
        }
    }



    /**
     * Any WillDistributeEvent posted while this fragment is registered closes it. Registration
     * lasts from initWidget until onDestroyView.
     */
    @Subscribe
    public void updateWillDistributeEvent(WillDistributeEvent event) {
        pop();
    }
}
