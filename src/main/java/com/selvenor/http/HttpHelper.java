package com.selvenor.http;

import com.selvenor.baseui.BaseActivity;

import java.util.Map;

// Older entry point: sends through HttpRequests.startPost and hands the reply on as an HttpResult.
public class HttpHelper {

    public static void startPost(BaseActivity activity, Map<String, Object> map, String url, final HttpCallback callback) {
        HttpRequests.startPost(activity, map, url, new RequestCallback() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void success(BaseOutput baseOutput) {
                callback.success(new HttpResult(baseOutput));
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable respondThrowable) {
                callback.failure(respondThrowable);
            }

            @Override
            public void onCompleteRequest() {
                callback.onCompleteRequest();
            }
        });
    }
}
