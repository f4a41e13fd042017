/*
 * An ImageView with only the layout-inflation constructor and no added behavior.
 */
package com.calratec.hshc.sales.ui.face_recognition.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 人脸检测的头像遮罩
 */
public class AutoRatioImageview extends ImageView {

    public AutoRatioImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
