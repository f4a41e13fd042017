/*
 * Keeps one list and one tab per level in parallel arrays indexed 0 to 2, with selected holding
 * the picked position per level or -1. The shared ListView always shows levels[currentLevel], so
 * showLevel only has to change currentLevel and refresh the tabs and the adapter. Each new list or
 * new pick for a level clears every deeper level, so a stored selection never points into a list
 * that has been replaced.
 */
package com.calratec.hshc.sales.widgets.levelselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.ConfigItem;

import java.util.List;

/**
 * Three cascading levels of ConfigItem in one list with a tab per level. Picking an item reports it to
 * that level's listener, whose owner loads the next level through setSecondLevelData/setThirdLevelData.
 * The selection ends at the third level, or earlier when the next level arrives empty; then the result
 * listener gets the chosen items and the dismiss listener is called.
 */
public class LevelSelectView {

    public interface OnLevelSelectedListener {
        void onLevelSelected(LevelSelectView view, ConfigItem item);
    }

    private final Context context;
    private View rootView;
    private ListView listView;
    private final TextView[] tabs = new TextView[3];
    @SuppressWarnings("unchecked")
    private final List<ConfigItem>[] levels = new List[3];
    /**
     * Picked position per level, -1 for none; a value is valid only for the list now stored at the
     * same index.
     */
    private final int[] selected = {-1, -1, -1};
    private final OnLevelSelectedListener[] levelListeners = new OnLevelSelectedListener[3];
    private int currentLevel;
    private final LevelAdapter adapter = new LevelAdapter();
    private DismissListener dismissListener;
    private OnResultSelectedListener resultListener;

    public LevelSelectView(Context context, List<ConfigItem> firstLevelItems) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.address_selector, null);
        listView = (ListView) rootView.findViewById(R.id.listView);
        tabs[0] = (TextView) rootView.findViewById(R.id.textViewProvince);
        tabs[1] = (TextView) rootView.findViewById(R.id.textViewCity);
        tabs[2] = (TextView) rootView.findViewById(R.id.textViewCounty);
        rootView.findViewById(R.id.textViewStreet).setVisibility(View.GONE);
        rootView.findViewById(R.id.indicator).setVisibility(View.GONE);
        rootView.findViewById(R.id.x_iv).setOnClickListener(v -> dismiss());
        for (int i = 0; i < tabs.length; i++) {
            final int level = i;
            // A tab can be tapped only while visible and enabled, which showLevel allows for
            // levels with data other than the current one.
            tabs[i].setOnClickListener(v -> showLevel(level));
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onItemPicked(position));
        // Runs through setLevelData, so the first level is shown at once, even when the list is
        // null or empty.
        setFirstLevelData(firstLevelItems);
    }

    public View getView() {
        return rootView;
    }

    public void setFirstLevelData(List<ConfigItem> data) {
        setLevelData(0, data);
    }

    public void setSecondLevelData(List<ConfigItem> data) {
        setLevelData(1, data);
    }

    public void setThirdLevelData(List<ConfigItem> data) {
        setLevelData(2, data);
    }

    /**
     * Its own selection and every deeper selection are reset along with the deeper lists.
     */
    private void setLevelData(int level, List<ConfigItem> data) {
        levels[level] = data;
        selected[level] = -1;
        for (int i = level + 1; i < levels.length; i++) {
            levels[i] = null;
            selected[i] = -1;
        }
        // If the parent level has no pick, e.g. second-level data arriving after setFirstLevelData
        // reset level 0, the view stays on the current level or moves back to this one, and does
        // not finish.
        if (level > 0 && selected[level - 1] < 0) {
            showLevel(Math.min(currentLevel, level));
        } else if (level > 0 && (data == null || data.isEmpty())) {
            finish();
        } else {
            showLevel(level);
        }
    }

    private void showLevel(int level) {
        currentLevel = level;
        for (int i = 0; i < tabs.length; i++) {
            boolean hasData = levels[i] != null && !levels[i].isEmpty();
            // The tab for level 0 stays visible even without data, so at least one tab always
            // shows.
            tabs[i].setVisibility(hasData || i == 0 ? View.VISIBLE : View.GONE);
            // Shows the picked item's name, or 请选择 when nothing is picked at that level.
            tabs[i].setText(selected[i] >= 0 ? levels[i].get(selected[i]).getName() : "请选择");
            // The current tab is disabled, so tapping it again does nothing.
            tabs[i].setEnabled(i != level);
        }
        adapter.notifyDataSetChanged();
        if (selected[level] >= 0) {
            listView.setSelection(selected[level]);
        }
    }

    private void onItemPicked(int position) {
        int level = currentLevel;
        // The pick is stored before deeper levels are cleared and before the listener runs, so the
        // listener can load the next level at once.
        selected[level] = position;
        for (int i = level + 1; i < levels.length; i++) {
            levels[i] = null;
            selected[i] = -1;
        }
        // Redraws the current level first so its tab shows the new name; a listener that loads the
        // next level then switches the view again.
        showLevel(level);
        if (levelListeners[level] != null) {
            levelListeners[level].onLevelSelected(this, levels[level].get(position));
        }
        // Only a pick on the last level finishes here; earlier levels finish from setLevelData
        // when their child list is empty.
        if (level == levels.length - 1) {
            finish();
        }
    }

    private void finish() {
        if (resultListener != null) {
            resultListener.onResultSelected(selectedItem(0), selectedItem(1), selectedItem(2));
        }
        dismiss();
    }

    /**
     * Null for a level never loaded or not picked, so a result can carry fewer than three items.
     */
    private ConfigItem selectedItem(int level) {
        return levels[level] != null && selected[level] >= 0 ? levels[level].get(selected[level]) : null;
    }

    private void dismiss() {
        if (dismissListener != null) {
            dismissListener.onDismissClick();
        }
    }

    public void setDismissNotificationListener(DismissListener listener) {
        dismissListener = listener;
    }

    public void setOnResultSelectedListener(OnResultSelectedListener listener) {
        resultListener = listener;
    }

    public void setOnFirstLevelSelectedListener(OnLevelSelectedListener listener) {
        levelListeners[0] = listener;
    }

    public void setOnSecondLevelSelectedListener(OnLevelSelectedListener listener) {
        levelListeners[1] = listener;
    }

    public void setOnThirdLevelSelectedListener(OnLevelSelectedListener listener) {
        levelListeners[2] = listener;
    }

    private class LevelAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Reads currentLevel on every call, so notifyDataSetChanged after a level switch makes
            // the list show the new level.
            return levels[currentLevel] == null ? 0 : levels[currentLevel].size();
        }

        @Override
        public ConfigItem getItem(int position) {
            return levels[currentLevel].get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_area, parent, false);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.textView);
            ImageView checkMark = (ImageView) convertView.findViewById(R.id.imageViewCheckMark);
            boolean isSelected = selected[currentLevel] == position;
            textView.setText(getItem(position).getName());
            textView.setEnabled(!isSelected);
            checkMark.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
