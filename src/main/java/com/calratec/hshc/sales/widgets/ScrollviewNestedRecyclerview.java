/*
 * Lets the scroll view take over vertical drags from its children: once a finger has moved
 * vertically more than the system touch slop since ACTION_DOWN, onInterceptTouchEvent claims the
 * gesture, and NestedScrollView decides every other case.
 */
package com.calratec.hshc.sales.widgets;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class ScrollviewNestedRecyclerview extends NestedScrollView {
    private int downRawX;
    private int downRawY;


    private int touchSlop;

    public ScrollviewNestedRecyclerview(Context context) {
        super(context);
        // The scaled touch slop is the distance in pixels a move must exceed to count as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollviewNestedRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollviewNestedRecyclerview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used, so the measured distance is not affected by the
                // view scrolling under the finger.
                downRawX = (int) ev.getRawX();
                downRawY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int rawY = (int) ev.getRawY();
                // intercept vertical drags beyond the touch slop
                if(Math.abs(rawY-downRawY) > touchSlop){
                    // With a slop of 8 px, a 10 px vertical move intercepts here, while a 5 px
                    // move is left to the parent class.
                    return true;

                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
