/*
 * Plain JUnit checks, with no screen, of three shared rules. `HttpExceptionHandler` turns HTTP
 * status codes and network exceptions into user messages. A `BaseOutput`'s nested content
 * overrides code, msg and data only when the outer code is "1". `VinUtils.checkVIN` accepts 17
 * characters and rejects shorter input.
 */
package com.selvenor.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selvenor.utils.VinUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.HttpException;
import retrofit2.Response;

public class FrameworkRulesTest {

    /**
     * Runs the throwable through the handler and returns the message of the throwable it produces.
     */
    private static String messageFor(Throwable t) {
        return new HttpExceptionHandler(t).getResultThrowable().getMessage();
    }

    /**
     * A retrofit error response with the given status and an empty body.
     */
    private static HttpException http(int code) {
        return new HttpException(Response.error(code, ResponseBody.create(MediaType.get("text/plain"), "")));
    }

    @Test
    public void failuresGetTheirOwnMessages() {
        assertEquals("请重新登录", messageFor(http(401)));
        assertEquals("请求地址错误，请稍后再试", messageFor(http(404)));
        assertEquals("网关超时，请稍后再试", messageFor(http(504)));
        // 429 has no message of its own and gets the generic server one, yet keeps its status as
        // the code.
        assertEquals("服务器异常，请稍后再试", messageFor(http(429)));
        assertEquals(429, new HttpExceptionHandler(http(429)).getResultThrowable().getCode());
        assertEquals("无网络，请联网再试", messageFor(new ConnectException()));
        assertEquals("连接超时，请稍后再试", messageFor(new SocketTimeoutException()));
        assertEquals("解析错误，请稍后再试", messageFor(new org.json.JSONException("x")));
    }

    @Test
    public void nestedContentOverridesAnOuterSuccessOnly() {
        BaseOutput ok = new BaseOutput();
        ok.setCode("1");
        ok.setContent("{\"code\":\"-1\",\"msg\":\"过期\",\"data\":\"d\"}");
        // The outer "1" is replaced by the inner "-1", along with its msg and data.
        assertEquals("-1", ok.getCode());
        assertEquals("过期", ok.getMsg());
        assertEquals("d", ok.getData());

        BaseOutput failed = new BaseOutput();
        failed.setCode("9");
        failed.setMsg("外层");
        failed.setContent("{\"code\":\"-1\",\"msg\":\"过期\"}");
        assertEquals("9", failed.getCode());
        assertEquals("外层", failed.getMsg());
        // A failed outer code keeps its own code and msg; data reads as "" here, not null.
        assertEquals("", failed.getData());
    }

    @Test
    public void vinHasSeventeenCharacters() {
        assertTrue(VinUtils.checkVIN("LSVAU2180N2183294"));
        // Sixteen characters are rejected.
        assertFalse(VinUtils.checkVIN("LSVAU2180N218329"));
        assertFalse(VinUtils.checkVIN(""));
    }
}
