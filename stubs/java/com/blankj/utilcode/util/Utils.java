// Stand-in for utilcode's Utils: finds the application Context without an init call.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {

    private static Application sApp;

    private Utils() {
    }

    public static Application getApp() {
        if (sApp == null) {
            try {
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                sApp = (Application) activityThread.getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("application not available", e);
            }
            if (sApp == null) {
                throw new IllegalStateException("application not available");
            }
        }
        return sApp;
    }
}
