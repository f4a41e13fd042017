/*
 * Presenter that only stores a context and a PlainView; its lifecycle hooks are empty, and it
 * sends no requests and calls nothing on the view.
 */
package com.calratec.hshc.sales.presenter;

import android.content.Context;

import com.selvenor.mvp.BasePresenter;
import com.calratec.hshc.sales.view.PlainView;

public class SalesPresenter2 extends BasePresenter {

    private Context context;
    private PlainView view;

    public SalesPresenter2(Context context, PlainView view) {
        super(context);
        this.context = context;
        this.view = view;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }


}
