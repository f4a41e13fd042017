/*
 * Draws an outline rectangle over the camera preview where the latest detection frame found a
 * face. setFaceInfo stores the frame's face rectangle and requests a redraw through
 * postInvalidate, so it can be called from a non-UI thread. onDraw treats that rectangle as
 * fractions of the view, scales it to the view's width and height, and mirrors it horizontally
 * when frontal is set.
 */
package com.calratec.hshc.sales.ui.face_recognition;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.megvii.livenessdetection.DetectionFrame;

/**
 * 人脸框
 */

public class FaceMask extends View {
    public static final int DEFAULT_PADDING     = 30;          // 合适的padding值
    Paint                   paint               = null;        // 画笔
    RectF                   facePosition        = new RectF(); // 当前人脸的位置和大小,未调整大小和镜像
    RectF                   maskRect            = null;        // 调整大小和镜像后的人脸位置和大小,用于绘制遮罩框
    private int             strokeColor         = 0xff00b4ff;  // 遮罩框线框颜色
    private int             fallbackColor       = Color.RED;
    private boolean         frontal             = true;        // 是否使用前置摄像头

    public FaceMask(Context context, AttributeSet attrs) {
        super(context, attrs);

        maskRect = new RectF();
        paint = new Paint();
        paint.setColor(strokeColor);
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.STROKE);// 设置空心
    }


    /**
     * 将人脸框移动到person的位置
     * 如果person没有位置信息，则移除头像框，不显示
     */
    public void setFaceInfo(DetectionFrame detectionFrame) {

        if (detectionFrame != null) {
            facePosition = detectionFrame.getFacePos();
        } else {
            // A null frame clears the position, so the next onDraw draws nothing.
            facePosition = null;
        }

        postInvalidate();
    }

    public void setFrontal(boolean frontal) {
        this.frontal = frontal;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Copied to a local so a concurrent setFaceInfo cannot swap it between the null check and
        // its use.
        RectF facePosition = this.facePosition;
        if (null != facePosition) {
            // 人脸框镜像和调整大小
            if (frontal) {
                // Mirroring flips both horizontal edges and swaps them. On a view 1000 wide, left
                // 0.2 and right 0.5 draw from 500 to 800.
                maskRect.set(getWidth() * (1 - facePosition.right),
                        getHeight() * facePosition.top,
                        getWidth() * (1 - facePosition.left),
                        getHeight() * facePosition.bottom);

            } else {
                maskRect.set(getWidth() * facePosition.left,
                        getHeight() * facePosition.top,
                        getWidth() * facePosition.right,
                        getHeight() * facePosition.bottom);
            }

            canvas.drawRect(maskRect, paint);
        }
    }
}
