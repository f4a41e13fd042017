// Stand-in for Android-PickerView's date/time wheel group: a NumberPicker per shown field (year to second) with its label, kept within the set range.
package com.bigkoo.pickerview;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

final class TimeWheels {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    boolean[] type = {true, true, true, false, false, false};
    String[] labels = {"", "", "", "", "", ""};
    Calendar date;
    Calendar start;
    Calendar end;
    int startYear = 1900;
    int endYear = 2100;
    private final NumberPicker[] wheels = new NumberPicker[6];

    View create(PickerPanel panel) {
        Calendar initial = clamp(date == null ? Calendar.getInstance() : (Calendar) date.clone());
        LinearLayout row = new LinearLayout(panel.context);
        row.setGravity(Gravity.CENTER);
        // Only the year wheel follows the range dates, and months, days and times always span
        // their full range. A date outside start..end is pulled back by clamp on confirm, whereas
        // the library narrows each wheel to the range.
        int[] min = {start != null ? start.get(Calendar.YEAR) : startYear, 1, 1, 0, 0, 0};
        int[] max = {end != null ? end.get(Calendar.YEAR) : endYear, 12, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = panel.newWheel();
            int value = initial.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            wheel.setMinValue(min[i]);
            wheel.setMaxValue(Math.max(min[i], max[i]));
            wheel.setValue(value);
            wheels[i] = wheel;
            boolean shown = type != null && i < type.length && type[i];
            wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
            row.addView(wheel);
            String label = labels != null && i < labels.length ? labels[i] : null;
            if (shown && label != null && label.length() > 0) {
                TextView labelView = new TextView(panel.context);
                labelView.setText(label);
                labelView.setTextColor(panel.textColorCenter);
                row.addView(labelView);
            }
        }
        NumberPicker.OnValueChangeListener dayLimit = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        wheels[0].setOnValueChangedListener(dayLimit);
        wheels[1].setOnValueChangedListener(dayLimit);
        updateDayRange();
        return row;
    }

    Date selected() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1, wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        c.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return clamp(c).getTime();
    }

    private void updateDayRange() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        wheels[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Calendar clamp(Calendar c) {
        if (start != null && c.before(start)) {
            c.setTimeInMillis(start.getTimeInMillis());
        }
        if (end != null && c.after(end)) {
            c.setTimeInMillis(end.getTimeInMillis());
        }
        return c;
    }
}
