/*
 * Provides the base Fragment for Fragmentation-based screens, with the same toolbar layout the
 * activities use. onCreateView injects ARouter fields, places the subclass layout from getLayoutId
 * inside fragment_base, attaches a StateView, and makes the toolbar the host activity's support
 * action bar with a navigation button that pops this fragment. It then binds ButterKnife, styles
 * the status bar and creates a LoadingDialog, and only after that calls initWidget and initView,
 * so both hooks see bound fields. setListener runs later from onLazyInitView, and onDestroyView
 * dismisses the dialog and unbinds ButterKnife.
 */
package com.selvenor.baseui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.R;
import com.selvenor.utils.StatusBarUtils;
import com.selvenor.widgets.LoadingDialog;
import com.selvenor.widgets.stateview.StateView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.anim.DefaultNoAnimator;

import org.greenrobot.eventbus.EventBus;

/**
 * 基类Fragment
 */

public abstract class BaseNaviFragment extends SupportFragment implements View.OnClickListener {

    private static final String TAG = "Fragmentation";

    protected LoadingDialog loadingDialog;

    protected ListView listView;

    protected Toolbar toolbar;

    protected TextView titleView;

    protected ImageView rightButton;

    protected TextView rightTextView;

    protected StateView stateView;

    private LinearLayout rootLayout;

    private View contentView;

    protected Unbinder unbinder;

    protected int clickedViewId;

    protected Context context;

    protected Context mContext;

    protected Activity mActivity;

    public BaseActivity getBaseActivity() {
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        return (BaseActivity) _mActivity;
    }

    protected void initExtra() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // context and mContext hold the same object; both are set here, before onCreateView runs.
        this.context = context;
        this.mContext = context;
        this.mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Injection comes first so that routed fields are filled before initWidget and initView
        // read them.
        ARouter.getInstance().inject(this);
        // The container supplies the layout params, but attachToRoot is false because the fragment
        // manager attaches the returned view itself.
        rootLayout = (LinearLayout) inflater.inflate(R.layout.fragment_base, container, false);
        // Inflated with no parent, so the layout's own size attributes are dropped and
        // MATCH_PARENT is set on the next line.
        contentView = inflater.inflate(getLayoutId(), null, false);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootLayout.addView(contentView);
        // Unlike the activity base, the StateView is attached to the whole root layout, toolbar
        // included.
        stateView = StateView.inject(rootLayout, true);
        toolbar = (Toolbar) rootLayout.findViewById(R.id.toolbar_common);
        toolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // Navigation pops this fragment off the Fragmentation stack rather than finishing the
        // activity.
        toolbar.setNavigationOnClickListener(new PopClickListener(this));
        titleView = (TextView) rootLayout.findViewById(R.id.base_activity_title);
        rightButton = (ImageView) rootLayout.findViewById(R.id.right_btn);
        rightTextView = (TextView) rootLayout.findViewById(R.id.right_text);
        // Binding happens before the init hooks so that bound view fields are ready inside them;
        // the Unbinder is released in onDestroyView.
        bindButterKnife(savedInstanceState, rootLayout);
        StatusBarUtils.setStatusTextColor(true, getActivity());
        StatusBarUtils.unTransparencyBar(getActivity(), R.color.white);
        // A new dialog is created every time the view is created.
        loadingDialog = new LoadingDialog(_mActivity);
        // initWidget always runs before initView, and both receive the root layout rather than the
        // inner content view.
        initWidget(savedInstanceState, rootLayout);
        initView(savedInstanceState, rootLayout);
        getSupportDelegate().setFragmentAnimator(new DefaultNoAnimator());
        return rootLayout;
    }

    protected abstract int getLayoutId();

    protected abstract void initWidget(Bundle savedInstanceState, View rootView);

    public abstract void initView(Bundle savedInstanceState, View rootView);

    private View bindButterKnife(Bundle savedInstanceState, View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    final void onPopClick(View navigationView) {
        // Reached only through PopClickListener; final so subclasses cannot change the pop
        // behaviour.
        pop();
    }

    protected View getRootLayout() {
        return rootLayout;
    }

    protected int getColorById(@ColorRes int id) {
        return getResources().getColor(id);
    }

    @SuppressWarnings("TypeParameterUnusedInFormals")
    public <V extends View> V getViewById(View parentView, int id) {
        // The return type is taken from the caller's variable, as in the activity's getView.
        return parentView.findViewById(id);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Stores the id of the last view clicked, where subclasses that register this fragment as
        // a listener can read it.
        clickedViewId = v.getId();
    }

    protected void setTitleText2(String title) {
        if (title != null) {
            // Uses the same truncation as the activity: more than 12 characters become the first
            // 11 plus "...".
            if (title.length() > 12) {
                title = title.substring(0, 11) + "...";
            }
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both setTitleText and setNaviTitle only delegate to setTitleText2.
     */
    protected void setTitleText(String title) {
        setTitleText2(title);
    }

    protected void setNaviTitle(String title) {
        setTitleText2(title);
    }

    protected void setRightText(String rightText) {
        if (rightText != null) {
            rightTextView.setText(rightText);
            rightTextView.setVisibility(View.VISIBLE);
        }
    }

    protected void setRightBackground(Drawable drawable) {
        // Setting the background or the colour also makes the right text visible, but
        // setRightTextSize leaves visibility as it is.
        rightTextView.setBackground(drawable);
        rightTextView.setVisibility(View.VISIBLE);
    }

    protected void setRightTextColor(int color) {
        rightTextView.setTextColor(color);
        rightTextView.setVisibility(View.VISIBLE);
    }

    protected void setRightTextSize(int size) {
        // TextView.setTextSize(float) reads the value as scaled pixels (sp).
        rightTextView.setTextSize(size);
    }

    protected void setRightIcon(@DrawableRes int imageId) {
        if (imageId > 0) {
            rightButton.setImageResource(imageId);
            rightButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // A dialog that is still showing is dismissed before the view it belongs to is torn down.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // unbinder is assigned in onCreateView, so this relies on onCreateView having run for this
        // view.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Listeners are attached at Fragmentation's lazy-init point, after onCreateView, when
        // rootLayout is already set.
        setListener(rootLayout);
    }

    protected void setListener(View rootView) {

    }

    /**
     * RegisterEventBus
     */
    protected void registerEventBus() {
        // The isRegistered check stops a second call from making EventBus throw for a duplicate
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * UnRegisterEventBus
     */
    protected void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }
}
