/*
 * Fetches paged customer lists filtered by type, role and phone, and routes each page to the
 * PagedListView as a refresh, a load-more or a no-data state. Page index 1 is treated as a
 * refresh: only it shows the progress indicator, and only it can replace the list or fall back to
 * no-data. Every failure also ends the load-more state on the view and disables further load-more.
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
import com.selvenor.utils.TextFormatUtils;
import com.calratec.hshc.sales.ui.bean.PagedResult;
import com.calratec.hshc.sales.view.PagedListView;

import java.util.HashMap;

public class CustomerListPresenter extends BasePresenter {

    private PagedListView<PagedResult> view;
    /**
     * Becomes true after the first page has been shown once and is never reset, so a later failed
     * refresh keeps the existing content instead of showing no-data.
     */
    private boolean hasRefreshed = false;


    public CustomerListPresenter(Context context, PagedListView view) {
        super(context);
        this.context = context;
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

    public void fetchData(int index, int type, int role, String phone) {
        // params is the inherited field, replaced with a new map on each call.
        params = new HashMap<>();
        params.put("customerPhone", TextFormatUtils.getStr(phone));
        params.put("pageNumber", index);
        params.put("type", type);
        params.put("role", role);

        HttpRequests.startPost((BaseActivity) context, params, ApiConfig.CUSTOMER_LIST_URL, new RequestCallback() {
            @Override
            public void success(BaseOutput output) {
                final String code = output.getCode();
                final PagedResult result = JsonUtils.json2Object(output.getData(), PagedResult.class);
                // The response code is not checked here; a payload that parses to null is treated
                // as no data, with the server message shown if there is one.
                if (result == null) {
                    view.updateNoData();
                    if (!TextUtils.isEmpty(output.getMsg()))
                        view.showErrorMsg(output.getMsg());
                    return;
                }
                // For example, index 1 with an empty list shows no-data, while index 3 with an
                // empty list still goes to updateLoadMoreView.
                if (result.getList().size() == 0 && index == 1) {
                    view.updateNoData();
                } else {
                    if (index == 1) {
                        hasRefreshed = true;
                        view.updateRefreshView(result);
                    } else {
                        view.updateLoadMoreView(result);
                    }
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable respondThrowable) {
                // An empty screen is shown only when page 1 fails before any first page has
                // loaded; for example, a failed refresh after a successful one keeps the old list.
                if (index == 1 && !hasRefreshed) {
                    view.updateNoData();
                }
                view.showErrorMsg(respondThrowable.getMessage());
                view.hideProgress();
                view.loadMoreCompleteAndDisableLoadMore();
            }

            @Override
            public void onStart() {
                if (index == 1)
                    view.showProgress();
            }

            @Override
            public void onCompleteRequest() {
                view.hideProgress();
            }
        });
    }

}
