/*
 * Declares the same five ConfigItem-list callbacks as BuyCarFilterView, except the first is named
 * updateBuyCarLike, so a class implementing both needs both methods.
 */
package com.calratec.hshc.sales.view;

import com.selvenor.mvp.ErrorView;
import com.calratec.hshc.sales.ui.bean.ConfigItem;

import java.util.List;

public interface BuyCarView extends ErrorView {
    void updateBuyCarLike(List<ConfigItem> list);

    void updateCarFor(List<ConfigItem> list);

    void updateBuyStyle(List<ConfigItem> list);

    void updateMoneyWill(List<ConfigItem> list);

    void updateSpeedBox(List<ConfigItem> list);
}
