/*
 * ReplacementTransformationMethod swaps each char found in getOriginal() for the char at the same
 * index of getReplacement(), on display only. Both arrays must therefore keep the same length and
 * order, so that a shows as A.
 */
package com.selvenor.utils;

import android.text.method.ReplacementTransformationMethod;

// Shows plate/frame numbers in capitals while keeping the typed text.
public class CarNumberTransformation extends ReplacementTransformationMethod {

    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
