/*
 * A Dialog whose content and window setup come from a Builder. The Builder's setters only record
 * values into an AlertParams. create builds the dialog with the stored theme and lets the params
 * fill the layout and window through the dialog's controller. It then sets cancel behavior and
 * listeners. Afterwards, setText, getView and setOnClickListener on the dialog reach the same
 * views through that controller.
 */
package com.selvenor.dialog;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.selvenor.R;
import com.growingio.android.sdk.agent.VdsAgent;

/**
 * 1.必须提供主题样式
 * 2.得自己控制dialog中view的显示以及点击
 * 3.配置自定义的效果 全屏  以及宽高 从底部弹出 默认效果
 * 4.设置取消 显示 点击事件
 */
public class AlertDialog2 extends Dialog {
    private AlertController controller;

    public AlertDialog2(Context context, int themeResId) {
        super(context, themeResId);
        //初始化帮助类
        controller = new AlertController(this, getWindow());
    }

    /**
     * 设置dialog上面显示的内容
     */
    public void setText(int viewId, CharSequence text) {
        controller.setText(viewId, text);
    }

    public <T extends TextView> T getView(int viewId) {

        return controller.getView(viewId);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {

        controller.setOnClickListener(viewId, listener);
    }

    public static class Builder {
        private AlertController.AlertParams params;

        public Builder(Context context) {
            // Uses R.style.default_dialog as the theme when no theme id is given.
            this(context, R.style.default_dialog);
        }
        public Builder(Context context, int themeResId) {
            //使用接口dialog上面需要显示的内容
            params = new AlertController.AlertParams(context, themeResId);
        }

        /**
         * 初始化dialog
         */
        public AlertDialog2 create() {
            AlertDialog2 dialog = new AlertDialog2(params.context, params.themeResId);
            //设置dialog内容
            params.apply(dialog.controller);
            //设置弹出框是否可以取消
            dialog.setCancelable(params.cancelable);

            // Outside-touch cancel is switched on only in the cancelable case.
            if (params.cancelable) {
                //设置点击空白消失
                dialog.setCanceledOnTouchOutside(true);
            }
            dialog.setOnCancelListener(params.onCancelListener);
            dialog.setOnDismissListener(params.onDismissListener);
            if (params.onKeyListener != null) {
                dialog.setOnKeyListener(params.onKeyListener);
            }
            // keyBackable defaults to false, so unless setKeyBackable(true) was called this
            // listener replaces any custom key listener set just above. A Dialog holds only one
            // OnKeyListener.
            if (!params.keyBackable) {
                dialog.setOnKeyListener(defaultKeyListener);
            }
            return dialog;
        }

        /**
         * Returning true consumes the event. With KEYCODE_BACK or KEYCODE_SEARCH the dialog does
         * not react, so back neither cancels nor dismisses it; every other key passes through.
         */
        private OnKeyListener defaultKeyListener = new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                //拦截搜索键和返回键
                return i == KeyEvent.KEYCODE_SEARCH || i == KeyEvent.KEYCODE_BACK;
            }
        };

        /**
         * 设置dialog显示的内容
         */
        public Builder setContentView(View layoutView) {
            // Stores a ready View; if a layout id is also set, apply uses this View instead.
            params.view = layoutView;
            return this;
        }

        public Builder setContentView(int layoutResId) {
            params.layoutResId = layoutResId;
            return this;
        }

        /**
         * 设置dialog是否可以取消
         */
        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            params.onCancelListener = onCancelListener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            params.onDismissListener = onDismissListener;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
            params.onKeyListener = onKeyListener;
            return this;
        }

        /**
         * Keyed by view id, so a second call with the same id replaces the earlier text.
         */
        public Builder setText(int viewId, CharSequence text) {
            params.texts.put(viewId, text);
            return this;
        }

        /**
         * The same rule holds for click listeners: the last one put for an id wins.
         */
        public Builder setOnClickListener(int viewId, View.OnClickListener listener) {
            params.clickListeners.put(viewId, listener);
            return this;
        }

        /*
         * 显示dialog
         * */
        public AlertDialog2 show() {
            // Shows the dialog, then runs a chain of VdsAgent.isRightClass checks. The first check
            // that passes calls the matching VdsAgent method with the dialog, and the handled flag
            // skips the later checks.
            AlertDialog2 dialog = create();
            dialog.show();
            boolean handled = false;
            if (VdsAgent.isRightClass("com/selvenor/dialog/AlertDialog", "show", "()V", "android/app/Dialog")) {
                VdsAgent.showDialog((Dialog) dialog);
                handled = true;
            }
            if (!handled && VdsAgent.isRightClass("com/selvenor/dialog/AlertDialog", "show", "()V",
                    "android/widget/Toast")) {
                VdsAgent.showToast((Toast) (Object) dialog);
                handled = true;
            }
            if (!handled && VdsAgent.isRightClass("com/selvenor/dialog/AlertDialog", "show", "()V",
                    "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
                handled = true;
            }
            if (!handled && VdsAgent.isRightClass("com/selvenor/dialog/AlertDialog", "show", "()V",
                    "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
            }
            return dialog;
        }

        /**
         * dialog dialog宽度填满全屏
         */
        public Builder fullWidth() {
            // Only the width changes; height keeps its current value, WRAP_CONTENT by default.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        /**
         * dialog从底部弹出
         */
        public Builder fromBottom(boolean isweixin) {
            // A true isweixin also stores android.R.anim.fade_out as the animations value; BOTTOM
            // gravity is set either way.
            if (isweixin) {
                params.animations = android.R.anim.fade_out;
            }
            params.gravity = Gravity.BOTTOM;
            return this;
        }

        /**
         * 设置dialog宽高
         */
        public Builder setWidthAndHeight(int width, int height) {
            // Both values go straight into the window's LayoutParams, so pixel sizes or the
            // MATCH_PARENT and WRAP_CONTENT constants are accepted.
            params.width = width;
            params.height = height;
            return this;
        }

        /**
         * dialog 默认效果
         */
        public Builder setDefaultAnimation(int enterAnim, int exitAnim) {
            params.animations = android.R.style.Animation_Dialog;
            return this;
        }

        /**
         * dialog 自定义动画
         */
        public Builder setAnimation(int animation) {
            // Overwrites any value set earlier by fromBottom or setDefaultAnimation; the last of
            // these calls wins, and zero keeps the theme's animation.
            params.animations = animation;
            return this;
        }

        /**
         * dialog setKeyBack
         */
        public Builder setKeyBackable(boolean keyBackable) {
            // Passing true lets the back and search keys reach the dialog and keeps any listener
            // from setOnKeyListener in place.
            params.keyBackable = keyBackable;
            return this;
        }
    }

}
