/*
 * Gives every RecyclerView item a bottom gap of the configured spacing plus a fixed 5-pixel top
 * gap, so neighbours end up spacing + 5 px apart (spacing 10 gives 15).
 */
package com.calratec.hshc.sales.widgets;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    int spacing;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // super zeroes outRect first, so the left and right offsets stay 0.
        outRect.bottom = spacing;
        outRect.top = 5;
    }

    public ItemSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

}
