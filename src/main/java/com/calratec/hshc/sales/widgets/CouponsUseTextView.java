/*
 * A compound view showing three texts (money, success count and use count), inflated in the
 * three-argument constructor that the shorter constructors delegate to. setCouponsUseTextView
 * writes all three at once and shows each value as given, with no formatting.
 */
package com.calratec.hshc.sales.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calratec.hshc.sales.R;

public class CouponsUseTextView extends RelativeLayout {

    private TextView moneyView, successNumView, useNumView;

    public CouponsUseTextView(Context context) {
        this(context, null);
    }

    public CouponsUseTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponsUseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true the returned view is this layout itself.
        View view = LayoutInflater.from(context).inflate(R.layout.view_coupons_use, this, true);
        moneyView = view.findViewById(R.id.tv_money);
        successNumView = view.findViewById(R.id.tv_success_num);
        useNumView = view.findViewById(R.id.tv_use_num);
    }

    /**
     * The arguments go, in order, to the money, success count and use count texts.
     */
    public void setCouponsUseTextView(String money, String successNum, String useNum) {
        moneyView.setText(money);
        successNumView.setText(successNum);
        useNumView.setText(useNum);
    }
}
