/*
 * Hosts the sales app's four bottom tabs (home, clients, orders, mine), switching between
 * fragments kept in a parallel array and refusing the client and order tabs when the current role
 * lacks permission. On creation it builds or recovers the fragments. Then, whenever the formatted
 * current date differs from the last one stored, it re-posts the stored credentials to the login
 * endpoint and replaces the stored user record, roles and department ids with the response.
 * Event-bus subscriptions, registered in initData and removed in onDestroy, route logout and
 * re-login events to the login screen and can force the home tab. onResume may open a stored
 * splash ad URL once, when the launch intent asked for it.
 */
package com.calratec.hshc.sales.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.MyApplication;
import com.selvenor.baseui.BaseActivity;
import com.selvenor.data.LoginManager;
import com.selvenor.entity.BrowserInfo;
import com.selvenor.event.LogoutEvent;
import com.selvenor.event.PhoneNumberModel;
import com.selvenor.event.SwitchHomeEvent;
import com.selvenor.event.UpdateEvent;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.router.Router;
import com.selvenor.utils.AppPrefs;
import com.selvenor.utils.DateUtils;
import com.selvenor.utils.JsonUtils;
import com.selvenor.utils.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.role.SalesUserInfo;
import com.calratec.hshc.sales.ui.bean.UserInfo;
import com.calratec.hshc.sales.ui.client.ClientListFragment;
import com.calratec.hshc.sales.ui.home.HomeFragment;
import com.calratec.hshc.sales.ui.mine.MineFragment;
import com.calratec.hshc.sales.ui.order.OrderListFragment;
import com.makeramen.roundedimageview.RoundedImageView;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/hswk/main_activity")
public class MainActivity extends BaseActivity {

    /**
     * Indexed by the TAB_* constants, in the same order as fragments; onTabClicked moves the
     * selected state from one entry to another.
     */
    private TextView[] tabViews;
    private SupportFragment[] fragments = new SupportFragment[4];
    /**
     * Time of the last back press that only showed the exit toast; zero means none yet.
     */
    private long lastBackPressTime = 0;
    private static final long EXIT_INTERVAL_MS = 2000;
    public static final int TAB_HOME = 0;
    public static final int TAB_CLIENT = 1;
    public static final int TAB_ORDER = 2;
    public static final int TAB_MINE = 3;
    /**
     * currentIndex is the tab shown after a click and lastIndex the tab shown before it; both
     * start at TAB_HOME and are equal again after every onTabClicked call.
     */
    private int currentIndex;
    private int lastIndex;

    /**
     * Set by the injector from the intent extra of the same name and stays false when that extra
     * is absent; it asks onResume to show the splash ad.
     */
    @Autowired
    boolean needOpenBrowser;
    /**
     * Guards showSplashAd so the ad opens at most once per activity instance, even though onResume
     * runs repeatedly.
     */
    private boolean adShown = false;
    private SalesUserInfo permissionChecker = new SalesUserInfo();

    private RoundedImageView avatarImage;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_main);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData();
        initTabs();
        registerEventBus();
        // A null bundle means a fresh start: each tab's fragment is created by route path and all
        // four are loaded into tab_container with home visible. On restore the fragment manager
        // already holds them, so they are looked up by class instead of being created again.
        if (savedInstanceState == null) {
            fragments[TAB_HOME] = (SupportFragment) Router.route2Fragment("/hswk/home_fragment");
            fragments[TAB_CLIENT] = (SupportFragment) Router.route2Fragment("/hswk/clue_list_fragment");
            fragments[TAB_ORDER] = (SupportFragment) Router.route2Fragment("/hswk/order_list_fragment");
            fragments[TAB_MINE] = (SupportFragment) Router.route2Fragment("/hswk/mine_fragment");
            loadMultipleRootFragment(R.id.tab_container, TAB_HOME,
                    fragments[TAB_HOME],
                    fragments[TAB_CLIENT],
                    fragments[TAB_ORDER],
                    fragments[TAB_MINE]);
        } else {
            // 这里我们需要拿到fragments的引用
            fragments[TAB_HOME] = findFragment(HomeFragment.class);
            fragments[TAB_CLIENT] = findFragment(ClientListFragment.class);
            fragments[TAB_ORDER] = findFragment(OrderListFragment.class);
            fragments[TAB_MINE] = findFragment(MineFragment.class);
        }

        // Runs after the fragments exist; it may start a network login refresh or navigate to the
        // login screen.
        checkLoginDate();
    }

    private void initTabs() {
        tabViews = new TextView[4];
        tabViews[0] = findViewById(R.id.btn_home);
        tabViews[1] = findViewById(R.id.btn_client);
        tabViews[2] = findViewById(R.id.btn_order);
        tabViews[3] = findViewById(R.id.btn_mine);
        tabViews[0].setOnClickListener(this);
        tabViews[1].setOnClickListener(this);
        tabViews[2].setOnClickListener(this);
        tabViews[3].setOnClickListener(this);
        // Home starts selected to match the initially shown fragment and the initial lastIndex of
        // zero.
        tabViews[0].setSelected(true);
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        // Passes the click to the VdsAgent instrumentation first; every click then reaches
        // onTabClicked, where ids other than the four tabs fall to default and change nothing.
        VdsAgent.onClick(this, v);
        super.onClick(v);
        onTabClicked(v);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showSplashAd();
    }

    /**
     * 显示广告页
     */
    private void showSplashAd() {
        // adShown is set before the URL check, so a missing or empty stored URL still uses up the
        // single attempt. The ad page opens with no-animation transitions.
        if (needOpenBrowser && !adShown) {
            adShown = true;
            String url = AppPrefs.getStringData(MyApplication.getAppContext(), "splash_ad_url", null);
            if (!TextUtils.isEmpty(url)) {
                BrowserInfo info = new BrowserInfo(url, true, 0);
                ARouter.getInstance().build("/hswk/browser_activity").withObject("info", info)
                        .withTransition(R.anim.no_anim, R.anim.no_anim).navigation();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerEventBus in initData, so the destroyed activity receives no more
        // events.
        unregisterEventBus();
    }

    @Override
    public void onBackPressedSupport() {
        // Two presses less than EXIT_INTERVAL_MS apart finish the activity. Example: a press at 0
        // ms shows the toast and a press at 1500 ms finishes; a press at 2500 ms would instead
        // show the toast again and restart the window.
        if (System.currentTimeMillis() - lastBackPressTime < EXIT_INTERVAL_MS) {
            finish();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtils.showShortToast(R.string.press_again_exit);
        }
    }

    public void onTabClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_home:
                currentIndex = TAB_HOME;
                showHideFragment(fragments[currentIndex], fragments[lastIndex]);
                break;
            case R.id.btn_client:
                // A denied tab breaks out with currentIndex unchanged, so it still equals
                // lastIndex and the lines below leave the selection as it was.
                if (!permissionChecker.currentRoleCanUseClientList()) {
                    ToastUtils.showShortToast("此角色暂无线索管理权限");
                    break;
                }
                currentIndex = TAB_CLIENT;
                showHideFragment(fragments[currentIndex], fragments[lastIndex]);
                break;
            case R.id.btn_order:
                if (!permissionChecker.currentRoleCanUseOrderList()) {
                    ToastUtils.showShortToast("此角色暂无订单管理权限");
                    break;
                }
                currentIndex = TAB_ORDER;
                showHideFragment(fragments[currentIndex], fragments[lastIndex]);
                break;
            case R.id.btn_mine:
                currentIndex = TAB_MINE;
                showHideFragment(fragments[currentIndex], fragments[lastIndex]);
                break;
            default:
                break;
        }
        // Runs for every id. Example: clicking home while on orders deselects index 2, selects
        // index 0, and lastIndex becomes 0.
        tabViews[lastIndex].setSelected(false);
        tabViews[currentIndex].setSelected(true);
        lastIndex = currentIndex;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
    }

    /**
     * 检查是否日期更新，需要重新登录
     */
    private void checkLoginDate() {
        // The new date is stored before the refresh starts, so only the first check that sees a
        // new date sends a request; the failure callback resets the stored value.
        Date time = new Date();
        String date = DateUtils.DATE_FORMAT.format(time);
        if (!date.equals(AppPrefs.getStringData(context, "login_date", ""))) {
            AppPrefs.saveStringData(context, "login_date", date);
            refreshLogin();
        }
    }

    /**
     * 刷新登录状态，获取最新角色信息
     */
    private void refreshLogin() {
        com.selvenor.entity.UserInfo info = LoginManager.getLoginInfo();
        // With no stored login there is nothing to refresh, so the user is sent to login through
        // the same handler as a logout event, without finishing this activity.
        if (info == null) {
            loginOut(null);
        } else {
            HashMap<String, Object> map = new HashMap<>();
            // Captured for the callback, which saves this password rather than the one the
            // response carries.
            final String password = info.getPassword();
            map.put("loginName", info.getAccount());
            map.put("password", password);
            HttpRequests.startPost(this, map, ApiConfig.LOGIN_URL, new RequestCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void success(BaseOutput output) {
                    // Only a response code of "1" counts as success; other codes leave the stored
                    // user data and the date mark as they are.
                    if (output != null && output.getCode().equals("1")) {
                        UserInfo userInfo = JsonUtils.json2Object(output.getData(), UserInfo.class);
                        saveLoginInfo(userInfo, password);
                    }
                }

                @Override
                public void onCompleteRequest() {

                }

                @Override
                public void failure(HttpExceptionHandler.RespondThrowable throwable) {
                    // Resets the date written by checkLoginDate, so a later check does not skip
                    // the refresh.
                    AppPrefs.saveStringData(MainActivity.this, "login_date", "");
                }
            });
        }
    }

    /**
     * 保存最新角色
     */
    private void saveLoginInfo(UserInfo userInfo, String password) {
        com.selvenor.entity.UserInfo userInfoBean = new com.selvenor.entity.UserInfo(userInfo.getAccount(), userInfo.getName(), userInfo.getOrgName(), userInfo.getOrgCode()
                , userInfo.getOrgId(), userInfo.getPhone(), userInfo.getPositionName(), userInfo.getSex(), userInfo.getToken(), userInfo.getPassword(),
                userInfo.getId(), userInfo.getProvince(), userInfo.getCity(), userInfo.getDataAccessType());
        // Roles are reduced to their ids and stored as the authorities list; department ids are
        // copied as they are.
        RealmList<Integer> authorities = new RealmList<>();
        List<UserInfo.Role> roles = userInfo.getRoles();
        for (UserInfo.Role role : roles) {
            authorities.add(role.getId());
        }
        userInfoBean.setAuthorities(authorities);
        RealmList<Long> ids = new RealmList<>();
        ids.addAll(userInfo.getDeptIds());
        userInfoBean.setDepIdList(ids);
        Realm realm = Realm.getDefaultInstance();
        try {
            // Deletes every stored UserInfo row before inserting, which keeps a single user
            // record, and the password from the login request overrides the one copied from the
            // response. The Realm instance is closed in finally even if the transaction throws.
            realm.executeTransaction(r -> {
                r.delete(com.selvenor.entity.UserInfo.class);
                userInfoBean.setPassword(password);
                r.copyToRealm(userInfoBean);
            });
        } finally {
            realm.close();
        }

        // Mirrors the token, organisation fields and account into preferences.
        AppPrefs.saveStringData(this, "token", userInfo.getToken());
        AppPrefs.saveStringData(this, "organId", userInfo.getOrgName());
        AppPrefs.saveStringData(this, "organCode", userInfo.getOrgCode());
        AppPrefs.saveStringData(this, "account", userInfo.getAccount());
    }

    @Subscribe
    public void updateEvent(UpdateEvent e) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When a view has focus, a touch the activity receives hides the soft keyboard and returns
        // hideSoftInputFromWindow's result instead of the default handling.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Subscribe
    public void loginOut(LogoutEvent dataEvent) {
        // Opens the login screen but keeps this activity alive; ReLoginEvent, by contrast,
        // finishes it once the login page has arrived.
        ARouter.getInstance().build("/hswk/login_activity")
                .withTransition(R.anim.no_anim, R.anim.no_anim)
                .navigation(this, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
            }
        });

    }

    @Subscribe
    public void ReLoginEvent(PhoneNumberModel phoneNumberModel) {
        ARouter.getInstance().build("/hswk/login_activity")
                .withTransition(R.anim.no_anim, R.anim.no_anim)
                .navigation(this, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                // Finishing only on arrival keeps this activity alive when navigation never
                // arrives.
                MainActivity.this.finish();
            }
        });

    }

    @Subscribe
    public void switchToHomeFragment(SwitchHomeEvent event) {
        // Goes through onTabClicked so the tab highlight and lastIndex stay in step with the shown
        // fragment.
        onTabClicked(findViewById(R.id.btn_home));
    }

    public void startBrotherFragment(SupportFragment fragment) {
        // Lets hosted fragments start another fragment through this activity.
        start(fragment);
    }
}
