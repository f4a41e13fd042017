/*
 * Forwards short toasts, given as text or as a string resource id, to ToastUtils2.
 */
package com.selvenor.utils;

// Short toasts (see ToastUtils2).
public class ToastUtils {

    public static void showShortToast(String message) {
        ToastUtils2.showShortToast(message);
    }

    public static void showShortToast(int messageRes) {
        ToastUtils2.showShortToast(messageRes);
    }
}
