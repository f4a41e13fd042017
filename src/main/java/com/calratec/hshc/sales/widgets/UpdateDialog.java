/*
 * Shows an app-update prompt built from an UpdateAppBean and starts a download through the
 * supplied updater. initViews fills the layout from the bean and attaches click listeners to the
 * confirm button and close icon, each built with this dialog. On confirm, the host's
 * ConfirmClickListener decides whether to download, and download progress then replaces the button
 * with the progress bar. Both listener setters need to be called before the user clicks, because
 * the click methods call the listeners without null checks.
 */
package com.calratec.hshc.sales.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvenor.utils.ToastUtils2;
import com.calratec.hshc.sales.R;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.c;
import com.vector.update_app.service.DownloadService;
import com.vector.update_app.view.NumberProgressBar;

import java.io.File;

public class UpdateDialog extends Dialog{
    private Button confirmButton;
    private TextView ignoreView;
    private ImageView closeView;
    private TextView updateInfoView;
    private Context context;
    private UpdateAppBean updateBean;
    private c updater;
    private NumberProgressBar progressBar;
    private CancelListener cancelListener;
    private ConfirmClickListener confirmListener;
    private TextView titleView;

    public void setOnCancelUpdateListener(CancelListener listener){
        this.cancelListener = listener;
    }

    public void setOnUpdateConfirmClickListener(ConfirmClickListener listener){
        this.confirmListener = listener;
    }

    public UpdateDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * This is the only constructor that stores a bean and an updater, so only dialogs built here
     * get a title, log text and close-icon handling, and can download. It also applies the
     * bottom_dialog style.
     */
    public UpdateDialog(@NonNull Context context, UpdateAppBean bean, c manager) {
        super(context, R.style.bottom_dialog);
        this.context = context;
        this.updateBean = bean;
        this.updater = manager;
        initViews();
    }

    /**
     * Here and in the next constructor, updateBean and updater stay null, so initViews skips every
     * bean-driven step.
     */
    public UpdateDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initViews();
    }

    protected UpdateDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initViews();
    }

    /**
     * Every constructor calls this only after assigning its fields, so the bean checks below
     * already see the bean passed to the three-argument constructor.
     */
    private void initViews(){
        setContentView(R.layout.layout_update_dialog);
        closeView = findViewById(R.id.iv_close);
        ignoreView = findViewById(R.id.tv_ignore);
        confirmButton = findViewById(R.id.btn_ok);
        updateInfoView = findViewById(R.id.tv_update_info);
        titleView = findViewById(R.id.tv_title);
        progressBar = findViewById(R.id.npb);

        // INVISIBLE, unlike GONE, keeps the icon's layout space, so the header does not shift when
        // isConstraint() is true.
        if(updateBean != null && updateBean.isConstraint()) {
            closeView.setVisibility(View.INVISIBLE);
        }

        if(updateBean != null && !TextUtils.isEmpty(updateBean.getUpdateLog())){
            String info = updateBean.getUpdateLog();
            String separator = System.getProperty("line.separator");
            // In source, "\\\\n" is the regex \\n, which matches a literal backslash followed by
            // n. For example, the escaped text Fix A\nFix B becomes two lines joined by the
            // platform line separator.
            updateInfoView.setText(info.replaceAll("\\\\n", separator));
        }


        confirmButton.setOnClickListener(new PrimaryClickListener(this));
        closeView.setOnClickListener(new SecondaryClickListener(this));

        if (updateBean != null) {
            showVersionTitle(updateBean.getNewVersion());
        }
    }

    /**
     * If the host listener returns false, nothing happens and the dialog stays as it is.
     */
    final void onConfirmClick(View v){
        if (confirmListener.onClick())
            download();

    }

    final void onCancelClick(View v){
        cancelListener.onUpdateDialogCancel(this);
    }


    /**
     * Passes this dialog's context and bean to the updater, along with a callback that updates the
     * dialog's views as the download proceeds.
     */
    public void download(){
        updater.download(context, updateBean, new DownloadService.b() {
            @Override
            public void onStart() {
                confirmButton.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgress(float progress, long total) {
                // progress is used as a 0–1 fraction and turned into a whole percentage. For
                // example, 0.426 becomes Math.round(42.6) = 43.
                progressBar.setProgress(Math.round(progress * 100));
            }

            @Override
            public void setMax(long total) {

            }

            @Override
            public boolean onFinish(File file) {
                return true;
            }

            @Override
            public void onError(String msg) {
                // An error only shows a toast, so the confirm button stays hidden and the progress
                // bar stays visible.
                ToastUtils2.showShortToast(msg);
            }

            @Override
            public boolean onInstallAppAndAppOnForeground(File file) {
                return false;
            }
        });
    }

    /**
     * 设置弹窗标题
     *
     * @param versionName
     */
    private void showVersionTitle(String versionName) {
        if (titleView != null) {
            // String concatenation turns a null versionName into the text null inside the
            // parentheses.
            titleView.setText("发现新版本(" + versionName + ")");
        }
    }

    /**
     * Return true to let the dialog start its download.
     */
    public interface ConfirmClickListener{
        boolean onClick();
    }
    public interface CancelListener{
        void onUpdateDialogCancel(UpdateDialog dialog);
    }

}
