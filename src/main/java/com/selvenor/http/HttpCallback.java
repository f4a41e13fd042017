package com.selvenor.http;

// Callback of HttpHelper.startPost; same order as RequestCallback.
public interface HttpCallback {
    void onStart();

    void success(HttpResult output);

    void failure(HttpExceptionHandler.RespondThrowable respondThrowable);

    void onCompleteRequest();
}
