/*
 * Shows toasts through the application context, from text or from string resource ids. The toast
 * shown before is cancelled first, so only the latest one stays visible. The single static toast
 * field is the state the calls share, and each new toast is passed to VdsAgent when its class
 * check passes.
 */
package com.selvenor.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.selvenor.MyApplication;
import com.growingio.android.sdk.agent.VdsAgent;

public class ToastUtils2 {
	private static Toast toast = null;
	private static long firstToastTime = 0;
	private static long lastToastTime = 0;
	private static String lastText;

	/**
	 * Toast show_SHORT
	 */
	public static void showShortToast(String message) {
		showToast(message, Toast.LENGTH_SHORT);
	}

	/**
	 * Toast show_LONG
	 */
	public static void showLongToast(String message) {
		showToast(message, Toast.LENGTH_LONG);
	}

	/**
	 * Toast show_SHORT
	 */
	public static void showShortToast(int message) {
		showToast(MyApplication.getAppContext().getString(message),
				Toast.LENGTH_SHORT);
	}

	/**
	 * Toast show_LONG
	 */
	public static void showLongToast(int message) {
		showToast(MyApplication.getAppContext().getString(message),
				Toast.LENGTH_LONG);
	}

	/**
	 * 取消上一个Toast后显示新的Toast，空文本不显示
	 */
	public static void showToast(String text, int duration) {
		// Null or empty text shows nothing and leaves the previous toast running.
		if (!TextUtils.isEmpty(text)) {
			if (toast != null)
				toast.cancel();
			// The toast is built by the widgets ToastUtils2 helper, not by Toast.makeText
			// directly.
			toast = com.selvenor.widgets.ToastUtils2.showToast(
					MyApplication.getAppContext(), text, duration);
			Toast shown = toast;
			shown.show();
			if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
				VdsAgent.showToast(shown);
			}
		}
	}
}
