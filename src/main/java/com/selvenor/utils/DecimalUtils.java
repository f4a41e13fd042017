/*
 * Both methods work through BigDecimal and return plain strings without exponent notation.
 */
package com.selvenor.utils;

import java.math.BigDecimal;

// Money figures for display.
public class DecimalUtils {

    public static String round(double value, int scale) {
        // String.valueOf keeps the short decimal form, so 2.675 rounds half-up to 2.68.
        return new BigDecimal(String.valueOf(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String getTwoDouble(String yuan) {
        try {
            // Divides by 10000 and truncates to 2 places, so 123456 gives 12.34; bad or null text
            // gives 0.00.
            return new BigDecimal(yuan).divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_DOWN).toPlainString();
        } catch (NumberFormatException | NullPointerException e) {
            return "0.00";
        }
    }
}
