/*
 * Declares callbacks for a paged StoreStatistics list: rows with a page number and begin-time
 * string, one totals entry, request failure, and progress dialog toggling.
 */
package com.calratec.hshc.sales.view;

import com.selvenor.mvp.ErrorView;
import com.calratec.hshc.sales.ui.bean.StoreStatistics;

import java.util.List;

public interface BottomCountListView extends ErrorView {

    void updateList(List<StoreStatistics> list, int page, String beginTimeStr);

    void updateBottomTotalCountLine(StoreStatistics info);

    void updateRequestFailUIs();

    void showProgressDialog();

    void hideProgressDialog();
}
