/*
 * Reads the logged-in user once at construction and, when that user has a non-empty token, keeps
 * the token plus a header map with "token" and "user" entries for callers to attach to HTTP
 * requests. It also puts phone dialing behind a CALL_PHONE permission request made through
 * Permissions4M. Once the permission is granted, it opens the dialer with the number, and if that
 * launch throws it tries a direct call intent. A denial or a rationale prompt only shows a toast.
 */
package com.calratec.hshc.sales.presenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.selvenor.data.LoginManager;
import com.selvenor.entity.UserInfo;
import com.selvenor.mvp.BaseContextHolder;
import com.selvenor.utils.ToastUtils2;
import com.joker.api.Permissions4M;
import com.joker.api.wrapper.ListenerWrapper;

import java.util.HashMap;

/**
 * @Description: 拨打电话的presenter
 */

public class CallPhonePresenter extends BaseContextHolder {

    /**
     * Request code for the CALL_PHONE request; the listener callbacks below ignore the code they
     * receive.
     */
    private static final int CALL_PHONE_REQUEST_CODE = 0;
    /**
     * Stays empty when there is no login info or no token; otherwise it holds exactly the "token"
     * and "user" entries.
     */
    private HashMap<String, String> additionHeaderMap = new HashMap<>(1);
    /**
     * Stays null unless the login info had a non-empty token, which is what isTokenExist() checks.
     */
    private String token;
    private Activity activity;

    public CallPhonePresenter(Activity activity) {
        super(activity);
        this.activity = activity;
        UserInfo userInfo = LoginManager.getLoginInfo();
        // The token and both header entries are set together, so an empty header map always goes
        // with isTokenExist() returning false.
        if(userInfo != null && !TextUtils.isEmpty(userInfo.getToken())){
            token = userInfo.getToken();
            additionHeaderMap.put("token",userInfo.getToken());
            additionHeaderMap.put("user",userInfo.getAccount());
        }

    }

    /**
     * Returns the field itself rather than a copy, so changes a caller makes show up in later
     * calls.
     */
    public HashMap<String, String> getAdditionHtpHeaderMap() {
        return additionHeaderMap;
    }

    public boolean isTokenExist(){
        return !TextUtils.isEmpty(token);
    }

    /**
     * 拨打电话
     * @param phone
     */
    private void callPhone(final  String phone) {
        Permissions4M.get(activity)
                .requestPermissions(Manifest.permission.CALL_PHONE)
                .requestCodes(CALL_PHONE_REQUEST_CODE)
                .requestUnderM(true)
                // 设置在没有通过或被拒绝的情况下，
                // 对话框提醒     类型
                .requestPageType(1)
                .requestPageType(0)
                .requestListener(new ListenerWrapper.PermissionRequestListener() {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void permissionGranted(int i) {
                        try {
                            // The "tel:" scheme is prefixed to the raw number, so a phone of "123"
                            // becomes the URI tel:123; ACTION_DIAL only opens the dialer with it
                            // filled in.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                            // NEW_TASK lets startActivity work when the inherited context is not
                            // an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (Exception e1) {
                            try {
                                // Reached only when the dialer launch throws; ACTION_CALL places
                                // the call directly, and if this also throws, the exception is
                                // swallowed and nothing is shown.
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } catch (Exception e2) {
                            }
                        }
                    }

                    @Override
                    public void permissionDenied(int i) {
                        ToastUtils2.showShortToast("读取电话权限未授权,请开启");
                    }

                    @Override
                    public void permissionRationale(int i) {
                        ToastUtils2.showShortToast("请开启电话权限");
                    }
                }).request();
    }


}
