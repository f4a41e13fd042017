// Stand-in for GrowingIO's VdsAgent: analytics hooks that record nothing.
package com.growingio.android.sdk.agent;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.util.Map;

/**
 * Each hook has an empty body, so nothing is tracked, unlike GrowingIO's agent, which records
 * these calls as events.
 */
public class VdsAgent {

    public static boolean isRightClass(String cls, String method, String desc, String target) {
        return false;
    }

    public static void onClick(Object listener, View v) {
    }

    public static void showDialog(Dialog dialog) {
    }

    public static void showToast(Toast toast) {
    }

    public static void showPopupMenu(PopupMenu menu) {
    }

    public static void loadUrl(View view, String url) {
    }

    public static void loadUrl(View view, String url, Map<String, String> headers) {
    }

    public static void loadDataWithBaseURL(View view, String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
    }

    public static void setWebChromeClient(WebView view, WebChromeClient client) {
    }

    public static void onCheckedChanged(Object listener, RadioGroup group, int checkedId) {
    }

    public static void onItemClick(Object listener, AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onNewIntent(Object activity, Intent intent) {
    }

    public static void onReceiveLocation(Object listener, Object location) {
    }
}
