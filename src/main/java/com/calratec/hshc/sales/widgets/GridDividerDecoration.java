/*
 * Draws the theme's listDivider drawable between the cells of a RecyclerView grid and reserves
 * room for it. getItemOffsets leaves space on the right and bottom of each cell, and onDraw paints
 * into that space beside each attached child. Both methods skip the trailing edge of each line,
 * and onDraw also skips the outer edge of the last line. Both methods cast the layout manager to
 * GridLayoutManager, so the list must use one.
 */
package com.calratec.hshc.sales.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridDividerDecoration extends RecyclerView.ItemDecoration {

  private static final int[] ATTRS = new int[]{
      android.R.attr.listDivider
  };

  private Drawable divider;

  public GridDividerDecoration(Context context) {
    // Reads the single attribute in ATTRS, so index 0 below is listDivider.
    TypedArray a = context.obtainStyledAttributes(ATTRS);
    divider = a.getDrawable(0);
    a.recycle();
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    int childCount = parent.getChildCount();
    int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
    int orientation = ((GridLayoutManager) parent.getLayoutManager()).getOrientation();
    // The residue is the number of children in the last line. With 7 children and span 3 it is 1,
    // so only child 6 loses its bottom line. With 6 children it becomes 3, so children 3 to 5 lose
    // theirs.
    int residue = childCount % spanCount;
    if (residue == 0) {
      residue = spanCount;
    }
    for (int i = 0; i < childCount; i++) {
      boolean drawVerticalLine = true, drawHorizontalLine = true;
      if (orientation == RecyclerView.VERTICAL) {
        // In a vertical grid this skips the last column. With span 3, children 2 and 5 get no
        // right-hand line.
        drawVerticalLine = (i + 1) % spanCount != 0;
        drawHorizontalLine = i < (childCount - residue);
      }
      if (orientation == RecyclerView.HORIZONTAL) {
        // A horizontal grid swaps the two roles: the end of each span loses its bottom line, and
        // the last line loses its right line.
        drawHorizontalLine = (i + 1) % spanCount != 0;
        drawVerticalLine = i < (childCount - residue);
      }
      if (drawHorizontalLine) {
        drawHorizontalDivider(c, parent, i);
      }
      if (drawVerticalLine) {
        drawVerticalDivider(c, parent, i);
      }
    }
  }

  private void drawHorizontalDivider(Canvas c, RecyclerView parent, int childIndex) {
    View child = parent.getChildAt(childIndex);
    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
    final int top = child.getBottom() + params.bottomMargin;
    final int bottom = top + divider.getIntrinsicHeight();
    final int left = child.getLeft() - params.leftMargin;
    // Adding the divider width makes the strip run past the right edge and cover the corner where
    // it meets the vertical divider.
    final int right = child.getRight() + params.rightMargin + divider.getIntrinsicWidth();
    divider.setBounds(left, top, right, bottom);
    divider.draw(c);
  }

  private void drawVerticalDivider(Canvas c, RecyclerView parent, int childIndex) {
    View child = parent.getChildAt(childIndex);
    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
    final int top = child.getTop() - params.topMargin;
    // Extending down by the divider height fills the corner below the cell, matching the
    // horizontal strip.
    final int bottom = child.getBottom() + params.bottomMargin + divider.getIntrinsicHeight();
    final int left = child.getRight() + params.rightMargin;
    final int right = left + divider.getIntrinsicWidth();
    divider.setBounds(left, top, right, bottom);
    divider.draw(c);
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
    int orientation = ((GridLayoutManager) parent.getLayoutManager()).getOrientation();
    // Uses the layout position, so the span test follows the item's place in the grid, not its
    // index among the attached children.
    int childPosition = parent.getChildLayoutPosition(view);

    // With span 3 in a vertical grid, positions 2, 5 and 8 get only bottom space, since no column
    // follows them.
    if (orientation == RecyclerView.VERTICAL && (childPosition + 1) % spanCount == 0) {
      outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    } else if (orientation == RecyclerView.HORIZONTAL && (childPosition + 1) % spanCount == 0) {
      outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
    } else {
      outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
    }

  }
}
