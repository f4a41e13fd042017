/*
 * Base activity that runs a fixed start-up sequence in onCreate: route injection, status bar
 * styling, registration in ActivityStack, the pre-layout hook, optional density scaling,
 * setRootView, state view injection, view binding, then the data and widget hooks and broadcast
 * registration. Subclasses override the empty hooks rather than onCreate. initDataFromThread runs
 * on a background thread; when it finishes, a message to MainHandler calls onDataLoaded on the
 * main thread through successCallback. onDestroy tears the same pieces down, and static helpers
 * scale screen density and clear InputMethodManager's view references.
 */
package com.selvenor.baseui;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.MyApplication;
import com.selvenor.R;
import com.selvenor.utils.NetConfig;
import com.selvenor.utils.StatusBarUtils;
import com.selvenor.widgets.LoadingDialog;
import com.selvenor.widgets.stateview.StateView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.message.PushAgent;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description:activity基类,定义全局的状态控制等基本方法
 */

public abstract class BaseActivity extends SupportActivity
        implements View.OnClickListener, BroadcastRegister, UiInitializer {

    /**
     * Lifecycle marker written by the callbacks below: 3 after onResume, 1 after onPause, 2 after
     * onStop, and 0 after onDestroy and before the first onResume.
     */
    public int lifecycleState = -0x0;
    /**
     * 当前Activity实例
     */
    public Activity currentActivity;
    /**
     * Initialised at construction, so it always refers to the activity itself.
     */
    protected Context context = this;
    /**
     * 状态提示view
     */
    protected StateView stateView;
    /**
     * Read once in onCreate by StateView.inject, so disableStateView only takes effect if it is
     * called before that point, for example in initDataBeforeSetRoot.
     */
    protected boolean stateViewEnabled = true;
    protected LoadingDialog loadingDialog;
    private SuccessCallback successCallback;
    /**
     * Holds the activity only through a SoftReference, and is set to null in onDestroy so the
     * background init thread stops posting once the activity is gone.
     */
    private MainHandler handler = new MainHandler(this);
    /**
     * Shared by all activities: the system density and scaled density are captured on the first
     * adaptDensity call, and zero means they have not been captured yet.
     */
    private static float baseDensity;
    private static float baseScaledDensity;
    /**
     * Checked in onCreate before setRootView, so a subclass must set it to false before
     * super.onCreate runs to skip density scaling.
     */
    protected boolean adaptScreen = true;
    /**
     * Message code that MainHandler treats as the signal that background init has finished; it
     * handles no other code.
     */
    public static final int MSG_INIT_SUCCESS = 225808;

    @Instrumented
    @Override
    public void onClick(View v) {
        // The click goes to the analytics agent first, then to widgetClick, which subclasses
        // override.
        VdsAgent.onClick(this, v);
        widgetClick(v);
    }

    /**
     * 清除InputMethodManager中持有的本Activity的View引用，避免内存泄露。
     *
     * @param context context
     */
    public static void fixInputMethod(Context context) {
        // The manager is looked up from the application context, and any failure there is printed,
        // after which the method does nothing.
        InputMethodManager imm = null;

        if (context != null) {
            try {
                imm = (InputMethodManager) context.getApplicationContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            if (imm != null) {
                // Each name is looked up reflectively on the manager's concrete class. A name that
                // does not exist throws, but the exception is caught inside the loop, so the
                // remaining names are still tried.
                final String[] viewArray = new String[]{"mLastSrvView", "mServedView", "mNextServedView", "mCurRootView"};
                Field field = null;
                for (int i = 0; i < viewArray.length; i++) {
                    try {
                        field = imm.getClass().getDeclaredField(viewArray[i]);
                        if (field != null) {
                            if (!field.isAccessible()) {
                                field.setAccessible(true);
                            }

                            Object obj = field.get(imm);
                            if (obj != null && obj instanceof View) {
                                View v = (View) obj;
                                Activity a = getActivity(v);
                                // continue: a held view of another activity is left untouched
                                // and the remaining fields are still checked.
                                if (a != context) {
                                    continue;
                                }
                                // Clearing the field drops the manager's reference to a view that
                                // belongs to this activity.
                                field.set(imm, null);

                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * A DecorContext wraps the window, so the activity is read from its mPhoneWindow. Any other
     * context that is not an Activity gives null. Returns null if reflection fails.
     */
    public static Activity getActivity(View view) {
        Activity activity = null;

        // The check uses a class-name substring because the type lives in an internal framework
        // package and cannot be referenced directly.
        if (view.getContext().getClass().getName().contains("com.android.internal.policy.DecorContext")) {
            try {
                Field field = view.getContext().getClass().getDeclaredField("mPhoneWindow");
                field.setAccessible(true);
                Object phoneWindow = field.get(view.getContext());
                // The window's getContext is called reflectively. If the result is not an
                // Activity, the cast throws, the exception is caught, and the method returns null.
                Method m = phoneWindow.getClass().getMethod("getContext");
                activity = (Activity) m.invoke(phoneWindow);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            activity = view.getContext() instanceof Activity ? (Activity) view.getContext() : null;
        }

        return activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        // The cache directory is published to NetConfig only once, by the first activity created.
        if (NetConfig.cacheDir == null) {
            NetConfig.cacheDir = getCacheDir();
        }
        // With the window background cleared, only the backgrounds of the content views are drawn.
        getWindow().setBackgroundDrawable(null);
        StatusBarUtils.setStatusTextColor(true, this);
        StatusBarUtils.unTransparencyBar(BaseActivity.this, R.color.white);
        currentActivity = this;
        // Added here and removed in onDestroy through finishActivity, so the stack tracks the
        // activities that are still alive.
        ActivityStack.create().addActivity(this);
        //在setRoot之前初始化数据
        initDataBeforeSetRoot();
        // Density is adapted before setRootView so that the layout is inflated with the scaled
        // metrics.
        if (adaptScreen) {
            adaptDensity(this);
        }
        setRootView();
        //注入状态控件
        stateView = StateView.inject(this, stateViewEnabled);
        // Binding needs the content view that setRootView installs, so it must come after that
        // call.
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
        // initAll starts the background thread and then runs the synchronous hooks; broadcast
        // registration and push start-up happen only after initWidget returns.
        initAll(savedInstanceState);
        //注册广播接收器
        registerBroadcast();
        PushAgent.getInstance(this).onAppStart();
    }

    /**
     * 按360dp的屏幕宽度适配屏幕密度
     *
     * @param activity Activity
     */
    private static void adaptDensity(final Activity activity) {

        // Both the application's and the activity's DisplayMetrics are rewritten, so dp values map
        // onto a screen 360dp wide.
        final DisplayMetrics appDisplayMetrics = MyApplication.getAppContext().getResources().getDisplayMetrics();

        // On the first call only, the unscaled densities are recorded and a listener is registered
        // to refresh the base scaled density when the font scale changes.
        if (baseDensity == 0) {
            baseDensity = appDisplayMetrics.density;
            baseScaledDensity = appDisplayMetrics.scaledDensity;
            MyApplication.getAppContext().registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (newConfig != null && newConfig.fontScale > 0) {
                        baseScaledDensity = MyApplication.getAppContext().getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }

        // Example: a screen 1080 pixels wide gives a density of 3.0 and a densityDpi of 480.
        final float targetDensity = appDisplayMetrics.widthPixels / 360f;
        // The user's font scale is kept by applying the original scaledDensity/density ratio to
        // the new density; a base ratio of 1.1 with a target density of 3.0 gives 3.3.
        final float targetScaledDensity = baseScaledDensity / baseDensity * targetDensity;
        final int targetDensityDpi = (int) (160 * targetDensity);

        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;

    }

    private void initAll(final Bundle savedInstanceState) {
        // The thread runs at the same time as initData, initData(Bundle) and initWidget below, so
        // initDataFromThread must not touch views; UI work after it belongs in onDataLoaded.
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        initDataFromThread();
                        // The field is copied to a local so the null check and the send use the
                        // same reference, even if onDestroy clears handler in the meantime.
                        MainHandler h = handler;
                        if (h != null) {
                            h.sendEmptyMessage(MSG_INIT_SUCCESS);
                        }
                    }
                }
        ).start();
        initData();
        initData(savedInstanceState);
        initWidget();
    }

    @Override
    public void registerBroadcast() {

    }

    @Override
    public void initData() {

    }

    /**
     * 在线程中完成数据加载后 执行的方法
     */
    protected void onDataLoaded() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * 从线程中初始化的数据
     */
    @Override
    public void initDataFromThread() {
        // This default only sets successCallback. An override that does not call super leaves it
        // null, and onDataLoaded is then never called.
        successCallback = new SuccessCallback() {
            @Override
            public void onSuccess() {
                onDataLoaded();
            }
        };
    }

    /**
     * 控件的初始化
     */
    @Override
    public void initWidget() {

    }

    /**
     * 控件点击事件的方法
     *
     * @param v view
     */
    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initDataBeforeSetRoot() {

    }

    @Override
    public void unRegisterBroadcast() {

    }

    @Override
    protected void onDestroy() {
        // A dialog that is still showing is dismissed before the window goes away.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        unRegisterBroadcast();
        lifecycleState = 0x0;
        super.onDestroy();
        // The activity is removed from ActivityStack after super.onDestroy. Clearing
        // successCallback and handler afterwards stops a late background completion from calling
        // onDataLoaded.
        ActivityStack.create().finishActivity(this);
        successCallback = null;
        handler = null;
        currentActivity = null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 隐藏软键盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isClickOutsideEditText(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    /**
     * Compares the event coordinates with the field's rectangle taken from getLocationInWindow. A
     * point exactly on an edge counts as outside, and a null or non-EditText focus gives false.
     * Example: a field at (100,200) sized 300x80 spans x 100–400 and y 200–280, so a touch at
     * (50,250) is outside.
     */
    private boolean isClickOutsideEditText(View v, MotionEvent event) {
        if (v != null) {
            if (v instanceof EditText) {
                int[] leftTop = {0, 0};
                //获取输入框当前的location位置
                v.getLocationInWindow(leftTop);
                int x = leftTop[0];
                int y = leftTop[1];
                int bottom = y + v.getHeight();
                int right = x + v.getWidth();
                return !(event.getX() > x && event.getX() < right
                        && event.getY() > y && event.getY() < bottom);
            }
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected void registerEventBus() {
        // The guard keeps repeated calls from registering the activity twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleState = 0x3;
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifecycleState = 0x1;
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifecycleState = 0x2;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private interface SuccessCallback {
        void onSuccess();
    }

    /**
     * Created on the main thread together with the activity, so the handler uses the main looper
     * and handleMessage runs there. The SoftReference keeps the handler from holding the activity
     * strongly.
     */
    private static class MainHandler extends Handler {
        private final SoftReference<BaseActivity> activityRef;

        MainHandler(BaseActivity activity) {
            activityRef = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseActivity activity;
            if (activityRef != null) {
                activity = activityRef.get();
                // Only MSG_INIT_SUCCESS is handled, and a cleared reference or a null callback
                // turns it into a no-op.
                switch (msg.what) {
                    case MSG_INIT_SUCCESS:
                        if (activity != null && activity.successCallback != null) {
                            activity.successCallback.onSuccess();
                        }
                        break;

                }
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The no_anim transition is used for both enter and exit when the activity finishes.
        overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
    }

    /**
     * 关闭状态控件
     */
    protected void disableStateView() {
        // Has an effect only if it is called before onCreate reaches StateView.inject.
        this.stateViewEnabled = false;
    }

    /**
     * 获取控件Id
     *
     * @param viewId viewId
     * @param <T>    返回类型
     * @return 控件
     */
    public <T extends View> T getView(int viewId) {
        // The result is cast to T without a check, so a wrong type shows up as a
        // ClassCastException at the caller.
        return findViewById(viewId);
    }
}
