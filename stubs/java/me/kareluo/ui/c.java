// Stand-in for kareluo PopupMenu's popup menu view (obfuscated me.kareluo.ui.c): a PopupWindow listing a menu's items that reports the tapped one.
package me.kareluo.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class c {
    private final Context context;
    private final int layoutRes;
    private Menu menu;
    private int orientation = LinearLayout.VERTICAL;
    private OnMenuClickListener onMenuClickListener;
    private PopupWindow.OnDismissListener onDismissListener;
    private PopupWindow window;

    public c(Context context, int layoutRes) {
        this.context = context;
        this.layoutRes = layoutRes;
    }

    public void inflate(int menuRes, Menu menu) {
        new MenuInflater(context).inflate(menuRes, menu);
        this.menu = menu;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.onMenuClickListener = listener;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    public void show(View anchor) {
        build(ViewGroup.LayoutParams.WRAP_CONTENT).showAsDropDown(anchor);
    }

    public void showAtBottom(View anchor, Point point, int width, int yOffset) {
        build(width).showAtLocation(anchor, Gravity.TOP | Gravity.START,
                Math.max(0, point.x - width), point.y + anchor.getHeight() + yOffset);
    }

    private PopupWindow build(int width) {
        View content = LayoutInflater.from(context).inflate(layoutRes, null, false);
        ViewGroup list = content instanceof ViewGroup ? (ViewGroup) content : new LinearLayout(context);
        if (list instanceof LinearLayout) {
            ((LinearLayout) list).setOrientation(orientation);
        }
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        for (int i = 0; menu != null && i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            final OptionMenu option = new OptionMenu(item.getItemId(), item.getTitle());
            TextView view = new TextView(context);
            view.setText(option.title);
            view.setTextColor(Color.BLACK);
            view.setPadding(pad, pad, pad, pad);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMenuClickListener != null && onMenuClickListener.onMenuClick(v, option) && window != null) {
                        window.dismiss();
                    }
                }
            });
            list.addView(view);
        }
        window = new PopupWindow(list, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(onDismissListener);
        return window;
    }

    public interface OnMenuClickListener {
        boolean onMenuClick(View view, OptionMenu menu);
    }

    public static final class OptionMenu {
        private final int id;
        private final CharSequence title;

        OptionMenu(int id, CharSequence title) {
            this.id = id;
            this.title = title;
        }

        public int getId() {
            return id;
        }
    }
}
