/*
 * Builds a modal loading dialog in code: a rounded, translucent black box holding a spinner, with
 * an optional white message below it. show(String) sets the message and hides the text when it is
 * null or empty. Plain show() keeps whatever message was set last.
 */
package com.selvenor.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvenor.R;

// Modal progress dialog shown while a request runs; show(String) also sets its message.
public class LoadingDialog extends Dialog {

    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context, R.style.Dialog_Loading);
        int pad = dp(context, 16);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        // At least 100dp wide, so a spinner with no message still forms a visible box.
        box.setMinimumWidth(dp(context, 100));
        GradientDrawable background = new GradientDrawable();
        // Alpha 0xCC is 204 of 255, about 80 percent opaque black.
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(context, 8));
        box.setBackground(background);
        box.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setPadding(0, dp(context, 8), 0, 0);
        // Stays hidden until show(String) is given a non-empty message.
        messageView.setVisibility(View.GONE);
        box.addView(messageView);
        setContentView(box);
        // Touches outside do not close it. The back key still cancels it, since a Dialog is
        // cancelable by default.
        setCanceledOnTouchOutside(false);
    }

    public void show(String message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        show();
    }

    private static int dp(Context context, float dp) {
        // Rounds to the nearest pixel: 6dp at density 2.75 is 16.5, and adding 0.5 truncates to
        // 17.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
