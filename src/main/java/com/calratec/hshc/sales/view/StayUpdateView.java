/*
 * Declares one callback passing a ConfigItem list of stay-update style choices.
 */
package com.calratec.hshc.sales.view;

import com.selvenor.mvp.ErrorView;
import com.calratec.hshc.sales.ui.bean.ConfigItem;

import java.util.List;

public interface StayUpdateView extends ErrorView {
    void updateStayUpdateStyle(List<ConfigItem> list);
}
