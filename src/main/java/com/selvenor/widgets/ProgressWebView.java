/*
 * Adds a full-width horizontal ProgressBar, 3dp high, as a child of the WebView. onScrollChanged
 * moves it to the scroll offset so it stays on the visible top edge. The view only sets the
 * maximum to 100; callers update progress through the public field.
 */
package com.selvenor.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

// WebView with a thin loading progress bar along its top edge.
public class ProgressWebView extends WebView {

    public ProgressBar progressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        int height = (int) (3 * context.getResources().getDisplayMetrics().density + 0.5f);
        // WebView children take AbsoluteLayout-style params, which place the bar at content
        // coordinates x and y, starting at 0, 0.
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        LayoutParams params = (LayoutParams) progressBar.getLayoutParams();
        // Children of a WebView scroll with its content, so the bar is moved to the new offset to
        // stay in view.
        params.x = l;
        params.y = t;
        progressBar.setLayoutParams(params);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
