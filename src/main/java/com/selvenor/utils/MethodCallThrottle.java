/*
 * check returns true when a call comes within one wall-clock second of the last accepted call, and
 * false otherwise, recording that call as accepted.
 */
package com.selvenor.utils;

import java.util.Calendar;

/**
    @Desc : 方法调用节流阀
    */
public class MethodCallThrottle {
    public static final int THROTTLE_INTERVAL_MS = 1_000;
    private String methodName;
    private long lastCheckTime = 0;
    public MethodCallThrottle(String methodName) {
        this.methodName = methodName;
    }
    public String getMethodName(){
        return methodName;
    }
    public boolean check(){
        long now = Calendar.getInstance().getTimeInMillis();
        // Strictly greater, so a call at 6000 ms after one accepted at 5000 ms is still blocked;
        // the first call always passes because lastCheckTime starts at 0.
        if(now - lastCheckTime > THROTTLE_INTERVAL_MS){
            lastCheckTime = now;
            return false;
        }
        return true;
    }
}
