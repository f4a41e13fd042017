// Stand-in for utilcode's ScreenUtils.
package com.blankj.utilcode.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return Utils.getApp().getResources().getDisplayMetrics().widthPixels;
        }
        Point point = new Point();
        // utilcode calls getSize below API 17, but this stub always calls getRealSize.
        wm.getDefaultDisplay().getRealSize(point);
        return point.x;
    }
}
