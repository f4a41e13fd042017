/*
 * Formats strings and epoch-millisecond timestamps for display, and derives a numbers-only app
 * version name. An empty server value or a zero timestamp is shown as "-". The shared static
 * DateFormat instances use the default locale and supply the patterns for the timestamp helpers.
 */
package com.selvenor.utils;

import com.selvenor.MyApplication;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TextFormatUtils {
    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static final DateFormat dateMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    public static final DateFormat dateSecondFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public final static DateFormat monthDayFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
    public final static DateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());


    /**
     * 字符串非空非null
     */
    public static String getStr(String original) {
        // Null and "" both become "", so callers never receive null.
        return TextUtils.isEmpty(original) ? "" : original;
    }

    public static String getJustNumberVersionStr() {
        String appVersionName = AppUtils.getAppVersionName(MyApplication.getAppContext().getPackageName());
        // The underscore is checked first, so a name containing both separators is cut only at
        // "_"; "2.3.1_beta" gives "2.3.1" and "2.3.1-rc" gives "2.3.1".
        if (appVersionName.contains("_")) {
            String[] split = appVersionName.split("_");
            // A leading separator leaves split[0] empty, as with "_x", and then the full name is
            // kept.
            if (!TextUtils.isEmpty(split[0])) {
                appVersionName = split[0];
            }
        } else if (appVersionName.contains("-")) {
            String[] split = appVersionName.split("-");
            if (!TextUtils.isEmpty(split[0])) {
                appVersionName = split[0];
            }
        }
        return appVersionName;
    }


    /**
     * 访问接口返回内容如果为空使用“-”占位
     */
    public static String checkResultStr(String content) {
        // Null and empty both become "-".
        if (TextUtils.isEmpty(content)) {
            content = "-";
        }
        return content;
    }

    /**
     * 访问接口返回时间戳如果为空使用“-”占位
     */
    public static String checkMillis(boolean endDay, long millis) {
        // Zero counts as no value; endDay selects date with minutes, otherwise the date alone.
        if (millis == 0)
            return "-";
        return endDay ? TimeUtils.millis2String(millis, dateMinuteFormat)
                : TimeUtils.millis2String(millis, dateFormat);
    }

    /**
     * The same zero check as above, but with a format chosen by the caller.
     */
    public static String checkMillis(long millis, final DateFormat format) {
        return millis == 0 ? "-" : TimeUtils.millis2String(millis, format);
    }

    public static String checkMillisMinuteEnd(long millis) {
        return millis == 0 ? "-" : TimeUtils.millis2String(millis, dateMinuteFormat);
    }

    public static String checkMillisSecondEnd(long millis) {
        return millis == 0 ? "-" : TimeUtils.millis2String(millis, dateSecondFormat);
    }
}
