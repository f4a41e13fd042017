/*
 * Declares generic paged-list callbacks: T-typed refresh and load-more results, empty data, ending
 * load-more, and progress toggling.
 */
package com.calratec.hshc.sales.view;

import com.selvenor.mvp.ErrorView;

public interface PagedListView<T> extends ErrorView {

    void updateRefreshView(T t);

    void updateLoadMoreView(T t);

    void updateNoData();

    void loadMoreCompleteAndDisableLoadMore();

    void showProgress();

    void hideProgress();
}
