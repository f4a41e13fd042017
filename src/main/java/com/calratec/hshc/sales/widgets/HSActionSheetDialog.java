/*
 * The whole layout is built in code in onCreate, so isTitleShow and the target's text count only
 * if set before the dialog is first shown. The items sit in a rounded white card sized to its rows
 * up to three fifths of the screen height. The cancel row is a second card below it, and the
 * window is stretched to full width and pinned to the bottom.
 */
package com.calratec.hshc.sales.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calratec.hshc.sales.R;

/**
 * Bottom action sheet: an optional title, the items (the one equal to the target's current text is
 * highlighted) and a 取消 button. Picking an item only calls the OnOperItemClickL; the caller sets the
 * text and dismisses.
 */
public class HSActionSheetDialog extends Dialog {

    public interface OnOperItemClickL {
        void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private final String[] items;
    private final TextView target;
    private boolean titleShow = true;
    private OnOperItemClickL onOperItemClickL;

    public HSActionSheetDialog(Context context, String[] items, TextView target) {
        super(context, R.style.bottom_dialog);
        // A null array becomes empty, so the adapter and the height sum below never see null.
        this.items = items == null ? new String[0] : items;
        this.target = target;
    }

    /**
     * Returns this for chaining; onCreate reads the flag, so it must be set before show.
     */
    public HSActionSheetDialog isTitleShow(boolean titleShow) {
        this.titleShow = titleShow;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        this.onOperItemClickL = onOperItemClickL;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int pad = dp(10);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackground(roundRect());
        if (titleShow) {
            TextView title = itemText("请选择", Color.parseColor("#8F8F8F"));
            sheet.addView(title);
        }
        // Read once here, so a later change to the target's text does not move the highlight; a
        // null target gives null, which highlights nothing.
        final String current = target == null ? null : target.getText().toString();
        ListView listView = new ListView(context);
        listView.setDivider(new ColorDrawable(Color.parseColor("#E5E5E5")));
        listView.setDividerHeight(1);
        listView.setAdapter(new ArrayAdapter<String>(context, 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused only when it is a TextView, which every row made here
                // is.
                TextView tv = convertView instanceof TextView ? (TextView) convertView : itemText(null, 0);
                String item = getItem(position);
                // Items are parsed as HTML, so markup in them is rendered; the equality test below
                // still compares the raw string.
                tv.setText(Html.fromHtml(item));
                // An empty or null current text never matches, so then no row is highlighted.
                tv.setTextColor(!TextUtils.isEmpty(current) && current.equals(item)
                        ? Color.parseColor("#1E88E5") : Color.parseColor("#333333"));
                return tv;
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // With no listener set a tap does nothing, and even with one the dialog stays open.
            if (onOperItemClickL != null) {
                onOperItemClickL.onOperItemClick(parent, view, position, id);
            }
        });
        // Each row takes 48dp plus the 1px divider; e.g. 5 items at density 2 give 5 × 97 = 485
        // px, below the cap of 1152 px on a 1920 px high screen.
        int maxHeight = context.getResources().getDisplayMetrics().heightPixels * 3 / 5;
        sheet.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.min(items.length * (dp(48) + 1), maxHeight)));
        root.addView(sheet);

        TextView cancel = itemText("取消", Color.parseColor("#333333"));
        cancel.setBackground(roundRect());
        cancel.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = pad;
        root.addView(cancel, cancelParams);
        setContentView(root);

        Window window = getWindow();
        // Full width and bottom gravity make the two cards sit along the bottom edge of the
        // screen.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    private TextView itemText(String text, int color) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setMinHeight(dp(48));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setText(text);
        tv.setTextColor(color);
        return tv;
    }

    private GradientDrawable roundRect() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(dp(8));
        return drawable;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 10dp at density 2.625 is
     * 26.25 + 0.5, giving 26.
     */
    private int dp(float value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
