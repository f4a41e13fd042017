/*
 * Binds the search screen's back icon, text field, search button and clear icon from the inflated
 * layout. Taps on the three clickable views all go to the single onViewClicked(View), which must
 * tell them apart by the view it receives. Clicks pass through ButterKnife's
 * DebouncingOnClickListener, and unbind clears the fields and listeners; it may run only once.
 */
package com.calratec.hshc.sales.ui.client;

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

public class SearchFragment_ViewBinding implements Unbinder {
    private SearchFragment target;

    /**
     * The three clickable views are kept here so that unbind can detach their listeners after
     * target has been set to null.
     */
    private View backView;

    private View searchTextView;

    private View clearView;

    @UiThread
    public SearchFragment_ViewBinding(final SearchFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the source layout, and the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_search_back, "field 'mBackIV' and method 'onViewClicked'");
        target.mBackIV = Utils.castView(view, R.id.iv_search_back, "field 'mBackIV'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The text field gets no click handler, so unlike the other three views it is not stored
        // for unbind.
        target.mSearchET = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchET'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'mSearchTV' and method 'onViewClicked'");
        target.mSearchTV = Utils.castView(view, R.id.tv_search, "field 'mSearchTV'", TextView.class);
        searchTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_text_clear, "field 'mClearIV' and method 'onViewClicked'");
        target.mClearIV = Utils.castView(view, R.id.iv_text_clear, "field 'mClearIV'", ImageView.class);
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchFragment target = this.target;
        // A second call finds target already null and throws, so bindings are cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackIV = null;
        target.mSearchET = null;
        target.mSearchTV = null;
        target.mClearIV = null;

        backView.setOnClickListener(null);
        backView = null;
        searchTextView.setOnClickListener(null);
        searchTextView = null;
        clearView.setOnClickListener(null);
        clearView = null;
    }
}
