package com.selvenor.http;

/**
 * 网络请求完成的回调
 */
public interface RequestCallback {
    /**
     * 开始请求
     */
    void onStart();

    /**
     * 网络请求成功
     * @param baseOutput 基础数据类 包含常规属性
     */
    void success(BaseOutput baseOutput);

    /**
     * 网络请求失败
     * @param respondThrowable 异常终端通知类
     */
    void failure(HttpExceptionHandler.RespondThrowable respondThrowable);

    /**
     * 请求完成
     */
    void onCompleteRequest();
}
