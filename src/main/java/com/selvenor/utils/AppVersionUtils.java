/*
 * Reads this app's version name and version code from the package manager through one shared
 * lookup that prints and swallows any exception.
 */
package com.selvenor.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class AppVersionUtils {

	public static String getVersionName(Context context) {
		PackageInfo packageInfo = AppVersionUtils.getPackageInfo(context);
		return packageInfo.versionName;
	}

	public static int getVersionCode(Context context) {
		PackageInfo packageInfo = AppVersionUtils.getPackageInfo(context);
		return packageInfo.versionCode;
	}

	private static PackageInfo getPackageInfo(Context context) {
		PackageInfo info = null;
		try {
			info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
		} catch (Exception e) {

			ThrowableExtension.printStackTrace(e);
		}
		// Null when the lookup failed, so both getters would then throw NullPointerException when
		// they read the field.
		return info;
	}
}
