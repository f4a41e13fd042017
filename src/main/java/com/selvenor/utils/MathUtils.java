/*
 * Rounds and multiplies through BigDecimal values built from each number's decimal string, so
 * binary floating-point error does not enter the result.
 */
package com.selvenor.utils;

import java.math.BigDecimal;

// Exact decimal arithmetic for the calculator.
public class MathUtils {

    public static double getTwoDecimal(float value) {
        // Rounds half-up to two places: 2.345f becomes "2.345" and then 2.35.
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return new BigDecimal(String.valueOf(v1)).multiply(new BigDecimal(String.valueOf(v2))).doubleValue();
    }
}
