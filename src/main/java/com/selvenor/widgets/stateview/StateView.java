/*
 * A white, clickable overlay that shows a spinner or a message over a page, and hides itself when
 * the content is shown. inject finds or builds a parent that can stack it over the content. That
 * parent is an Activity's content view, the given FrameLayout or RelativeLayout, or the parent of
 * another view when that parent qualifies. For a LinearLayout, its children are moved into a new
 * frame. The show methods choose whether the spinner or the message is visible, make the layer
 * visible and bring it to the front. Only the retry messages respond to taps, and a tap calls the
 * retry listener.
 */
package com.selvenor.widgets.stateview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

// Loading / empty / retry layer laid over a page's content; hidden while the content shows.
public class StateView extends FrameLayout {

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    private final ProgressBar loadingView;
    private final TextView messageView;
    private OnRetryClickListener retryClickListener;
    /**
     * Set by the two showRetry variants. It decides whether a retry tap shows the spinner before
     * calling the listener.
     */
    private boolean retryShowsLoading;

    public StateView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        // Being clickable stops taps on the overlay from reaching the content underneath.
        setClickable(true);
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        messageView = new TextView(context);
        messageView.setTextColor(0xFF999999);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        messageView.setPadding(pad, pad, pad, pad);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        messageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetryViewClick();
            }
        });
        // Starts hidden, so the content shows until a show method runs.
        setVisibility(GONE);
    }

    // hasActionBar leaves the top action-bar height uncovered, so the toolbar keeps working.
    public static StateView inject(Object target, boolean hasActionBar) {
        if (target instanceof Activity) {
            Activity activity = (Activity) target;
            return attach(activity, (ViewGroup) activity.findViewById(android.R.id.content), hasActionBar);
        }
        // Any target that is not an Activity must be a View.
        View view = (View) target;
        Context context = view.getContext();
        // For other views, uses the parent when it is a FrameLayout or RelativeLayout. Otherwise
        // it returns an unattached StateView, whose show calls change nothing on screen.
        if (!(view instanceof LinearLayout) && !canHost(view)) {
            return canHost(view.getParent()) ? attach(context, (ViewGroup) view.getParent(), hasActionBar) : new StateView(context);
        }
        ViewGroup group = (ViewGroup) view;
        if (group instanceof LinearLayout) {
            LinearLayout linear = (LinearLayout) group;
            // A vertical page keeps its first child (the bar) uncovered.
            int keep = hasActionBar && linear.getOrientation() == LinearLayout.VERTICAL && linear.getChildCount() > 1 ? 1 : 0;
            // Moves the children into a new LinearLayout with the same orientation and gravity, so
            // their weights still apply, inside a FrameLayout that can stack the overlay.
            LinearLayout inner = new LinearLayout(context);
            inner.setOrientation(linear.getOrientation());
            inner.setGravity(linear.getGravity());
            // Always removes at index keep, so the children keep their order and a kept first
            // child stays in place.
            while (linear.getChildCount() > keep) {
                View child = linear.getChildAt(keep);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                linear.removeViewAt(keep);
                // Passing the params along keeps each child's size, margins and weight after the
                // move.
                if (params != null) {
                    inner.addView(child, params);
                } else {
                    inner.addView(child);
                }
            }
            FrameLayout wrapper = new FrameLayout(context);
            wrapper.addView(inner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Below a kept bar, the wrapper takes the remaining height through weight 1; otherwise
            // it fills the whole layout.
            linear.addView(wrapper, keep == 1
                    ? new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The top margin is needed only when no bar was kept. A vertical layout with three
            // children keeps its first child and gets no margin; a horizontal one keeps nothing
            // and gets the margin.
            return attach(context, wrapper, hasActionBar && keep == 0);
        }
        return attach(context, group, hasActionBar);
    }

    private static boolean canHost(Object parent) {
        // ScrollView, HorizontalScrollView and NestedScrollView extend FrameLayout but accept only
        // one child, so they are excluded before the FrameLayout test.
        if (parent instanceof ScrollView || parent instanceof HorizontalScrollView || parent instanceof NestedScrollView) {
            return false;
        }
        return parent instanceof FrameLayout || parent instanceof RelativeLayout;
    }

    public static StateView injectFragment(View rootView, boolean hasActionBar) {
        return inject(rootView, hasActionBar);
    }

    private static StateView attach(Context context, ViewGroup parent, boolean hasActionBar) {
        StateView stateView = new StateView(context);
        // A null parent, for example when no content view is found, still returns a working
        // StateView that is not attached anywhere.
        if (parent == null) {
            return stateView;
        }
        // The parent converts these params to its own type. The overlay fills it, apart from an
        // optional top margin.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (hasActionBar) {
            params.topMargin = actionBarSize(context);
        }
        parent.addView(stateView, params);
        return stateView;
    }

    private static int actionBarSize(Context context) {
        TypedArray array = context.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        // Falls back to 56dp when the theme defines no action bar size.
        int size = array.getDimensionPixelSize(0, (int) (56 * context.getResources().getDisplayMetrics().density));
        // Recycling the TypedArray is required after reading styled attributes.
        array.recycle();
        return size;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        this.retryClickListener = listener;
    }

    public void showContent() {
        // Only hides the overlay; the spinner, message and retry settings are kept for the next
        // show.
        setVisibility(GONE);
    }

    public void showLoading() {
        show(true, null);
    }

    public void showEmpty() {
        show(false, "暂无数据");
    }

    public void showRetry() {
        retryShowsLoading = true;
        show(false, "加载失败，点击重试");
    }

    public void showRetryWithoutLoading() {
        retryShowsLoading = false;
        show(false, "加载失败，点击重试");
    }

    private void show(boolean loading, String message) {
        loadingView.setVisibility(loading ? VISIBLE : GONE);
        messageView.setVisibility(message == null ? GONE : VISIBLE);
        messageView.setText(message);
        // The text is tappable only when it ends with the retry word. The two retry messages do;
        // the empty-data message and the spinner-only state do not.
        messageView.setClickable(message != null && message.endsWith("重试"));
        setVisibility(VISIBLE);
        // bringToFront keeps the overlay above siblings that were added after it.
        bringToFront();
    }

    private void onRetryViewClick() {
        // Ignores taps when the message is not a retry message or no listener is set.
        if (!messageView.isClickable() || retryClickListener == null) {
            return;
        }
        // Only showRetry asks for the spinner; showRetryWithoutLoading leaves the message showing
        // while the listener runs.
        if (retryShowsLoading) {
            showLoading();
        }
        retryClickListener.onRetryClick();
    }
}
