/*
 * Declares callbacks that fill a consult form: ConfigItem lists for communication, consult style
 * and intent level, a ProvinceNode list for channels, and a String array of sex options.
 */
package com.calratec.hshc.sales.view;

import com.selvenor.mvp.ErrorView;
import com.calratec.hshc.sales.ui.bean.ConfigItem;
import com.calratec.hshc.sales.ui.bean.ProvinceNode;

import java.util.List;

public interface ConsultFormView extends ErrorView {
    void updateCommunicatelView(List<ConfigItem> list);

    void updateChannelList(List<ProvinceNode> allLevelList);

    void updateConsultStyle(List<ConfigItem> list);

    void updateIntentLevel(List<ConfigItem> list);

    void updateSexView(String[] array);
}
