package com.selvenor.jsbridge;

// Handles one named call coming from the page's JavaScript.
public interface BridgeHandler {
    void handler(String data, ResponseCallback callback);
}
