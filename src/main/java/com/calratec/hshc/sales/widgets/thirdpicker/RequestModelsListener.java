/*
 * Called on a series tap so that the host can load that series' models.
 */
package com.calratec.hshc.sales.widgets.thirdpicker;

import com.calratec.hshc.sales.ui.bean.CarSeries;

public interface RequestModelsListener {
    void requestModelsData(CarSeries series);
}
