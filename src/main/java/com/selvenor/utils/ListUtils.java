/*
 * True only for a non-null list with at least one element.
 */
package com.selvenor.utils;

import java.util.List;

// List checks.
public class ListUtils {

    public static boolean notEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
