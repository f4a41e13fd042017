/*
 * Base fragment whose onCreateView inflates the layout from getLayoutId, injects a state view,
 * binds views, creates a loading dialog, and then calls initData and initView in that order.
 * Listeners are attached later, in the lazy-init callback, through setListener. onDestroyView
 * dismisses a showing dialog and unbinds the views bound in onCreateView.
 */
package com.selvenor.baseui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.widgets.LoadingDialog;
import com.selvenor.widgets.stateview.StateView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * @Description:fragment基类
 */

public abstract class BaseFragment extends SupportFragment implements View.OnClickListener {

    private static final String TAG = "Fragmentation";
    /**
     * fragment根布局
     */
    private View rootView;
    protected StateView stateView;
    /**
     * 获取点击的View的Id
     */
    protected int clickedViewId;
    /**
     * 是否开启状态控件view
     */
    protected boolean stateViewEnabled = true;
    protected ListView listView;
    protected Unbinder unbinder;
    protected LoadingDialog loadingDialog;

    /**
     * Casts the host activity, so this throws a ClassCastException when the host does not extend
     * BaseActivity.
     */
    public BaseActivity getBaseActivity() {
        return (BaseActivity) _mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        rootView = inflater.inflate(getLayoutId(), container, false);
        // A null root skips state view injection, but binding and the init hooks still run with
        // it.
        if (rootView != null) {
            //注入状态控件
            stateView = StateView.inject(rootView, stateViewEnabled);
        }
        // Binding happens before initData and initView so that both can use the bound fields.
        bindButterKnife(savedInstanceState, rootView);
        loadingDialog = new LoadingDialog(_mActivity);
        initData(savedInstanceState, rootView);
        initView(savedInstanceState, rootView);
        return rootView;
    }

    /**
     * 禁用状态控件
     */
    protected void disableStateView() {
        this.stateViewEnabled = false;
    }

    protected View getRootView() {
        return rootView;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Listeners are attached to the root view stored in onCreateView, once the lazy-init
        // callback fires.
        setListener(rootView);
    }

    /**
     * 根据id获取颜色值
     *
     * @param colorId 颜色id
     */
    protected int getResColor(int colorId) {
        return getResources().getColor(colorId);
    }

    /**
     * 获取当前view
     *
     * @param viewId viewId
     * @param <V>    View类型
     */
    public <V extends View> V getViewById(View view, int viewId) {
        return view.findViewById(viewId);
    }

    /**
     * 初始化的参数
     *
     * @param savedInstanceState 回收Bundle
     * @param view               fragment根布局
     */
    protected abstract void initData(Bundle savedInstanceState, View view);

    //获取fragment 布局资源id
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     *
     * @param savedInstanceState 回收Bundle
     * @param view               fragment根布局
     */
    public abstract void initView(Bundle savedInstanceState, View view);

    /**
     * 绑定ButterKnife注解框架
     *
     * @param savedInstanceState 回收Bundle
     * @param rootView           fragment根布局
     */
    private View bindButterKnife(Bundle savedInstanceState, View rootView) {
        //这里需要注意的是 都是在initDate方法前进行
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    //设置监听器
    protected void setListener(View rootView) {

    }

    /**
     * 控件点击事件
     *
     * @param v v
     */
    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // An override that skips super leaves clickedViewId unchanged and the click unreported.
        clickedViewId = v.getId();
    }

    //懒加载
    protected void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        // The dialog reference is dropped only when the dialog was showing; otherwise it stays
        // until the next onCreateView replaces it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // Releases the bindings made in onCreateView before the view hierarchy is destroyed.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
