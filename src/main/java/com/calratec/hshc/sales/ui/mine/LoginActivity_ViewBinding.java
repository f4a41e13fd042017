/*
 * Wires LoginActivity's login form to its layout: each constructor looks up the required views,
 * stores them in the activity's fields, and attaches debounced click listeners that all forward to
 * the single onViewClicked handler, which tells them apart by the clicked view. The four clickable
 * views are also kept in this object so unbind can detach their listeners later. Binding needs the
 * activity's content view to be set already, and unbind may run only once; a second call throws.
 */
package com.calratec.hshc.sales.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here marks the binding as already released.
     */
    private LoginActivity target;

    private View viewBtnIn;
    private View viewCleanPhone;
    private View viewCleanPassword;
    private View viewShowPwd;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches the whole window by starting from the decor view, so the layout must already be
        // set; a missing view id makes the lookup throw IllegalStateException carrying the quoted
        // field description.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.et_login_name = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'et_login_name'", EditText.class);
        target.et_login_pwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'et_login_pwd'", EditText.class);
        // Looked up once as a plain View so the same reference can be cast into the field, kept
        // for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.btn_in, "field 'btn_in' and method 'onViewClicked'");
        target.btn_in = Utils.castView(view, R.id.btn_in, "field 'btn_in'", Button.class);
        viewBtnIn = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the main thread
        // has run the reset posted by the previous one, so a quick double tap on the login button
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clean_phone, "field 'iv_clean_phone' and method 'onViewClicked'");
        target.iv_clean_phone = Utils.castView(view, R.id.iv_clean_phone, "field 'iv_clean_phone'", ImageView.class);
        viewCleanPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clean_password, "field 'iv_clean_password' and method 'onViewClicked'");
        target.iv_clean_password = Utils.castView(view, R.id.iv_clean_password, "field 'iv_clean_password'", ImageView.class);
        viewCleanPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_show_pwd, "field 'iv_show_pwd' and method 'onViewClicked'");
        target.iv_show_pwd = Utils.castView(view, R.id.iv_show_pwd, "field 'iv_show_pwd'", ImageView.class);
        viewShowPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
        target.tv_mid = Utils.findRequiredViewAsType(source, R.id.tv_mid, "field 'tv_mid'", TextView.class);
        target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target before clearing anything makes a second unbind fail at the check
        // above instead of touching already-nulled views.
        this.target = null;

        target.et_login_name = null;
        target.et_login_pwd = null;
        target.btn_in = null;
        target.iv_clean_phone = null;
        target.iv_clean_password = null;
        target.iv_show_pwd = null;
        target.iv_left = null;
        target.tv_mid = null;
        target.tvVersionCode = null;

        // Detaching the listeners stops the views from keeping references to the activity through
        // the anonymous listeners after unbind.
        viewBtnIn.setOnClickListener(null);
        viewBtnIn = null;
        viewCleanPhone.setOnClickListener(null);
        viewCleanPhone = null;
        viewCleanPassword.setOnClickListener(null);
        viewCleanPassword = null;
        viewShowPwd.setOnClickListener(null);
        viewShowPwd = null;
    }
}
