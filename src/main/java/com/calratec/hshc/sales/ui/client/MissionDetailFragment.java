/*
 * Shows one sales mission record and lets the user dial the customer, open an external chat app,
 * add a follow-up or open the clue detail page. The routed Bundle is injected into routeArgs,
 * initWidget reads the route keys and registers for EventBus events, and initView builds a
 * MissionPresenter and fetches the record by missionId. Results come back through the MissionView
 * callbacks, where updateMissionInfoVies fills the views. A follow-up page that reports a refresh
 * sets dataChanged and triggers a refetch, and leaving the page then posts DataChangedEvent and
 * DateTypeItem so other pages can react.
 */
package com.calratec.hshc.sales.ui.client;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.event.DataChangedEvent;
import com.selvenor.event.DateTypeItem;
import com.selvenor.event.PopPageEvent;
import com.selvenor.event.RefreshPageEvent;
import com.selvenor.router.Router;
import com.selvenor.utils.TextFormatUtils;
import com.selvenor.utils.ToastUtils2;
import com.blankj.utilcode.util.TimeUtils;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.presenter.MissionPresenter;
import com.calratec.hshc.sales.ui.bean.CommunicationRecord;
import com.calratec.hshc.sales.ui.home.AddNewFollowUpFragment;
import com.calratec.hshc.sales.view.MissionView;
import com.joker.api.Permissions4M;
import com.joker.api.wrapper.ListenerWrapper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/hswk/mission_detail_fragment")
public class MissionDetailFragment extends BaseNaviFragment implements MissionView {

    /**
     * Passed to Permissions4M with the call permission request; the listener in callPhone does not
     * branch on it.
     */
    public static final int REQUEST_CODE_CALL_PHONE = 99;
    public final int detailRequestCode = 111;

    @BindView(R.id.fab_mission)
    FloatingActionButton fabMission;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_client_name)
    TextView tvClientName;
    @BindView(R.id.iv_gender)
    ImageView ivGender;
    @BindView(R.id.tv_made_call)
    TextView tvMadeCall;
    @BindView(R.id.tv_overdue)
    TextView tvOverdue;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.tv_mission_detail_create_time)
    TextView tvMissionDetailCreateTime;
    @BindView(R.id.tv_mission_detail_contact_next_time)
    TextView tvMissionDetailContactNextTime;
    @BindView(R.id.tv_mission_detail_car_model)
    TextView tvMissionDetailCarModel;
    @BindView(R.id.tv_follow_number)
    TextView tvFollowNumber;
    @BindView(R.id.tv_come_store_number)
    TextView tvComeStoreNumber;
    @BindView(R.id.tv_mission_detail_contact_time_below)
    TextView tvMissionDetailContactTimeBelow;
    @BindView(R.id.tv_mission_detail_level)
    TextView tvMissionDetailLevel;
    @BindView(R.id.tv_mission_detail_contact_next_time_below)
    TextView tvMissionDetailContactNextTimeBelow;
    @BindView(R.id.tv_mission_detail_operator)
    TextView tvMissionDetailOperator;
    @BindView(R.id.tv_mission_detail_contact_record)
    TextView tvMissionDetailContactRecord;

    @BindView(R.id.ll_followup_container)
    RelativeLayout rlFolowUpContainer;
    @BindView(R.id.tv_no_result)
    TextView tvNoResult;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Created in initView and null before that; onFragmentResult checks for null before
     * refetching.
     */
    private MissionPresenter presenter;
    /**
     * Set to this in initWidget and cleared in onDestroyView; updateMissionInfoVies pops only
     * while it is non-null, that is while the view still exists.
     */
    private MissionDetailFragment activeFragment;
    /**
     * Last record received from the presenter; while it is null, openClueDetail and the follow-up
     * button do nothing.
     */
    private CommunicationRecord missionInfo;
    private final int smsRequestCode = 98;
    private final int defaultSource = 1;
    /**
     * Becomes true once a follow-up page returns isRefreshData and is never reset; on leaving, it
     * decides whether the two change events are posted.
     */
    private boolean dataChanged;
    /**
     * Copied from the record on each update; before the first load it is null, and callPhone then
     * only shows a toast.
     */
    private String contactPhone;
    /**
     * Taken from the "isOverTime" route flag; it only toggles the overdue tag.
     */
    boolean overTime = false;

    /**
     * Filled in initWidget from the route keys "id", "leadStatus" and "from"; missing int keys
     * read as 0 and a missing string as null.
     */
    int missionId;
    /**
     * Starts empty and is overwritten by updateLevelIcon whenever the record carries a level.
     */
    String intentionLevel = "";
    String leadStatus;
    int source;
    /**
     * Filled by the generated injector before initWidget runs; initWidget reads it without a null
     * check.
     */
    @Autowired
    Bundle routeArgs;
    /**
     * Static instances shared by every instance of this fragment; SimpleDateFormat is not
     * thread-safe, so they must be used from one thread, and the default locale is captured once
     * at class load.
     */
    private static final DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    private static final DateFormat monthDayFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
    private static final DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mission_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        setTitleText2("任务详情");
        setRightText("线索详情");
        // Back on the toolbar goes through onNavigationBack so it posts the same change events as
        // the system back key.
        toolbar.setNavigationOnClickListener(this::onNavigationBack);
        rightTextView.setOnClickListener(this::openClueDetail);
        presenter = new MissionPresenter(getActivity(), this);
        // Relies on missionId already having been read from routeArgs in initWidget; otherwise it
        // is still 0.
        presenter.fetchMissionData(missionId);
    }

    /**
     * Posts the two change events only when a follow-up reported a change, then pops either way.
     */
    final void onNavigationBack(View v) {
        if (dataChanged) {
            EventBus.getDefault().post(new DataChangedEvent());
            EventBus.getDefault().post(new DateTypeItem());
        }
        pop();
    }

    final void openClueDetail(View v) {
        new ClueDetailFragment.ClueDetailTransData();
        if (missionInfo != null) {
            // The clue id comes from the loaded record's id, not from the routed missionId.
            int clueId = missionInfo.getId();
            // This writes into a copy of the routed Bundle, so the routed keys stay as they
            // were. The id goes as text, e.g. 42 becomes "42", and "from" is always 1.
            Bundle routeArgs = new Bundle(this.routeArgs);
            routeArgs.putString("id", clueId + "");
            routeArgs.putString("phone", missionInfo.getContactPhone());
            routeArgs.putBoolean("isDefeat", false);
            routeArgs.putInt("from", defaultSource);
            // The route must resolve to a ClueNewDetailFragment, or the cast throws
            // ClassCastException.
            start((ClueNewDetailFragment) Router.route2Fragment("/hswk/clue_new_detail_fragment", routeArgs));
        }
    }


    @Override
    protected void initWidget(Bundle savedInstanceState, View v) {
        // Bundle getters fall back to 0, null and false for missing keys, so a route without "id"
        // fetches mission 0.
        missionId = routeArgs.getInt("id");
        leadStatus = routeArgs.getString("leadStatus");
        source = routeArgs.getInt("from");
        overTime = routeArgs.getBoolean("isOverTime");
        activeFragment = this;
        // EventBus throws if the same subscriber registers twice, so each run of initWidget must
        // be matched by the unregister in onDestroyView.
        EventBus.getDefault().register(this);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing this stops updateMissionInfoVies from popping once the view is gone.
        activeFragment = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any PopPageEvent closes this page regardless of its contents; with no thread mode given,
     * EventBus delivers it on the posting thread.
     */
    @Subscribe
    public void popMyself(PopPageEvent md) {
        pop();
    }

    @OnClick({R.id.iv_call, R.id.iv_message, R.id.fab_mission})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_call:
                callPhone(contactPhone);
                break;
            case R.id.iv_message:
                openWeChat();
                break;
            case R.id.fab_mission:
                // The follow-up page needs the loaded record, so taps before the first load are
                // ignored.
                if (missionInfo != null) {
                    Bundle addFollowUpData = new Bundle();
                    String intentLevel = missionInfo.getIntentionLeavel();
                    String intentCode = missionInfo.getIntentionLeavelCode();
                    int followUpTime = missionInfo.getFollowTimes();
                    String specialName = missionInfo.getSpecialName();
                    int followDay = missionInfo.getFollowDay();
                    // The key "clueId" carries missionId, while followDay goes as text, e.g. 3
                    // becomes "3".
                    addFollowUpData.putInt("clueId", missionId);
                    addFollowUpData.putInt("from", source);
                    addFollowUpData.putString("intentName", intentLevel);
                    addFollowUpData.putString("intentCode", intentCode);
                    addFollowUpData.putInt("followTimes", followUpTime);
                    addFollowUpData.putString("specialName", specialName);
                    addFollowUpData.putString("followDay", followDay + "");
                    addFollowUpData.putString("phone", contactPhone);
                    // The result returns to onFragmentResult, which ignores the request code 100
                    // and looks only at isRefreshData.
                    startForResult((AddNewFollowUpFragment) Router.route2Fragment("/hswk/add_new_follow_up_fragment", addFollowUpData), 100);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Launches a fixed external package's launcher activity by explicit component in a new task;
     * if it is not installed, startActivity throws ActivityNotFoundException and a toast is shown
     * instead.
     */
    private void openWeChat() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(componentName);
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            ToastUtils2.showShortToast("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }

    /**
     * An empty or null number stops with a toast; otherwise, once CALL_PHONE is granted, it opens
     * the dialer prefilled with "tel:" plus the number, e.g. "12345" gives "tel:12345".
     * ACTION_DIAL only fills in the number; the user still places the call.
     */
    private void callPhone(final String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils2.showShortToast("客户没有预留电话号");
            return;
        }
        Permissions4M.get(this)
                .requestPermissions(Manifest.permission.CALL_PHONE)
                .requestCodes(REQUEST_CODE_CALL_PHONE)
                .requestUnderM(true)
                .requestPageType(1)
                .requestPageType(0)
                .requestListener(new ListenerWrapper.PermissionRequestListener() {
                    @Override
                    public void permissionGranted(int requestCode) {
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
                })
                .request();
    }

    private void sendSms(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils2.showShortToast("客户没有预留电话号");
            return;
        }
        Permissions4M.get(this)
                .requestPermissions(Manifest.permission.SEND_SMS)
                .requestCodes(smsRequestCode)
                .requestUnderM(true)
                .requestPageType(1)
                .requestPageType(0)
                .requestListener(new ListenerWrapper.PermissionRequestListener() {
                    @Override
                    public void permissionGranted(int requestCode) {
                        Uri uri = Uri.parse("sms:" + phone);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }

                    @Override
                    public void permissionDenied(int requestCode) {
                        ToastUtils2.showShortToast("短信权限未授权");
                    }

                    @Override
                    public void permissionRationale(int requestCode) {
                        ToastUtils2.showShortToast("请开启短信权限");
                    }
                })
                .request();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                default:
                    break;
            }
        }
    }

    /**
     * Same change-event rule as onNavigationBack, then returns whatever the base class decides
     * about consuming the key.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (dataChanged) {
            EventBus.getDefault().post(new DataChangedEvent());
            EventBus.getDefault().post(new DateTypeItem());
        }
        return super.onBackPressedSupport();
    }

    /**
     * Every request code is handled alike: only a non-null result with isRefreshData true marks
     * the data changed and reloads the record; null data or false does nothing.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (data != null && data.getBoolean("isRefreshData")) {
            dataChanged = true;
            if (presenter != null) {
                presenter.fetchMissionData(missionId);
            }
        }
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        //close self and push tip
        pop();
        ToastUtils2.showShortToast(errorMsg);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void updateMissionInfoVies(CommunicationRecord missionInfo, String msg) {
        // A null record means the fetch failed: the presenter's message is shown and the page
        // closes.
        if (missionInfo == null) {
            ToastUtils2.showShortToast(msg);
            pop();
        } else {
            // A record with id 0 and neither name nor phone counts as empty data.
            if (missionInfo.getId() == 0 && TextUtils.isEmpty(missionInfo.getCustomerName()) && TextUtils.isEmpty(missionInfo.getContactPhone())) {
                ToastUtils2.showShortToast("数据异常");
                if (activeFragment != null) {
                    pop();
                }
            }
            this.missionInfo = missionInfo;
            // Any exception while rendering, e.g. Long.parseLong on a time string such as "abc"
            // throwing NumberFormatException, is caught here and ends in a toast and a pop.
            try {
                //客户电话
                contactPhone = missionInfo.getContactPhone();
                String gender = missionInfo.getSex();
                //客户性别id
                int genderId = R.drawable.icon_girl;
                // "0" gives the girl icon and "1" the boy icon; any other value, empty or null
                // hides the icon and sets resource 0, which clears the image.
                if (!TextUtils.isEmpty(gender)) {
                    if (gender.equals("0")) {
                        genderId = R.drawable.icon_girl;
                        ivGender.setVisibility(View.VISIBLE);
                    } else if (gender.equals("1")) {
                        ivGender.setVisibility(View.VISIBLE);
                        genderId = R.drawable.icon_boy;
                    } else {
                        ivGender.setVisibility(View.INVISIBLE);
                        genderId = 0;
                    }
                } else {
                    genderId = 0;
                    ivGender.setVisibility(View.INVISIBLE);
                }
                ivGender.setImageResource(genderId);
                tvClientName.setText(TextFormatUtils.getStr(missionInfo.getCustomerName()));//客户姓名
                // An empty mode hides the tag; a non-empty one shows it and sets the text.
                if (TextUtils.isEmpty(TextFormatUtils.getStr(missionInfo.getCommunicationMode()))) {
                    tvMadeCall.setVisibility(View.INVISIBLE);
                } else {
                    tvMadeCall.setVisibility(View.VISIBLE);
                    tvMadeCall.setText(TextFormatUtils.getStr(missionInfo.getCommunicationMode()));//电话标签
                }
                tvOverdue.setVisibility(overTime ? View.VISIBLE : View.INVISIBLE);
                //任务创建日期
                long createTime = !TextUtils.isEmpty(missionInfo.getCreateTime()) ?
                        Long.parseLong(missionInfo.getCreateTime()) : 0;
                tvMissionDetailCreateTime.setText(formatDateTime(createTime));
                //下次沟通日期
                long contactTime = !TextUtils.isEmpty(missionInfo.getNextCommunicationTime()) ?
                        Long.parseLong(missionInfo.getNextCommunicationTime()) : 0;
                tvMissionDetailContactNextTime.setText(formatDateTime(contactTime));
                //意向车系
                tvMissionDetailCarModel.setText(missionInfo.getIntentionalSeries());
                //跟进次数
                tvFollowNumber.setText(missionInfo.getFollowTimes() == 0 ? "0 跟进" : missionInfo.getFollowTimes() + " 跟进");
                //到店次数
                tvComeStoreNumber.setText(TextUtils.isEmpty(missionInfo.getNumberStores()) ? "0 到店" :
                        missionInfo.getNumberStores());
                //沟通时间
                long contactTimeBelow = !TextUtils.isEmpty(missionInfo.getVisitTime()) ?
                        Long.parseLong(missionInfo.getVisitTime()) : 0;
                tvMissionDetailContactTimeBelow.setText("沟通时间：" + formatDateTime(contactTimeBelow));
                //意向等级
                tvMissionDetailLevel.setText("意向等级：" + missionInfo.getIntentionLeavel() + "级");
                //下次沟通时间
                long nextContactTime = !TextUtils.isEmpty(missionInfo.getNextCommunicationTime()) ?
                        Long.parseLong(missionInfo.getNextCommunicationTime()) : 0;
                tvMissionDetailContactNextTimeBelow.setText("下次沟通时间：" + formatDateTime(nextContactTime));
                //操作员
                tvMissionDetailOperator.setText("操作员：" + orEmpty(missionInfo.getOperationMan()));
                //沟通记录
                tvMissionDetailContactRecord.setText("沟通记录：" + orEmpty(missionInfo.getCommunicationNote()));
                // The same visit time is split into a month-day part and an hour-minute part; both
                // show "-" when it is empty or 0.
                tvDate.setText(formatVisitTime(missionInfo.getVisitTime(), true));
                tvTime.setText(formatVisitTime(missionInfo.getVisitTime(), false));
                // With no follow-ups, the list is hidden and the empty message is shown; otherwise the reverse.
                if (missionInfo.getFollowTimes() == 0) {
                    rlFolowUpContainer.setVisibility(View.INVISIBLE);
                    tvNoResult.setVisibility(View.VISIBLE);
                } else {
                    rlFolowUpContainer.setVisibility(View.VISIBLE);
                    tvNoResult.setVisibility(View.GONE);
                }
                //意向等级
                updateLevelIcon(missionInfo);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils2.showShortToast("数据异常");
                if (activeFragment != null) {
                    pop();
                }
            }
        }
    }

    /**
     * 0 marks a missing time and prints "-", so a real epoch value of 0 also prints "-"; other
     * values use "yyyy-MM-dd HH:mm" in the default time zone.
     */
    private String formatDateTime(long millis) {
        return millis == 0 ? "-" : TimeUtils.millis2String(millis, dateTimeFormat);
    }

    /**
     * monthDay true uses "MM-dd", false uses "HH:mm"; a non-numeric string throws
     * NumberFormatException to the caller, which updateMissionInfoVies catches.
     */
    private String formatVisitTime(String visitTime, boolean monthDay) {
        long millis = TextUtils.isEmpty(visitTime) ? 0 : Long.parseLong(visitTime);
        if (millis == 0) {
            return "-";
        }
        return monthDay ? TimeUtils.millis2String(millis, monthDayFormat) : TimeUtils.millis2String(millis, timeFormat);
    }

    /**
     * Both null and "" give "", so a null value never reaches setText as "null".
     */
    private String orEmpty(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * A null level leaves intentionLevel and the icon untouched, and a letter outside the eight
     * matched ones keeps whatever icon was shown before. Matching is on the lower-cased level, so
     * "A" and "a" both pick the same drawable; ivLevel is null-checked because it is cleared on
     * unbind.
     */
    private void updateLevelIcon(CommunicationRecord missionInfo) {
        if (missionInfo.getIntentionLeavel() != null) {
            intentionLevel = missionInfo.getIntentionLeavel();
            if (ivLevel != null) {
                if (intentionLevel.toLowerCase().equals("a")) {
                    ivLevel.setImageResource(R.drawable.a_large);
                } else if (intentionLevel.toLowerCase().equals("b")) {
                    ivLevel.setImageResource(R.drawable.b_large);
                } else if (intentionLevel.toLowerCase().equals("c")) {
                    ivLevel.setImageResource(R.drawable.c_large);
                } else if (intentionLevel.toLowerCase().equals("f")) {
                    ivLevel.setImageResource(R.drawable.f_large);
                } else if (intentionLevel.toLowerCase().equals("h")) {
                    ivLevel.setImageResource(R.drawable.h_large);
                } else if (intentionLevel.toLowerCase().equals("r")) {
                    ivLevel.setImageResource(R.drawable.r_large);
                } else if (intentionLevel.toLowerCase().equals("s")) {
                    ivLevel.setImageResource(R.drawable.s_large);
                } else if (intentionLevel.toLowerCase().equals("o")) {
                    ivLevel.setImageResource(R.drawable.o_large);
                }
            }
        }
    }


    /**
     * Refetches the same missionId on any RefreshPageEvent, using the presenter built in initView.
     */
    @Subscribe
    public void refreshPageData(RefreshPageEvent md) {
        presenter.fetchMissionData(missionId);
    }

    public static class Args {}
}
