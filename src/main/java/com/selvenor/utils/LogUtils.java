package com.selvenor.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.selvenor.MyApplication;

// Logs request/reply texts, only in debuggable builds (they hold passwords and customer data).
public class LogUtils {

    public static void e(String tag, String msg) {
        Context context = MyApplication.getAppContext();
        if (context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
