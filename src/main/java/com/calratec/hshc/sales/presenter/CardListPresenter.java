/*
 * Loads one page of customer cards for a phone number and a status filter and hands the parsed
 * CouponDetail list to the CustomerCardView. The view's progress indicator is shown in onStart and
 * hidden in success or failure, while onCompleteRequest does nothing.
 */
package com.calratec.hshc.sales.presenter;

import android.content.Context;

import com.selvenor.http.ApiConfig;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.mvp.BasePresenter;
import com.selvenor.utils.JsonUtils;
import com.selvenor.utils.ListUtils;
import com.calratec.hshc.sales.ui.bean.CouponDetail;
import com.calratec.hshc.sales.view.CustomerCardView;

import java.util.HashMap;
import java.util.List;

public class CardListPresenter extends BasePresenter {

    private Context hostContext;
    private CustomerCardView view;
    /**
     * Fixed at construction and sent with every request, so each presenter instance lists cards
     * for one status only.
     */
    private int status;

    public CardListPresenter(Context context, CustomerCardView view, int status) {
        super(context);
        this.hostContext = context;
        this.view = view;
        this.status = status;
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
     * pageNumber is passed through unchanged with a fixed pageSize of 20, so the caller tracks
     * which page to ask for next.
     */
    public void fetchCardList(int pageNumber, String phoneNumber) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", phoneNumber);
        params.put("pageNumber", pageNumber);
        params.put("pageSize", 20);
        params.put("status", this.status);
        HttpRequests.startPost(getActivity(), params, ApiConfig.CARD_LIST_URL, new RequestCallback() {
            @Override
            public void success(BaseOutput output) {
                view.dismissProgress();
                if (BasePresenter.isSuccess(output)) {
                    List<CouponDetail> couponDetails = JsonUtils.json2ObjectArray(output.getData(), CouponDetail.class);
                    // There is no page check here: an empty second or later page also switches the
                    // view to its no-data state.
                    if (ListUtils.notEmpty(couponDetails)) {
                        view.updateCustomerCardView(couponDetails);
                    } else {
                        view.updateNoDataView();
                    }
                } else {
                    // A non-success response only shows its message; the card list is left as it
                    // was.
                    view.showErrorMsg(output.getMsg());
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable respondThrowable) {
                view.dismissProgress();
                view.showErrorMsg(respondThrowable.getMessage());
            }

            @Override
            public void onStart() {
                view.showProgress();
            }

            @Override
            public void onCompleteRequest() {

            }
        });
    }
}
