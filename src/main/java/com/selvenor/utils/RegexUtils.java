/*
 * Checks that a string is an 11-digit mobile number whose first three digits fall in an allowed
 * prefix set. Null is rejected.
 */
package com.selvenor.utils;

import java.util.regex.Pattern;

// Input patterns.
public class RegexUtils {

    static final Pattern MOBILE_EXACT = Pattern.compile("^1(3\\d|4[5-9]|5[0-35-9]|6[2567]|7[0-8]|8\\d|9[0-35-9])\\d{8}$");

    public static boolean isMobileExact(String phone) {
        return phone != null && MOBILE_EXACT.matcher(phone).matches();
    }
}
