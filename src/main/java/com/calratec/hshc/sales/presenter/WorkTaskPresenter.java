/*
 * Backs a work task list with three POST requests, all sent via getActivity(): deleting a car or
 * configuration item from a task, submitting a task for the logged-in user, and loading pages of
 * task detail records. Results go to WorkListView. Progress is shown through view methods rather
 * than a dialog. Delete and submit use showProgress and dismissProgress; the list uses a swipe
 * indicator that is shown only for page 0. onCompleteRequest is empty in all three, so success and
 * failure close the indicators themselves.
 */
package com.calratec.hshc.sales.presenter;

import android.content.Context;

import com.selvenor.data.LoginManager;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.mvp.BasePresenter;
import com.selvenor.utils.JsonUtils;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.TaskPage;
import com.calratec.hshc.sales.view.WorkListView;

import java.util.HashMap;
import java.util.Map;

public class WorkTaskPresenter extends BasePresenter {

    private WorkListView view;

    public WorkTaskPresenter(Context context, WorkListView view) {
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
     * 删除任务下属的车辆或配置项
     * @param taskRecord
     */
    public void deleteCarOrItem(TaskPage.TaskRecord taskRecord) {
        // Mode 1 selects the car-delete endpoint; any other mode, for example 2, uses the
        // item-delete endpoint.
        String url = taskRecord.getMode() == 1 ? ApiConfig.DELETE_TASK_CAR : ApiConfig.DELETE_TASK_ITEM;
        Map<String, Object> params = new HashMap<>();
        // The record's own id goes out as detailId, together with the id of the task that owns it.
        params.put("detailId", taskRecord.getId());
        params.put("taskId", taskRecord.getTaskId());

        HttpRequests.startPost(getActivity(), params, url, new RequestCallback() {
            @Override
            public void onStart() {
                view.showProgress();
            }

            @Override
            public void success(BaseOutput result) {
                view.dismissProgress();
                // On success the view is only notified; nothing is read from the response data.
                if(isSuccess(result)){
                    view.deleteSuccess();
                }else{
                    view.showErrorMsg(result.getMsg());
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable throwableg) {
                view.dismissProgress();
                view.showErrorMsg(throwableg.getMessage());
            }

            // Left empty because success and failure already dismiss the progress view.
            @Override
            public void onCompleteRequest() {

            }
        });
    }

    /**
     * 提交工作
     * @param id
     */
    public void submitWork(long id) {
        Map<String, Object> params = new HashMap<>();
        // Requires a logged-in user, because the login info is dereferenced here without a check.
        params.put("userId", LoginManager.getLoginInfo().getId());
        params.put("taskId", id);

        HttpRequests.startPost(getActivity(), params, ApiConfig.SUBMIT_WORK, new RequestCallback() {
            @Override
            public void onStart() {
                view.showProgress();
            }

            @Override
            public void success(BaseOutput result) {
                view.dismissProgress();
                if(isSuccess(result)){
                    view.submitWorkSuccess();
                }else{
                    view.showErrorMsg(result.getMsg());
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable throwableg) {
                view.dismissProgress();
                view.showErrorMsg(throwableg.getMessage());
            }

            @Override
            public void onCompleteRequest() {

            }
        });
    }

    /**
     * 获取任务列表数据
     * @param pageNumber
     * @param vin
     * @param id
     * @param mode
     */
    public void getList(final int pageNumber, String vin, Long id, int mode) {
        // Page size is fixed at 20; vin, task id, page number and mode are sent as given.
        Map<String, Object> params = new HashMap<>();
        params.put("vin", vin);
        params.put("taskId", id);
        params.put("pageSize", 20);
        params.put("pageNumber", pageNumber);
        params.put("mode", mode);

        HttpRequests.startPost(getActivity(), params, ApiConfig.TASK_DETAIL_LIST, new RequestCallback() {
            @Override
            public void onStart() {
                // Only the first page, pageNumber 0, shows the swipe indicator, so a request for
                // page 1 runs with no indicator.
                if(pageNumber == 0){
                    view.showSwipLoading();
                }
            }

            @Override
            public void success(BaseOutput result) {
                // Success dismisses the swipe indicator for every page, even pages that never
                // showed it.
                view.dismissSwipLoading();
                if(isSuccess(result)){
                    TaskPage taskPage = JsonUtils.json2Object(result.getData(), TaskPage.class);
                    if(taskPage == null){
                        // A response that parses to null is reported with the app's api_error
                        // string resource.
                        view.showErrorMsg(context.getResources().getString(R.string.api_error));
                    }else{
                        view.updateList(taskPage);
                    }
                }else{
                    view.showErrorMsg(result.getMsg());
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable throwableg) {
                // Failure hides the indicator only for page 0, the only page that shows it.
                if(pageNumber == 0){
                    view.dismissSwipLoading();
                }
                view.showErrorMsg(throwableg.getMessage());
            }

            @Override
            public void onCompleteRequest() {

            }
        });
    }



}
