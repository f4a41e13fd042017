/*
 * Handles one string parameter and replies through the given ResponseCallback.
 */
package com.selvenor.jsbridge;

public interface JsMessageHandler {
    
    void handler(String param, ResponseCallback callback);

}
