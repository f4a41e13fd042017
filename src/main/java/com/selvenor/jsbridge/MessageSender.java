/*
 * Sends a data string onward, optionally with a callback for the reply.
 */
package com.selvenor.jsbridge;

public interface MessageSender {
    void send(String data,ResponseCallback responseCallback);
    void send(String data);
}
