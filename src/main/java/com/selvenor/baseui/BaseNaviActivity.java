/*
 * Builds every screen of a subclass inside a shared base layout that holds a toolbar, a title
 * view, a right icon, right text and a quit button. setRootView inflates that base layout,
 * inflates the subclass layout from getLayoutId into it, and stores the widgets in the protected
 * fields that the title and right-side setters use, so those setters need setRootView to have run
 * first. The toolbar navigation button and the quit button reach finish() through the small
 * listener classes in this package. A touch outside the focused EditText hides the keyboard, and
 * finish() turns off the closing transition animation.
 */
package com.selvenor.baseui;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvenor.R;
import com.selvenor.widgets.stateview.StateView;

/**
 * 带自定义bar的基类Activity
 */

public abstract class BaseNaviActivity extends BaseActivity {

    protected Toolbar toolbar;

    protected TextView titleView;

    protected ImageView rightButton;

    protected TextView rightTextView;

    protected ImageButton quitButton;

    protected StateView contentStateView;

    /**
     * Set during construction, so it always refers to this activity itself.
     */
    protected Context activityContext = this;

    protected ViewGroup rootView;

    @Override
    public void setRootView() {
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_base, null);
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar_common);
        // Clears the toolbar's own title so the separate titleView filled by setToolBarTitle is
        // the one that shows text.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // The listener keeps a reference to this activity and calls onNavigationClick, which
        // finishes it.
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        titleView = (TextView) rootView.findViewById(R.id.base_activity_title);
        rightButton = (ImageView) rootView.findViewById(R.id.right_btn);
        rightTextView = (TextView) rootView.findViewById(R.id.right_text);
        quitButton = (ImageButton) rootView.findViewById(R.id.btn_quit_browser);
        // Inflated with no parent, so the root's layout_width and layout_height from XML are
        // dropped; the next line sets both to MATCH_PARENT by hand.
        View contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Kept in contentStateView so subclasses can reach the StateView attached to their own
        // content view rather than to the toolbar.
        contentStateView = StateView.inject(contentView, false);
        rootView.addView(contentView);
        // Runs last, after every widget field has been assigned from rootView.
        setContentView(rootView);
    }

    /**
     * Final and package-private, so subclasses cannot change it; it is reached only through
     * NavigationClickListener.
     */
    final void onNavigationClick(View navigationView) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The check runs only on ACTION_DOWN, which is once at the start of each gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // isClickOutsideEditText returns false for a null view, so v is non-null whenever
            // getWindowToken is called.
            if (isClickOutsideEditText(v, event)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        // The event is always passed on, so a tap that hides the keyboard still reaches the view
        // it landed on.
        return super.dispatchTouchEvent(event);
    }

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Starts the target with a bare Intent and no extras, and leaves this activity open underneath
     * it.
     */
    protected void navigateTo(Class clz) {
        startActivity(new Intent(this, clz));
    }

    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    @Override
    public <T extends View> T getView(@IdRes int id) {
        return (T) findViewById(id);
    }

    /**
     * 返回 默认实现为finish()
     */
    public void back() {
        finish();
    }

    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    public static <T extends View> T getView(View window, @IdRes int id) {
        return (T) window.findViewById(id);
    }

    /**
     * 判断触摸点是否在EditText之外
     *
     * @param viewToCheck 传递进来的EditText
     * @param ev          事件参数
     * @return true 代表触摸点不在EditText内 false代表在EditText内或焦点不是EditText
     */
    private boolean isClickOutsideEditText(View viewToCheck, MotionEvent ev) {
        // Only a focused EditText counts; for any other view, or none, the method returns false
        // and the keyboard is left alone.
        if (viewToCheck != null && viewToCheck instanceof EditText) {
            int[] location = new int[]{0, 0};
            viewToCheck.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + viewToCheck.getHeight();
            int right = left + viewToCheck.getWidth();
            // The bounds are strict, so a touch exactly on an edge counts as outside. Example: at
            // left 100 and top 200, width 300 and height 50, the inside is 100 < x < 400 and 200 <
            // y < 250, so x = 400 hides the keyboard.
            return !(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(IBinder binder) {
        if (binder != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 设置当前页面标题
     */
    public void setToolBarTitle(String title) {
        if (title != null) {
            // Titles longer than 12 characters are cut to their first 11 characters plus "...". A
            // 15-character title becomes 14 characters, and a 12-character title stays as it is. A
            // null title leaves the view unchanged.
            if (title.length() > 12) {
                title = title.substring(0, 11) + "...";
            }
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置TextView的文字
     */
    protected void setRightText(String rightText) {
        // A null argument leaves both the text and the visibility as they were.
        if (rightText != null) {
            rightTextView.setText(rightText);
            rightTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示退出按钮并设置
     */
    protected void showQuitButton() {
        quitButton.setVisibility(View.VISIBLE);
        // Each call installs a new listener, which routes the click to onQuitClick.
        quitButton.setOnClickListener(new QuitClickListener(this));
    }

    final void onQuitClick(View navigationView) {
        // Quitting behaves the same as the toolbar navigation button and finishes the activity.
        finish();
    }


    protected void setRightIcon(@DrawableRes int imageId) {
        // Zero and negative ids are ignored, and the button then keeps its current image and
        // visibility.
        if (imageId > 0) {
            rightButton.setImageResource(imageId);
            rightButton.setVisibility(View.VISIBLE);
        }
    }

    protected void hideRightButton() {
        // Posted through runOnUiThread so it may be called from a background thread; on the UI
        // thread it runs at once.
        runOnUiThread(() -> rightButton.setVisibility(View.GONE));
    }

    protected void showRightButton() {
        runOnUiThread(() -> rightButton.setVisibility(View.VISIBLE));
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish() so the closing transition uses no_anim for both the
        // entering and the exiting side.
        overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
    }
}
