/*
 * Sets an Activity's status bar icon tone through the decor view's system UI flags, and its
 * background colour through window flags. Both methods do nothing when the context is not an
 * Activity.
 */
package com.selvenor.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

// Status bar colour and icon tone of an activity window.
public class StatusBarUtils {

    public static void setStatusTextColor(boolean dark, Context context) {
        // The light-status-bar flag exists only from API 23 (M), so older versions are left
        // untouched.
        if (!(context instanceof Activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = ((Activity) context).getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Clearing only this bit keeps every other system UI flag as it was.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void unTransparencyBar(Context context, int colorRes) {
        if (!(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        // Translucent status has to be cleared and system bar backgrounds enabled, otherwise the
        // status bar colour set below has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // colorRes is a colour resource id, which is resolved against the given context's theme.
        window.setStatusBarColor(ContextCompat.getColor(context, colorRes));
    }
}
