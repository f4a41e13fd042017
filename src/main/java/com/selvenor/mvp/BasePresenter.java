/*
 * Abstract presenter base that keeps the construction context in three fields and builds a
 * LoadingDialog from it. It adds code checks against "1" and a BaseActivity accessor, and leaves
 * the PresenterLifecycle methods other than onDestory to subclasses.
 */
package com.selvenor.mvp;

import android.content.Context;

import com.selvenor.baseui.BaseActivity;
import com.selvenor.http.BaseOutput;
import com.selvenor.widgets.LoadingDialog;

import java.util.Map;

public abstract class BasePresenter<T> extends BaseContextHolder implements PresenterLifecycle {
    protected Context activityContext;
    protected Context mContext;
    protected LoadingDialog loadingDialog;
    protected Map<String, String> params;


    /**
     * With a null context, loadingDialog and activityContext both stay null, and getActivity then throws.
     */
    public BasePresenter(Context context) {
        super(context);
        if (context != null) {
            loadingDialog = new LoadingDialog(context);
            this.activityContext = context;
            this.mContext = context;
        }
    }


    @Override
    public void attach(Context context) {
        // Replaces only the inherited context, so activityContext and mContext keep the
        // constructor's value.
        super.attach(context);
    }

    protected boolean checkResult(BaseOutput output) {
        // Output must be non-null here, unlike in isSuccess. getCode never returns null.
        return output.getCode().equals("1");
    }

    /**
     * 判断请求是否成功
     */
    public static boolean isSuccess(BaseOutput output) {
        return output != null && output.getCode().equals("1");
    }

    /**
     * 销毁
     */
    @Override
    public void onDestory() {

    }

    /**
     * 获取Activity， 可以避免强转
     */
    protected BaseActivity getActivity() {
        if (activityContext == null){
            throw new NullPointerException("context 不能为空");
        }
        // Throws ClassCastException when the context is not a BaseActivity.
        return (BaseActivity) activityContext;
    }
}
