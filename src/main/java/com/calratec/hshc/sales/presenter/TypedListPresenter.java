/*
 * Fetches paged list data for a type and a reference time, and routes each page to the
 * PagedListView as a refresh, a load-more or a no-data state, with page 1 as the refresh page. A
 * response code other than "1", or a "1" response with empty data, is handed to this callback's
 * own failure with a null throwable. All error paths therefore share the same cleanup of progress
 * and load-more.
 */
package com.calratec.hshc.sales.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.selvenor.baseui.BaseActivity;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.mvp.BasePresenter;
import com.selvenor.utils.JsonUtils;
import com.calratec.hshc.sales.ui.bean.PageResult;
import com.calratec.hshc.sales.view.PagedListView;

import java.util.HashMap;

public class TypedListPresenter extends BasePresenter {
    private PagedListView<PageResult> view;
    /**
     * Set once the first page is shown and never reset; it keeps a failed refresh from replacing
     * content already on screen.
     */
    private boolean hasLoadedFirstPage = false;

    public TypedListPresenter(Context context, PagedListView<PageResult> view) {
        super(context);
        this.view = view;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    public void fetchListData(final int t, String lastDate, final int offset) {
        params = new HashMap<>();

        params.put("type", t);
        // lastDate is sent as currentTime alongside the page number.
        params.put("currentTime", lastDate);
        params.put("pageNumber", offset);

        HttpRequests.startPost((BaseActivity) context, params, ApiConfig.LIST_URL, new RequestCallback() {
            @Override
            public void success(BaseOutput o) {
                String data = o.getData();
                if (o.getCode().equals("1")) {
                    if (TextUtils.isEmpty(data)) {
                        if (offset == 1)
                            view.updateNoData();
                        // A null throwable tells failure there is no exception message to show;
                        // failure still hides progress and disables load-more.
                        failure(null);
                        return;
                    }
                    final PageResult t = JsonUtils.json2Object(data, PageResult.class);
                    // For example, offset 1 with an empty list shows no-data, while offset 4 with
                    // an empty list goes to updateLoadMoreView.
                    if (t.getList().size() == 0 && offset == 1) {
                        view.updateNoData();
                    } else {
                        if (offset == 1) {
                            hasLoadedFirstPage = true;
                            view.updateRefreshView(t);
                        } else {
                            view.updateLoadMoreView(t);
                        }
                    }
                } else {
                    // The server message is shown here because failure(null) skips its own
                    // message.
                    if (!TextUtils.isEmpty(o.getMsg()))
                        view.showErrorMsg(o.getMsg());
                    failure(null);
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable respondThrowable) {
                // Shows no-data only for a page-1 failure before any first page has loaded, so a
                // failed refresh leaves earlier content in place.
                if (offset == 1 && !hasLoadedFirstPage) {
                    view.updateNoData();
                }
                if (respondThrowable != null) {
                    view.showErrorMsg(respondThrowable.getMessage());
                }
                view.hideProgress();
                view.loadMoreCompleteAndDisableLoadMore();
            }

            @Override
            public void onStart() {
                if (offset == 1)
                    view.showProgress();
            }

            @Override
            public void onCompleteRequest() {
                view.hideProgress();
            }
        });

    }


}
