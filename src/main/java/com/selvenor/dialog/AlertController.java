/*
 * Gives an AlertDialog2 access to the views inside its content layout. AlertParams collects the
 * builder's settings. Its apply method builds a DialogViewHolder from a layout id or a View and
 * puts it into the dialog window. It then fills in texts and click listeners by view id, and sets
 * gravity, animation and size on the window. The controller keeps that holder and forwards later
 * setText, getView and setOnClickListener calls to it, so apply must run before any of them.
 */
package com.selvenor.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

//dialog帮助类，只负责处理弹出框中的内容，不用考虑dialog弹出框的处理
class AlertController {
    private Window window;
    private AlertDialog2 dialog;
    /**
     * Null until apply passes in the holder; the forwarding methods below throw
     * NullPointerException if called before that.
     */
    private DialogViewHolder viewHolder;

    /**
     * Stores the dialog's own window, which the AlertDialog2 constructor takes from
     * Dialog.getWindow.
     */
    public AlertController(AlertDialog2 dialog, Window window) {
        this.dialog = dialog;
        this.window = window;

    }

    public void setDialogViewHelp(DialogViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public void setText(int viewId, CharSequence text) {
        viewHolder.setText(viewId, text);
    }

    /**
     * The cast to T is unchecked, so the type the caller picks must match the real view, or a
     * ClassCastException follows at the call site.
     */
    public <T extends TextView> T getView(int viewId) {
        return viewHolder.getView(viewId);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        viewHolder.setOnClickListener(viewId, listener);
    }

    public Window getWindow() {
        return this.window;
    }

    public AlertDialog2 getAlertDialog() {
        return this.dialog;
    }


    /**
     * Mutable settings record that the builder writes into. Defaults are WRAP_CONTENT width and
     * height, CENTER gravity and animation 0. Both booleans start false, so the dialog is not
     * cancelable and the back and search keys are blocked.
     */
    public static class AlertParams {
        /**
         * 上下文Context
         */
        public Context context;
        /**
         * 主题
         */
        public int themeResId;
        /**
         * 是否能够取消，为true时点击空白也能取消
         */
        public boolean cancelable;
        /**
         * dialog Cancel监听
         */
        public DialogInterface.OnCancelListener onCancelListener;
        /**
         * dialog Dismiss监听
         */
        public DialogInterface.OnDismissListener onDismissListener;
        /**
         * dialog Key监听
         */
        public DialogInterface.OnKeyListener onKeyListener;
        /**
         * dialog 布局view
         */
        public View view;
        /**
         * dialog 布局id
         */
        public int layoutResId;
        /**
         * dialog上面的数据(一般会显示文本内容)
         */
        public SparseArray<CharSequence> texts = new SparseArray<>();
        /**
         * dialog上面的点击事件
         */
        public SparseArray<View.OnClickListener> clickListeners = new SparseArray<>();
        /**
         * dialog 宽度
         */
        public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * dialog 高度
         */
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * 对齐方式
         */
        public int gravity = Gravity.CENTER;
        /**
         * dialog 进入退出的动画资源
         */
        public int animations;
        /**
         * 是否允许按键关闭dialog，为false时拦截返回键和搜索键
         */
        public boolean keyBackable;

        /**
         * @param context    上下文
         * @param themeResId 显示风格
         */
        public AlertParams(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        /**
         * Throws IllegalArgumentException when neither a layout id nor a View was set, so a dialog
         * is never created without content.
         */
        public void apply(AlertController helper) {
            DialogViewHolder dialogViewHolder = null;
            if (this.layoutResId != 0) {
                dialogViewHolder = new DialogViewHolder(this.context, this.layoutResId);
            }
            // When both a layout id and a View are set, the View wins: this second holder replaces
            // the one inflated just above.
            if (this.view != null) {
                dialogViewHolder = new DialogViewHolder();
                dialogViewHolder.setContentView(this.view);
            }
            //确保dialog上面显示的内容
            if (dialogViewHolder == null) {
                throw new IllegalArgumentException("请设置布局");
            }
            //给dialog设置内容
            helper.getWindow().setContentView(dialogViewHolder.getContentView());
            //设置dialog上面的数据
            int texSize = this.texts.size();
            // SparseArray iterates in ascending view id order; an id with no matching view in the
            // layout is skipped by the holder's null check.
            for (int i = 0; i < texSize; i++) {
                int viewId = texts.keyAt(i);
                CharSequence text = texts.valueAt(i);
                dialogViewHolder.setText(viewId, text);
            }
            //设置dialog上面的点击事件
            int clickListenerSize = this.clickListeners.size();
            for (int i = 0; i < clickListenerSize; i++) {
                int viewId = clickListeners.keyAt(i);
                View.OnClickListener onClickListener = clickListeners.valueAt(i);
                dialogViewHolder.setOnClickListener(viewId, onClickListener);

            }
            //设置dialog帮助类
            helper.setDialogViewHelp(dialogViewHolder);
            //配置自定义的效果 全屏  以及宽高 从底部弹出 默认效果
            Window window = helper.getWindow();
            //设置dialog显示的Gravity效果
            window.setGravity(this.gravity);
            //设置动画窗口
            if (this.animations != 0) {
                // Zero keeps the theme's window animation; any nonzero value is passed on as the
                // window animation style resource.
                window.setWindowAnimations(this.animations);
            }
            //设置宽高
            WindowManager.LayoutParams params = window.getAttributes();
            // The size is written back with setAttributes so the window applies it. For example,
            // fullWidth gives width MATCH_PARENT while height stays WRAP_CONTENT.
            params.height = this.height;
            params.width = this.width;
            window.setAttributes(params);
        }
    }
}
