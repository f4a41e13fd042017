/*
 * Declares the home screen's two callbacks: a HomeBanner list for the banner and LeadsCountInfo
 * for the functions grid.
 */
package com.calratec.hshc.sales.view;

import com.selvenor.mvp.ErrorView;
import com.calratec.hshc.sales.ui.bean.HomeBanner;
import com.calratec.hshc.sales.ui.bean.LeadsCountInfo;

import java.util.List;

public interface HomeView extends ErrorView {
    void updateBanner(List<HomeBanner> banners);

    void updateFunctionsGrid(LeadsCountInfo leadsCountInfo);

}
