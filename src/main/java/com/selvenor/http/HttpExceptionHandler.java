/*
 * Turns any Throwable from a request into a RespondThrowable that holds a user-facing message and,
 * for HTTP errors, the status code. The constructor picks the message once by testing the
 * throwable's type in a fixed order. getResultThrowable then returns that same object, and
 * BaseObserver.onError builds one handler per failure.
 */
package com.selvenor.http;

import android.net.ParseException;
import android.text.TextUtils;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 异常处理
 */
public class HttpExceptionHandler {
    /** 未授权 */
    private static final int HTTP_UNAUTHORIZED = 401;
    /** 不允许操作 */
    private static final int HTTP_FORBIDDEN = 403;
    /** 没有找到 */
    private static final int HTTP_NOT_FOUND = 404;
    /** 请求超时 */
    private static final int HTTP_REQUEST_TIMEOUT = 408;
    /** 服务器内部错误 */
    private static final int HTTP_INTERNAL_ERROR = 500;
    /** 错误网关 */
    private static final int HTTP_BAD_GATEWAY = 502;
    /** 服务不可用 */
    private static final int HTTP_SERVICE_UNAVAILABLE = 503;
    /** 网关超时 */
    private static final int HTTP_GATEWAY_TIMEOUT = 504;

    /**
     * Starts with code 0 and no message, so the no-argument constructor yields code 0 and the
     * getMessage fallback text.
     */
    RespondThrowable respondThrowable = new RespondThrowable();

    public HttpExceptionHandler() {

    }

    public HttpExceptionHandler(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException)throwable;
            // Only HTTP errors set the code, and every other branch leaves it at 0. Status codes
            // without a case, such as 400, fall to default and get the same text as 500.
            respondThrowable.setCode(httpException.code());
            switch (httpException.code()) {
                case HTTP_UNAUTHORIZED:        //未授权
                    respondThrowable.message = "请重新登录";
                    break;
                case HTTP_FORBIDDEN://不允许操作
                    respondThrowable.message = "访问受限，请稍后再试";
                    break;
                case HTTP_NOT_FOUND://没有找到
                    respondThrowable.message = "请求地址错误，请稍后再试";
                    break;
                case HTTP_REQUEST_TIMEOUT://请求超时
                    respondThrowable.message = "请求超时，请稍后再试";
                    break;
                case HTTP_INTERNAL_ERROR://服务器内部错误
                    respondThrowable.message = "服务器异常，请稍后再试";
                    break;
                case HTTP_BAD_GATEWAY://错误网关
                    respondThrowable.message = "网关错误，请稍后再试";
                    break;
                case HTTP_SERVICE_UNAVAILABLE://服务不可用
                    respondThrowable.message = "服务不可用，请稍后再试";
                    break;
                case HTTP_GATEWAY_TIMEOUT://网关超时
                    respondThrowable.message = "网关超时，请稍后再试";
                    break;

                default:
                    respondThrowable.message = "服务器异常，请稍后再试";
                    break;
            }
        } else if (throwable instanceof ServerException) {
            ServerException serverException = (ServerException)throwable;
            // Only the message is copied from a ServerException, not its code. ServerException is
            // an inner class, so creating one needs an enclosing handler.
            respondThrowable.message = serverException.message;
        } else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException) {
            // The type checked here is android.net.ParseException, not java.text.ParseException.
            respondThrowable.message = "解析错误，请稍后再试";
        } else if (throwable instanceof ConnectException) {
            respondThrowable.message = "无网络，请联网再试";
        } else if (throwable instanceof SSLHandshakeException) {
            respondThrowable.message = "证书验证失败";
        } else if (throwable instanceof ConnectTimeoutException) {
            // ConnectTimeoutException comes from the Apache HTTP classes and
            // SocketTimeoutException from java.net, and both get the same text.
            respondThrowable.message = "连接超时，请稍后再试";
        } else if (throwable instanceof SocketTimeoutException) {
            respondThrowable.message = "连接超时，请稍后再试";
        } else {
            // Anything unmatched, including UnknownHostException, gets the generic server message.
            respondThrowable.message = "服务器异常，请稍后再试";
        }
    }


    /**
     * Keeps its own private code and message, and never passes the message to Exception.
     * getMessage is overridden so that it reads the private field.
     */
    public static class RespondThrowable extends Exception {
        public RespondThrowable(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public RespondThrowable(String message) {
            // The code defaults to 500 when only a message is given.
            this.code = 500;
            this.message = message;
        }

        public RespondThrowable() {
        }

        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        @Override
        public String getMessage() {
            // A null or empty message falls back to a generic network-error text.
            return TextUtils.isEmpty(message) ? "网络异常，请稍后再试" : message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    public class ServerException extends RuntimeException {
        public int code;
        public String message;
    }

    public RespondThrowable getResultThrowable() {
        return respondThrowable;
    }
}
