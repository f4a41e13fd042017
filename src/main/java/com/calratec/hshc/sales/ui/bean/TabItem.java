package com.calratec.hshc.sales.ui.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

// Text-only tab of a CommonTabLayout (no icons).
public class TabItem implements CustomTabEntity {
    private String title;

    public TabItem(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

}
