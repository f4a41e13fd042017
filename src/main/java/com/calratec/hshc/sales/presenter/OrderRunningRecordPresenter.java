/*
 * Fetches one page of an order's running records (ten per page, selected by preOrderNo) and feeds
 * the result to a PagedListView. Each request shows the inherited loadingDialog on start, with
 * GrowingIO tracking checks, and dismisses it on completion, success and failure. Page 0 is
 * treated as a refresh and later pages as load-more. hasRefreshed records that a first page with
 * data has been shown, so a later failed refresh keeps the existing list instead of switching to
 * the empty state. Failed codes and empty data both go to the same failure callback with a null
 * throwable.
 */
package com.calratec.hshc.sales.presenter;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.selvenor.http.ApiConfig;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.mvp.BasePresenter;
import com.selvenor.utils.JsonUtils;
import com.selvenor.widgets.LoadingDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.calratec.hshc.sales.ui.bean.OrderPageResult;
import com.calratec.hshc.sales.view.PagedListView;

import java.util.HashMap;
import java.util.Map;

public class OrderRunningRecordPresenter extends BasePresenter {

    private Context hostContext;
    private PagedListView<OrderPageResult> view;

    public OrderRunningRecordPresenter(Context context, PagedListView<OrderPageResult> view) {
        super(context);
        hostContext = context;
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

    public void fetchOrderRunningRecord(int pageIndex, String preOrderNo) {

        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("pageNumber", pageIndex);
        // pageIndex goes to the server unchanged, and 0 marks the first page here.
        bodyParams.put("pageSize", 10);
        bodyParams.put("preOrderNo", preOrderNo);

        HttpRequests.startPost(getActivity(), bodyParams, ApiConfig.ORDER_RUNNING_RECORD_URL, new RequestCallback() {
            @Override
            public void onCompleteRequest() {
                loadingDialog.dismiss();
            }

            @Override
            public void onStart() {
                // loadingDialog comes from BasePresenter; it is dismissed again in
                // onCompleteRequest, success and failure.
                LoadingDialog dialog = loadingDialog;
                dialog.show();
                // GrowingIO tracking of the shown dialog
                boolean tracked = false;
                // The tracked flag lets at most one VdsAgent call run, for the first type check
                // that matches.
                if (VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V", "android/app/Dialog")) {
                    VdsAgent.showDialog((Dialog) dialog);
                    tracked = true;
                }
                if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V", "android/widget/Toast")) {
                    VdsAgent.showToast((Toast) (Object) dialog);
                    tracked = true;
                }
                if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V", "android/app/TimePickerDialog")) {
                    VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
                    tracked = true;
                }
                if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V", "android/widget/PopupMenu")) {
                    VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
                }
            }

            @Override
            public void success(BaseOutput baseOutput) {
                loadingDialog.dismiss();

                view.hideProgress();
                String dataJson = baseOutput.getData();
                if (baseOutput.getCode().equals("1")) {
                    if (TextUtils.isEmpty(dataJson)) {
                        // An empty data string under code "1" is handled as a failure with a null
                        // throwable, so no error text is shown for it.
                        failure(null);
                        return;
                    }

                    OrderPageResult data = JsonUtils.json2Object(dataJson, OrderPageResult.class);

                    // An empty first page shows the empty state, while an empty later page still
                    // goes to updateLoadMoreView; getDataList must not return null.
                    if (data.getDataList().size() == 0 && pageIndex == 0) {
                        view.updateNoData();
                    } else {
                        if (pageIndex == 0) {
                            hasRefreshed = true;
                            view.updateRefreshView(data);
                        } else {
                            view.updateLoadMoreView(data);
                        }
                    }

                } else {
                    if (!TextUtils.isEmpty(baseOutput.getMsg())) {
                        view.showErrorMsg(baseOutput.getMsg());
                    }
                    // The server message has already been shown, so failure gets null and shows no
                    // second message.
                    failure(null);
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable e) {
                loadingDialog.dismiss();
                if (pageIndex == 0) {
                    // A failed refresh shows the empty state only if no first page with data was
                    // ever shown, so an earlier list stays visible.
                    if (!hasRefreshed) {
                        view.updateNoData();
                    }
                }
                if (e != null) {
                    view.showErrorMsg(e.getMessage());
                }
                view.hideProgress();
                // Load-more is disabled after every failure, whichever page failed.
                view.loadMoreCompleteAndDisableLoadMore();
            }
        });
    }

    /**
     * Set only when a non-empty first page arrives and never cleared, so it stays true for the
     * rest of this presenter's life.
     */
    private boolean hasRefreshed;
}
