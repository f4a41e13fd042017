/*
 * Declares callbacks that load ConfigItem lists for communication and intent level, plus
 * no-argument hooks toAddNewOrder, startPopIt and popIt.
 */
package com.calratec.hshc.sales.view;

import com.selvenor.mvp.ErrorView;
import com.calratec.hshc.sales.ui.bean.ConfigItem;

import java.util.List;

public interface CommunicateView extends ErrorView {
    void updateCommunicatelView(List<ConfigItem> list);

    void toAddNewOrder();

    void updateIntentLevel(List<ConfigItem> list);

    void startPopIt();

    void popIt();
}
