/*
 * Declares two no-argument callbacks: refresh the running-order view, or show empty data.
 */
package com.calratec.hshc.sales.view;

import com.selvenor.mvp.ErrorView;

public interface RunningOrderView extends ErrorView {
    void updateOrderRunningView();

    void updateNoData();

}
