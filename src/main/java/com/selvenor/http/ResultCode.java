/*
 * String constants for BaseOutput codes, and success checks compare against SUCCESS, "1".
 */
package com.selvenor.http;

public class ResultCode {
    public static final String SUCCESS = "1";

    public static final String CODE_NEGATIVE_TWO = "-2";
    public static final String CODE_NEGATIVE_ONE = "-1";
    public static final String CODE_501 = "501";
    public static final String CODE_9 = "9";

}
