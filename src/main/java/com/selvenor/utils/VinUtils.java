/*
 * Accepts a VIN only when it is non-null and exactly 17 characters long; no character checks are
 * made.
 */
package com.selvenor.utils;

import android.text.TextUtils;

/**
* 车架号（VIN）的校验规则是：长度为17位
*/
public class VinUtils {

	public static boolean checkVIN(String vin) {
		boolean result = true;
		if (TextUtils.isEmpty(vin) || vin.length() != 17) {
			result = false;
		}
		return result;
	}
}
