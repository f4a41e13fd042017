/*
 * Loads five option lists for a car-buying filter screen from the server and hands each list to
 * the matching update method of BuyCarFilterView. Every fetch method posts a request with no
 * parameters to its own ApiConfig endpoint and uses the same callback shape. onStart shows the
 * inherited loading dialog. success parses the data into ConfigItem lists, and failure shows the
 * exception message. The five fetches are independent and can be called in any order, since none
 * of them stores results in the presenter.
 */
package com.calratec.hshc.sales.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.selvenor.baseui.BaseActivity;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.RequestCallback;
import com.selvenor.mvp.BasePresenter;
import com.selvenor.utils.JsonUtils;
import com.calratec.hshc.sales.ui.bean.ConfigItem;
import com.calratec.hshc.sales.view.BuyCarFilterView;

import java.util.List;

public class BuyCarFilterPresenter extends BasePresenter {

    /**
     * Cast to BaseActivity in every request, so the caller must pass an activity of that type or
     * each fetch throws ClassCastException.
     */
    private Context context;
    /**
     * Receives the parsed lists and error texts; set once in the constructor and used by every
     * callback.
     */
    private BuyCarFilterView view;

    public BuyCarFilterPresenter(Context context, BuyCarFilterView view) {
        super(context);
        this.context = context;
        this.view = view;
    }

    /**
     * The lifecycle hooks are empty because both fields are fixed in the constructor and there is
     * nothing to load, restore or release.
     */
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
     * Because the parameters are null, the endpoint alone selects the list. A response counts as
     * success only when its code equals the string "1". Its data string is then parsed as a JSON
     * array of ConfigItem and passed on unless parsing yields null. Any other code shows the
     * server message, or a fixed network-error text when that message is empty. A null response
     * only closes the dialog.
     */
    public void fetchSpeedBoxList() {
        HttpRequests.startPost((BaseActivity)context, null, ApiConfig.SPEED_BOX_LIST, new RequestCallback() {

            @Override
            public void success(BaseOutput baseOutput) {
                // The dialog is closed before the view reacts, and closed again in
                // onCompleteRequest.
                loadingDialog.dismiss();
                // Example: code "1" with a two-item array calls updateSpeedBox with two items.
                // Code "0" with an empty msg shows the fallback text.
                if(baseOutput!=null && baseOutput.getCode().equals("1")){
                    List<ConfigItem> speedBoxList = JsonUtils.json2ObjectArray(baseOutput.getData(), ConfigItem.class);
                    if(speedBoxList!=null){
                        view.updateSpeedBox(speedBoxList);
                    }
                }else if(baseOutput!=null )
                    view.showErrorMsg(!TextUtils.isEmpty(baseOutput.getMsg())? baseOutput.getMsg(): "网络异常，请稍后再试");
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable throwable) {
                // The dialog is closed first so the error message is not shown behind it.
                loadingDialog.dismiss();
                view.showErrorMsg(throwable.getMessage());
            }

            @Override
            public void onStart() {
                // Runs when the request starts; every other callback path dismisses this dialog.
                loadingDialog.show();
            }

            @Override
            public void onCompleteRequest() {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Same flow as fetchSpeedBoxList against CAR_FOR_LIST; the local named speedBoxList holds the
     * options that go to updateCarFor.
     */
    public void fetchCarForList() {
        HttpRequests.startPost((BaseActivity)context, null, ApiConfig.CAR_FOR_LIST, new RequestCallback() {

            @Override
            public void success(BaseOutput baseOutput) {
                loadingDialog.dismiss();
                if(baseOutput!=null && baseOutput.getCode().equals("1")){
                    List<ConfigItem> speedBoxList = JsonUtils.json2ObjectArray(baseOutput.getData(), ConfigItem.class);
                    if(speedBoxList!=null){
                        view.updateCarFor(speedBoxList);
                    }
                }else if(baseOutput!=null )
                    view.showErrorMsg(!TextUtils.isEmpty(baseOutput.getMsg())? baseOutput.getMsg(): "网络异常，请稍后再试");
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable throwable) {
                loadingDialog.dismiss();
                view.showErrorMsg(throwable.getMessage());
            }

            @Override
            public void onStart() {
                loadingDialog.show();
            }

            @Override
            public void onCompleteRequest() {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Same flow against MONEY_WILL, ending in updateMoneyWill.
     */
    public void fetchMoneyWill() {
        HttpRequests.startPost((BaseActivity)context, null, ApiConfig.MONEY_WILL, new RequestCallback() {

            @Override
            public void success(BaseOutput baseOutput) {
                loadingDialog.dismiss();
                if(baseOutput!=null && baseOutput.getCode().equals("1")){
                    List<ConfigItem> speedBoxList = JsonUtils.json2ObjectArray(baseOutput.getData(), ConfigItem.class);
                    if(speedBoxList!=null){
                        view.updateMoneyWill(speedBoxList);
                    }
                }else if(baseOutput!=null )
                    view.showErrorMsg(!TextUtils.isEmpty(baseOutput.getMsg())? baseOutput.getMsg(): "网络异常，请稍后再试");
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable throwable) {
                loadingDialog.dismiss();
                view.showErrorMsg(throwable.getMessage());
            }

            @Override
            public void onStart() {
                loadingDialog.show();
            }

            @Override
            public void onCompleteRequest() {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Same flow against BUY_STYLE, ending in updateBuyStyle.
     */
    public void fetchBuyStyle() {
        HttpRequests.startPost((BaseActivity)context, null, ApiConfig.BUY_STYLE, new RequestCallback() {

            @Override
            public void success(BaseOutput baseOutput) {
                loadingDialog.dismiss();
                if(baseOutput!=null && baseOutput.getCode().equals("1")){
                    List<ConfigItem> speedBoxList = JsonUtils.json2ObjectArray(baseOutput.getData(), ConfigItem.class);
                    if(speedBoxList!=null){
                        view.updateBuyStyle(speedBoxList);
                    }
                }else if(baseOutput!=null )
                    view.showErrorMsg(!TextUtils.isEmpty(baseOutput.getMsg())? baseOutput.getMsg(): "网络异常，请稍后再试");

            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable throwable) {
                loadingDialog.dismiss();
                view.showErrorMsg(throwable.getMessage());
            }

            @Override
            public void onStart() {
                loadingDialog.show();
            }

            @Override
            public void onCompleteRequest() {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Same flow against BUY_LIKE, ending in updateBuyLikeView.
     */
    public void fetchBuyLike() {
        HttpRequests.startPost((BaseActivity)context, null, ApiConfig.BUY_LIKE, new RequestCallback() {

            @Override
            public void success(BaseOutput baseOutput) {
                loadingDialog.dismiss();
                if(baseOutput!=null && baseOutput.getCode().equals("1")){
                    List<ConfigItem> speedBoxList = JsonUtils.json2ObjectArray(baseOutput.getData(), ConfigItem.class);
                    if(speedBoxList!=null){
                        view.updateBuyLikeView(speedBoxList);
                    }
                }else if(baseOutput!=null )
                    view.showErrorMsg(!TextUtils.isEmpty(baseOutput.getMsg())? baseOutput.getMsg(): "网络异常，请稍后再试");

            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable throwable) {
                loadingDialog.dismiss();
                view.showErrorMsg(throwable.getMessage());
            }

            @Override
            public void onStart() {
                loadingDialog.show();
            }

            // Closes the dialog whether the request ended in success or failure, so the screen is
            // not left blocked.
            @Override
            public void onCompleteRequest() {
                loadingDialog.dismiss();
            }
        });
    }
}
