// Stand-in for Android-PickerView's OptionsPickerView (old API): one option wheel whose confirm reports the chosen index.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnDismissListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends PickerPanel {
    private final OnOptionsSelectListener listener;
    private List<T> options = new ArrayList<>();
    private int option1;
    private NumberPicker wheel;

    OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Only the one-list form exists here. The library's other setPicker forms add second and third
     * linked wheels.
     */
    public void setPicker(List<T> optionsItems) {
        options = optionsItems == null ? new ArrayList<T>() : optionsItems;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void show() {
        open(null);
    }

    public void dismiss() {
        close();
    }

    @Override
    View createWheels() {
        wheel = newWheel();
        if (!options.isEmpty()) {
            String[] values = new String[options.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = String.valueOf(options.get(i));
            }
            wheel.setMinValue(0);
            wheel.setMaxValue(values.length - 1);
            wheel.setDisplayedValues(values);
            wheel.setValue(Math.max(0, Math.min(option1, values.length - 1)));
        }
        return wheel;
    }

    @Override
    void returnData(View clickView) {
        if (listener != null && !options.isEmpty()) {
            option1 = wheel.getValue();
            // The second and third indexes are always 0 here, because no linked wheels exist.
            listener.onOptionsSelect(option1, 0, 0, clickView);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final OptionsPickerView picker;

        public Builder(Context context, OnOptionsSelectListener listener) {
            picker = new OptionsPickerView(context, listener);
        }

        public Builder setTitleText(String title) {
            picker.title = title;
            return this;
        }

        public Builder setContentTextSize(int size) {
            picker.textSize = size;
            return this;
        }

        /**
         * Divider colour, centre label and background id are ignored here, unlike the library,
         * which applies them to its wheel view.
         */
        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        /**
         * option2 is dropped here, where the library would preselect it on the second wheel.
         */
        public Builder setSelectOptions(int option1, int option2) {
            picker.option1 = option1;
            return this;
        }

        public Builder setBgColor(int bgColor) {
            picker.bgColor = bgColor;
            return this;
        }

        public Builder setTitleBgColor(int titleBgColor) {
            picker.titleBgColor = titleBgColor;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            picker.titleColor = titleColor;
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

        public Builder setTextColorCenter(int textColorCenter) {
            picker.textColorCenter = textColorCenter;
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setBackgroundId(int backgroundId) {
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return picker;
        }
    }
}
