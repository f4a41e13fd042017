/*
 * Adds a fixed gap above RecyclerView items, leaving the other three edges at zero.
 */
package com.calratec.hshc.sales.widgets;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * In pixels, as the offsets in outRect are.
     */
    int spacing;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call zeroes outRect, so only the top edge below is ever non-zero.
        super.getItemOffsets(outRect, view, parent, state);
        //如果是第一则和第二个不设置外边距
        if ((parent.getChildAdapterPosition(view) != 0) && (parent.getChildAdapterPosition(view) != 1))
            outRect.top = spacing;
    }

    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }
}
