/*
 * Returns a stored random UUID string. It is read from PreferenceStore under the key uuid, or
 * generated and saved on the first call so that later calls return the same value.
 */
package com.calratec.hshc.sales.ui.face_recognition.util;

import android.content.Context;

import java.util.UUID;

/**
 * 设备标识，联网授权时使用
 */
public class DeviceUtils {

    public static String getUUIDString(Context context) {
        PreferenceStore store = new PreferenceStore(context);
        String uuid = store.getStringValueByKey("uuid");
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            store.saveStringValue("uuid", uuid);
        }
        return uuid;
    }
}
