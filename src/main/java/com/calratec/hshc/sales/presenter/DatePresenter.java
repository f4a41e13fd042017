package com.calratec.hshc.sales.presenter;

import android.content.Context;

import com.selvenor.mvp.BasePresenter;
import com.calratec.hshc.sales.view.DateView;

public class DatePresenter extends BasePresenter {

    private Context hostContext;
    private DateView view;

    public DatePresenter(Context context, DateView view) {
        super(context);
        this.hostContext = context;
        this.view = view;
    }

    /**
     * This constructor passes null to the base presenter and leaves hostContext null, so nothing here
     * can rely on a context.
     */
    @Deprecated
    public DatePresenter(DateView view) {
        super(null);
        this.view = view;
    }

    public void fetchDate(String dateFormat){}
    @Override
    public void onCreate() {
        
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }
    
    @Override
    public void onDestory() {
        hostContext = null;
    }
}
