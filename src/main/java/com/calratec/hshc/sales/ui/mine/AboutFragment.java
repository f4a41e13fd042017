/*
 * Shows the app's version, opens a QR download page, and checks the server for a newer release. A
 * tap on the check-version row posts the platform code and the numeric version. The response
 * either carries a message to show, says the app is current, or is parsed into an AppVersion.
 * showUpdateInfo turns that into an UpdateAppBean and an UpdateAppManager, and showUpdateDialog
 * shows a non-cancelable UpdateDialog. Its confirm handler lets the download start only once
 * storage write permission is granted and, on API 26 and above, installs from unknown sources are
 * allowed. Otherwise it requests the permission or sends the user to system settings.
 */
package com.calratec.hshc.sales.ui.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.baseui.BaseActivity;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.utils.AppVersionUtils;
import com.selvenor.utils.JsonUtils;
import com.selvenor.utils.TextFormatUtils;
import com.selvenor.utils.ToastUtils2;
import com.selvenor.utils.UpdateAppHttpUtil;
import com.blankj.utilcode.util.AppUtils;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.AppVersion;
import com.calratec.hshc.sales.widgets.UpdateDialog;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 关于我们
 */
@Route(path = "/hswk/about_fragment")
public class AboutFragment extends BaseNaviFragment {

    @BindView(R.id.tv_check_version)
    TextView tvCheckVersion;//检查新版本


    @BindView(R.id.tv_version)
    TextView tvVersion;//版本号
    @BindView(R.id.ll_check_version)
    LinearLayout checkVersionLL;
    @BindView(R.id.icon_iv)
    ImageView iconIV;
    @BindView(R.id.ll_download_qr)
    LinearLayout downloadqr;

    private UpdateDialog updateDialog;
    /**
     * Request code passed with the unknown-sources settings intent in openUnknownSourcesSettings.
     */
    public static final int UNKNOWN_SOURCES_REQUEST_CODE = 3;
    /**
     * Request code for the storage permission prompt shown from the confirm handler.
     */
    private final int permissionRequestCode = 99;// 权限申请自定义码

    /**
     * Factory that sets an empty argument bundle. The fragment is also reachable by its route
     * path.
     */
    public static AboutFragment newInstance() {
        Bundle args = new Bundle();
        AboutFragment fragment = new AboutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.about_us;
    }


    @Override
    public void initView(Bundle savedInstanceState, View view) {
        setTitleText2("关于App");

        // The QR row is wired here. The icon and the check-version row use the @OnClick handler
        // below.
        downloadqr.setOnClickListener(v -> openDownloadQr(v));


    }

    final void openDownloadQr(View view) {
        DownloadQrFragment downloadQrFragment = (DownloadQrFragment)
                ARouter.getInstance().build("/hswk/downloadqr_fragment").navigation();
        start(downloadQrFragment);
    }


    @Override
    public boolean onBackPressedSupport() {
        return super.onBackPressedSupport();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View itemView) {
        // Shows the version name read through this fragment's context.
        tvVersion.setText(AppVersionUtils.getVersionName(mContext));
    }

    @Override
    public void setListener(View view) {
    }

    @OnClick({R.id.icon_iv, R.id.ll_check_version})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_iv:
                // A tap on the icon shows a toast with the version name of the installed package
                // that has this id.
                ToastUtils2.showShortToast(AppUtils.getAppVersionName("com.calratec.hshc.sales"));
                break;
            case R.id.ll_check_version:
                checkVersion();
                break;
            default:
                break;
        }
    }

    // 判断新版本
    private void checkVersion() {
        Map<String, Object> map = new HashMap<>();
        map.put("phoneType", "1");
        // Posts phoneType "1" and the current version as a numbers-only string from
        // TextFormatUtils. The server decides whether a newer version exists.
        map.put("versionCode", TextFormatUtils.getJustNumberVersionStr());
        HttpRequests.startPost((BaseActivity) getActivity(), map, ApiConfig.CHECK_VERSION, new RequestCallback() {
            @Override
            public void success(BaseOutput output) {
                // Code "1" with empty data means no newer version exists, and any other code shows
                // the server's message. In the remaining case, code "1" with data, the data is
                // parsed as one AppVersion JSON object.
                if (output != null && !"1".equals(output.getCode())) {
                    ToastUtils2.showShortToast(output.getMsg());
                } else if (output != null && output.getCode().equals("1") && TextUtils.isEmpty(output.getData())) {
                    ToastUtils2.showShortToast("当前为最新版本");
                } else {
                    AppVersion appVersion = JsonUtils.json2Object(output.getData(), AppVersion.class);
                    showUpdateInfo(appVersion);
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable throwable) {
                // A failed request shows the throwable's message; no retry view is involved here.
                ToastUtils2.showShortToast(throwable.getMessage());
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onCompleteRequest() {

            }

        });
    }


    private void showUpdateInfo(AppVersion appVersion) {
        // The bean carries the new version's number, APK link, change log and forced-update flag.
        // The manager carries the activity, the check URL and the download folder. Both are handed
        // to the dialog.
        UpdateAppBean updateAppBean = new UpdateAppBean();
        updateAppBean.setHttpManager(new UpdateAppHttpUtil()); // 设置更新工具

        // The root of external storage, used as the download folder by both the manager and the
        // bean.
        String targetPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        UpdateAppManager updateAppManager = new UpdateAppManager
                .Builder()
                .setActivity(getActivity())
                .setHttpManager(new UpdateAppHttpUtil())
                .setUpdateUrl(ApiConfig.CHECK_VERSION)
                .setPost(false)                                    //不设置为get请求
                .setTargetPath(targetPath)
                .build();

        updateAppBean
                .setUpdate("Yes")
                .setNewVersion(appVersion.getVersionNumber())
                .setApkFileUrl(appVersion.getLink())
                .setUpdateLog(appVersion.getVersionMsg())
                .setConstraint(appVersion.isForcedUpdate())
                .setTargetPath(targetPath);

        showUpdateDialog(updateAppBean, updateAppManager);
    }


    private void showUpdateDialog(UpdateAppBean updateAppBean, UpdateAppManager manager) {
        updateDialog = new UpdateDialog(getActivity(), updateAppBean, manager);
        // The back key and outside taps cannot close the dialog; only the cancel listener below
        // dismisses it.
        updateDialog.setCancelable(false);
        updateDialog.setOnCancelUpdateListener(new UpdateDialog.CancelListener() {
            @Override
            public void onUpdateDialogCancel(UpdateDialog dialog) {
                dialog.dismiss();
            }
        });

        updateDialog.setOnUpdateConfirmClickListener(new UpdateDialog.ConfirmClickListener() {
            @Override
            public boolean onClick() {

                // Storage permission is checked first, and the install permission only once
                // storage is granted. On API 30 with storage granted but installs not allowed, the
                // unknown-sources dialog appears and false is returned. With both allowed, true is
                // returned. Below API 26, storage permission alone gives true.
                if (getActivity().getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getActivity().getPackageName())
                        == PackageManager.PERMISSION_GRANTED) { // 已获取授权正常不做处理
                    if (Build.VERSION.SDK_INT >= 26) { // 是否允许安装未知来源应用(API26及以上)
                        boolean canInstalls = getActivity().getPackageManager().canRequestPackageInstalls();
                        if (!canInstalls) { // 未授权则弹出提示弹窗至系统设置页允许授权
                            showUnknownSourcesDialog();
                            return false; // 不允许开始下载
                        }
                    }
                } else { // 未获取授权申请当前最终授权并不继续后续操作
                    // 请求允许授权
                    ToastUtils2.showLongToast("请授权写外部存储权限");
                    // Returns false right after asking, so the user must tap confirm again after
                    // granting.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            permissionRequestCode);
                    return false;
                }
                return true;
            }
        });
        updateDialog.show();
    }

    /**
     * 未知来源提示框
     */
    private void showUnknownSourcesDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("温馨提示");
        builder.setMessage("请您在安装未知应用列表中选择示例应用并允许安装应用");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The settings action exists only from API 26, which matches the @RequiresApi on
                // openUnknownSourcesSettings.
                if (Build.VERSION.SDK_INT >= 26) {
                    openUnknownSourcesSettings();
                }
            }
        });
        builder.show();
    }

    /**
     * 打开"安装未知来源"权限设置页面(API26及以上)
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openUnknownSourcesSettings() {
        // Opens the system list of apps that may install unknown apps. The result comes back with
        // UNKNOWN_SOURCES_REQUEST_CODE.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        startActivityForResult(intent, UNKNOWN_SOURCES_REQUEST_CODE);
    }

}
