/*
 * Loads one page of apply records for the logged-in user and feeds it to a paged list view.
 * fetchListData builds the query from the login info, the current role and a state filter, then
 * posts it. The start index picks the view update: index 0 is a refresh that may show the empty
 * state, and any other index appends a page. Progress is shown only for first-page loads and
 * hidden on every outcome.
 */
package com.calratec.hshc.sales.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.selvenor.baseui.BaseActivity;
import com.selvenor.data.LoginManager;
import com.selvenor.entity.UserInfo;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.mvp.BasePresenter;
import com.selvenor.user.RoleManager;
import com.selvenor.utils.JsonUtils;
import com.calratec.hshc.sales.ui.bean.ApplyRecord;
import com.calratec.hshc.sales.view.PagedListView;

import io.realm.RealmList;

import java.util.HashMap;
import java.util.List;

public class SalesListPresenter extends BasePresenter {

    private PagedListView<List<ApplyRecord>> view;
    /**
     * Set to true when a first page with records arrives; nothing in this class resets it.
     */
    private boolean refreshed = false;

    public SalesListPresenter(Context context, PagedListView<List<ApplyRecord>> view) {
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

    /**
     * startIndex is sent as startIdx and also decides refresh versus load-more, while selectTag is
     * sent as the state filter.
     */
    public void fetchListData(int startIndex,int selectTag) {
        // Assumes a user is logged in, because the creator id, data access type and department ids
        // all come from this record.
        UserInfo loginInfo = LoginManager.getLoginInfo();
        int id = loginInfo.getId();
        int dataArea = loginInfo.getDataAccessType();
        RealmList<Long> deptId = loginInfo.getDepIdList();
        String roleId = RoleManager.getCurrentRoleRealID();
        // params is the inherited field, replaced with a fresh map on each call so no keys carry
        // over from an earlier page.
        params = new HashMap<>();
        // Each page asks for 10 records.
        params.put("pageSize", 10);
        params.put("startIdx", startIndex);
        params.put("creatorId",id);
        params.put("dataAccessType",dataArea);
        params.put("deptIds", deptId);
        params.put("roleId", roleId);
        params.put("state",selectTag);
        HttpRequests.startPost((BaseActivity) mContext, params, ApiConfig.APPLY_RECORD_LIST,
                new RequestCallback() {
                    @Override
                    public void success(BaseOutput baseOutput) {
                        String data = baseOutput.getData();
                        view.hideProgress();
                        if (baseOutput.getCode().equals("1")) {
                            if (!TextUtils.isEmpty(data)) {
                                List<ApplyRecord> list = JsonUtils.json2ObjectArray(data, ApplyRecord.class);
                                // Example: an empty list at startIndex 0 shows the empty state,
                                // while an empty list at startIndex 20 goes to updateLoadMoreView
                                // as an empty page.
                                if (list.size() == 0 && startIndex == 0) {
                                    view.updateNoData();
                                } else {
                                    if(startIndex == 0){
                                        refreshed = true;
                                        view.updateRefreshView(list);
                                    }else{
                                        view.updateLoadMoreView(list);
                                    }
                                }
                            } else {
                                // An empty data string shows the empty state only for the first
                                // page. failure(null) only hides progress and never reads its
                                // argument.
                                if (startIndex == 0)
                                    view.updateNoData();
                                failure(null);
                            }
                        } else {
                            // A failure code shows the server message only when it is non-empty,
                            // and failure(null) then just hides progress.
                            if (!TextUtils.isEmpty(baseOutput.getMsg()))
                                view.showErrorMsg(baseOutput.getMsg());
                            failure(null);
                        }
                    }

                    @Override
                    public void failure(HttpExceptionHandler.RespondThrowable respondThrowable) {
                        view.hideProgress();
                    }

                    @Override
                    public void onStart() {
                        // Only the first page shows the progress indicator, so loading further
                        // pages does not cover the list already shown.
                        if(startIndex == 0){
                            view.showProgress();
                        }
                    }

                    @Override
                    public void onCompleteRequest() {
                        view.hideProgress();
                    }
                });
    }
}
