/*
 * Callers receive the whole reply as one string; DefaultJsHandler shows a use.
 */
package com.selvenor.jsbridge;

/**
 * 负责对前端JS的回调
 */
public interface ResponseCallback {
    void onCallBack(String responseData);
}
