/*
 * Binds the list, refresh layout and scroll-to-top button of a ClientListPlaceHolderFragment's
 * layout to its fields. The constructor looks up each view by id in source and stores it on the
 * target, then gives the button a debounced click listener that calls ScrollToListTop. unbind
 * undoes this and works only once per binding.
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

public class ClientListPlaceHolderFragment_ViewBinding implements Unbinder {
    private ClientListPlaceHolderFragment target;

    /**
     * Kept so that unbind can detach the click listener after the target's field has been cleared.
     */
    private View fabUpView;

    @UiThread
    public ClientListPlaceHolderFragment_ViewBinding(final ClientListPlaceHolderFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_client_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_client_list, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        // Looked up once without a type so the same view can be cast into mFabUp and kept in
        // fabUpView. A missing id throws, and the message includes the description string.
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
        ClientListPlaceHolderFragment target = this.target;
        // The first unbind nulls target, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mFabUp = null;

        fabUpView.setOnClickListener(null);
        fabUpView = null;
    }
}
