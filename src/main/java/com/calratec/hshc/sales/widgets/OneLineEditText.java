/*
 * A labelled single input field set up from XML attributes: label, hint, numbers-only flag,
 * maximum length and a required marker. The constructor reads the attributes by styleable index
 * and recycles the array, then applies each setting only when it is present. getOneLineEditText
 * and setOneEditText read and write the field's text.
 */
package com.calratec.hshc.sales.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calratec.hshc.sales.R;

/**
 * 一个输入框的view
 *
 */

public class OneLineEditText extends RelativeLayout {
    private EditText editText;

    public OneLineEditText(Context context) {
        this(context, null);
    }

    public OneLineEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OneLineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_one_line_edittext, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OneLineEditText);
        String name, digit, hint;
        boolean important;
        int length;

        // Indices as used here: 0 numeric flag, 1 important, 2 name, 3 length, 4 hint.
        name = typedArray.getString(2);
        hint = typedArray.getString(4);
        important = typedArray.getBoolean(1, false);
        // The flag becomes the string "true" or "false" and is compared below, which is the same
        // as testing the boolean.
        digit = typedArray.getBoolean(0, false) + "";
        length = typedArray.getInt(3, 0);

        typedArray.recycle();

        TextView tvName = view.findViewById(R.id.tv_name);
        tvName.setText(name);

        editText = view.findViewById(R.id.et_select);

        if (digit.equals("true")) {
            // Replaces the field's whole input type with the plain number class.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        if (hint != null) {
            editText.setHint(hint);
        }

        // The default of 0 means no limit. For example, a length of 11 installs LengthFilter(11),
        // and typing stops at 11 characters; setFilters replaces any filters already present.
        if (length > 0) {
            int maxLength = length;
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        TextView importantView = view.findViewById(R.id.tv_important);
        // The marker is only made visible here; when the flag is false it keeps whatever
        // visibility the layout gives it.
        if (important) {
            importantView.setVisibility(VISIBLE);
        }
    }

    public String getOneLineEditText() {
        // Gives an empty string when nothing has been typed.
        return editText.getText().toString();
    }

    public void setOneEditText(String text) {
        editText.setText(text);
    }
}
