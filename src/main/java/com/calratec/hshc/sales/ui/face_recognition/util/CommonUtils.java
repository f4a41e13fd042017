/*
 * Thin static helpers: the device id is taken straight from DeviceUtils, and the toast uses the
 * short duration.
 */
package com.calratec.hshc.sales.ui.face_recognition.util;

import android.content.Context;
import android.widget.Toast;

public class CommonUtils {

    public static String getUUIDString(Context context) {
        return DeviceUtils.getUUIDString(context);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
