/*
 * Converts dp to whole pixels by display density, rounding up: 3dp at density 1.33 gives 4px.
 */
package com.calratec.hshc.sales.widgets.bottomdialog;

import android.content.Context;

public class DensityUtils {

    /**
     * Convert dp to pixel
     */
    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) Math.ceil(dp * scale);
    }
}
