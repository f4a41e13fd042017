/*
 * Message dialog with an optional title and icon and either one or two buttons, configured only
 * through Builder. Builder collects settings, and build() copies them into a new dialog whose
 * constructor inflates the layout and applies them at once, so changing a Builder after build()
 * does not affect that dialog. Clicks travel through small listener classes into
 * onSingleButtonClick, onConfirmClick or onCancelClick, which hand the dialog to the caller's
 * ConfirmListener or CancelListener. Nothing in this class dismisses the dialog, so closing it is
 * left to those callbacks.
 */
package com.selvenor.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvenor.R;

public final class ConfirmDialog extends Dialog {
    private Context context;
    private boolean titleShown;
    private String titleText;
    private String contentText;
    private boolean titleIconShown;
    private CancelListener cancelListener;
    private ConfirmListener confirmListener;
    private boolean singleButtonMode;
    private String cancelText;
    private String confirmText;
    private RelativeLayout titleLayout;
    private LinearLayout twoButtonLayout;
    private TextView confirmView;
    private TextView cancelView;
    private Button singleButton;
    private TextView contentView;
    private TextView titleView;
    private ImageView successIconView;
    private RelativeLayout cancelLayout;
    private Spanned contentSpan;

    private ConfirmDialog(@NonNull Context context) {
        super(context);
    }

    private ConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private ConfirmDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Used by Builder.build(); every field must be copied before setupViews runs, because
     * setupViews reads them to configure the views.
     */
    private ConfirmDialog(Builder builder) {
        super(builder.context, R.style.Dialog_Loading);
        this.context = builder.context;
        this.titleShown = builder.titleShown;
        this.titleText = builder.titleText;
        this.contentText = builder.contentText;
        this.contentSpan = builder.contentSpan;
        this.titleIconShown = builder.titleIconShown;
        this.cancelListener = builder.cancelListener;
        this.confirmListener = builder.confirmListener;
        this.singleButtonMode = builder.singleButtonMode;
        this.cancelText = builder.cancelText;
        this.confirmText = builder.confirmText;
        setupViews();
    }

    private void setupViews() {
        this.setContentView(R.layout.layout_confirm_dialog);
        this.titleLayout = (RelativeLayout) findViewById(R.id.rl_confirm_title);
        this.twoButtonLayout = (LinearLayout) findViewById(R.id.ll_confirm_two_btn);
        this.confirmView = (TextView) findViewById(R.id.tv_confirm_confirm);
        this.cancelView = (TextView) findViewById(R.id.tv_confirm_cancel);
        this.singleButton = (Button) findViewById(R.id.btn_confirm_single_btn);
        this.contentView = (TextView) findViewById(R.id.tv_confirm_content);
        this.titleView = (TextView) findViewById(R.id.tv_confirm_title);
        this.successIconView = (ImageView) findViewById(R.id.iv_confirm_success_icon);
        this.cancelLayout = (RelativeLayout) findViewById(R.id.rl_confirm_cancel);
        // Button labels are always set; Builder gives them fixed default strings unless
        // overridden.
        cancelView.setText(cancelText);
        confirmView.setText(confirmText);
        if (titleShown) {
            this.titleLayout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the title but keeps the space it occupies in the layout.
            this.titleLayout.setVisibility(View.INVISIBLE);
        }
        if (titleIconShown) {
            this.successIconView.setVisibility(View.VISIBLE);
        } else {
            this.successIconView.setVisibility(View.INVISIBLE);
        }
        // An empty or null title or content leaves whatever text the layout defines, so a dialog
        // built without them shows the layout's own text.
        if (!TextUtils.isEmpty(titleText)) {
            this.titleView.setText(titleText);
        }
        if (!TextUtils.isEmpty(contentText)) {
            this.contentView.setText(contentText);
        }
        // A styled content span takes precedence over plain content text
        if (contentSpan != null) {
            this.contentView.setText(contentSpan);
        }
        // Single mode hides the two-button row and wires only the single button; otherwise the
        // single button is hidden, and the confirm text plus the whole cancel layout, not just its
        // text, receive listeners.
        if (singleButtonMode) {
            this.twoButtonLayout.setVisibility(View.GONE);
            this.singleButton.setOnClickListener(new SingleButtonClickListener(this));
        } else {
            this.singleButton.setVisibility(View.GONE);
            this.confirmView.setOnClickListener(new ConfirmTextClickListener(this));
            this.cancelLayout.setOnClickListener(new CancelLayoutClickListener(this));
        }
    }

    /**
     * The single button and the two-button confirm both go to confirmListener, so one listener
     * serves either mode; it must be set before a click or the call fails on null.
     */
    final void onSingleButtonClick(View view) {
        confirmListener.onConfirmBtnCLick(this);
    }

    final void onConfirmClick(View view) {
        confirmListener.onConfirmBtnCLick(this);
    }

    /**
     * Requires a CancelListener; this is only reachable in two-button mode.
     */
    final void onCancelClick(View view) {
        cancelListener.onCancelBtnCLick(this);
    }

    public interface ConfirmListener {
        void onConfirmBtnCLick(ConfirmDialog confirmDialog);
    }

    public interface CancelListener {
        void onCancelBtnCLick(ConfirmDialog confirmDialog);
    }

    /**
     * Fluent builder: every setter stores a value and returns the same builder; build() may be
     * called more than once, each time making a separate dialog from the current values.
     */
    public static class Builder {
        private boolean titleShown;
        private String titleText;
        private String contentText;
        private boolean titleIconShown;
        private CancelListener cancelListener;
        private ConfirmListener confirmListener;
        private boolean singleButtonMode;
        /**
         * Default labels used when setCancelBtnText or setConfirmBtnText is not called.
         */
        private String cancelText = "取消";
        private String confirmText = "确定";
        private Context context;
        private Spanned contentSpan;

        public Builder(Context context) {
            // Rejects a null context here instead of later, when the dialog is built.
            if (context == null)
                throw new IllegalArgumentException("Context can not be null");
            this.context = context;
        }

        public Builder setCancelBtnText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmBtnText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setTitleShow(boolean titleShow) {
            this.titleShown = titleShow;
            return this;
        }

        public Builder setTitleContent(String titleContent) {
            this.titleText = titleContent;
            return this;
        }

        public Builder setOneBtn(boolean single) {
            this.singleButtonMode = single;
            return this;
        }

        public Builder setCancelBtnClick(CancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setConfirmBtnClick(ConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public Builder setTitleIconShow(boolean iconShow) {
            this.titleIconShown = iconShow;
            return this;
        }

        public Builder setContent(String content) {
            this.contentText = content;
            return this;
        }

        public Builder setContentSpan(Spanned contentSpan) {
            this.contentSpan = contentSpan;
            return this;
        }

        /**
         * Creates and fully sets up the dialog but does not show it; call show() on the result.
         */
        public ConfirmDialog build() {
            return new ConfirmDialog(this);
        }
    }
}
