/*
 * A FrameLayout that reports where a touch first goes down to one listener; VideoCallActivity uses
 * it to set the camera focus point.
 */
package com.calratec.hshc.sales.ui.client.contractinterview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class VideoFrameLayout extends FrameLayout {
    private OnPositionListener positionListener;
    public VideoFrameLayout(@NonNull Context context) {
        super(context);
    }

    public VideoFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnPositionListener{
        void notifyPosition(float x,float y);
    }

    public void setOnGetPositionListener(OnPositionListener listener){
        this.positionListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float motionX = event.getX();
        float motionY = event.getY();
        // Only ACTION_DOWN is reported, and only when a listener is set; the coordinates are
        // relative to this view.
        if (event.getAction() == MotionEvent.ACTION_DOWN && positionListener != null){
            positionListener.notifyPosition(motionX,motionY);
        }
        // The event still reaches FrameLayout's default handling, and its return value decides
        // whether the rest of the gesture is delivered here.
        return super.onTouchEvent(event);
    }
}
