/*
 * Shows the customer part of a clue's detail screen: location, contacts, ID, birthday, creation
 * time and the customer's coupons. initView takes the clue from a static field on
 * ClueNewDetailFragment and fills the bound text views, showing empty values as "-". It also
 * builds a coupon list whose row buttons either open a coupon page in a browser or start an order
 * form through the parent fragment. The "more" link routes the same clue to a customer card
 * screen. A fragment result with refreshResultCode posts a ClueRefreshEvent.
 */
package com.calratec.hshc.sales.ui.client;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.entity.BrowserInfo;
import com.selvenor.event.ClueRefreshEvent;
import com.selvenor.http.ApiUrls;
import com.selvenor.router.Router;
import com.selvenor.utils.ToastUtils2;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.adapter.ClueDetailCardAdapter;
import com.calratec.hshc.sales.role.CustomerLevelUtils;
import com.calratec.hshc.sales.ui.bean.Clue;
import com.joker.api.Permissions4M;
import com.joker.api.wrapper.ListenerWrapper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/hswk/clue_detail_customer_info_fragment")
public class ClueDetailCustomerFragment extends BaseNaviFragment {

    /**
     * SimpleDateFormat is not thread-safe, so these shared statics stay consistent only while all
     * formatting happens on one thread, as it does in initView.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private static final DateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    private static final DateFormat secondFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * 99 tags the call-permission request and 2 tags the order form started from a coupon.
     * onFragmentResult compares the request code with refreshResultCode.
     */
    private final int callPermissionRequestCode = 99;
    private final int refreshResultCode = 1;
    private final int addOrderRequestCode = 2;
    private String phoneNumber;
    @Autowired
    Bundle routeBundle;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_other_connect)
    TextView tvOtherConnect;
    @BindView(R.id.tv_id_style)
    TextView tvIdStyle;
    @BindView(R.id.tv_id_num)
    TextView tvIdNum;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_more)
    TextView tvMore;
    private Clue clue;
    @BindView(R.id.rl_customer_card)
    RecyclerView rlCustomerCard;
    @BindView(R.id.view_no_coupon)
    View viewNoCoupon;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clue_detail_customer;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View view) {

    }

    @Override
    public void initView(Bundle bundle, View rootView) {
        toolbar.setVisibility(View.GONE);
        // The static field on ClueNewDetailFragment must be set before this view is created. The
        // clue, its customer info and the phone DTO are then dereferenced with no null checks.
        clue = ClueNewDetailFragment.clue;
        Clue.CustomerInfoDTOBean.LeadsPhoneDTOBean leadsPhoneDTO = clue.getCustomerInfoDTO().getLeadsPhoneDTO();
        // Joins province, city and district with no separator, and adds the district only when the
        // city is non-empty. Example: "P", "C", "D" gives "PCD", while "P", "", "D" gives just
        // "P".
        String province = leadsPhoneDTO.getProvince();
        if (leadsPhoneDTO.getCity() != null && !"".equals(leadsPhoneDTO.getCity())) {
            province += leadsPhoneDTO.getCity();
            if (leadsPhoneDTO.getDistrict() != null && !"".equals(leadsPhoneDTO.getDistrict())) {
                province += leadsPhoneDTO.getDistrict();
            }
        }
        tvCity.setText(emptyToDash(province));
        tvAddress.setText(emptyToDash(leadsPhoneDTO.getResidenceAddress()));
        tvWechat.setText(emptyToDash(leadsPhoneDTO.getWechatNo()));
        tvOtherConnect.setText(emptyToDash(leadsPhoneDTO.getOtherContact()));
        tvIdStyle.setText(emptyToDash(leadsPhoneDTO.getCertificateTypeName()));
        tvIdNum.setText(emptyToDash(leadsPhoneDTO.getCertificateNo()));
        // The birthday shows as yyyy-MM-dd, or "-" when it is 0. The creation time is always
        // formatted to the minute.
        tvBirthday.setText(formatTime(false, leadsPhoneDTO.getBirthday()));
        tvTime.setText(TimeUtils.millis2String(leadsPhoneDTO.getCreateTime(), minuteFormat));
        List<Clue.CustomerInfoDTOBean.UserCouponDtoBean> userCouponDto = this.clue.getCustomerInfoDTO().getUserCouponDto();
        // A null or empty coupon list hides the list and shows the no-coupon placeholder. The
        // adapter below is attached in either case.
        if (userCouponDto == null || userCouponDto.size() == 0) {
            rlCustomerCard.setVisibility(View.GONE);
            viewNoCoupon.setVisibility(View.VISIBLE);
        } else {
            rlCustomerCard.setVisibility(View.VISIBLE);
            viewNoCoupon.setVisibility(View.GONE);
        }
        rlCustomerCard.requestDisallowInterceptTouchEvent(false);
        final ClueDetailCardAdapter adapter = new ClueDetailCardAdapter();
        rlCustomerCard.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter.setNewData(userCouponDto);
        rlCustomerCard.setAdapter(adapter);
        rlCustomerCard.setHasFixedSize(true);
        rlCustomerCard.setNestedScrollingEnabled(false);
        // Clicks inside a coupon row are told apart by the child view's id. The use-case link
        // opens the coupon page, and the use-now button may start an order.
        adapter.setOnItemChildClickListener((BaseQuickAdapter baseQuickAdapter, View view, int position) -> {
            switch (view.getId()) {
                case R.id.tv_use_case:
                    openCouponBrowser(baseQuickAdapter, position);
                    break;
                case R.id.tv_use_now:
                    String intentionLeavelName = this.clue.getLeadDetailResponseDTO().getLeadDetail().getIntentionLeavelName();

                    boolean customerManagerRole = CustomerLevelUtils.isCustomerManagerRole();
                    boolean storeManagerRole = CustomerLevelUtils.isStoreManagerRole();
                    // Only the customer-manager role can use a coupon, and only when the intention
                    // level is H, A, B or C; any other level gets a toast. A store manager who is
                    // not a customer manager gets a different toast, and any other role gets no
                    // response.
                    if (customerManagerRole) {
                        if ("H".equals(intentionLeavelName)
                                || "A".equals(intentionLeavelName)
                                || "B".equals(intentionLeavelName)
                                || "C".equals(intentionLeavelName)) {
                            String phone = leadsPhoneDTO.getMobile();
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("phone", phone);
                            // The order form preselects the coupon tapped here.
                            bundle1.putSerializable("clue", this.clue);
                            bundle1.putInt("useCouponPosition", position);
                            // The parent fragment must be a ClueNewDetailFragment or the cast
                            // throws. The parent starts the order form with request code 2, and
                            // the tapped position tells the form which coupon to preselect.
                            AddNewOrderlFragment fragment = (AddNewOrderlFragment) Router.route2Fragment("/hswk/add_new_order_fragment", bundle1);
                            ((ClueNewDetailFragment) getParentFragment()).startForResult(fragment, addOrderRequestCode);
                        } else {
                            ToastUtils2.showShortToast("非意向中的线索不支持使用优惠券");
                        }
                    } else if (storeManagerRole)
                        ToastUtils2.showShortToast("非客户经理角色无法使用优惠券");


                    break;
                default:
                    break;
            }
        });

    }

    /**
     * position indexes the adapter's current data. A null entry is ignored. The page URL is
     * VOUCHER_URL followed by the coupon info id.
     */
    private void openCouponBrowser(BaseQuickAdapter baseQuickAdapter, int position) {
        List data = baseQuickAdapter.getData();
        // The cast assumes the adapter holds UserCouponDtoBean items, and position must lie inside
        // the data list.
        Clue.CustomerInfoDTOBean.UserCouponDtoBean bean = (Clue.CustomerInfoDTOBean.UserCouponDtoBean) data.get(position);
        if (bean != null) {
            Router.route2BrowserActivity(new BrowserInfo(ApiUrls.VOUCHER_URL + bean.getCouponInfoId(), false));
        }
    }

    /**
     * A timestamp of 0 means no value and gives "-". Otherwise retainM picks minute precision over
     * date-only output, so false with a nonzero value gives a yyyy-MM-dd string.
     */
    private String formatTime(boolean retainM, long timeStamp) {
        if (timeStamp == 0) {
            return "-";
        }
        return retainM ? TimeUtils.millis2String(timeStamp, minuteFormat) : TimeUtils.millis2String(timeStamp, dateFormat);
    }

    /**
     * Only tv_more is bound to this handler, so other ids fall through and do nothing.
     */
    @OnClick(R.id.tv_more)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more:
                openCustomerCard();
                break;

        }
    }

    /**
     * The clue goes into the bundle whole, by serialization, and the customer card opens in a
     * container.
     */
    private void openCustomerCard() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("clue", clue);
        Router.route2Container("/hswk/customer_card_fragment", bundle);
    }

    /**
     * Runs the base handler first, then posts a ClueRefreshEvent when the request code equals
     * refreshResultCode (1). resultCode and data are not examined.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == refreshResultCode) {
            EventBus.getDefault().post(new ClueRefreshEvent());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A null or empty phone only shows a toast. Otherwise CALL_PHONE is requested under code 99,
     * also below Android M, and a grant opens the dialer prefilled with "tel:" plus the number.
     * The denial and rationale callbacks only show toasts.
     */
    private void callCustomer(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils2.showShortToast("客户没有预留电话号");
        } else {//去拨打采用 intent。
            Permissions4M.get(this).requestPermissions(Manifest.permission.CALL_PHONE)
                    .requestCodes(callPermissionRequestCode)
                    .requestUnderM(true)
                    .requestPageType(1)
                    .requestPageType(0)
                    .requestListener(new ListenerWrapper.PermissionRequestListener() {
                        @Override
                        public void permissionGranted(int i) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }

                        @Override
                        public void permissionDenied(int i) {
                            ToastUtils2.showShortToast("读取电话权限未授权");
                        }

                        @Override
                        public void permissionRationale(int i) {
                            ToastUtils2.showShortToast("请开启电话权限");
                        }
                    }).request();
        }
    }

    /**
     * Starts a fixed external app's launcher activity by component name. If that app is missing,
     * the ActivityNotFoundException is caught and a toast is shown instead.
     */
    private void openWeChat() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils2.showShortToast("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Maps both null and "" to "-", so empty fields show a dash rather than blank text.
     */
    private String emptyToDash(String content) {
        return TextUtils.isEmpty(content) ? "-" : content;
    }


}
