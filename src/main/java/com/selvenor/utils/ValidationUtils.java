/*
 * Delegates mobile number validation to RegexUtils.isMobileExact. Null counts as invalid.
 */
package com.selvenor.utils;

// Form field validation.
public class ValidationUtils {

    public static boolean isMobileExact(String phone) {
        return RegexUtils.isMobileExact(phone);
    }
}
