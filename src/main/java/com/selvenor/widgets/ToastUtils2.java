/*
 * Builds, but does not show, a custom-layout toast near the top of the screen, and keeps its
 * message view in a static field so setText updates the latest toast built.
 */
package com.selvenor.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.selvenor.R;

public class ToastUtils2 {
    public static TextView messageView;

    public static Toast showToast(Context context, String message, int time) {
        View toastView = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
        messageView = (TextView) toastView.findViewById(R.id.message);
        messageView.setText(message);
        Toast toast = new Toast(context);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        // The vertical offset is a third of the display height; for example, a display 1920 px
        // tall gives 640 px below the top.
        toast.setGravity(Gravity.TOP, 0,  height / 3);
        toast.setDuration(time);
        toast.setView(toastView);
        return toast;
    }

    public static void setText(String text) {
        if (messageView!=null){
            messageView.setText(text);
        }

    }
}
