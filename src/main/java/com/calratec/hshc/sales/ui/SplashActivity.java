/*
 * Runs the launch screen. It checks storage permission, then the network, then the app version,
 * then fetches a splash advert, and finally routes to the main or login page. initWidget starts
 * this chain. The permission result and the update-dialog callbacks re-enter it later. A missing
 * network or a failed or rejected version check shows a one-button dialog whose confirm closes the
 * activity. Every navigation finishes this activity only once the target page has arrived. The
 * advert image URL fetched now is kept in preferences, so the next launch can show that image at
 * once.
 */
package com.calratec.hshc.sales.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selvenor.MyApplication;
import com.selvenor.baseui.BaseActivity;
import com.selvenor.data.LoginManager;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.RequestCallback;
import com.selvenor.utils.AppPrefs;
import com.selvenor.utils.TextFormatUtils;
import com.selvenor.utils.ToastUtils2;
import com.selvenor.utils.JsonUtils;
import com.selvenor.utils.UpdateAppHttpUtil;
import com.selvenor.widgets.ConfirmDialog;
import com.blankj.utilcode.util.NetworkUtils;
import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.pinyinhelper.PinyinMapDict;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.AppVersion;
import com.calratec.hshc.sales.ui.bean.HomeBanner;
import com.calratec.hshc.sales.widgets.UpdateDialog;
import com.squareup.picasso.Picasso;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//开屏界面，开屏广告
public class SplashActivity extends BaseActivity{

    /**
     * Hidden when the screen starts. It is shown only once the advert response carries usable
     * data.
     */
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.iv_splash)
    ImageView ivSplash;
    /**
     * Holds the most recent dialog built by showMessageDialog, so onDestroy can dismiss it.
     */
    private ConfirmDialog confirmDialog;
    /**
     * The first permission request and the one raised from the update dialog share this code 99,
     * so both results land in the same branch of onRequestPermissionsResult.
     */
    private final int permissionRequestCode = 99;
    /**
     * Kept so that downloadUpdateApk can start the download after the user returns from the
     * install-sources settings screen.
     */
    private UpdateDialog updateDialog;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    public void initData() {
        super.initData();
        LoginManager.insertHomeFunctions();
        LoginManager.insertUserRoles();
        // Registers a custom dictionary so that 长 in these two phrases converts to CHANG in pinyin
        // output.
        Pinyin.init(Pinyin.newConfig().with(new PinyinMapDict() {
            @Override
            public Map<String, String[]> mapping() {
                Map<String, String[]> map = new HashMap<>();
                map.put("长安", new String[]{"CHANG", "AN"});
                map.put("长城", new String[]{"CHANG", "CHENG"});
                return map;
            }
        }));

    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The skip label starts invisible; fetchSplashAd reveals it when an advert arrives.
        if (tvSkip != null) {
            tvSkip.setVisibility(View.INVISIBLE);
            tvSkip.setOnClickListener(this::onSkipClick);
        }
        if (ivSplash != null) {
            ivSplash.setOnClickListener(this::onSplashImageClick);
        }
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Starts the permission, network and version chain. Its network work completes later, so
        // the image loading below runs straight after this call returns.
        checkPermissionsAndNetwork();
        // Reads the image URL that fetchSplashAd saved on an earlier launch. On a first launch it
        // is empty, so the bundled splash drawable is shown. A URL that fails to load also falls
        // back to that drawable.
        String splash_ad_img = AppPrefs.getStringData(this, "splash_ad_img", "");
        if (!TextUtils.isEmpty(splash_ad_img)) {
            Picasso.get().load(splash_ad_img).error(R.drawable.splash).into(ivSplash);
        } else {
            Picasso.get().
                    load(R.drawable.splash).into(ivSplash);
        }
    }






    /**
     * Navigates at once, without the 300 ms delay used on the error paths.
     */
    final void onSkipClick(View view){
        navigateToNextPage(false);
    }


    /**
     * 已登录时点击广告图进入主页
     */
    final void onSplashImageClick(View view) {
        // When the user is not logged in, the click does nothing. The logged-in route differs from
        // the normal one by passing needOpenBrowser.
        if(LoginManager.isLogin()){
            openMainActivity();
        }
    }

    @Override
    protected void onDestroy() {
        if(confirmDialog != null){
            confirmDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Only WRITE_EXTERNAL_STORAGE is checked, but both storage permissions are requested. The
     * answer arrives later in onRequestPermissionsResult, which runs the network and version steps
     * itself.
     */
    private void checkPermissionsAndNetwork() {
        //1、检测权限
        if(ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},permissionRequestCode);
        }else{
            //2、检测网络
            if(NetworkUtils.isConnected()){
                //3、检测版本更新
                checkAppVersion();
            }else{
                // The dialog's confirm button finishes the activity, so no network ends the launch
                // here.
                showMessageDialog("当前没有网络，请连接网络后再试");
            }
        }
    }

    /**
     * 检测版本更新
     */
    private void checkAppVersion() {
        // The request body carries phoneType "1" and the current version as a numbers-only string
        // from TextFormatUtils.
        Map<String, Object> params = new HashMap<>();
        params.put("phoneType", "1");
        params.put("versionCode", TextFormatUtils.getJustNumberVersionStr());
        HttpRequests.startPost(this, params, ApiConfig.APP_VERSION_CHECK, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void success(BaseOutput output) {
                // There are three outcomes. Code "1" with no data means nothing to update, so the
                // advert loads. Any other code shows the server message and ends the launch on
                // confirm. Code "1" with data is parsed as an AppVersion.
                if(TextUtils.isEmpty(output.getData()) && output.getCode().equals("1")){
                    loadSplashAd();
                }else if(!output.getCode().equals("1")){
                    showMessageDialog(TextFormatUtils.getStr(output.getMsg()));
                }else{
                    AppVersion appVersion = JsonUtils.json2Object(output.getData(), AppVersion.class);
                    if(appVersion == null){
                        // If the data cannot be mapped to an AppVersion, the advert is skipped and
                        // navigation happens after 300 ms.
                        navigateToNextPage(true);
                        return;
                    }
                    if(appVersion.isUpdate()){
                        startAppUpdate(appVersion);
                    }else {
                        loadSplashAd();
                    }
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable respondThrowable) {
                // An empty exception message makes showMessageDialog fall back to its no-network
                // text.
                showMessageDialog(TextFormatUtils.getStr(respondThrowable.getMessage()));
            }

            @Override
            public void onCompleteRequest() {
            }
        });

    }

    /**
     * 加载启屏页广告地址
     */
    private void loadSplashAd() {
        fetchSplashAd();
    }

    private boolean adLoaded = false;

    private void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    /**
     * Runs 3000 ms in total with 1000 ms ticks. onTick is empty, so only onFinish matters: three
     * seconds after startCountDown it routes onward. The timer is started only from fetchSplashAd.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Skips navigation when the activity is already finishing, for example after a skip
            // click or a dialog confirm has moved on.
            if (!isFinishing()) {
                navigateToNextPage(false);
            }
        }
    };

    /**
     * 获取启屏页广告接口
     */
    private void fetchSplashAd() {
        // Passing null params sends the advert request with no body fields.
        HttpRequests.startPost(this, null, ApiConfig.SPLASH_AD, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void success(BaseOutput output) {
                // The countdown and the skip label start as soon as the response is code "1" with
                // non-empty data, before the welad array is checked.
                if (output != null && output.getCode().equals("1") && !TextUtils.isEmpty(output.getData())) {
                    startCountDown();
                    if (tvSkip != null && tvSkip.getVisibility() == View.INVISIBLE) {
                        tvSkip.setVisibility(View.VISIBLE);
                    }
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(output.getData());
                        JSONArray welAdArr = jsonObject.getJSONArray("welad");
                        // Only the first welad entry is shown. The saved image is shown by
                        // initWidget on the next launch; the link is opened by MainActivity.
                        if(welAdArr != null && welAdArr.size() != 0){
                            List<HomeBanner> homeBanners = welAdArr.toJavaList(HomeBanner.class);
                            // Any entries after the first are ignored.
                            HomeBanner splashAd = homeBanners.get(0);
                            Picasso.get()
                                    .load(splashAd.getImgUrl())
                                    .error(R.drawable.splash)
                                    .into(ivSplash);
                            //保存用于下次加载广告图
                            AppPrefs.saveStringData(MyApplication.getAppContext(), "splash_ad_url", splashAd.getLink());
                            AppPrefs.saveStringData(MyApplication.getAppContext(), "splash_ad_img", splashAd.getImgUrl());
                        }else {
                            // With an empty or absent welad array, the skip label is hidden again
                            // and navigation happens immediately.
                            if(tvSkip != null && tvSkip.getVisibility() == View.VISIBLE){
                                tvSkip.setVisibility(View.INVISIBLE);
                            }
                            navigateToNextPage(false);
                        }

                    } catch (Exception e) {
                        // Malformed advert JSON leads to navigation after the 300 ms delay.
                        navigateToNextPage(true);
                    }
                } else {
                    // A null output, a code other than "1", or empty data, as well as a request
                    // failure below, all lead to delayed navigation without showing an advert.
                    navigateToNextPage(true);
                }

            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable respondThrowable) {
                navigateToNextPage(true);
            }

            @Override
            public void onCompleteRequest() {

            }
        });

    }

    private void openMainActivity() {
        // Unlike navigateToHomeOrLogin, this passes needOpenBrowser=true. The splash screen
        // finishes only in onArrival, so it stays visible until the main page has opened.
        ARouter.getInstance().build("/hswk/main_activity")
                .withBoolean("needOpenBrowser", true)
                .withTransition(R.anim.no_anim,R.anim.no_anim)
                .navigation(this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        finish();
                    }
                });
    }

    /**
     * Builds a fresh dialog on each call and overwrites the field. The dialog is not cancelable,
     * so only its confirm button, which finishes the activity, closes it. An empty message is
     * replaced by the no-network text.
     */
    private void showMessageDialog(String message) {
        confirmDialog = new ConfirmDialog.Builder(this)
                .setTitleShow(true)
                .setTitleIconShow(false)
                .setTitleContent("温馨提示")
                .setOneBtn(true)
                .setContent(TextUtils.isEmpty(message)?"当前没有网络，请连接网络后再试":message)
                .setConfirmBtnClick(v -> finish())
                .build();
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }

    /**
     * 跳转到主页或登录页，delay为true时延迟300毫秒
     */
    private void navigateToNextPage(boolean delay) {
        // The delayed path posts to a main-looper Handler, so navigation runs on the UI thread 300
        // ms later. The direct path runs on the caller's thread.
        if(delay){
            new Handler(getMainLooper()).postDelayed(this::navigateToHomeOrLogin,300);
        }else {
            navigateToHomeOrLogin();
        }
    }

    /**
     * Maps AppVersion into the update library's bean: the new version number, the APK link, the
     * log text, and a forced update as the constraint flag. setPost(false) makes the manager use
     * GET on the version-check URL.
     */
    private void startAppUpdate(AppVersion appVersion) {
        UpdateAppBean updateAppBean = new UpdateAppBean();
        updateAppBean.setHttpManager(new UpdateAppHttpUtil());
        // Downloads go to the root of external storage, which is why the write permission is
        // checked before downloading.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        UpdateAppManager updateAppManager = new UpdateAppManager.Builder()
                //当前Activity
                .setActivity(this)
                //实现httpManager接口的对象
                .setHttpManager(new UpdateAppHttpUtil())
                //更新地址
                .setUpdateUrl(ApiConfig.APP_VERSION_CHECK)
                .setPost(false)
                .setTargetPath(path).build();
        updateAppBean
                .setUpdate("Yes")
                .setNewVersion(appVersion.getVersionNumber())
                .setApkFileUrl(appVersion.getLink())
                .setUpdateLog(appVersion.getVersionMsg())
                .setConstraint(appVersion.isForcedUpdate())
                .setTargetPath(path);

        showUpdateDialog(updateAppBean,updateAppManager);
    }

    /**
     * Picks the route from the login state. Logged-out users go to the login page with
     * isFromSplash=true. Either way the activity finishes on arrival.
     */
    private synchronized void navigateToHomeOrLogin() {
        if(LoginManager.isLogin()){
            ARouter.getInstance().build("/hswk/main_activity")
                    .withTransition(R.anim.no_anim,R.anim.no_anim)
                    .navigation(this, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            finish();
                        }
                    });
        }else{
            ARouter.getInstance().build("/hswk/login_activity")
                    .withBoolean("isFromSplash",true)
                    .withTransition(R.anim.no_anim,R.anim.no_anim)
                    .navigation(this, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            finish();
                        }
                    });
        }

    }

    /**
     * 显示版本更新弹框
     */
    private void showUpdateDialog(UpdateAppBean updateAppBean,UpdateAppManager manager) {
        updateDialog = new UpdateDialog(this, updateAppBean, manager);
        //设置不可点击空白区域取消
        updateDialog.setCancelable(false);
        // Cancelling the update skips the advert and navigates at once.
        updateDialog.setOnCancelUpdateListener(dialog -> {
            dialog.dismiss();
            navigateToNextPage(false);
        });
        // The return value tells the dialog whether to start the download. It is true only when
        // the write permission is granted and, on API 26 and above, this app may request package
        // installs.
        updateDialog.setOnUpdateConfirmClickListener(() -> {
            boolean canDownload = true;
            //检测写外部存储权限
            int checkPermission = getPackageManager().checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", getPackageName());
            // 0 is the value of PackageManager.PERMISSION_GRANTED.
            if (checkPermission == 0) {
                if (Build.VERSION.SDK_INT >= 26) {
                    if (!getPackageManager().canRequestPackageInstalls()) {
                        // The download is deferred: the dialog leads to the settings screen, then
                        // onActivityResult, then downloadUpdateApk.
                        showInstallPermissionDialog();
                        canDownload = false;
                     }
                }
            }else{
                ToastUtils2.showLongToast("请授权写外部存储权限");
                // This reuses code 99, so a grant makes onRequestPermissionsResult queue
                // checkAppVersion again rather than start the download.
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},permissionRequestCode);
                canDownload = false;
            }
            return canDownload;
        });
        updateDialog.show();
    }

    private void showInstallPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("请您在安装未知应用列表中选择星辰车管并允许安装应用");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The version check is repeated because openUnknownSourcesSettings requires API
                // 26.
                if (Build.VERSION.SDK_INT >= 26){
                    openUnknownSourcesSettings();
                }
            }
        });
        builder.show();
    }

    /**
     * The request code for the unknown-sources settings screen, matched in onActivityResult.
     */
    public final static int REQUEST_UNKNOWN_APP_SOURCES = 3;

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openUnknownSourcesSettings() {
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        startActivityForResult(intent,REQUEST_UNKNOWN_APP_SOURCES);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not used. Whether installs are now allowed is read again from the package
        // manager inside downloadUpdateApk.
        if(requestCode == REQUEST_UNKNOWN_APP_SOURCES){
            downloadUpdateApk();
        }
    }

    private void downloadUpdateApk() {
        // Below API 26 this does nothing, because the install-permission path only runs on API 26
        // and above.
        if (Build.VERSION.SDK_INT >= 26) {
            // If there is no update dialog, or installs are still not allowed, the user is only
            // asked by toast to grant access.
            if (updateDialog != null && getPackageManager().canRequestPackageInstalls()) {
                updateDialog.download();
            }else {
                ToastUtils2.showShortToast("请您开启授权");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == permissionRequestCode){
            // Only the first result is examined. In both requests made here that is
            // WRITE_EXTERNAL_STORAGE, so a denied READ permission alone does not stop the launch.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                if(NetworkUtils.isConnected()){
                    // Posted to the main looper, so the version check starts after this callback
                    // has returned.
                    new Handler(getMainLooper()).post(this::checkAppVersion);
                }else{
                    showMessageDialog("当前没有网络，请连接网络后再试");
                }

            }else{
                //未授权时提示并退出
                ToastUtils2.showShortToast("请允许权限申请");
                // Denial ends the launch, because nothing else resumes the chain.
                finish();
            }
        }
    }
}
