/*
 * Declares callbacks for a three-level car picker, handing the screen CarBrand, CarSeries and
 * CarModel lists, one list type per level.
 */
package com.calratec.hshc.sales.view;

import com.selvenor.mvp.ErrorView;
import com.calratec.hshc.sales.ui.bean.CarBrand;
import com.calratec.hshc.sales.ui.bean.CarModel;
import com.calratec.hshc.sales.ui.bean.CarSeries;

import java.util.List;

public interface CarSelectorView extends ErrorView {

    void updateBrandView(List<CarBrand> data);

    void updateSeriesView(List<CarSeries> data);

    void updateModelView(List<CarModel> data);
}
