/*
 * Lays out children in a container that takes the full size it is offered. Every visible child is
 * pinned to the top edge and shifted right by its left margin, so children overlap instead of
 * lining up. generateLayoutParams makes children inflated from XML carry MarginLayoutParams, which
 * onLayout casts to. A child added in code must therefore also be given margin params.
 */
package com.calratec.hshc.sales.widgets.thirdpicker;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class SubListPickerLayout extends ViewGroup {
    public SubListPickerLayout(Context context) {
        super(context);
    }

    public SubListPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubListPickerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SubListPickerLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call's measurement is overwritten by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Children are measured against the parent's own specs, with margins not subtracted.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // The spec size is used whatever the mode, so under wrap_content with a 1080 by 600 limit
        // the layout still measures 1080 by 600.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int childMeasuredWidth = child.getMeasuredWidth();
            int childMeasuredHeight = child.getMeasuredHeight();
            // Placement uses the left margin only, and the top is always 0.
            int childLeft = 0;
            MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();
            childLeft += layoutParams.leftMargin;
            if (child.getVisibility() != GONE) {
                // Example: a child measured at 200 by 300 with leftMargin 40 is laid out at left
                // 40, top 0, right 240, bottom 300.
                child.layout(
                        childLeft,
                        0,
                        childLeft + childMeasuredWidth,
                        childMeasuredHeight);
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }
}
