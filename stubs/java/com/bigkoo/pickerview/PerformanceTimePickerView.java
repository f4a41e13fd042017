// Stand-in for the pickerview variant PerformanceTimePickerView: date wheels in a Dialog whose confirm reports the Date.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

public class PerformanceTimePickerView extends PickerPanel {
    private final OnTimeSelectListener listener;
    private final TimeWheels wheels = new TimeWheels();

    PerformanceTimePickerView(Context context, OnTimeSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    public void show() {
        open(null);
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
        private final PerformanceTimePickerView picker;

        public Builder(Context context, OnTimeSelectListener listener) {
            picker = new PerformanceTimePickerView(context, listener);
        }

        public Builder setType(boolean[] type) {
            picker.wheels.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            picker.wheels.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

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

        public Builder setOutSideCancelable(boolean cancelable) {
            picker.outSideCancelable = cancelable;
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            return this;
        }

        public PerformanceTimePickerView build() {
            return picker;
        }
    }
}
