/*
 * Binds the list fragment's RecyclerView, SwipeRefreshLayout and jump-to-top button from the
 * inflated layout, and sends button taps to ScrollToListTop through a debounced listener. unbind
 * clears those fields and the listener, and may run only once.
 */
package com.calratec.hshc.sales.ui.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class StoreClientListPlaceHolderFragment_ViewBinding implements Unbinder {
    private StoreClientListPlaceHolderFragment target;

    /**
     * Kept so that unbind can remove the click listener after the target reference has been
     * dropped.
     */
    private View fabUpView;

    @UiThread
    public StoreClientListPlaceHolderFragment_ViewBinding(final StoreClientListPlaceHolderFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view there has
        // a different type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_client_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_client_list, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.fab_up, "field 'mFabUp' and method 'ScrollToListTop'");
        target.mFabUp = Utils.castView(view, R.id.fab_up, "field 'mFabUp'", FloatingActionButton.class);
        fabUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ScrollToListTop();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreClientListPlaceHolderFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing anything again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these fields are nulled, the fragment's null checks on mSwipeRefreshLayout skip
        // the progress updates.
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mFabUp = null;

        fabUpView.setOnClickListener(null);
        fabUpView = null;
    }
}
