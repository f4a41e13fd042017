/*
 * A compound view that inflates its own two-text layout into itself and fills both texts through
 * one setter. Every constructor chains to the three-argument one, so the child views are always
 * looked up.
 */
package com.calratec.hshc.sales.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calratec.hshc.sales.R;

/**
 * 优惠券
 */

public class CouponTextView extends RelativeLayout {
    TextView styleView;
    TextView nameView;

    public CouponTextView(Context context) {
        this(context, null);
    }

    public CouponTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true the returned view is this layout, so findViewById searches its
        // children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_coupon_textview, this, true);
        styleView = view.findViewById(R.id.tv_coupon_style);
        nameView = view.findViewById(R.id.tv_coupon_name);
    }

    public void setTextview(String entryStyle, String couponName) {
        // entryStyle goes to the style text and couponName to the name text, both shown as given.
        styleView.setText(entryStyle);
        nameView.setText(couponName);
    }
}
