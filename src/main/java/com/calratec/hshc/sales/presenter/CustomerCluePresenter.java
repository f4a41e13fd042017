/*
 * Drives a customer clue detail screen through four POST requests: reactivating a clue, checking
 * coupon date usability, reloading car data, and fetching clue detail for a customer. Their
 * outcomes go to ClueDetailView. Each request builds its own local parameter map, shows the
 * inherited loadingDialog at start, and dismisses it on failure and on completion. The first two
 * requests cast the stored context to BaseActivity; the last two use getActivity() from the base
 * class.
 */
package com.calratec.hshc.sales.presenter;

import android.content.Context;

import com.selvenor.baseui.BaseActivity;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.mvp.BasePresenter;
import com.selvenor.utils.JsonUtils;
import com.calratec.hshc.sales.ui.bean.Clue;
import com.calratec.hshc.sales.view.ClueDetailView;

import java.util.HashMap;
import java.util.Map;

public class CustomerCluePresenter extends BasePresenter {
    /**
     * Shadows the inherited context inside this class; it holds the same object passed to super.
     */
    private Context context;
    private ClueDetailView view;

    public CustomerCluePresenter(Context context, ClueDetailView view) {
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

    /**
     * 激活线索
     */
    public void activeDefeatClue(int id) {
        // A local map, so concurrent requests from this presenter never share parameters.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);

        // The stored context must be a BaseActivity, or this cast throws.
        HttpRequests.startPost((BaseActivity) context, params,
                ApiConfig.ACTIVE_DEFEAT_CLUE, new RequestCallback() {
                    @Override
                    public void onStart() {
                        loadingDialog.show();
                    }

                    @Override
                    public void success(BaseOutput result) {

                        // Code "1" is success. In that case the dialog is left for
                        // onCompleteRequest; otherwise the message is shown and the dialog is
                        // closed at once.
                        if (result != null && result.getCode().equals("1")) {
                            view.activeSuccess();
                        } else {
                            view.showErrorMsg(result.getMsg());
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void failure(HttpExceptionHandler.RespondThrowable throwableg) {
                        view.showErrorMsg(throwableg == null ? "数据异常" : throwableg.getMessage());
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onCompleteRequest() {
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Takes no date and sends no parameters; success just tells the view with no arguments.
     */
    public void getIsCouponDateUseble() {
        // Prevents the dialog from being dismissed by an outside touch while the check runs.
        loadingDialog.setCanceledOnTouchOutside(false);
        HttpRequests.startPost((BaseActivity) context, null,
                ApiConfig.COUPON_DATE_USABLE, new RequestCallback() {
                    @Override
                    public void onStart() {
                        loadingDialog.show();

                    }

                    @Override
                    public void success(BaseOutput result) {
                        loadingDialog.dismiss();
                        if (isSuccess(result)) {
                            view.showIsCouponDateUseable();
                        } else {
                            view.showErrorToast(result.getMsg());
                        }
                    }

                    @Override
                    public void failure(HttpExceptionHandler.RespondThrowable throwableg) {
                        // A failed check closes the dialog silently, with no message to the view.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onCompleteRequest() {
                        loadingDialog.dismiss();
                    }
                });
    }


    /**
     * 重新获取車
     * @param id
     */
    public void getCarData(int id) {
        // Only the id is sent; the response body is not read on success.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);

        HttpRequests.startPost(getActivity(), params, ApiConfig.GET_CAR_DATA, new RequestCallback() {
            @Override
            public void onStart() {
                loadingDialog.show();
            }

            @Override
            public void success(BaseOutput result) {
                loadingDialog.dismiss();
                if (isSuccess(result)) {
                    // The view is only told to refresh itself; nothing is taken from result.
                    view.getCarRefreshMe();
                } else {
                    view.showErrorMsg(result.getMsg());
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable throwable) {
                loadingDialog.dismiss();
                view.showErrorMsg(throwable == null ? "数据异常" : throwable.getMessage());
            }

            @Override
            public void onCompleteRequest() {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Always asks for the first page of up to 20 records: pageNumber is fixed at 1 and pageSize at
     * 20, alongside the clue id and customer phone.
     */
    public void fetchCustomerClueData(int id, String cusPhone) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("cusPhone", cusPhone);
        params.put("pageSize", 20);
        params.put("pageNumber", 1);

        HttpRequests.startPost(getActivity(), params, ApiConfig.CLUE_DETAIL, new RequestCallback() {

            @Override
            public void onStart() {
                loadingDialog.show();
            }

            @Override
            public void success(BaseOutput result) {
                loadingDialog.dismiss();
                if (isSuccess(result)) {
                    // The response data is parsed into a Clue and handed to the view without
                    // further checks.
                    Clue clue = JsonUtils.json2Object(result.getData(), Clue.class);
                    view.updateClueAndCustomerView(clue);
                } else {
                    view.showErrorMsg(result.getMsg());
                    // A rejected response both shows the server message and switches the view to
                    // its no-data state.
                    view.updateNoData();
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable throwableg) {
                loadingDialog.dismiss();
                // Failure shows the throwable's string form rather than its message, then also
                // switches to the no-data state.
                view.showErrorMsg(throwableg.toString());
                view.updateNoData();
            }

            @Override
            public void onCompleteRequest() {
                loadingDialog.dismiss();
            }
        });
    }
}
