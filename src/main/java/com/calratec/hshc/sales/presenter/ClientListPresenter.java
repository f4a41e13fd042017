/*
 * Loads one page of the client list from the server and sends the result to a paged list view.
 * fetchClientListData posts the filters, and its callbacks pick the view's no-data, refresh or
 * load-more update depending on whether the page is the first. hasRefreshed lasts across calls, so
 * a failed first-page request only blanks the list if no first page has ever loaded. onDestory
 * clears the stored context that every request uses as its activity.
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
import com.calratec.hshc.sales.ui.bean.ClientPage;
import com.calratec.hshc.sales.view.PagedListView;

import java.util.HashMap;

public class ClientListPresenter<T> extends BasePresenter {
    private PagedListView view;
    private Context hostContext;
    private int currentPage;
    private int pageSize = 20;
    private String customerPhone;

    public ClientListPresenter(Context context, PagedListView<T> view) {
        super(context);
        hostContext = context;
        this.view = view;
    }

    /**
     * Set once a first page arrives with rows and never reset; only the failure callback reads it.
     */
    private boolean hasRefreshed = false;

    /**
     * Page 1 counts as a refresh: only it shows the progress indicator and can show the empty
     * state. The status is sent as text, so 3 becomes "3", and the sale id array goes in as one
     * value. params is the inherited field and is replaced on each call.
     */
    public void fetchClientListData(int pageNumber,int msgListEntryStatus,String customerPhone,String roleId,String[] saleId) {
        params = new HashMap<>();
        if (pageNumber == 1)
            params.put("pageNumber",1);
        else
            params.put("pageNumber",pageNumber);
        params.put("customerPhone", customerPhone);
        params.put("roleId",roleId);
        params.put("saleId", saleId);
        params.put("type",msgListEntryStatus + "");
        HttpRequests.startPost((BaseActivity) hostContext,
                params,
                ApiConfig.CLIENT_LIST_URL,
                new RequestCallback() {
                    @Override
                    public void success(BaseOutput output) {
                        String code = output.getCode();
                        String data = output.getData();
                        ClientPage page = JsonUtils.json2Object(data, ClientPage.class);
                        if (page != null) {
                            // A null page clears the list and shows the server message if there is
                            // one. An empty first page shows the empty state, but an empty later
                            // page is still passed to updateLoadMoreView.
                            if (page.getList().size() == 0 && pageNumber == 1) {
                                view.updateNoData();
                            } else {
                                if (pageNumber == 1) {
                                    hasRefreshed = true;
                                    view.updateRefreshView(page);
                                } else {
                                    view.updateLoadMoreView(page);
                                }
                            }
                        }else{
                            view.updateNoData();
                            if (!TextUtils.isEmpty(output.getMsg())){
                                view.showErrorMsg(output.getMsg());
                            }
                        }
                    }

                    @Override
                    public void failure(HttpExceptionHandler.RespondThrowable throwable) {
                        // Example: page 1 fails after an earlier refresh succeeded, so the loaded
                        // rows stay and only the message shows. Any failure disables load-more,
                        // and progress is hidden here as well as in onCompleteRequest.
                        if (pageNumber == 1&&!hasRefreshed) {
                            view.updateNoData();
                        }
                        view.showErrorMsg(throwable.getMessage());

                        view.hideProgress();
                        view.loadMoreCompleteAndDisableLoadMore();
                    }

                    @Override
                    public void onStart() {
                        if (pageNumber == 1) {
                            view.showProgress();
                        }
                    }

                    @Override
                    public void onCompleteRequest() {
                        view.hideProgress();
                    }
                });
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

    @Override
    public void onDestory() {
        super.onDestory();
        // After this, any later fetch passes null as the activity to HttpRequests.
        hostContext = null;
    }
}
