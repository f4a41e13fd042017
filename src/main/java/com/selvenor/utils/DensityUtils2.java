/*
 * Adds 0.5 before truncating, so 10 dp at density 1.5 gives 15 px.
 */
package com.selvenor.utils;

import android.content.Context;

// dp to px.
public class DensityUtils2 {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
