/*
 * Declares five callbacks, each handing the implementing screen one ConfigItem list for a separate
 * buy-car filter group; it also extends ErrorView.
 */
package com.calratec.hshc.sales.view;

import com.selvenor.mvp.ErrorView;
import com.calratec.hshc.sales.ui.bean.ConfigItem;

import java.util.List;

public interface BuyCarFilterView extends ErrorView{
    void updateBuyLikeView(List<ConfigItem> list);

    void updateCarFor(List<ConfigItem> list);

    void updateBuyStyle(List<ConfigItem> list);

    void updateMoneyWill(List<ConfigItem> list);

    void updateSpeedBox(List<ConfigItem> list);
}
