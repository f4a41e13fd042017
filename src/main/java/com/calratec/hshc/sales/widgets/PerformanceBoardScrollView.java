/*
 * Shows a horizontally scrolling row of text tags, at most five, with the last tag added or tapped
 * highlighted. addItem appends the name to tags and an inflated view to both tagViews and the
 * single container, keeping the three lists index-aligned. Tapping a tag reports it to the
 * OnItemClickListener and then removes every tag after it. selectedIndex drives both the highlight
 * and the five-tag cap, and cleanAllTags resets it.
 */
package com.calratec.hshc.sales.widgets;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calratec.hshc.sales.R;

import java.util.ArrayList;

public class PerformanceBoardScrollView extends HorizontalScrollView {
    private final String TAG = "PerformanceBoardScrollV";
    private LinearLayout container;
    private ArrayList<String> tags;
    private ArrayList<View> tagViews;
    private final int maxTags = 5;
    private int selectedIndex = 0;
    private OnItemClickListener itemClickListener;

    public PerformanceBoardScrollView(Context context) {
        super(context);
        initView();
    }

    public PerformanceBoardScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PerformanceBoardScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PerformanceBoardScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        setBackgroundColor(getResources().getColor(R.color.bg_grey_color));
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        setPadding(0, 0, 0, 0);

        container = new LinearLayout(getContext());

        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // HorizontalScrollView takes only one direct child, so all tags go into this row.
        addView(container);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }



    public void addItem(String item) {
        if (tags == null) {
            tags = new ArrayList<>();
        }
        // Caps the row at five tags: after the fifth tag selectedIndex is 4, and further adds are
        // ignored until a tap selects an earlier tag or cleanAllTags resets. The test uses
        // selectedIndex, not the size, so re-adding an earlier name moves selectedIndex back and
        // lets the row grow.
        if (selectedIndex == maxTags - 1) {
            return;
        }
        tags.add(item);
        addTagView(item);
    }

    private void addTagView(String item) {
        if (container == null || item == null) {
            return;
        }
        if (tagViews == null) {
            tagViews = new ArrayList<>();
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without a parent, then given wrap-width, full-height params before it joins the
        // row.
        View tagView = inflater.inflate(R.layout.item_performance_board_selection, null);
        tagView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        TextView tvTag = tagView.findViewById(R.id.tv_performance_board_selections);
        tvTag.setText(item);

        tagViews.add(tagView);
        // The listener carries the text, not a position; onTagClick finds the position with
        // indexOfTag.
        tagView.setOnClickListener(new PerformanceBoardClickListener(this, item));
        container.addView(tagView);
        // indexOfTag returns the first match, so a repeated name highlights its earlier copy.
        selectedIndex = indexOfTag(item);
        refreshTagStyles();
        // Posted so the scroll runs after the new child has been laid out, bringing the newest tag
        // into view.
        post(() -> {
            fullScroll(View.FOCUS_RIGHT);
        });
    }

    final void onTagClick(String tag, View v) {
        int index = indexOfTag(tag);
        // The flag is computed before selectTag, so it tells whether the tapped tag was already
        // selected; a listener must be set first. With tags A,B,C,D and D selected, tapping B
        // reports (1, "B", false), and then C and D are removed.
        itemClickListener.onItemClick(index, tag, index == selectedIndex);
        selectTag(index);
    }

    private int indexOfTag(String tag) {
        // Throws before any tag exists; a name that is not in the list gives 0.
        if (tags == null || tag == null) {
            throw new NullPointerException();
        }
        for (int index = 0; index < tags.size(); index++) {
            if (tag.equals(tags.get(index))) {
                return index;
            }
        }
        return 0;
    }

    private void selectTag(int index) {
        // Stored before the guard, so the highlight index changes even when nothing is removed.
        selectedIndex = index;
        if (tagViews == null || tagViews.size() < index
                || container == null || container.getChildCount() < index
                || tags == null || tags.size() < index) {
            return;
        }

        // drop every tag after the selected one
        for (int i = container.getChildCount() - 1; i > index; i--) {
            // Walking down from the end keeps lower indexes valid; each pass removes the same
            // position from all three lists.
            container.removeViewAt(i);
            tagViews.remove(i);
            tags.remove(i);
        }
        refreshTagStyles();
        postInvalidate();
    }

    private void refreshTagStyles() {
        if (tagViews == null) {
            return;
        }

        for (int i = 0; i < tagViews.size(); i++) {
            View tagView = tagViews.get(i);
            TextView tvTag = tagView.findViewById(R.id.tv_performance_board_selections);
            ImageView ivSelectIcon =  tagView.findViewById(R.id.iv_performance_board_selections);
            // The selected tag is 14sp and dark with its icon shown; the others are 13sp and grey
            // with the icon INVISIBLE, which keeps its space so tag widths do not shift.
            if (selectedIndex == i) {
                tvTag.setTextSize(14.0f);
                tvTag.setTextColor(getResources().getColor(R.color.textcolor_22211d));
                ivSelectIcon.setVisibility(VISIBLE);

            } else {
                tvTag.setTextSize(13.0f);
                tvTag.setTextColor(getResources().getColor(R.color.textcolor_bababa));
                ivSelectIcon.setVisibility(INVISIBLE);
            }
        }
    }

    public void cleanAllTags() {
        // Resetting to 0 lifts addItem's five-tag cap.
        selectedIndex = 0;
        container.removeAllViews();
        if (tagViews != null) {
            tagViews.clear();
        }
        if (tags != null) {
            tags.clear();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String tag, boolean selected);
    }
}
