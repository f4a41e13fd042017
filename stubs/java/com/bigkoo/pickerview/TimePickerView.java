// Stand-in for Android-PickerView's TimePickerView (old API): date/time wheels whose confirm reports the Date and the View given to show(View).
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends PickerPanel {
    private final OnTimeSelectListener listener;
    private final TimeWheels wheels = new TimeWheels();

    TimePickerView(Context context, OnTimeSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    public void show(View v) {
        open(v);
    }

    @Override
    View createWheels() {
        return wheels.create(this);
    }

    @Override
    void returnData(View clickView) {
        if (listener != null) {
            listener.onTimeSelect(wheels.selected(), clickView);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final TimePickerView picker;

        public Builder(Context context, OnTimeSelectListener listener) {
            picker = new TimePickerView(context, listener);
        }

        public Builder setType(boolean[] type) {
            picker.wheels.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            picker.wheels.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /**
         * Ignored here; in the library, true shows the labels only beside the centre row.
         */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        /**
         * Ignored here, unlike the library, which colours the lines around the selected row.
         */
        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        public Builder setContentSize(int contentSize) {
            picker.textSize = contentSize;
            return this;
        }

        public Builder setDate(Calendar date) {
            picker.wheels.date = date;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            picker.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setRange(int startYear, int endYear) {
            picker.wheels.startYear = startYear;
            picker.wheels.endYear = endYear;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            picker.wheels.start = startDate;
            picker.wheels.end = endDate;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            picker.cancelColor = cancelColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            picker.submitColor = submitColor;
            return this;
        }

        public Builder setDecorView(ViewGroup decorView) {
            picker.decorView = decorView;
            return this;
        }

        public TimePickerView build() {
            return picker;
        }
    }
}
