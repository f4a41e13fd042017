/*
 * Builds the header from year and month only, adding 1 because the month is read as 0-based, so
 * month 0 prints 1月.
 */
package com.selvenor.utils;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.format.TitleFormatter;

// Month title of the calendar, e.g. "2019年3月".
public class CalendarTitleFormatter implements TitleFormatter {

    @Override
    public CharSequence format(CalendarDay day) {
        return day.getYear() + "年" + (day.getMonth() + 1) + "月";
    }
}
