/*
 * Binds MineFragment's fields to views inside the fragment's inflated layout and routes every
 * clickable entry to the fragment's one onClick method, which switches on the view id. Each
 * clickable view is remembered in a field of its own so unbind can remove its listener. The exit
 * button is bound only for its click, so it has no fragment field and only its listener is
 * tracked. Unbinding nulls every bound field once; calling it again throws IllegalStateException.
 */
package com.calratec.hshc.sales.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    private View viewFeedback;
    private View viewAbout;
    private View viewMessage;
    private View viewConsult;
    private View viewChooseAuth;
    private View viewMyBroker;
    private View viewExit;

    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        View view;
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUserName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'tv_feedback' and method 'onClick'");
        target.tv_feedback = Utils.castView(view, R.id.tv_feedback, "field 'tv_feedback'", TextView.class);
        viewFeedback = view;
        // Every listener forwards to the same onClick, which dispatches on v.getId(); debouncing
        // drops a second click that comes before the first click's posted reset has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_about, "field 'tv_about' and method 'onClick'");
        target.tv_about = Utils.castView(view, R.id.tv_about, "field 'tv_about'", TextView.class);
        viewAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_view_message, "field 'll_view_message' and method 'onClick'");
        target.ll_view_message = Utils.castView(view, R.id.ll_view_message, "field 'll_view_message'", RelativeLayout.class);
        viewMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        // The layout id tv_my_broker is bound to the field tvAgent; initView shows or hides this
        // view depending on the stored user identity.
        view = Utils.findRequiredView(source, R.id.tv_my_broker, "field 'tvAgent' and method 'onClick'");
        target.tvAgent = Utils.castView(view, R.id.tv_my_broker, "field 'tvAgent'", TextView.class);
        viewMyBroker = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_consult, "field 'rlConsult' and method 'onClick'");
        target.rlConsult = Utils.castView(view, R.id.rl_consult, "field 'rlConsult'", RelativeLayout.class);
        viewConsult = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_red_point, "field 'ivRedPoint'", RoundedImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_choose_auth, "field 'tvChooseAuth' and method 'onClick'");
        target.tvChooseAuth = Utils.castView(view, R.id.tv_choose_auth, "field 'tvChooseAuth'", TextView.class);
        viewChooseAuth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only findRequiredView is used here because no field receives the exit button; the
        // description names just the method.
        view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onClick'");
        viewExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first turns any second unbind into an exception at the null check.
        this.target = null;

        target.tvUserName = null;
        target.tv_feedback = null;
        target.tv_about = null;
        target.ll_view_message = null;
        target.ivAvatar = null;
        target.tvAgent = null;
        target.rlConsult = null;
        target.ivRedPoint = null;
        target.tvChooseAuth = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // back into a fragment whose fields are now null.
        viewFeedback.setOnClickListener(null);
        viewFeedback = null;
        viewAbout.setOnClickListener(null);
        viewAbout = null;
        viewMessage.setOnClickListener(null);
        viewMessage = null;
        viewMyBroker.setOnClickListener(null);
        viewMyBroker = null;
        viewConsult.setOnClickListener(null);
        viewConsult = null;
        viewChooseAuth.setOnClickListener(null);
        viewChooseAuth = null;
        viewExit.setOnClickListener(null);
        viewExit = null;
    }
}
