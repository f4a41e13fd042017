/*
 * Converts between dp, sp and pixels using the display metrics of the given context.
 */
package com.selvenor.utils;

import android.content.Context;

/**
 * @Description:分辨率转换工具,密度无关像素与像素转换
 */
public class DensityUtils {
    /**
     * dp转px
     */
    public static int dp2px(Context context, float dpVal) {
        // Adding 0.5 before the cast rounds to nearest: 10dp at 240 dpi gives 10*1.5+0.5 = 15.5,
        // which becomes 15.
        return (int) (dpVal * (context.getResources().getDisplayMetrics().densityDpi / 160f) + 0.5f);
    }

    /**
     * px转dp
     */
    public static int px2dp(Context context, float pxVal) {
        return (int) ((160f * pxVal) / context.getResources().getDisplayMetrics().densityDpi + 0.5f);
    }

    /**
     * sp转px
     */
    public static int sp2px(Context context, float spVal) {
        return (int) (spVal * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
