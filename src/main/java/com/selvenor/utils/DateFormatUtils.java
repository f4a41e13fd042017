/*
 * Holds one shared formatter for day-only text: year, month and day, with month and day
 * zero-padded.
 */
package com.selvenor.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

// Shared date formats.
public class DateFormatUtils {

    public static final DateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
}
