/*
 * Thin wrappers over Log.e; String.valueOf turns a null message into the text "null".
 */
package com.selvenor.utils;

import android.util.Log;

// Error log of the app.
public class AppLogger {

    private static final String TAG = "AppLogger";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
