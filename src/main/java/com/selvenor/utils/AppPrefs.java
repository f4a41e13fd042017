/*
 * Each accessor opens the private app_prefs file through the given context and reads or writes one
 * key. Writes use apply(), so the value is visible at once and reaches disk in the background. The
 * user getters read through MyApplication's stored context and fall back to an empty string.
 */
package com.selvenor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvenor.MyApplication;

// App settings kept in SharedPreferences (session token, account, role, dates, flags).
public class AppPrefs {

    private static final String PREFS_NAME = "app_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void saveStringData(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getStringData(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void saveLongData(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static long getLongData(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static boolean getBooleanData(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    /**
     * Call only after MyApplication.onCreate has stored the app context, because before that
     * getAppContext returns null.
     */
    public static String getUserToken() {
        return getStringData(MyApplication.getAppContext(), "token", "");
    }

    public static String getUserAccount() {
        return getStringData(MyApplication.getAppContext(), "account", "");
    }

    public static String getUserIdentify() {
        return getStringData(MyApplication.getAppContext(), "identify", "");
    }
}
