/*
 * A ViewGroup that places children left to right and starts a new row when the next child would
 * cross the right padding edge. onMeasure and onLayout walk the children with the same
 * row-breaking rule and a fixed gap, and both skip GONE children. setSimpleData appends one
 * bordered tag TextView per string, and a click toggles that tag's selected state.
 */
package com.selvenor.widgets;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

// Lays its children out in rows, wrapping to a new row when the width is used up (tag list).
public class WrapLayout extends ViewGroup {

    /**
     * Gap in pixels, used both between children in a row and between rows.
     */
    private final int spacing;

    public WrapLayout(Context context) {
        this(context, null);
    }

    public WrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(context, 6);
    }

    /**
     * Appends to the existing children without clearing them first. Each tag's listener carries
     * its index in this list.
     */
    public void setSimpleData(List<String> items, Context context) {
        for (int i = 0; i < items.size(); i++) {
            TextView tag = new TextView(context);
            tag.setText(items.get(i));
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tag.setTextColor(0xFF666666);
            tag.setPadding(dp(context, 8), dp(context, 3), dp(context, 8), dp(context, 3));
            GradientDrawable border = new GradientDrawable();
            border.setStroke(dp(context, 1), 0xFFDDDDDD);
            border.setCornerRadius(dp(context, 3));
            tag.setBackground(border);
            tag.setOnClickListener(new WrapLayoutItemClickListener(this, i));
            addView(tag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    void onItemClick(int index, View view) {
        // Only toggles the selected state; the index is not used.
        view.setSelected(!view.isSelected());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An UNSPECIFIED width never wraps, so every child goes on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children are measured against the full parent spec minus this view's padding.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x > 0 test puts a child wider than the row alone on its own row, instead of
            // leaving an empty row before it.
            if (x > 0 && x + w > maxWidth) {
                height += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            // x includes the trailing gap. With maxWidth 200, a gap of 6 and three 80-pixel
            // children, x goes 86, then 172, and the third child breaks to a new row since 252 >
            // 200.
            x += w + spacing;
            usedWidth = Math.max(usedWidth, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Adds the last row, which the loop never closes, plus the vertical padding.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        // EXACTLY keeps the given width. Otherwise the widest row plus padding is used, capped at
        // the available width.
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : Math.min(usedWidth, maxWidth) + getPaddingLeft() + getPaddingRight();
        // resolveSize fits the content height to an AT_MOST or EXACTLY height constraint.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right limit in local coordinates. The break test matches onMeasure, so the laid-out rows
        // match the measured height.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The first child of each row is always placed, even when it overflows.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    private static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
