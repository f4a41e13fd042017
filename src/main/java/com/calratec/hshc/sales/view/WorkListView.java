/*
 * Declares callbacks for a task list: a TaskPage update, swipe and progress indicators, plus
 * submit and delete success notices.
 */
package com.calratec.hshc.sales.view;

import com.selvenor.mvp.ErrorView;
import com.calratec.hshc.sales.ui.bean.TaskPage;

public interface WorkListView extends ErrorView {
    void updateList(TaskPage taskPages);

    void showSwipLoading();

    void dismissSwipLoading();

    void showProgress();

    void dismissProgress();

    void submitWorkSuccess();

    void deleteSuccess();
}
