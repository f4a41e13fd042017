/*
 * A key-value row. The key comes from the first attribute of the InfoItemView styleable at
 * construction, and setInfoItemValue sets the value later. Both texts share one size taken from
 * the d5 dimension and get fixed hex colors, one for the key and one for the value.
 */
package com.calratec.hshc.sales.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calratec.hshc.sales.R;

/**
 * 展示信息的item布局
 *
 */
public class InfoItemView extends LinearLayout {
    private TextView keyView, valueView;
    private Context context;

    public InfoItemView(Context context) {
        this(context, null);
    }

    public InfoItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.info_item_view, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InfoItemView);
        // Index 0 is the styleable's first attribute; getString gives null when it is unset, which
        // leaves the key blank.
        String keyText = typedArray.getString(0);
        // The array is recycled right after the key is read and must not be used after this.
        typedArray.recycle();
        // The pixel value of the d5 dimension, used as the text size for both texts.
        float textSize = this.context.getResources().getDimension(R.dimen.d5);

        keyView = view.findViewById(R.id.tv_info_key);
        valueView = view.findViewById(R.id.tv_info_value);

        keyView.setTextSize(textSize);
        keyView.setText(keyText);
        keyView.setTextColor(Color.parseColor("#bababa"));

        valueView.setTextSize(textSize);
        valueView.setTextColor(Color.parseColor("#22211d"));

    }

    public void setInfoItemValue(String value) {
        valueView.setText(value);
    }
}
