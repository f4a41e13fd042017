/*
 * Checks for an 11-digit number that starts with 1, and masks the middle four digits of an
 * 11-character string.
 */
package com.selvenor.utils;

import java.util.regex.Pattern;

// Phone number checks and masking.
public class PhoneUtils {

    private static final Pattern MOBILE_SIMPLE = Pattern.compile("^1\\d{10}$");

    public static boolean isMobileSimple(String phone) {
        return phone != null && MOBILE_SIMPLE.matcher(phone).matches();
    }

    public static String encryptNumber(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() != 11) {
            return phone;
        }
        // 13812345678 becomes 138****5678. Other lengths come back unchanged, and null becomes an
        // empty string.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
