/*
 * Shows one coupon-application approval task and lets the approver pick a result and a coupon
 * before committing. initWidget builds an ApprovalPresenter from the injected ApplyRecord and a
 * fresh ApprovalRecord; the presenter loads the data and calls back into the ApprovalView methods
 * here to fill the page. The action-sheet callbacks and updateApplyInfo write into that same
 * ApprovalRecord instance, which the presenter submits when commit is tapped, reading the reason
 * through getEditReasonText. popMe posts a RefreshEvent and leaves the page, while startJump opens
 * the approval list page instead.
 */
package com.calratec.hshc.sales.ui.home.request_offer;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.event.RefreshEvent;
import com.selvenor.utils.ListUtils;
import com.selvenor.utils.ToastUtils2;
import com.blankj.utilcode.util.TimeUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.adapter.OfferOpinionAdapter;
import com.calratec.hshc.sales.presenter.ApprovalPresenter;
import com.calratec.hshc.sales.presenter.ApprovalView;
import com.calratec.hshc.sales.role.SalesUserInfo;
import com.calratec.hshc.sales.ui.bean.ApplyRecord;
import com.calratec.hshc.sales.ui.bean.ApprovalRecord;
import com.calratec.hshc.sales.ui.bean.CouponSummary;
import com.calratec.hshc.sales.ui.bean.SalesCouponData;
import com.calratec.hshc.sales.widgets.CouponsUseTextView;
import com.calratec.hshc.sales.widgets.HSActionSheetDialog;
import com.calratec.hshc.sales.widgets.OneLineItemView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/hswk/offer_task_detail_fragment")
public class CouponsTaskDetailFragment extends BaseNaviFragment implements ApprovalView {
    @BindView(R.id.oliv_result)
    OneLineItemView olivResult;
    @BindView(R.id.oliv_offer)
    OneLineItemView olivOffer;
    @BindView(R.id.rl_commit)
    RelativeLayout rlCommit;
    @BindView(R.id.rl_Opinion)
    RecyclerView rlOpinion;
    @BindView(R.id.tv_name)
    TextView tvCusName;
    @BindView(R.id.tv_car_style)
    TextView tvCarStyle;
    @BindView(R.id.tv_howmuch)
    TextView tvCouponsPrice;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_shop_times)
    TextView tvShop;
    @BindView(R.id.tv_customer_times)
    TextView tvCusManager;
    @BindView(R.id.ll_customer_times)
    LinearLayout llCusTimes;
    @BindView(R.id.ll_shop_times)
    LinearLayout llShopTimes;
    @BindView(R.id.et_agree)
    EditText etAgree;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.rl_shop_request_times)
    RelativeLayout rlShopTimes;
    @BindView(R.id.rl_shop_grade)
    RelativeLayout rlShopGrade;
    @BindView(R.id.ll_agree)
    LinearLayout llAgree;
    @BindView(R.id.tv_num)
    TextView textViewNum;
    @BindView(R.id.tv_shop_achievement)
    TextView tvShopAchievement;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_get)
    TextView tvGet;
    @BindView(R.id.tv_deal)
    TextView tvDeal;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    /**
     * Filled from the serialized "couponsDetailBean" argument and handed to the presenter in
     * initWidget, so injection has to happen before initWidget runs.
     */
    @Autowired
    ApplyRecord couponsDetailBean;
    /**
     * Read in initView, where the values 0 and 1 choose which sections are hidden. Any other value
     * leaves the layout's own visibility untouched.
     */
    @Autowired(name = "type")
    int couponsTaskType;
    private ApprovalPresenter presenter;
    /**
     * Minute precision in the device locale; used only for the application's creation time.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /**
     * Label last picked in the result sheet. It stays null until a pick is made, so the coupon
     * picker is allowed before any result is chosen.
     */
    private String selectedAgreeResult;
    /**
     * Set by updateApplyInfo. updateApplyProcess adds placeholder rows only when this equals 1, so
     * if the process list arrives first, it sees 0 and shows the list as given.
     */
    private int applyState;
    /**
     * The same instance is passed to the presenter's constructor. Callbacks here mutate it in
     * place, and the presenter reads it at commit time.
     */
    private ApprovalRecord submitData;
    /**
     * Kept apart from submitData so that choosing agree again after a reject can restore the
     * coupon that the reject branch replaced.
     */
    private CouponSummary selectedCoupon;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupons_task;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View parentView) {
        setTitleText2("任务详情");
        // Must exist before the presenter is built, because the presenter keeps this reference.
        submitData = new ApprovalRecord();
        presenter = new ApprovalPresenter(getContext(), this, couponsDetailBean, submitData);
        presenter.fetchCouponsDetailData();
        setupReasonCounter();
    }

    private void setupReasonCounter() {
        // Shows 0/60 until the first edit triggers the watcher.
        textViewNum.setText(0 + "/60");
        etAgree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Caps the reason at 60 characters. For example, pasting 75 characters deletes the
                // last 15, leaving 60 and showing 60/60 in red. The delete re-enters this watcher
                // once with length 60, which takes the same branch again. The counter is already
                // red at exactly 60.
                if (editable.length() >= 60) {
                    editable.delete(60, editable.length());
                    textViewNum.setTextColor(Color.parseColor("#ff0000"));
                } else {

                    textViewNum.setTextColor(Color.parseColor("#C0C0C0"));
                }
                // The length is read after the trim, so the counter never shows more than 60.
                int len = editable.length();
                textViewNum.setText(len + "/60");
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState, View mContentView) {
        // Retry reruns the same detail fetch that initWidget started.
        stateView.setOnRetryClickListener(() -> presenter.fetchCouponsDetailData());
        olivOffer.setItemClickListener(() -> {
            // The coupon list is fetched unless reject is the chosen result; with no result chosen
            // yet (null), fetching is allowed.
            if (!"拒绝".equals(selectedAgreeResult)) {
                presenter.fetchOfferList();
            } else {
                ToastUtils2.showShortToast("拒绝时不允许选择优惠券");
            }
        });
        olivResult.setItemClickListener(() -> presenter.fetchAgreeResultList());
        tvCommit.setOnClickListener(new TaskDetailClickListener(this));
        // For type 0, the decision form and commit row show only for role categories other than 0.
        // Role 0 also loses the shop request-times and shop-grade sections. For type 1, the form
        // is always hidden, and those two shop sections are hidden only for role 0.
        switch (couponsTaskType) {
            case 0:
                if (SalesUserInfo.getCurrentRoleCategory() == 0) {
                    rlShopTimes.setVisibility(View.GONE);
                    rlShopGrade.setVisibility(View.GONE);
                    llAgree.setVisibility(View.GONE);
                    rlCommit.setVisibility(View.GONE);
                } else {
                    llAgree.setVisibility(View.VISIBLE);
                    rlCommit.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                if (SalesUserInfo.getCurrentRoleCategory() == 0) {
                    rlShopTimes.setVisibility(View.GONE);
                    rlShopGrade.setVisibility(View.GONE);
                }
                llAgree.setVisibility(View.GONE);
                rlCommit.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Nothing is validated here; the presenter works from submitData and the reason text.
     */
    final void onCommitClicked(View v) {
        presenter.commitAgreeData();
    }

    @Override
    public void updateCouponsInfo(SalesCouponData.CountStatistics countStatistics) {
        // Each list becomes either a single "no records" text or one CouponsUseTextView per item,
        // showing the success count and then the use count. Views are appended to whatever the
        // containers already hold.
        List<SalesCouponData.CountStatistics.CouponCountItem> cusApplyTimes = countStatistics.getCusCountList();
        if (cusApplyTimes == null || cusApplyTimes.size() == 0) {
            TextView textView = new TextView(getContext());
            textView.setText("暂无申请记录");
            llCusTimes.addView(textView);
        } else {
            for (SalesCouponData.CountStatistics.CouponCountItem item : cusApplyTimes) {
                CouponsUseTextView useTextView = new CouponsUseTextView(getContext());
                useTextView.setCouponsUseTextView(item.getCouponName(), item.getSuccessCount() + "张", item.getUseCount() + "张");

                llCusTimes.addView(useTextView);
            }
        }
        // The department list follows the same rule as the customer list, filling the shop
        // container instead.
        List<SalesCouponData.CountStatistics.CouponCountItem> shopApplyTimes = countStatistics.getDeptCountList();

        if (shopApplyTimes == null || shopApplyTimes.size() == 0) {
            TextView textView = new TextView(getContext());
            textView.setText("暂无申请记录");
            llShopTimes.addView(textView);
        } else {
            for (SalesCouponData.CountStatistics.CouponCountItem item : shopApplyTimes) {
                CouponsUseTextView useTextView = new CouponsUseTextView(getContext());
                useTextView.setCouponsUseTextView(item.getCouponName(), item.getSuccessCount() + "张", item.getUseCount() + "张");
                llShopTimes.addView(useTextView);
            }
        }
    }

    @Override
    public void updateCarCouponsList(List<CouponSummary> couponList) {
        // When ListUtils.notEmpty reports no coupons, the row shows a placeholder label and no
        // sheet opens.
        if (!ListUtils.notEmpty(couponList)) {
            olivOffer.setTvSelect("无优惠券");
            return;
        }

        // Names are kept in list order, so the position clicked in the sheet indexes couponList
        // directly.
        String[] array = new String[couponList.size()];
        for (int i = 0; i < couponList.size(); i++) {
            array[i] = couponList.get(i).getCouponName();
        }
        HSActionSheetDialog dialog = new HSActionSheetDialog(((BaseNaviFragment) this).getActivity(), array, olivOffer.getTvSelect());
        HSActionSheetDialog titleShow = dialog.isTitleShow(false);
        titleShow.show();
        // GrowingIO tracking of the shown dialog
        boolean tracked = false;
        // The checks run in order, and the tracked flag lets only the first matching class trigger
        // a tracking call.
        if (VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) titleShow);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show",
                "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) titleShow);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show",
                "()V", "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) titleShow);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show",
                "()V", "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) titleShow);
        }
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            // A pick updates the remembered coupon and submitData together, so the commit carries
            // it even if no result is chosen afterwards.
            selectedCoupon = couponList.get(position);
            olivOffer.setTvSelect(selectedCoupon.getCouponName());
            submitData.setCouponInfoDTO(selectedCoupon);
            dialog.dismiss();
        });
    }

    @Override
    public void updateAgreeResult(String[] noStrings) {
        HSActionSheetDialog dialog = new HSActionSheetDialog(getActivity(), noStrings, olivResult.getTvSelect());
        HSActionSheetDialog titleShow = dialog.isTitleShow(false);
        titleShow.show();
        // GrowingIO tracking of the shown dialog
        boolean tracked = false;
        if (VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) titleShow);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show",
                "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) titleShow);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show",
                "()V", "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) titleShow);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show",
                "()V", "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) titleShow);
        }
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            // Agree sets code "1" and state 1 and re-applies any remembered coupon. Every other
            // label sets code "2" and state 2 and swaps in an empty CouponSummary. Example:
            // choosing coupon A, then reject, then agree ends with A in submitData again.
            selectedAgreeResult = noStrings[position];
            olivResult.getTvSelect().setText(selectedAgreeResult);
            if ("同意".equals(selectedAgreeResult)) {
                submitData.setApproveResultCode("1");
                submitData.setApproveState(1L);
                if (selectedCoupon != null) {
                    olivOffer.setTvSelect(selectedCoupon.getCouponName());
                    submitData.setCouponInfoDTO(selectedCoupon);
                }
            } else {
                // 拒绝
                olivOffer.setTvSelect(null);
                submitData.setCouponInfoDTO(new CouponSummary());
                submitData.setApproveResultCode("2");
                submitData.setApproveState(2L);
            }
            dialog.dismiss();
        });
    }

    @Override
    public void updateApplyProcess(List<SalesCouponData.ApproveItem> list) {
        // When applyState is 1, an empty list becomes one placeholder row for the store manager. A
        // one-item list gets a sales-division head placeholder placed before that item. Any other
        // list or state is shown exactly as received, null included.
        if (list != null && list.size() == 0
                && applyState == 1) {
            List<SalesCouponData.ApproveItem> list1 = new ArrayList<>();
            SalesCouponData.ApproveItem approveItem = new SalesCouponData.ApproveItem();
            approveItem.setApprovePersonName("门店经理");
            approveItem.setRemarks("-");
            list1.add(approveItem);
            rlOpinion.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            OfferOpinionAdapter adapter = new OfferOpinionAdapter();
            adapter.setNewData(list1);
            rlOpinion.setAdapter(adapter);
        } else if (list != null && list.size() == 1
                && applyState == 1) {
            List<SalesCouponData.ApproveItem> list1 = new ArrayList<>();
            SalesCouponData.ApproveItem approveItem = new SalesCouponData.ApproveItem();
            approveItem.setApprovePersonName("销售分部总");
            approveItem.setRemarks("-");
            list1.add(approveItem);
            list1.add(list.get(0));
            rlOpinion.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            OfferOpinionAdapter adapter = new OfferOpinionAdapter();
            adapter.setNewData(list1);
            rlOpinion.setAdapter(adapter);
        } else {
            // A new layout manager and adapter are created on every call, replacing the previous
            // ones.
            rlOpinion.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            OfferOpinionAdapter adapter = new OfferOpinionAdapter();
            adapter.setNewData(list);
            rlOpinion.setAdapter(adapter);
        }
    }

    @Override
    public String getEditReasonText() {
        // Read by the presenter when committing. The watcher keeps it at most 60 characters.
        return etAgree.getText().toString();
    }

    @Override
    public void startJump() {
        // Carries the page title and the two tab labels, pending and done, to the request list
        // page.
        Bundle bundle = new Bundle();
        bundle.putString("title", "审批");
        bundle.putStringArray("mTitles", new String[]{"待办", "完成"});
        // The navigation result is cast to RequestCouponsFragment and started within this fragment
        // stack, so the route must resolve to that fragment type.
        RequestCouponsFragment fragment = (RequestCouponsFragment) ARouter.getInstance()
                .build("/hswk/customer_manager_request")
                .withBundle("bundle", bundle)
                .navigation();
        start(fragment);
    }

    @Override
    public void showErrorMsg(String message) {
        ToastUtils2.showShortToast(message);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void updateApplyInfo(SalesCouponData.CouponApplyInfo detailBean) {

        // Stores the state for updateApplyProcess and copies the mobile number into submitData so
        // the commit includes it.
        applyState = detailBean.getState();
        submitData.setCusMobile(detailBean.getMobile());
        tvCusName.setText(detailBean.getCusName());
        // Brand, series and model are joined with single spaces.
        tvCarStyle.setText(detailBean.getBrandName() + " " + detailBean.getSeriesName() + " " + detailBean.getModelName());
        tvCouponsPrice.setText(detailBean.getApplyCouponName());
        tvReason.setText(detailBean.getApplyReason());
        // createTime is taken as epoch milliseconds and shown as yyyy-MM-dd HH:mm.
        tvTime.setText(TimeUtils.millis2String(detailBean.getCreateTime(), dateFormat));
        tvCusManager.setText("本月【" + detailBean.getCreatorName() + "】申请记录");
        tvShop.setText("本月【" + detailBean.getDeptName() + "】申请记录");
        tvShopAchievement.setText("本月【" + detailBean.getDeptName() + "】业绩");
    }

    @Override
    public void showNoData() {
        stateView.showRetryWithoutLoading();
    }

    @Override
    public void showContent() {
        stateView.showContent();
    }

    @Override
    public void updateShopGrade(SalesCouponData.StoreData storeData) {
        // A null storeData leaves the four counters as they were. Each number is turned into text
        // by concatenating it with "".
        if (storeData != null) {
            tvNew.setText("" + storeData.getCreateNum());
            tvGet.setText("" + storeData.getIncomingNum());
            tvDeal.setText("" + storeData.getContractNum());
            tvSuccess.setText("" + storeData.getDeliveryNum());
        }

    }

    @Override
    public void updateLastPageCoupons(SalesCouponData.CouponInfo couponInfo) {

    }

    @Override
    public void popMe() {
        // The event is posted before pop, so subscribers learn of the change as this page closes.
        EventBus.getDefault().post(new RefreshEvent());
        pop();
    }
}
