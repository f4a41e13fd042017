package com.selvenor.utils;

// Short toasts (see ToastUtils2).
public class ToastUtil {

    public static void showShortToast(String message) {
        ToastUtils2.showShortToast(message);
    }
}
