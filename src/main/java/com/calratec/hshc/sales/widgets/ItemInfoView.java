/*
 * A key-value row whose key is read from the first ItemInfoView styleable attribute at
 * construction. Its value is set through setInfoItemValue after passing through
 * TextFormatUtils.checkResultStr.
 */
package com.calratec.hshc.sales.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvenor.utils.TextFormatUtils;
import com.calratec.hshc.sales.R;

/**
 * 展示信息的item布局
 *
 */
public class ItemInfoView extends RelativeLayout {
    private TextView keyView, valueView;

    public ItemInfoView(Context context) {
        this(context, null);
    }

    public ItemInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.item_info_view, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemInfoView);
        String keyText = typedArray.getString(0);

        keyView = view.findViewById(R.id.tv_key);
        valueView = view.findViewById(R.id.tv_value);

        keyView.setText(keyText);

        // Recycled only after the key string has been taken out of the array.
        typedArray.recycle();
    }

    public void setInfoItemValue(String value) {
        // The value goes through TextFormatUtils.checkResultStr before it is shown, not raw.
        valueView.setText(TextFormatUtils.checkResultStr(value));

    }
}
