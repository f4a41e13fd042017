/*
 * A bare View with only the layout-inflation constructor; it draws nothing of its own and keeps no
 * progress state.
 */
package com.calratec.hshc.sales.ui.face_recognition.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 检测步骤超时的圆形进度
 */
public class CircleProgressBar extends View {

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
