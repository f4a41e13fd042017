/*
 * Parses and prints day-level text. The two formatting methods build a fresh formatter on each
 * call rather than reusing DATE_FORMAT.
 */
package com.selvenor.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

// Day-level date helpers (yyyy-MM-dd).
public class DateUtils {

    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public static long dateToStamp(String date, SimpleDateFormat format) {
        try {
            return format.parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            // Unparseable or null text yields 0, so a return of 0 marks both failure and the epoch
            // itself.
            return 0;
        }
    }

    public static String formatMillisecondDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    public static String getYesterday() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over months and years, so on the first of a month this gives the last
        // day of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }
}
