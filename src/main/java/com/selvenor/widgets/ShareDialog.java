/*
 * Builds a bottom-anchored, full-width sheet in code, with two share targets side by side and a
 * cancel row below them. Each row's listener class reports the click to VdsAgent and then calls a
 * package-private handler here. The handler dismisses the dialog and, for a target, passes that
 * target's type constant to the OnShareClickListener.
 */
package com.selvenor.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvenor.R;

// Bottom sheet to pick the WeChat share target: type 1 = friend, 2 = moments.
public class ShareDialog extends Dialog {

    public static final int TYPE_WECHAT_FRIEND = 1;
    public static final int TYPE_WECHAT_CIRCLE = 2;

    public interface OnShareClickListener {
        void onShareClick(int type);
    }

    /**
     * Must not be null, because the target handlers call it without a check.
     */
    private final OnShareClickListener listener;

    public ShareDialog(Activity activity, OnShareClickListener listener) {
        super(activity, R.style.bottom_dialog);
        this.listener = listener;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout targets = new LinearLayout(activity);
        // Width 0 with weight 1 on each target splits the row equally between the two.
        targets.addView(item(activity, "微信好友", new WechatFriendClickListener(this)),
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        targets.addView(item(activity, "朋友圈", new WechatCircleClickListener(this)),
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(targets);
        root.addView(item(activity, "取消", new ShareCancelClickListener(this)));
        setContentView(root);
        // Full width and BOTTOM gravity on the window make the dialog sit along the bottom edge.
        // The window's look otherwise comes from the bottom_dialog style.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    private static TextView item(Activity activity, String text, View.OnClickListener clickListener) {
        TextView view = new TextView(activity);
        // 16dp of padding, truncated to whole pixels rather than rounded.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTextColor(0xFF333333);
        view.setText(text);
        view.setOnClickListener(clickListener);
        return view;
    }

    void onWechatFriendClick(View view) {
        // Closes the sheet before notifying the listener.
        dismiss();
        listener.onShareClick(TYPE_WECHAT_FRIEND);
    }

    void onWechatCircleClick(View view) {
        dismiss();
        listener.onShareClick(TYPE_WECHAT_CIRCLE);
    }

    /**
     * Cancel only dismisses; the listener is not told.
     */
    void onCancelClick(View view) {
        dismiss();
    }
}
