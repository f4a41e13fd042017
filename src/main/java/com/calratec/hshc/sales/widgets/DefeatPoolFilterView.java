/*
 * Drives a two-button filter bar for a list: the type button and the sort button each open their
 * own option list inside a shared mask overlay, inflated on first use and then reused. Clicks
 * arrive through small listener classes that call the package-private onXxx methods. A tab tap
 * paints the tabs, copies the tab's text into the button label, maps the tab index to a TYPE_ or
 * SORT_ constant, reports it to the matching listener and closes the overlay. One expanded flag
 * covers both lists, and the mask must be non-null because the constructor binds a click listener
 * to it.
 */
package com.calratec.hshc.sales.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calratec.hshc.sales.R;

import java.util.ArrayList;

import javax.annotation.Nonnull;

public class DefeatPoolFilterView {
    private Context context;
    private FrameLayout typeButton, sortTimeButton, maskLayer;
    /**
     * Shared by both lists: true while either one is shown in the mask.
     */
    private boolean expanded = false;
    private LinearLayout typeListView, sortTimeListView;
    private TextView typeLabel, sortTimeLabel;
    private ArrayList<TextView> typeTabViews, sortTimeTabViews;
    private OnTypeTabClickListener typeTabListener;
    private OnSortTimeTabClickListener sortTimeTabListener;

    /**
     * Values passed to OnTypeTabClickListener; tab indexes 0, 1 and 2 map to 1, 2 and 3.
     */
    public static final int TYPE_ALL = 1;
   public static final int TYPE_SLEEP = 2;
    public static final int TYPE_INVALID = 3;
    /**
     * Values passed to OnSortTimeTabClickListener; the codes do not follow tab order, since tabs 0
     * to 3 send 4, 1, 3 and 2.
     */
    public static final int SORT_DEFEAT_POSITIVE = 1;
    //败单倒序，降序，从大到小
   public static final int SORT_DEFEAT_INVERTED = 4;
    public static final int SORT_CREATE_POSITIVE = 3;
    //上传时间倒序
    public static final int SORT_CREATE_INVERTED = 2;

    private int selectedSortTime = SORT_DEFEAT_INVERTED;

    /**
     * v must contain both filter buttons; their labels are looked up inside them by
     * bindClickListeners.
     */
    public DefeatPoolFilterView(@Nonnull Context context, @Nonnull View v, FrameLayout maskLayer, OnTypeTabClickListener typeTabClickListener, OnSortTimeTabClickListener sortTimeTabClickListener) {
        this.context = context;
        this.typeButton = v.findViewById(R.id.fl_defeat_pool_type);
        this.sortTimeButton = v.findViewById(R.id.fl_defeat_pool_sort_time);
        this.maskLayer = maskLayer;
        this.typeTabListener = typeTabClickListener;
        this.sortTimeTabListener = sortTimeTabClickListener;
        bindClickListeners();

    }

    /**
     * Reads the shared expanded flag, which hideLayerLayout clears.
     */
    public boolean isUnfold() {
        return expanded;
    }

    private void bindClickListeners() {
        typeButton.setOnClickListener(new TypeToggleClickListener(this));
        sortTimeButton.setOnClickListener(new SortTimeButtonClickListener(this));
        maskLayer.setOnClickListener(new MaskClickListener(this));
        typeLabel = typeButton.findViewById(R.id.tv_defeat_pool_type);
        sortTimeLabel = sortTimeButton.findViewById(R.id.tv_defeat_pool_sort_time);
    }

    /**
     * Each sort handler passes its tab's position in sortTimeTabViews, which initSortTimeTabs
     * fills in the order defeat inverted, defeat positive, create positive, create inverted.
     */
    final void onSortCreateInvertedClick(View v) {
        selectSortTab(3);
    }

    final void onSortCreatePositiveClick(View v) {
        selectSortTab(2);
    }

    final void onSortDefeatPositiveClick(View v) {
        selectSortTab(1);
    }

    final void onSortDefeatInvertedClick(View v) {
        selectSortTab(0);
    }

    /**
     * Type handlers pass positions in the all, sleep, invalid order that initTypeTabs uses.
     */
    final void onTypeInvalidClick(View v) {
        selectTypeTab(2);
    }

    final void onTypeSleepClick(View v) {
        selectTypeTab(1);
    }

    final void onTypeAllClick(View v) {
        selectTypeTab(0);
    }

    /**
     * Tapping the mask area closes the open list without changing any filter.
     */
    final void onMaskClick(View v) {
        hideLayerLayout();
    }

    final void onSortTimeButtonClick(View v) {
        toggleSortTimeList();
    }

    final void onTypeButtonClick(View v) {
        toggleTypeList();
    }

    private void notifySortTimeTab() {
        if (sortTimeTabListener != null) {
            sortTimeTabListener.onSortTimeTabClick(selectedSortTime);
        }
    }

    private void toggleTypeList() {
        if (context == null) {
            return;
        }

        // The list is inflated once and kept, so its tab colours survive between openings.
        if (typeListView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with no parent, so the root's layout params are lost; they are set again
            // before the list is added to the mask.
            typeListView = (LinearLayout) inflater.inflate(R.layout.layout_defeat_pool_type_list, null);
            initTypeTabs();
        }

        // Resets the other button's label to grey with the down arrow, so only one label is
        // highlighted.
        if (sortTimeLabel != null) {
            sortTimeLabel.setTextColor(context.getResources().getColor(R.color.textcolor_333333));
            updateArrow(sortTimeLabel, true);
        }

        // Because expanded is shared, a tap on the type button while the sort list is open lands
        // here and closes the mask instead of switching lists.
        if (expanded) {
            if (typeLabel != null) {
                typeLabel.setTextColor(context.getResources().getColor(R.color.textcolor_333333));
                updateArrow(typeLabel, true);
            }
            if (maskLayer != null) {
                maskLayer.setVisibility(View.GONE);
            }
            expanded = false;
        } else {
            // Nothing opens without a mask, and expanded then stays false.
            if (maskLayer != null) {
                maskLayer.setVisibility(View.VISIBLE);
                if (typeLabel != null) {
                    typeLabel.setTextColor(context.getResources().getColor(R.color.theme_color));
                    updateArrow(typeLabel, false);
                }
                typeListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // Collapsing only hides the mask and leaves the last list attached, so it is
                // removed first; re-adding a view that still has a parent would throw
                // IllegalStateException.
                if (maskLayer.getChildCount() != 0) {
                    maskLayer.removeAllViews();
                }
                maskLayer.addView(typeListView);

                expanded = true;
            }
        }
    }

    private void initTypeTabs() {
        // Created before the null check, so a missing list view leaves an empty list rather than
        // null.
        typeTabViews = new ArrayList<>(3);
        if (typeListView == null) {
            return;
        }

        TextView allTypeTab = typeListView.findViewById(R.id.tv_all);
        allTypeTab.setOnClickListener(new TypeAllClickListener(this));
        // The order of the adds fixes each tab's index: all is 0, sleep 1, invalid 2.
        typeTabViews.add(allTypeTab);
        TextView sleepTypeTab = typeListView.findViewById(R.id.tv_sleep);
        sleepTypeTab.setOnClickListener(new TypeSleepClickListener(this));
        typeTabViews.add(sleepTypeTab);
        TextView invalidTypeTab = typeListView.findViewById(R.id.tv_invalid);
        invalidTypeTab.setOnClickListener(new TypeInvalidClickListener(this));
        typeTabViews.add(invalidTypeTab);
    }

    private void selectTypeTab(int index) {
        // Without a listener a tap does nothing at all, not even closing the list.
        if (typeTabViews == null || context == null || typeTabListener == null) {
            return;
        }

        // Greys every tab, then colours the chosen one; an index of 3 or more leaves all tabs grey
        // and, below, clears the label.
        for (int i = 0; i < typeTabViews.size(); i++) {
            typeTabViews.get(i).setTextColor(context.getResources().getColor(R.color.textcolor_333333));
            if (i == index) {
                typeTabViews.get(i).setTextColor(context.getResources().getColor(R.color.theme_color));
            }
        }
        if (typeLabel != null) {
            typeLabel.setText(index < typeTabViews.size() ? typeTabViews.get(index).getText().toString() : "");
        }

        // Any index other than 0 or 1 falls to TYPE_INVALID, so 2 gives 3.
        int type = index == 0 ? TYPE_ALL : (index == 1 ? TYPE_SLEEP : TYPE_INVALID);

        typeTabListener.onTypeTabClick(type);
        hideLayerLayout();
    }

    private void toggleSortTimeList() {
        if (context == null) {
            return;
        }

        if (sortTimeListView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            sortTimeListView = (LinearLayout) inflater.inflate(R.layout.layout_defeat_pool_sort_time_list, null);
            initSortTimeTabs();
        }

        // Mirror of toggleTypeList: the type label is reset so only the sort label can be
        // highlighted.
        if (typeLabel != null) {
            typeLabel.setTextColor(context.getResources().getColor(R.color.textcolor_333333));
            updateArrow(typeLabel, true);
        }

        // Also reached when the type list is open, since expanded is shared.
        if (expanded) {
            if (sortTimeLabel != null) {
                sortTimeLabel.setTextColor(context.getResources().getColor(R.color.textcolor_333333));
                updateArrow(sortTimeLabel, true);
            }
            maskLayer.setVisibility(View.GONE);
            expanded = false;
        } else {
            if (maskLayer != null) {
                maskLayer.setVisibility(View.VISIBLE);
                if (sortTimeLabel != null) {
                    sortTimeLabel.setTextColor(context.getResources().getColor(R.color.theme_color));
                    updateArrow(sortTimeLabel, false);
                }
                if (maskLayer.getChildCount() != 0) {
                    maskLayer.removeAllViews();
                }
                // As in toggleTypeList, the inflated root lost its params, so full width and
                // content height are set here.
                sortTimeListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                maskLayer.addView(sortTimeListView);
                expanded = true;
            }
        }
    }

    private void initSortTimeTabs() {
        sortTimeTabViews = new ArrayList<>(4);
        if (sortTimeListView == null) {
            return;
        }

        final TextView defeatInvertedTypeTab = sortTimeListView.findViewById(R.id.tv_defeat_inverted);
        defeatInvertedTypeTab.setOnClickListener(new SortDefeatInvertedClickListener(this));
        // The order of the adds gives defeat inverted 0, defeat positive 1, create positive 2 and
        // create inverted 3, the order selectSortTab maps.
        sortTimeTabViews.add(defeatInvertedTypeTab);

        final TextView defeatPositiveTypeTab = sortTimeListView.findViewById(R.id.tv_defeat_positive);
        defeatPositiveTypeTab.setOnClickListener(new SortDefeatPositiveClickListener(this));
        sortTimeTabViews.add(defeatPositiveTypeTab);

        final TextView createPositiveTypeTab = sortTimeListView.findViewById(R.id.tv_create_positive);
        createPositiveTypeTab.setOnClickListener(new SortCreatePositiveClickListener(this));
        sortTimeTabViews.add(createPositiveTypeTab);

        final TextView createInvertedTypeTab = sortTimeListView.findViewById(R.id.tv_create_inverted);
        createInvertedTypeTab.setOnClickListener(new SortCreateInvertedClickListener(this));
        sortTimeTabViews.add(createInvertedTypeTab);
    }

    private void selectSortTab(int index) {
        if (sortTimeTabViews == null || context == null || sortTimeTabListener == null) {
            return;
        }

        for (int i = 0; i < sortTimeTabViews.size(); i++) {
            sortTimeTabViews.get(i).setTextColor(context.getResources().getColor(R.color.textcolor_333333));
            if (i == index) {
                sortTimeTabViews.get(i).setTextColor(context.getResources().getColor(R.color.theme_color));
            }
        }
        if (sortTimeLabel != null) {
            sortTimeLabel.setText(index < sortTimeTabViews.size() ? sortTimeTabViews.get(index).getText().toString() : "");
        }

        // Index 0 gives SORT_DEFEAT_INVERTED (4), 1 gives 1, 2 gives 3, and any other index gives
        // SORT_CREATE_INVERTED (2).
        int sortTime = (index == 0 ? SORT_DEFEAT_INVERTED : (index == 1 ? SORT_DEFEAT_POSITIVE : (index == 2 ? SORT_CREATE_POSITIVE : SORT_CREATE_INVERTED)));
        sortTimeTabListener.onSortTimeTabClick(sortTime);
        hideLayerLayout();
    }

    /**
     * Closes whichever list is open: hides the mask, greys both labels with down arrows and clears
     * expanded, while the list view stays attached to the mask. With no mask nothing changes.
     */
    public void hideLayerLayout() {
        if (maskLayer != null) {
            maskLayer.setVisibility(View.GONE);
            if (typeLabel != null) {
                typeLabel.setTextColor(context.getResources().getColor(R.color.textcolor_333333));
                updateArrow(typeLabel, true);
            }
            if (sortTimeLabel != null) {
                sortTimeLabel.setTextColor(context.getResources().getColor(R.color.textcolor_333333));
                updateArrow(sortTimeLabel, true);
            }
            expanded = false;
        }
    }

    /**
     * up true sets icon_arrow_down_grey for the closed state, and false sets icon_arrow_up_yellow
     * for the open state.
     */
    private void updateArrow(TextView view, boolean up) {
        if (context == null || view == null) {
            return;
        }

        if (up) {
            Drawable ivArrow = context.getResources().getDrawable(R.drawable.icon_arrow_down_grey);
            // setCompoundDrawables draws nothing without bounds, so they are set from the
            // drawable's minimum size.
            ivArrow.setBounds(0, 0, ivArrow.getMinimumWidth(), ivArrow.getMinimumHeight());
            view.setCompoundDrawables(null, null, ivArrow, null);
        } else {
            Drawable ivArrow = context.getResources().getDrawable(R.drawable.icon_arrow_up_yellow);
            ivArrow.setBounds(0, 0, ivArrow.getMinimumWidth(), ivArrow.getMinimumHeight());
            view.setCompoundDrawables(null, null, ivArrow, null);
        }
    }

    public interface OnTypeTabClickListener {
        void onTypeTabClick(int type);
    }

    public interface OnSortTimeTabClickListener {
        void onSortTimeTabClick(int sortTime);
    }

}
