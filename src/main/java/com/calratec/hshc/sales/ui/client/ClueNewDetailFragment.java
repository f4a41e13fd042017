/*
 * Shows one sales lead's detail screen: initWidget reads the lead id, phone and defeat state from
 * the routed bundle and asks CustomerCluePresenter to load the lead, which answers through the
 * ClueDetailView callbacks. updateClueAndCustomerView stores the lead in the static clue field,
 * copies contact and intention-car values into fields, fills the header, rebuilds the three-page
 * pager and picks bottom buttons by role and intention level. Buttons and menus open routed forms
 * whose results with request codes 1 and 2, like RefreshClueDetailEventBus events, trigger a
 * refetch. The EventBus registration from initWidget is released in onDestroy.
 */
package com.calratec.hshc.sales.ui.client;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.MenuBuilder;
import android.text.Html;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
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
import com.selvenor.event.RefreshClueDetailEventBus;
import com.selvenor.event.RefreshContinuedListEventBus;
import com.selvenor.event.RefreshCustomerEventBus;
import com.selvenor.router.Router;
import com.selvenor.utils.TextFormatUtils;
import com.selvenor.utils.ToastUtils2;
import com.blankj.utilcode.util.ScreenUtils;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.R2;
import com.calratec.hshc.sales.presenter.CustomerCluePresenter;
import com.calratec.hshc.sales.role.CustomerLevelUtils;
import com.calratec.hshc.sales.ui.bean.Clue;
import com.calratec.hshc.sales.ui.home.AddNewFollowUpFragment;
import com.calratec.hshc.sales.ui.home.ChooseCustomerManagerFragment;
import com.calratec.hshc.sales.ui.home.request_offer.ApplyForCouponsFragment;
import com.calratec.hshc.sales.view.ClueDetailView;
import com.calratec.hshc.sales.widgets.ChooseItemDialog;
import com.joker.api.Permissions4M;
import com.joker.api.wrapper.ListenerWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 线索详情
 */
@Route(path = "/hswk/clue_new_detail_fragment")
public class ClueNewDetailFragment extends BaseNaviFragment implements ClueDetailView {

    /**
     * Static, so it is shared by every instance and overwritten by each initWidget;
     * refreshDefeatView, bindCustomerInfo and updateBottomButtons all branch on it.
     */
    public static boolean isDefeat = false;

    /**
     * Injected from the route arguments by the generated Autowired class; initWidget reads
     * isDefeat, from, transData, id and phone from it, and the pager passes it on to the order
     * page.
     */
    @Autowired
    Bundle bundle;
    @BindView(R2.id.vp_clue_detail)
    ViewPager vpClueDetail;
    @BindView(R2.id.tv_left_select)
    TextView tvLeftSelect;
    @BindView(R2.id.tv_mid_select)
    TextView tvMidSelect;
    @BindView(R2.id.tv_right_select)
    TextView tvRightSelect;

    @BindView(R2.id.tv_1_center)
    TextView tv1Center;

    @BindView(R2.id.tv_3_left)
    TextView tv3Left;
    @BindView(R2.id.tv_3_mid)
    TextView tv3Mid;
    @BindView(R2.id.tv_3_right)
    TextView tv3Right;
    @BindView(R2.id.ll_1)
    LinearLayout ll_1;
    @BindView(R2.id.ll_3)
    LinearLayout ll_3;
    @BindView(R2.id.rl_bottom_container)
    RelativeLayout rlBottomContainer;

    @BindView(R2.id.rl_customer)
    RelativeLayout rlCustomer;
    @BindView(R2.id.ll_defeat)
    LinearLayout llDefeat;
    @BindView(R2.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R2.id.tv_customer_phone)
    TextView tvCustomerPhone;
    @BindView(R2.id.fl_cover)
    FrameLayout flCover;

    @BindView(R2.id.tv_customer_name_defeat)
    TextView tvCustmerNameDefeat;
    @BindView(R2.id.tv_customer_mobile)
    TextView tvCustomerMobileDefeat;

    @BindView(R2.id.iv_customer_sex)
    ImageView ivCustomerSex;
    @BindView(R2.id.tv_defeat_man)
    TextView tvDefeatMan;
    @BindView(R2.id.tv_defeat_shop)
    TextView tvDefeatShop;
    @BindView(R2.id.tv_defeat_time)
    TextView tvDefeatTime;
    @BindView(R2.id.iv_sex)
    ImageView ivSex;


    @BindView(R2.id.iv_tel)
    ImageView ivTel;
    @BindView(R2.id.iv_wechat)
    ImageView ivWechat;


    /**
     * Created in initWidget; the retry listener, click handlers and event handlers all call it, so
     * they rely on initWidget having run.
     */
    private CustomerCluePresenter presenter;
    /**
     * Holds the lead id despite its name: parsed from the "id" string or taken from transData,
     * then used as the clue id for fetches, activation, distribution, car data and the "clueId"
     * argument of routed forms.
     */
    private int permissionRequestCode;
    /**
     * Phone from the route arguments, used only for fetching; the number shown and dialed comes
     * from mobile instead.
     */
    private String phone;
    /**
     * Static; assigned only when isDefeat is true, so otherwise it keeps whatever an earlier
     * instance stored. refreshDefeatView requires both isDefeat and a non-null value here.
     */
    public static ClueDetailInfoFragment.ClueDetailTransData defeatTransData;
    private int pendingCount;
    /**
     * Customer mobile from the loaded lead's phone DTO; dialing, the new-order and coupon flows
     * read it, and bindIntention keeps the old value when the DTO is absent.
     */
    private String mobile;
    private String customerName;
    /**
     * Intention level name set by updateBottomButtons; it gates the coupon menu and stays null
     * until a lead with detail has loaded.
     */
    private String intentionLevel;
    /**
     * Brand, series and model codes and names of the first intention car, filled by bindIntention
     * and forwarded to the coupon form.
     */
    private String brandCode;
    private String brandName;
    private String seriesName;
    private String seriesCode;
    private String modelName;
    private String modelCode;
    /**
     * Static copy of the latest loaded lead; the follow-up, edit menu and bottom-button code read
     * it, so they depend on a completed fetch.
     */
    public static Clue clue;
    private final int firstTabType = 1;
    private final int secondTabType = 1;
    private final int thirdTabType = 2;

    private final int fourthTabType = 1;
    private final int fifthTabType = 2;


    /**
     * Tab index 0, selected at start and after request code 1 results.
     */
    private final int defaultTab = 0;
    private final int maxTabCount = 2;
    /**
     * Request code handed to Permissions4M for the CALL_PHONE request.
     */
    private final int permissionCode = 99;
    private final int extraTabType = 1;
    /**
     * Page to restore after each reload; onPageSelected and the fragment results update it, and
     * updateClueAndCustomerView applies it once the new adapter is set.
     */
    private int selectedTab = defaultTab;
    /**
     * 判断从哪里进入
     */
    private int from;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clue_new_detail;
    }

    /**
     * Reads the route arguments, starts the first fetch and marks tab 0. With isDefeat and a
     * transData object, id and phone come from that object; otherwise Integer.parseInt on the "id"
     * string throws NumberFormatException when it is missing or not numeric.
     */
    @Override
    protected void initWidget(Bundle savedInstanceState, View rootView) {
        // Registration lasts until onDestroy, so refreshMe events are delivered for the whole
        // fragment lifetime, including after onDestroyView.
        EventBus.getDefault().register(this);
        setTitleText2("线索详情");
        setRightText("编辑");
        presenter = new CustomerCluePresenter(getContext(), this);
        // getBoolean and getInt return false and 0 for absent keys, so a missing flag means a
        // normal lead, and from 0 later posts RefreshCustomerEventBus.
        isDefeat = bundle.getBoolean("isDefeat");
        from = bundle.getInt("from");
        if (isDefeat) {
            // The static field keeps this object for refreshDefeatView and bindCustomerInfo.
            defeatTransData = (ClueDetailInfoFragment.ClueDetailTransData) bundle.getSerializable("transData");
            if (defeatTransData != null) {
                permissionRequestCode = defeatTransData.getId();
                phone = defeatTransData.getPhone();
            } else {
                permissionRequestCode = Integer.parseInt(bundle.getString("id"));
                phone = bundle.getString("phone");
            }
        } else {
            permissionRequestCode = Integer.parseInt(bundle.getString("id"));
            phone = bundle.getString("phone");
        }
        presenter.fetchCustomerClueData(permissionRequestCode, phone);
        // Only styles the labels; the pager has no adapter until the first load completes.
        selectTab(defaultTab);
    }


    /**
     * Styles the three tab labels for index i: the chosen one gets bold text, the selected color
     * and a white background, while the others get the unselected color and edge drawables or the
     * grey background. Indices other than 0, 1 and 2 change nothing, and callers move the pager
     * themselves.
     */
    private void selectTab(int i) {
        TextPaint paint = tvLeftSelect.getPaint();
        TextPaint paint1 = tvMidSelect.getPaint();
        TextPaint paint2 = tvRightSelect.getPaint();
        switch (i) {
            case 0:
                paint.setFakeBoldText(true);
                paint1.setFakeBoldText(false);
                paint2.setFakeBoldText(false);

                tvLeftSelect.setTextColor(Color.parseColor("#22211D"));
                tvMidSelect.setTextColor(Color.parseColor("#888888"));
                tvRightSelect.setTextColor(Color.parseColor("#888888"));
                tvLeftSelect.setBackgroundColor(getResources().getColor(R.color.white));
                tvMidSelect.setBackgroundResource(R.drawable.icon_bg_left);
                tvRightSelect.setBackgroundColor(getResources().getColor(R.color.c_f1f1f1));
                break;
            case 1:
                paint.setFakeBoldText(false);
                paint1.setFakeBoldText(true);
                paint2.setFakeBoldText(false);

                tvLeftSelect.setTextColor(Color.parseColor("#888888"));
                tvMidSelect.setTextColor(Color.parseColor("#22211D"));
                tvRightSelect.setTextColor(Color.parseColor("#888888"));
                tvLeftSelect.setBackgroundResource(R.drawable.icon_title_bg_left);
                tvMidSelect.setBackgroundColor(getResources().getColor(R.color.white));
                tvRightSelect.setBackgroundResource(R.drawable.icon_title_bg_right);
                break;
            case 2:
                paint.setFakeBoldText(false);
                paint1.setFakeBoldText(false);
                paint2.setFakeBoldText(true);

                tvLeftSelect.setTextColor(Color.parseColor("#888888"));
                tvMidSelect.setTextColor(Color.parseColor("#888888"));
                tvRightSelect.setTextColor(Color.parseColor("#22211D"));
                tvLeftSelect.setBackgroundColor(getResources().getColor(R.color.c_f1f1f1));
                tvMidSelect.setBackgroundResource(R.drawable.icon_title_bg_left);
                tvRightSelect.setBackgroundColor(getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * Wires the state view's retry action to the same fetch as initWidget, then chooses the header
     * from the defeat state that initWidget stored.
     */
    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        stateView.setOnRetryClickListener(() -> {
            presenter.fetchCustomerClueData(permissionRequestCode, phone);
        });
        refreshDefeatView();
    }

    /**
     * 判断展示战败线索还是客户信息
     */
    private void refreshDefeatView() {
        // Needs both flags: a defeat lead opened without transData falls to the else branch and
        // shows the customer header; the defeat branch also hides the edit action text.
        if (isDefeat && defeatTransData != null) {
            llDefeat.setVisibility(View.VISIBLE);
            rlCustomer.setVisibility(View.GONE);
            rightTextView.setVisibility(View.GONE);

            tvDefeatMan.setText(TextFormatUtils.checkResultStr(defeatTransData.getDefeatName()));
            tvDefeatShop.setText(TextFormatUtils.checkResultStr(defeatTransData.getDefeatSection()));
            tvDefeatTime.setText(TextFormatUtils.checkMillis(true, defeatTransData.getDefeatTime()));
            setTitleText2("战败线索详情");
        } else {
            llDefeat.setVisibility(View.GONE);
            rlCustomer.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles results of forms started with startForResult: request code 1 comes from the
     * follow-up, lead edit and coupon forms, request code 2 from the customer edit and new-order
     * forms. A result code of 1024 is ignored before anything else; only code 0 for request 1 and
     * code 2 for request 2 cause a refetch, other pairs change nothing.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode == 1024) {
            return;
        }
        if (requestCode == 1) {
            if (resultCode == 0) {
                presenter.fetchCustomerClueData(permissionRequestCode, phone);
                // selectedTab is set too, so updateClueAndCustomerView lands on tab 0 again after
                // the reload replaces the adapter.
                selectTab(defaultTab);
                selectedTab = defaultTab;
            }
        } else if (requestCode == 2) {
            if (resultCode == 2) {
                presenter.fetchCustomerClueData(permissionRequestCode, phone);
                // After a customer or order change the view returns to the middle tab, index 1,
                // for the same reason.
                selectTab(1);
                selectedTab = 1;

            }
        }
    }

    /**
     * Dispatches taps on the tab labels, the bottom buttons and the contact icons.
     */
    @OnClick({R2.id.tv_left_select, R2.id.tv_mid_select, R2.id.tv_right_select, R2.id.tv_1_center, R2.id.tv_3_left,
            R2.id.tv_3_mid, R2.id.tv_3_right, R2.id.iv_tel, R2.id.iv_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_1_center:
                // The single bottom button's action depends on the text setBottomButton wrote:
                // exactly "分配" opens first-time distribution, any other text containing "分配", such
                // as "重新分配", opens redistribution, and "激活" activates the defeated lead.
                String text = tv1Center.getText().toString();
                if (text.contains("分配")) {
                    if ("分配".equals(text)) {
                        showDistribute(false);
                    } else {
                        showDistribute(true);
                    }
                } else if ("激活".equals(text)) {
                    presenter.activeDefeatClue(permissionRequestCode);
                }
                break;
            case R.id.tv_3_left:
                showIntentionDialog();

                break;
            case R.id.tv_3_mid:
                // Without a loaded clue the follow-up form gets only the clue id; with one it also
                // gets the intention name and code, follow times, special name, follow day, from
                // and the customer mobile.
                Bundle bundle = new Bundle();
                bundle.putInt("clueId", permissionRequestCode);
                if (clue != null) {
                    Clue.LeadDetailResponseDTOBean.LeadDetailBean leadDetail = clue.getLeadDetailResponseDTO().getLeadDetail();
                    int followTimes = leadDetail.getFollowTimes();
                    String intentionLeavelName = leadDetail.getIntentionLeavelName();
                    String intentionLeavel = leadDetail.getIntentionLeavel();
                    String specialName = leadDetail.getSpecialName();
                    String followDay = leadDetail.getFollowDay();
                    bundle.putString("intentName", intentionLeavelName);
                    bundle.putString("intentCode", intentionLeavel);
                    bundle.putInt("followTimes", followTimes);
                    bundle.putString("specialName", specialName);
                    bundle.putString("followDay", followDay);
                    bundle.putInt("from", from);
                    bundle.putString("phone", mobile);
                }
                AddNewFollowUpFragment fragment = (AddNewFollowUpFragment) Router.route2Fragment("/hswk/add_new_follow_up_fragment", bundle);
                // Request code 1, so a result code of 0 refetches the lead and resets to tab 0.
                startForResult(fragment, 1);
                break;
            case R.id.tv_3_right:
                // The menu opens only for levels CustomerLevelUtils accepts; a null intentionLevel
                // is passed as is.
                if (CustomerLevelUtils.isApplyCouponEnable(intentionLevel)) {
                    showCouponMenu();
                }

                break;

            // Restyles at once; once setupViewPager has attached its listener, the page change
            // also calls selectTab and records selectedTab.
            case R.id.tv_left_select:
                selectTab(0);
                vpClueDetail.setCurrentItem(0);
                break;
            case R.id.tv_mid_select:
                selectTab(1);
                vpClueDetail.setCurrentItem(1);
                break;
            case R.id.tv_right_select:
                selectTab(2);
                vpClueDetail.setCurrentItem(2);
                break;

            case R.id.iv_wechat:

                openWeChat();

                break;


            case R.id.iv_tel:
                // mobile comes from the loaded lead, not from the route phone field; null or empty
                // ends in a toast.
                callCustomer(mobile);
        }
    }

    /**
     * Launches the launcher activity of the app named by the ComponentName in a new task; if that
     * activity cannot be resolved, startActivity throws ActivityNotFoundException and a toast is
     * shown instead.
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

    /**
     * Empty numbers stop with a toast; otherwise CALL_PHONE is requested through Permissions4M
     * with request code 99, and only the granted callback opens the dialer.
     */
    private void callCustomer(final String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils2.showShortToast("客户没有预留电话号");
        } else {
            Permissions4M.get(this).requestPermissions(Manifest.permission.CALL_PHONE).requestCodes(permissionCode).requestUnderM(true)
                    .requestPageType(1).requestPageType(0)
                    .requestListener(new ListenerWrapper.PermissionRequestListener() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void permissionGranted(int requestCode) {
                            // ACTION_DIAL opens the dialer with the number filled in and does not
                            // place the call itself.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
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
     * 又显示分配，这里需要分别为分配和重新分配
     */
    private void showDistribute(boolean isDistributeAgin) {
        // Opens the manager chooser in single-choice distribute mode through the container
        // activity, passing the chooser route as routerPath; isDistributeAgin is true for
        // redistribution.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSingleChoose", true);
        bundle.putBoolean("isDistributeAgin", isDistributeAgin);
        bundle.putInt("chooseManagerStyle", ChooseCustomerManagerFragment.STYLE_DISTRIBUTE);
        ArrayList<String> strings = new ArrayList<>();
        // The id travels as a string because leadIdList is a string list; for id 57 the list is
        // ["57"].
        strings.add(permissionRequestCode + "");
        bundle.putStringArrayList("leadIdList", strings);
        ARouter.getInstance().build("/hswk/container_activity").withString("routerPath", "/hswk/choose_customer_manager_fragment").withBundle("bundle", bundle).withTransition(R.anim.no_anim, R.anim.no_anim)
                .navigation(getActivity());
    }

    /**
     * Offers two entry methods, the first preselected, under an HTML notice stating which to pick
     * for each funder; the confirm listener acts on the chosen position.
     */
    private void showIntentionDialog() {
        ChooseItemDialog.ChooseItem chooseItem1 = new ChooseItemDialog.ChooseItem();
        chooseItem1.setName("新建订单进件");
        chooseItem1.setSelected(true);

        ChooseItemDialog.ChooseItem chooseItem2 = new ChooseItemDialog.ChooseItem();
        chooseItem2.setName("租赁进件");
        chooseItem2.setSelected(false);

        List<ChooseItemDialog.ChooseItem> mInfoList = new ArrayList<>();
        mInfoList.add(chooseItem1);
        mInfoList.add(chooseItem2);

        ChooseItemDialog chooseItemDialog = new ChooseItemDialog(mInfoList, getContext());
        chooseItemDialog.setTitle("选择进件方式");
        // Font tags colour the key words; Html.fromHtml turns the joined markup into a Spanned for
        // the dialog text.
        String yellowTag = "<font color='#f1c534'>";
        String closeTag = "</font>";
        String leaseEntry = yellowTag + "租赁进件" + closeTag;
        String newOrderEntry = yellowTag + "新建订单进件" + closeTag;
        String otherFunders = yellowTag + "除上述以外其他资方" + closeTag;
        String ownFunds = yellowTag + "示例自有资金" + closeTag;
        String fullPayment = yellowTag + "全款车" + closeTag;
        String icbc = yellowTag + "工行" + closeTag;

        String redTag = "<font color='#ff0000'>";
        String leaseEntryRed = redTag + "租赁进件" + closeTag;
        String newOrderEntryRed = redTag + "新建订单进件" + closeTag;

        String minshengLeasing = yellowTag + "民生金租" + closeTag;

        String kunpengSpdb = yellowTag + "坤鹏-浦发银行" + closeTag;

        Spanned spanned = Html.fromHtml("进件必看<br/><br/>" +" 1、本次进件分为两种"+leaseEntry+"和"+newOrderEntry+";" +
                "<br/>"+"2、资方为"+ownFunds+"、"+fullPayment+"、"+icbc+"、"+minshengLeasing+"、"+kunpengSpdb+"时，选择"+newOrderEntryRed+";"
        +"<br/>"+ "3、" +"资方为"+ otherFunders+"时，选择"+ leaseEntryRed+"。<br/>");
        chooseItemDialog.setDialogTextBelow(spanned);
        chooseItemDialog.show();
        chooseItemDialog.setOnComfirmClickListener((name, position) -> {
            //新建订单进件
            if (position == 0) {
                // The new-order path needs an 11-character mobile: null or a length such as 10 or
                // 12 shows a toast and returns before dismiss, leaving the dialog open.
                if (mobile == null) {
                    ToastUtils2.showShortToast("手机号为空");
                    return;
                }
                if (mobile.length() != 11) {
                    ToastUtils2.showShortToast("请输入正确的手机号");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("phone", mobile);
                bundle.putBoolean("isNullClue", true);
                AddNewOrderlFragment fragment = (AddNewOrderlFragment) Router.route2Fragment("/hswk/add_new_order_fragment", bundle);
                // Request code 2, so a result code of 2 refetches the lead and returns to tab 1.
                startForResult(fragment, 2);
                //租赁进件逻辑
            } else if (position == 1) {
                // The lease path only asks the presenter for car data by lead id; no form is
                // started here.
                presenter.getCarData(permissionRequestCode);
            }
            // Reached for both positions unless the mobile checks returned early.
            chooseItemDialog.dismiss();//隐藏对话框
        });

    }

    /**
     * Inflates R.menu.clue_pop_menu, shows it with tv3Right and raises flCover; the dismiss
     * listener hides the cover again, and only the apply-coupon item acts.
     */
    private void showCouponMenu() {
        me.kareluo.ui.c popMenu = new me.kareluo.ui.c(getActivity(), R.layout.layout_custom_menu);
        popMenu.inflate(R.menu.clue_pop_menu, new MenuBuilder(getActivity()));
        popMenu.setOrientation(LinearLayout.VERTICAL);
        popMenu.setOnMenuClickListener((view, menuItem) -> {
            if (menuItem.getId() == R.id.menu_apply_coupon) {
                applyCoupon();
            }
            return true;
        });
        popMenu.setOnDismissListener(() -> {
            flCover.setVisibility(View.GONE);

        });
        popMenu.show(tv3Right);
        flCover.setVisibility(View.VISIBLE);
    }


    /**
     * Stops on an empty mobile; otherwise asks the presenter about coupon dates, and
     * showIsCouponDateUseable is the view callback that opens the coupon form.
     */
    private void applyCoupon() {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils2.showShortToast("客户手机号不能为空");
            return;
        }
        presenter.getIsCouponDateUseble();
    }


    @Override
    public void showErrorMsg(String errorMessage) {
        ToastUtils2.showShortToast(errorMessage);
    }

    /**
     * Main data callback, where order matters: bindIntention fills mobile and the intention-car
     * fields first, bindCustomerInfo fills the header and contact icons, setupViewPager attaches a
     * new adapter, and updateBottomButtons sets intentionLevel and the bottom bar. It then posts a
     * refresh event chosen by from and restores selectedTab.
     */
    @Override
    public void updateClueAndCustomerView(Clue clue) {
        // Writes the static field shared by all instances.
        this.clue = clue;
        stateView.showContent();
        //保存意向车型以及客户信息
        bindIntention(clue);
        //刷新战败线索和可转换线索
        bindCustomerInfo(clue);
        setupViewPager();
        //更新底部控件
        updateBottomButtons();
        // from 1 posts RefreshContinuedListEventBus; every other value, including the default 0,
        // posts RefreshCustomerEventBus.
        if (from == 1) {
            EventBus.getDefault().post(new RefreshContinuedListEventBus());
        } else {
            EventBus.getDefault().post(new RefreshCustomerEventBus());
        }
        // setAdapter in setupViewPager starts the pager at page 0, so the saved tab is reapplied
        // here afterwards.
        if (vpClueDetail != null) {
            vpClueDetail.setCurrentItem(selectedTab);
        }
    }

    /**
     * Copies customer name and mobile and the first intention car's brand, series and model into
     * fields. Nothing is read without a lead detail DTO and a customer info DTO, fields keep
     * earlier values when a part is missing, and only index 0 of the intention car list is used.
     */
    private void bindIntention(Clue clue) {
        if (clue.getLeadDetailResponseDTO() == null) {
            return;
        }
        Clue.LeadDetailResponseDTOBean.BookCarIntentionBean bookCarIntentionBean = clue.getLeadDetailResponseDTO().getBookCarIntention();
        if (clue.getCustomerInfoDTO() != null) {
            Clue.CustomerInfoDTOBean.LeadsPhoneDTOBean leadsPhoneDTO = clue.getCustomerInfoDTO().getLeadsPhoneDTO();
            if (leadsPhoneDTO != null) {
                customerName = leadsPhoneDTO.getCustomerName();
                mobile = leadsPhoneDTO.getCustomerMobile();
            }
            if (bookCarIntentionBean != null) {
                List<Clue.LeadDetailResponseDTOBean.BookCarIntentionBean.IntentionCarDTOListBean> intentionCarDTOList = bookCarIntentionBean.getIntentionCarDTOList();
                if (intentionCarDTOList != null && intentionCarDTOList.size() > 0) {
                    Clue.LeadDetailResponseDTOBean.BookCarIntentionBean.IntentionCarDTOListBean intentionCarDTOListBean = intentionCarDTOList.get(0);
                    if (intentionCarDTOListBean != null) {
                        brandCode = intentionCarDTOListBean.getIntentionalBrand();
                        brandName = intentionCarDTOListBean.getIntentionalBrandName();
                        seriesName = intentionCarDTOListBean.getIntentionalSeriesName();
                        seriesCode = intentionCarDTOListBean.getIntentionalSeries();
                        modelCode = intentionCarDTOListBean.getIntentionalCars();
                        modelName = intentionCarDTOListBean.getIntentionalCarsName();
                    }
                }
            }
        }


    }

    /**
     * 展示客户信息
     */

    private void bindCustomerInfo(Clue clue) {

        //当前为战败线索
        if (isDefeat) {
            // The defeat branch refreshes the defeat person from transData and the defeat header's
            // name, mobile and sex icon from the lead; contact icons are not touched here.
            if (defeatTransData != null) {
                tvDefeatMan.setText(TextFormatUtils.checkResultStr(defeatTransData.getDefeatName()));
            }
            Clue.CustomerInfoDTOBean customerInfoDTO = clue.getCustomerInfoDTO();
            if (customerInfoDTO != null) {
                Clue.CustomerInfoDTOBean.LeadsPhoneDTOBean leadsPhoneDTO = customerInfoDTO.getLeadsPhoneDTO();
                if (leadsPhoneDTO != null) {
                    tvCustmerNameDefeat.setText(clue.getCustomerInfoDTO().getLeadsPhoneDTO().getCustomerName());
                    tvCustomerMobileDefeat.setText(clue.getCustomerInfoDTO().getLeadsPhoneDTO().getCustomerMobile());
                    String sex = clue.getCustomerInfoDTO().getLeadsPhoneDTO().getSex();
                    // Sex values other than "男" and "女" leave the icon as it was.
                    if ("男".equals(sex)) {
                        ivSex.setBackgroundResource(R.drawable.icon_male_gold);
                    } else if ("女".equals(sex)) {
                        ivSex.setBackgroundResource(R.drawable.icon_female_gold);
                    }
                }
            }


        } else {
            // The normal branch fills the customer header, then sets the phone and chat icons by
            // role and level.
            if (clue.getCustomerInfoDTO() != null) {
                if (clue.getCustomerInfoDTO().getLeadsPhoneDTO() != null) {
                    tvCustomerName.setText(clue.getCustomerInfoDTO().getLeadsPhoneDTO().getCustomerName());
                    tvCustomerPhone.setText(clue.getCustomerInfoDTO().getLeadsPhoneDTO().getCustomerMobile());
                    String sex = clue.getCustomerInfoDTO().getLeadsPhoneDTO().getSex();
                    if ("男".equals(sex)) {
                        ivCustomerSex.setBackgroundResource(R.drawable.icon_male_gold);
                    } else if ("女".equals(sex)) {
                        ivCustomerSex.setBackgroundResource(R.drawable.icon_female_gold);
                    }
                }
            }

            //更新电话和微信按钮
            updateContactButtons(clue);
        }


    }

    /**
     * Runs on every successful load: each call sets a new adapter and adds one more page listener,
     * and each listener copies the selected page into selectedTab and restyles the labels. The
     * edit click handler is attached here too, so the edit menu works only after the first load.
     */
    private void setupViewPager() {
        vpClueDetail.setAdapter(new ClueDetailPagerAdapter(getChildFragmentManager()));
        vpClueDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectedTab = position;
                selectTab(selectedTab);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        rightTextView.setOnClickListener(v -> onEditClicked(v));
    }

    final void onEditClicked(View view) {
        showEditMenu();
    }

    /**
     * Chooses the bottom bar and edit action from role and intention level. Defeat leads give
     * customer managers an "激活" button and hide the bar for store managers. Otherwise customer
     * managers get the three-button bar: H, A, B and C enable all three, R, S and O only
     * follow-up, F switches to activation with the defeat header, other levels leave buttons
     * unchanged. Store managers get "分配" while the status is "门店待分配", else "重新分配", hidden for F.
     */
    private void updateBottomButtons() {
        if (clue.getLeadDetailResponseDTO() == null || clue.getLeadDetailResponseDTO().getLeadDetail() == null) {
            return;
        }
        intentionLevel = clue.getLeadDetailResponseDTO().getLeadDetail().getIntentionLeavelName();
        Clue.LeadDetailResponseDTOBean.LeadDetailBean leadDetail = clue.getLeadDetailResponseDTO().getLeadDetail();
        leadDetail.getLeadsStatus();
        String leadsStatusName = leadDetail.getLeadsStatusName();
        if (isDefeat) {
            rightTextView.setVisibility(View.GONE);
            if (CustomerLevelUtils.isCustomerManagerRole()) {
                setBottomButton("激活");
            } else if (CustomerLevelUtils.isStoreManagerRole()) {
                ll_1.setVisibility(View.GONE);
                ll_3.setVisibility(View.GONE);
                rlBottomContainer.setVisibility(View.GONE);
            }
        } else {
            if (CustomerLevelUtils.isCustomerManagerRole()) {//客户经理
                showCustomerBottomBar();
                if ("H".equals(intentionLevel) || "A".equals(intentionLevel) || "B".equals(intentionLevel) || "C".equals(intentionLevel)) {
                    setButtonEnabled(tv3Left, true);

                    setButtonEnabled(tv3Mid, true);
                    setButtonEnabled(tv3Right, true);

                    rightTextView.setVisibility(View.VISIBLE);
                } else if ("R".equals(intentionLevel) || "S".equals(intentionLevel) || "O".equals(intentionLevel)) {
                    setButtonEnabled(tv3Left, false);

                    setButtonEnabled(tv3Mid, true);
                    setButtonEnabled(tv3Right, false);
                    rightTextView.setVisibility(View.VISIBLE);
                } else if ("F".equals(intentionLevel)) {
                    setBottomButton("激活");
                    llDefeat.setVisibility(View.VISIBLE);
                    rlCustomer.setVisibility(View.GONE);
                    rightTextView.setVisibility(View.GONE);
                }
            } else if (CustomerLevelUtils.isStoreManagerRole()) {//门店经理
                rightTextView.setVisibility(View.GONE);

                if ("门店待分配".equals(leadsStatusName)) {
                    setBottomButton("分配");
                } else {
                    setBottomButton("重新分配");
                }
                if ("F".equals(intentionLevel)) {
                    ll_1.setVisibility(View.GONE);
                    ll_3.setVisibility(View.GONE);
                    rlBottomContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows the phone and chat icons only to customer managers whose lead level is one of H, A, B,
     * C, R, S or O; every other role or level hides both. Without lead detail it returns and
     * leaves them unchanged.
     */
    private void updateContactButtons(Clue clue) {

        if (clue.getLeadDetailResponseDTO() == null || clue.getLeadDetailResponseDTO().getLeadDetail() == null) {
            return;
        }
        String intentionLevelName = clue.getLeadDetailResponseDTO().getLeadDetail().getIntentionLeavelName();
        if (CustomerLevelUtils.isCustomerManagerRole()) {//客户经理
            if ("H".equals(intentionLevelName) || "A".equals(intentionLevelName) || "B".equals(intentionLevelName) || "C".equals(intentionLevelName)) {
                ivWechat.setVisibility(View.VISIBLE);
                ivTel.setVisibility(View.VISIBLE);
            } else if ("R".equals(intentionLevelName) || "S".equals(intentionLevelName) || "O".equals(intentionLevelName)) {
                ivWechat.setVisibility(View.VISIBLE);
                ivTel.setVisibility(View.VISIBLE);
            } else {
                ivWechat.setVisibility(View.GONE);
                ivTel.setVisibility(View.GONE);
            }
        } else {
            ivWechat.setVisibility(View.GONE);
            ivTel.setVisibility(View.GONE);
        }

    }

    /**
     * Inflates R.menu.clue_edit_menu; the lead-info item starts the lead edit form with request
     * code 1 and the customer-info item the profile form with request code 2, both given the clue
     * id and the static clue. flCover is raised while the menu is up.
     */
    private void showEditMenu() {
        me.kareluo.ui.c popMenu = new me.kareluo.ui.c(getActivity(), R.layout.layout_custom_menu);
        popMenu.inflate(R.menu.clue_edit_menu, new MenuBuilder(getActivity()));
        popMenu.setOrientation(LinearLayout.VERTICAL);
        popMenu.setOnMenuClickListener((view, menuItem) -> {
            if (menuItem.getId() == R.id.menu_edit_clue_info) {
                Bundle bundle = new Bundle();
                bundle.putInt("clueId", permissionRequestCode);
                bundle.putSerializable("clue", clue);
                EditClueInfoFragment editClueInfoFragment = (EditClueInfoFragment) Router.route2Fragment("/hswk/edit_clue_info_fragment", bundle);
                startForResult(editClueInfoFragment, 1);
            } else if (menuItem.getId() == R.id.menu_edit_custome_info) {
                Bundle bundle = new Bundle();
                bundle.putInt("clueId", permissionRequestCode);
                bundle.putSerializable("clue", clue);
                EditCustomerProfileFragment editCustomerProfileFragment = (EditCustomerProfileFragment) Router.route2Fragment("/hswk/edit_customer_profile_fragment", bundle);
                startForResult(editCustomerProfileFragment, 2);
            }
            return true;
        });
        popMenu.setOnDismissListener(() -> {
            flCover.setVisibility(View.GONE);

        });
        int screenW = ScreenUtils.getScreenWidth();
        Point point = computeMenuPosition(screenW);
        // The width argument is 70% of the screen: for a 1080-pixel screen, (int)(1080 * 0.7) =
        // 756.
        popMenu.showAtBottom(toolbar, point, (int) (screenW * 0.7), 0);
        flCover.setVisibility(View.VISIBLE);
    }

    /**
     * Switches to the single-button bar and writes the text that onViewClicked later matches on.
     */
    private void setBottomButton(String text) {

        tv1Center.setVisibility(View.VISIBLE);
        ll_1.setVisibility(View.VISIBLE);
        ll_3.setVisibility(View.GONE);
        tv1Center.setText(text);
    }

    /**
     * Switches to the three-button bar; which buttons are usable is set separately by
     * setButtonEnabled.
     */
    private void showCustomerBottomBar() {
        ll_1.setVisibility(View.GONE);
        ll_3.setVisibility(View.VISIBLE);

    }

    /**
     * Disabled buttons also get setEnabled(false), so their taps never reach onViewClicked.
     */
    private void setButtonEnabled(TextView textView, boolean enabled) {
        if (enabled) {
            textView.setBackgroundResource(R.drawable.bg_theme_color_button);
            textView.setTextColor(Color.BLACK);
            textView.setEnabled(true);
        } else {
            textView.setEnabled(false);
            textView.setBackgroundResource(R.drawable.bg_eeeeee_disable_button);
            textView.setTextColor(Color.parseColor("#bababa"));
        }
    }

    /**
     * Any RefreshClueDetailEventBus posted while registered refetches this lead with the stored id
     * and phone; with the default thread mode it runs on the posting thread.
     */
    @Subscribe
    public void refreshMe(RefreshClueDetailEventBus event) {
        presenter.fetchCustomerClueData(permissionRequestCode, phone);
    }


    /**
     * Returns the point passed to showAtBottom: x is the toolbar's window x plus the width
     * argument, which showEditMenu sets to the screen width, and y is the status bar height plus
     * the toolbar's window y. For a toolbar at (0, 0), a 72-pixel status bar and a 1080-pixel
     * screen the result is (1080, 72).
     */
    private Point computeMenuPosition(int menuWidth) {

        // Stays -1 when the platform has no status_bar_height dimension, making y one less than
        // the toolbar's y.
        int statusBarHeight = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        int[] location = new int[2];
        toolbar.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];

        Point point = new Point();
        point.set(x + menuWidth, statusBarHeight + y);
        return point;
    }

    /**
     * Builds the coupon form through ARouter with the customer and first intention car values from
     * bindIntention; any of them can be null if the lead lacked that data. Request code 1
     * refetches on result 0.
     */
    @Override
    public void showIsCouponDateUseable() {
        ApplyForCouponsFragment build = (ApplyForCouponsFragment) ARouter.getInstance().build("/hswk/apply_for_coupons_fragment")
                .withString("customerName", customerName)
                .withString("phone", mobile)
                .withString("brandName", brandName)
                .withString("brandCode", brandCode)
                .withString("seriesName", seriesName)
                .withString("seriesCode", seriesCode)
                .withString("modelName", modelName)
                .withString("modelCode", modelCode)
                .navigation();
        startForResult(build, 1);


    }

    @Override
    public void showErrorToast(String error) {
        ToastUtils2.showShortToast(error);
    }

    /**
     * Starts the new-order form with the mobile through start, not startForResult, so returning
     * from it triggers no refetch.
     */
    @Override
    public void toAddNewOrder() {
        Bundle bundle = new Bundle();
        bundle.putString("phone", mobile);
        AddNewOrderlFragment addNewOrderlFragment = (AddNewOrderlFragment) Router.route2Fragment("/hswk/add_new_order_fragment", bundle);
        start(addNewOrderlFragment);
    }

    @Override
    public void getCarRefreshMe() {
        presenter.fetchCustomerClueData(permissionRequestCode, phone);
    }

    @Override
    public void updateNoData() {
        stateView.showEmpty();
    }

    /**
     * Posts ClueActivatedEvent for the defeat pool and finishes the host activity, closing this
     * screen instead of reloading it.
     */
    @Override
    public void activeSuccess() {
        ToastUtils2.showShortToast("线索激活成功");
        EventBus.getDefault().post(new DefeatCustomerPoolFragment.ClueActivatedEvent());
        getActivity().finish();
    }


    /**
     * Supplies three pages in tab order; any position other than 0 and 1 yields the order page,
     * the only one given the route bundle. FragmentPagerAdapter calls getItem only when the
     * fragment manager holds no fragment for that position, so later adapters can reuse pages made
     * by earlier ones.
     */
    class ClueDetailPagerAdapter extends FragmentPagerAdapter {

        public ClueDetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return (ClueDetailInfoFragment) Router.route2Fragment("/hswk/clue_detail_info_fragment");
                case 1:
                    return (ClueDetailCustomerFragment) Router.route2Fragment("/hswk/clue_detail_customer_info_fragment");
                default:
                    return (ClueDetailOrderFragment) Router.route2Fragment("/hswk/clue_detail_order_fragment", bundle);
            }
        }

        @Override
        public int getCount() {
            // Must stay 3 to match the three tab labels that selectTab styles.
            return 3;
        }
    }

}
