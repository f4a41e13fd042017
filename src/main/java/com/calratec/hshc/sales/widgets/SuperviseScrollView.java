/*
 * Adds scroll-stop and reached-top callbacks to ScrollView. The first onScrollChanged after idle
 * posts scrollStopChecker, and each later change only refreshes lastScrollTime. The checker keeps
 * re-posting itself until more than 100 ms pass without a change, then resets to idle and calls
 * the stop listener. Both listeners must be set before the user scrolls, because they are called
 * without a null check.
 */
package com.calratec.hshc.sales.widgets;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class SuperviseScrollView extends ScrollView {

   /**
    * Polling interval for scrollStopChecker; the idle threshold inside the checker is a separate
    * literal 100.
    */
   private long scrollStopDelay = 100;

   private OnScrollStopListener scrollStopListener;
    private OnScrollToTopListener scrollToTopListener;

    public SuperviseScrollView(Context context) {
        super(context);
    }

    public SuperviseScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperviseScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SuperviseScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * -1 means idle, which makes the next scroll change start a new stop check.
     */
    private long lastScrollTime=-1;

    // polls until no scroll happened for 100 ms, then reports the stop
    private Runnable scrollStopChecker = new Runnable() {

        @Override
        public void run() {
            long currentTime = System.currentTimeMillis();
            // With changes at 0, 50 and 90 ms, the check at 100 ms sees 10 ms of quiet and
            // re-posts, and the check at 200 ms sees 110 ms and reports the stop.
            if(currentTime - lastScrollTime> 100 ){
                lastScrollTime=-1;
                notifyScrollStop();
            }else{
                postDelayed(this,scrollStopDelay);
            }
        }
    };

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(lastScrollTime==-1){
            onScrollStart();
            postDelayed(scrollStopChecker,scrollStopDelay);
        }
        lastScrollTime=System.currentTimeMillis();
        // Fires whenever a change leaves the vertical offset at 0.
        if(t == 0) {
           notifyScrollToTop();
        }
    }

    private void onScrollStart(){

    }

    private void notifyScrollStop(){
        scrollStopListener.onScrollStop();
    }

    private void notifyScrollToTop(){
        scrollToTopListener.onScrollToTop();
    }

    public  interface  OnScrollStopListener{
       void onScrollStop();
    }

    public interface OnScrollToTopListener{
        void onScrollToTop();
    }

    public void setOnScrollStopListener(  OnScrollStopListener onScrollStopListener){

            scrollStopListener = onScrollStopListener;
    }

    public void setOnScrollToTopListener(OnScrollToTopListener onScrollToTopListener){

        scrollToTopListener = onScrollToTopListener;
    }
}
