/*
 * Declares callbacks that fill a clue-level form: four NameValue lists, with
 * updateFollowMethodView and updateNextFollowMethodView taking separate lists, initServerDataView
 * with a ClientLevelInfo, and a no-argument updateStoreClueView.
 */
package com.calratec.hshc.sales.view;

import com.selvenor.mvp.ErrorView;
import com.calratec.hshc.sales.ui.bean.ClientLevelInfo;
import com.calratec.hshc.sales.ui.bean.NameValue;

import java.util.List;

public interface ClueLevelView extends ErrorView{
    void updateDealLevelView(List<NameValue> dealLevel);

    void updateLikeLevelView(List<NameValue> clientLevelList);

    void updateFollowMethodView(List<NameValue> followMethodList);

    void updateNextFollowMethodView(List<NameValue> followMethodList);

    void initServerDataView(ClientLevelInfo levelInfo);

    void updateStoreClueView();
}
