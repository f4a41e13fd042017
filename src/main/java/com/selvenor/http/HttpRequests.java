/*
 * Sends app API requests through ApiClient's shared service and hands the parsed BaseOutput to a
 * RequestCallback. Both request paths wrap the caller's parameters the same way: the account is
 * added, the map is serialized to JSON and AES-encrypted into "q", and fixed "c" and "v" fields
 * plus the user token "u" are attached. Replies pass through RxTransformUtils.observableToMain and
 * the activity's bindToLifecycle. They are decrypted unless the URL is ApiConfig.UNENCRYPTED_URL,
 * then checked for expired-login codes, which cause a local logout before the callback still
 * receives success.
 */
package com.selvenor.http;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.selvenor.MyApplication;
import com.selvenor.baseui.BaseActivity;
import com.selvenor.entity.UserInfo;
import com.selvenor.event.PhoneNumberModel;
import com.selvenor.utils.AesUtils;
import com.selvenor.utils.AppPrefs;
import com.selvenor.utils.JsonUtils;
import com.selvenor.utils.RxTransformUtils;
import com.selvenor.utils.TextFormatUtils;
import com.selvenor.utils.ToastUtils2;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class HttpRequests {

    public static final String MULTIPART_FORM_DATA = "multipart/form-data";


    /**
     * Returns without any callback, not even onStart, when activity is null. The caller's map is
     * modified because "account" is written into it before encryption, and a null map sends no "q"
     * at all.
     */
    public static void startPost(final BaseActivity activity, Map<String, Object> map, final String url, final RequestCallback callback) {
        if (activity == null) {
            return;
        }

        // The unencrypted endpoint is matched by exact string equality; it selects code 800 and
        // plain JSON parsing of the reply, while every other URL gets 802 and AES decryption.
        final boolean useAltCode = url.equals(ApiConfig.UNENCRYPTED_URL);

        Map<String, Object> params = new HashMap<>();
        if (map != null) {
            map.put("account", AppPrefs.getUserAccount());
            try {
                // If encryption throws, the error is only printed and the request still goes out
                // without "q".
                params.put("q", AesUtils.encryptData(JSONObject.toJSONString(map)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (useAltCode) {
            params.put("c", "800");
        } else {
            params.put("c", "802");
        }
        params.put("v", "100");
        params.put("u", AppPrefs.getUserToken());

        ApiClient.getInstance().post(url, params)
                .compose(RxTransformUtils.<ResponseBody>observableToMain())
                .compose(activity.<ResponseBody>bindToLifecycle())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onRequestSuccess(ResponseBody respondBody) {
                        BaseOutput baseOutput = null;
                        //该接口的数据不需要解密
                        if (!useAltCode) {
                            // Read, decrypt and JSON errors all end in onRequestFailure with the
                            // exception message, and the return keeps success from being called
                            // too.
                            try {
                                String contents = AesUtils.decryptData(respondBody.string().trim());
                                baseOutput = JsonUtils.json2Object(contents, BaseOutput.class);
                            } catch (Exception e) {
                                onRequestFailure(new HttpExceptionHandler.RespondThrowable(e.getMessage()));
                                return;
                            }
                        } else {
                            try {
                                String rawData = respondBody.string().trim();
                                baseOutput = JsonUtils.json2Object(rawData, BaseOutput.class);
                            } catch (IOException e) {
                                onRequestFailure(new HttpExceptionHandler.RespondThrowable(e.getMessage()));
                                return;
                            }
                        }

                        // A null result from json2Object is reported as a failure with a generic
                        // retry message.
                        if (baseOutput == null) {
                            onRequestFailure(new HttpExceptionHandler.RespondThrowable("获取数据失败，请稍后重试"));
                        } else {
                            // Runs before success, so on code -1 or -2 the user is already logged
                            // out locally when the callback sees the result; success is still
                            // delivered.
                            checkResultCode(baseOutput);
                            callback.success(baseOutput);
                        }
                    }

                    @Override
                    protected void onRequestFailure(HttpExceptionHandler.RespondThrowable e) {
                        callback.failure(e);
                    }

                    @Override
                    protected void onRequestStart() {
                        callback.onStart();
                    }

                    @Override
                    protected void onRequestFinish() {
                        callback.onCompleteRequest();
                    }
                });

    }

    /**
     * Only the codes "-1" and "-2" are treated as an expired login; every other code passes
     * through untouched.
     */
    private static void checkResultCode(BaseOutput baseOutput) {
        String code = baseOutput.getCode();
        String msg = baseOutput.getMsg();
        if (code.equals("-2") || code.equals("-1")) {
            logout(msg);
        }
    }

    /**
     * Clears the local session: all UserInfo rows are deleted in one Realm transaction committed
     * before the instance closes, the saved token is blanked, a PhoneNumberModel event notifies
     * subscribers, and the server message is shown, or a default re-login prompt when it is empty.
     */
    private static void logout(String msg) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(UserInfo.class);
        realm.commitTransaction();
        realm.close();
        AppPrefs.saveStringData(MyApplication.getAppContext(), "token", "");
        EventBus.getDefault().post(new PhoneNumberModel());
        if (TextUtils.isEmpty(msg)) {
            ToastUtils2.showShortToast("登录授权过期，请重新登录！");
        } else {
            ToastUtils2.showShortToast(msg);
        }
    }


    /**
     * Sends each file as its own multipart part named "file" under its file name, with the same
     * encrypted "q", "c", "v" and "u" fields as startPost, each as a text/plain part. Unlike
     * startPost it always uses code 802, always decrypts the reply, and also passes token, account
     * and versionCode from buildCommonParams as a separate map. An empty list sends no file parts.
     */
    public static void uploadFile(final BaseActivity activity, final String url, Map<String, String> map, ArrayList<File> fileList, final RequestCallback callback) {
        MultipartBody.Part[] requestBodies = new MultipartBody.Part[fileList.size()];
        for (int i = 0; i < fileList.size(); i++) {
            // Every file body is labeled multipart/form-data rather than with a type taken from
            // the file.
            RequestBody fileBody = RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), fileList.get(i));
            requestBodies[i] = MultipartBody.Part.createFormData("file", fileList.get(i).getName(), fileBody);
        }

        Map<String, String> params = new HashMap<>();
        if (map != null) {
            map.put("account", AppPrefs.getUserAccount());
            try {
                params.put("q", AesUtils.encryptData(JSONObject.toJSONString(map)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        params.put("c", "802");
        params.put("v", "100");
        params.put("u", AppPrefs.getUserToken());

        // The multipart call takes RequestBody values, so each string parameter is wrapped as
        // text/plain.
        Map<String, RequestBody> bodyMap =  new HashMap<>(params.size());
        for (Map.Entry<String, String> entry : params.entrySet()) {
            bodyMap.put(entry.getKey(), toRequestBody(entry.getValue()));
        }

        ApiClient.getInstance()
                .upLoadFileWithRequestBody(url, buildCommonParams(activity), bodyMap, requestBodies)
                .compose(RxTransformUtils.<ResponseBody>observableToMain())
                .compose(activity.<ResponseBody>bindToLifecycle())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onRequestSuccess(ResponseBody respondBody) {
                        BaseOutput baseOutput = null;
                        try {
                            String contents = AesUtils.decryptData(respondBody.string().trim());
                            baseOutput = JsonUtils.json2Object(contents, BaseOutput.class);
                        } catch (Exception e) {
                            onRequestFailure(new HttpExceptionHandler.RespondThrowable(e.getMessage()));
                            return;
                        }
                        if (baseOutput == null) {
                            onRequestFailure(new HttpExceptionHandler.RespondThrowable("获取数据失败，请稍后重试"));
                        } else {
                            checkResultCode(baseOutput);
                            callback.success(baseOutput);
                        }
                    }

                    @Override
                    protected void onRequestFailure(HttpExceptionHandler.RespondThrowable e) {
                        callback.failure(e);
                    }

                    @Override
                    protected void onRequestStart() {
                        callback.onStart();
                    }

                    @Override
                    protected void onRequestFinish() {
                        callback.onCompleteRequest();
                    }
                });
    }

    /**
     * Wraps a string so it is sent as a plain multipart field value.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), value);
        return requestBody;
    }


    /**
     * Built fresh on each call from the stored token and account and the numbers-only app version
     * string.
     */
    private static Map buildCommonParams(Context context) {
        Map params = new HashMap();
        params.put("token", AppPrefs.getUserToken());
        params.put("account", AppPrefs.getUserAccount());
        params.put("versionCode", TextFormatUtils.getJustNumberVersionStr());
        return params;
    }


}
