/*
 * Maps RxJava's Observer of a raw ResponseBody onto four template callbacks. Subscribing triggers
 * onRequestStart, and each emitted body goes to onRequestSuccess. Completion or error triggers
 * onRequestFinish, and an error is first turned into a RespondThrowable by HttpExceptionHandler.
 */
package com.selvenor.http;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

/**
 * 通用接口回调
 */
public abstract class BaseObserver implements Observer<ResponseBody> {
    private static final String TAG = "BaseObserver";

    protected BaseObserver() {
    }

    @Override
    public void onSubscribe(Disposable d) {

        onRequestStart();
    }

    @Override
    public void onNext(ResponseBody responseBody){
        // The body is handed over unread, so the subclass reads it and closes it.
        onRequestSuccess(responseBody);
    }

    @Override
    public void onError(Throwable e) {
        // RxJava ends a stream with either onError or onComplete, so onRequestFinish is also
        // called here after a failure.
        onRequestFailure(new HttpExceptionHandler(e).getResultThrowable());
        onRequestFinish();
    }

    @Override
    public void onComplete() {
        onRequestFinish();
    }

    /**
     * 开始请求
     */
    protected abstract void onRequestStart();

    /**
     * 网络请求失败
     */
    protected abstract void onRequestFailure(HttpExceptionHandler.RespondThrowable e);

    /**
     * 网络请求成功
     */
    protected abstract void onRequestSuccess(ResponseBody responseBody);

    /**
     * 网络请求结束，不区分成功失败
     */
    protected abstract void onRequestFinish();
}
