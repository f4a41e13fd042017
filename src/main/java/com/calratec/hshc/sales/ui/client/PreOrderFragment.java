/*
 * Shows a customer's order detail screen. The customer's name, phone and sex come from the clue in
 * ClueNewDetailFragment's static field, and a two-page ViewPager switches between the order info
 * and running record fragments. initWidget reads the injected bundle to set the static orderNo and
 * the button flag, then attaches the pager. initView fills the header and shows or hides the
 * change-order bar. Tab clicks and swipes both go through selectTab, which keeps the tab
 * backgrounds in step with the page, while the phone and chat icons hand off to the dialer and to
 * an external app.
 */
package com.calratec.hshc.sales.ui.client;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.router.Router;
import com.selvenor.utils.ToastUtils2;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.Clue;
import com.joker.api.Permissions4M;
import com.joker.api.wrapper.ListenerWrapper;

@Route(path = "/hswk/pre_order_fragment")
public class PreOrderFragment extends BaseNaviFragment {


    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.iv_customer_sex)
    ImageView ivCustomerSex;
    @BindView(R.id.tv_customer_phone)
    TextView tvCustomerPhone;
    @BindView(R.id.iv_tel)
    ImageView ivTel;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.tv_left_select)
    TextView tvLeftSelect;
    @BindView(R.id.tv_right_select)
    TextView tvRightSelect;
    @BindView(R.id.vp_order_detail)
    ViewPager vpOrderDetail;
    private String customerMobile;
    @BindView(R.id.tv_center)
    TextView tvChangeOrder;
    @BindView(R.id.ll_change_order)
    LinearLayout llChangeOrder;
    /**
     * Injected from the fragment arguments under key "bundle"; initWidget dereferences it, so it
     * must be present before that runs.
     */
    @Autowired
    Bundle bundle;
    /**
     * Static, so one value is shared by all instances and can be read without an instance; each
     * initWidget call overwrites it with the latest bundle's value.
     */
    public static String orderNo;
    /**
     * Set from bundle key isShowButton; false when the key is absent, which hides the change-order
     * bar.
     */
    private boolean showButton;
    /**
     * Tags the CALL_PHONE permission request; the listener callbacks receive it back as their
     * argument.
     */
    private final int requestCode = 99;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pre_order;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View rootView) {
        // Null if the bundle has no orderNo key.
        orderNo = bundle.getString("orderNo");
        showButton = bundle.getBoolean("isShowButton");
        setupViewPager();

    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {

        setTitleText2("订单详情");
        // Relies on initWidget having already set showButton; otherwise it keeps its default of
        // false and the bar is hidden.
        if (showButton) {
            llChangeOrder.setVisibility(View.VISIBLE);
        } else {
            llChangeOrder.setVisibility(View.GONE);
        }
        // The clue is read from a static field of ClueNewDetailFragment, so that field must be set
        // before this view is built; a null clue throws on the next line.
        Clue clue = ClueNewDetailFragment.clue;
        // If either the customer info or its phone DTO is null, the header keeps its layout
        // defaults and customerMobile stays null, so a tap on the phone icon shows the no-number
        // toast.
        if (clue.getCustomerInfoDTO() != null) {
            Clue.CustomerInfoDTOBean.LeadsPhoneDTOBean leadsPhoneDTO = clue.getCustomerInfoDTO().getLeadsPhoneDTO();
            if (leadsPhoneDTO != null) {
                String customerName = leadsPhoneDTO.getCustomerName();
                customerMobile = leadsPhoneDTO.getCustomerMobile();
                String sex = leadsPhoneDTO.getSex();
                // Null name or phone fields are mapped to empty text.
                tvCustomerName.setText(customerName == null ? "" : customerName);
                tvCustomerPhone.setText(customerMobile == null ? "" : customerMobile);
                // Sex is matched against two fixed values: 男 picks the male icon and 女 the female
                // icon. Any other value, including null, leaves the icon background unchanged.
                if ("男".equals(sex)) {
                    ivCustomerSex.setBackgroundResource(R.drawable.icon_male_gold);
                } else if ("女".equals(sex)) {
                    ivCustomerSex.setBackgroundResource(R.drawable.icon_female_gold);
                }
            }
        }
    }

    /**
     * One handler serves all four clickable views and dispatches on view id. A tab click also
     * calls selectTab directly, because the page listener fires only when the page actually
     * changes. Clicking the tab that is already selected still repaints, and a changing click may
     * run selectTab twice.
     */
    @OnClick({R.id.iv_tel, R.id.iv_wechat, R.id.tv_left_select, R.id.tv_right_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_tel:
                callCustomer(customerMobile);
                break;
            case R.id.iv_wechat:
                openWeChat();
                break;
            case R.id.tv_left_select:
                vpOrderDetail.setCurrentItem(0);
                selectTab(0);
                break;
            case R.id.tv_right_select:
                vpOrderDetail.setCurrentItem(1);
                selectTab(1);
                break;
        }

    }

    /**
     * Starts the named launcher activity of another app. If that app is not installed,
     * startActivity throws ActivityNotFoundException and a toast asks the user to install it.
     */
    private void openWeChat() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK opens the other app in its own task rather than on this app's back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils2.showShortToast("检查到您手机没有安装微信，请安装后使用该功能");
        }

    }

    /**
     * An empty or null number stops with a toast before any permission prompt. Otherwise
     * CALL_PHONE is requested, and only the granted callback opens the dialer.
     */
    private void callCustomer(String customerPhone) {
        // Copied into a final local so the anonymous listener can capture it.
        final String phone = customerPhone;
        if (TextUtils.isEmpty(phone)) {
            ToastUtils2.showShortToast("客户没有预留电话号");
        } else {

            Permissions4M.get(this).requestPermissions("android.permission.CALL_PHONE")
                    .requestCodes(requestCode)
                    .requestUnderM(true)
                    .requestPageType(1).requestPageType(0)
                    .requestListener(new ListenerWrapper.PermissionRequestListener() {
                        @Override
                        public void permissionGranted(int requestCode) {
                            // ACTION_DIAL with a tel: URI opens the dialer with the number filled
                            // in; for example, 12345 becomes tel:12345. The user still has to
                            // press call.
                            Intent phoneIntent = new Intent(
                                    "android.intent.action.DIAL", Uri.parse("tel:"
                                    + phone));
                            phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(phoneIntent);
                        }

                        @Override
                        public void permissionDenied(int requestCode) {
                            ToastUtils2.showShortToast("读取电话权限未授权");
                        }

                        @Override
                        public void permissionRationale(int requestCode) {
                            ToastUtils2.showShortToast("请开启电话权限");
                        }
                    }).request();
        }
    }

    /**
     * Uses the child fragment manager so the two pages belong to this fragment. A swipe fires
     * onPageSelected, which repaints the tabs the same way a click does.
     */
    private void setupViewPager() {
        vpOrderDetail.setAdapter(new OrderPagerAdapter(getChildFragmentManager()));
        vpOrderDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Only positions 0 and 1 change anything. The selected side gets a plain white background and
     * the other side a drawable; any other position leaves both tabs as they are.
     */
    private void selectTab(int position) {
        if (position == 0) {
            tvLeftSelect.setBackgroundColor(getResources().getColor(R.color.white));
            tvRightSelect.setBackgroundResource(R.drawable.icon_bg_left);
        } else if (position == 1) {
            tvLeftSelect.setBackgroundResource(R.drawable.icon_bg_right);
            tvRightSelect.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }


    /**
     * Fixed two-page adapter. FragmentPagerAdapter calls getItem only when a page's fragment does
     * not exist yet, and keeps the pages it has created in the fragment manager.
     */
    class OrderPagerAdapter extends FragmentPagerAdapter {
        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            // Position 0 gives the order info page; every other position, which given getCount
            // means only 1, gives the running record page. The casts throw if a route resolves to
            // a different type.
            if (position == 0) {
                fragment = (OrderInfoFragment) Router.route2Fragment("/hswk/order_info_fragment");
            } else {
                fragment = (OrderRunningRecordFragment) Router.route2Fragment("/hswk/order_running_fragment");
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
