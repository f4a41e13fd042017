/*
 * Binds the fragment's views by id into its fields. Clicks on the contact icon, address, sex and
 * store views go to onViewClicked through debouncing listeners. The constructor keeps each
 * clickable view so unbind can remove its listener. unbind clears all fields and listeners, may
 * run only once, and throws IllegalStateException if called again.
 */
package com.calratec.hshc.sales.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class EditClientArchivesFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as the marker that bindings are
     * already cleared.
     */
    private EditClientArchivesFragment target;

    /**
     * Clickable views kept so unbind can remove their listeners.
     */
    private View view2131820816;
    private View view2131820820;
    private View view2131820817;
    private View view2131820937;

    @UiThread
    public EditClientArchivesFragment_ViewBinding(final EditClientArchivesFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or has another view
        // type, so the layout and the field types must stay in step.
        target.etClientName = Utils.findRequiredViewAsType(source, R.id.et_client_name, "field 'etClientName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_read_contact, "field 'ivReadContract' and method 'onViewClicked'");
        target.ivReadContract = Utils.castView(view, R.id.iv_read_contact, "field 'ivReadContract'", ImageView.class);
        view2131820816 = view;
        // DebouncingOnClickListener ignores repeat clicks in quick succession, so a fast double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
        target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view2131820820 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
        target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
        view2131820817 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etWechat = Utils.findRequiredViewAsType(source, R.id.et_client_wechat, "field 'etWechat'", EditText.class);
        target.etQQ = Utils.findRequiredViewAsType(source, R.id.et_client_qq, "field 'etQQ'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_store, "field 'tvStore' and method 'onViewClicked'");
        target.tvStore = Utils.castView(view, R.id.tv_store, "field 'tvStore'", TextView.class);
        view2131820937 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditClientArchivesFragment target = this.target;
        // A second unbind fails here instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etClientName = null;
        target.ivReadContract = null;
        target.tvAddress = null;
        target.tvSex = null;
        target.etWechat = null;
        target.etQQ = null;
        target.tvStore = null;

        // Removing each listener drops the view's reference to the anonymous listener and, through
        // it, to the fragment.
        view2131820816.setOnClickListener(null);
        view2131820816 = null;
        view2131820820.setOnClickListener(null);
        view2131820820 = null;
        view2131820817.setOnClickListener(null);
        view2131820817 = null;
        view2131820937.setOnClickListener(null);
        view2131820937 = null;
    }
}
