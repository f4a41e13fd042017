/*
 * Answers a bridge message with a fixed reply string whenever a callback is given, ignoring the
 * incoming data.
 */
package com.selvenor.jsbridge;

public class DefaultJsHandler implements JsMessageHandler {

    String handlerName="DefaultHandler";

    @Override
    public void handler(String jsData, ResponseCallback callback) {

        if(callback!=null)
            callback.onCallBack("DefaultHandler response data") ;
    }
}
