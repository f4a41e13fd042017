// Stand-in for utilcode's AppUtils.
package com.blankj.utilcode.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppUtils {

    private AppUtils() {
    }

    public static String getAppVersionName(String packageName) {
        if (packageName == null || packageName.trim().isEmpty()) {
            return "";
        }
        try {
            PackageInfo info = Utils.getApp().getPackageManager().getPackageInfo(packageName, 0);
            // A null PackageInfo or versionName gives "" here, where utilcode returns null.
            return info == null || info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
