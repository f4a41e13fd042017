/*
 * Wraps the private SharedPreferences file face_recognition; a missing key reads as null.
 */
package com.calratec.hshc.sales.ui.face_recognition.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 人脸识别模块的本地配置
 */
public class PreferenceStore {

    private SharedPreferences preferences;

    public PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("face_recognition", Context.MODE_PRIVATE);
    }

    public String getStringValueByKey(String key) {
        return preferences.getString(key, null);
    }

    public void saveStringValue(String key, String value) {
        // apply writes to disk asynchronously but updates the in-memory values at once, so an
        // immediate read returns the new value.
        preferences.edit().putString(key, value).apply();
    }
}
