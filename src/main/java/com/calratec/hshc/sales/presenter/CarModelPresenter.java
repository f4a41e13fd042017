/*
 * Drives a cascading brand, series and model picker from server data. Each fetch method posts one
 * request through HttpRequests with the host activity and shows the inherited loadingDialog in
 * onStart. On success it parses the response data into a bean list and hands it to the matching
 * CarSelectorView update method. The caller sets the order: a brand code or id from the brand list
 * feeds the series fetch, and a series id feeds the model fetch, since the presenter stores no
 * selection. Each level also has a second endpoint variant that adds funcType "qrcode" to its
 * parameters.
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
import com.calratec.hshc.sales.ui.bean.CarBrand;
import com.calratec.hshc.sales.ui.bean.CarModel;
import com.calratec.hshc.sales.ui.bean.CarSeries;
import com.calratec.hshc.sales.view.CarSelectorView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车型Presenter
 */

public class CarModelPresenter extends BasePresenter {

    /**
     * Set once in the constructor and cleared by onDestory; every fetch casts it to BaseActivity
     * when the call is made, not at construction.
     */
    private Context hostContext;
    /**
     * Receives every parsed list and every error message; it is never checked for null, so a null
     * view fails on the first callback that reaches it.
     */
    private CarSelectorView view;

    /**
     * hostContext is cast to BaseActivity on every fetch, so it must be a BaseActivity or each fetch
     * throws ClassCastException.
     */
    public CarModelPresenter(Context context, CarSelectorView view) {
        super(context);
        this.hostContext = context;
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
     * Posts with no parameters; a null result from json2ObjectArray skips the view update, so the
     * previous brand list stays on screen.
     */
    public void fetchBrandList() {
        HttpRequests.startPost(((BaseActivity) hostContext), null, ApiConfig.BRAND_LIST, new RequestCallback() {
            @Override
            public void success(BaseOutput t) {

                List<CarBrand> carBrands = JsonUtils.json2ObjectArray(t.getData(), CarBrand.class);
                if (carBrands != null) {
                    view.updateBrandView(carBrands);
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable throwable) {
                view.showErrorMsg(throwable.getMessage());
                // Failure dismisses the dialog here and onCompleteRequest dismisses it too, so the
                // dialog is closed on this path whether or not the library also calls
                // onCompleteRequest after a failure.
                loadingDialog.dismiss();
            }

            @Override
            public void onStart() {
                // The success handler never dismisses the dialog, so on success it closes only
                // through onCompleteRequest.
                loadingDialog.show();
            }

            @Override
            public void onCompleteRequest() {
                loadingDialog.dismiss();
            }
        });
    }

    public void fetchTMALLBrandList() {
        HashMap<String,Object> map = new HashMap<>();
        // Same parse and view update as fetchBrandList; only the endpoint and this funcType
        // "qrcode" parameter differ.
        map.put("funcType","qrcode");
        HttpRequests.startPost(((BaseActivity) hostContext), map, ApiConfig.TMALL_BRAND_LIST, new RequestCallback() {
            @Override
            public void success(BaseOutput t) {

                List<CarBrand> carBrands = JsonUtils.json2ObjectArray(t.getData(), CarBrand.class);
                if (carBrands != null) {
                    view.updateBrandView(carBrands);
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable throwable) {
                view.showErrorMsg(throwable.getMessage());
                loadingDialog.dismiss();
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

    public void fetchSeriesList(String brandCode) {

        HashMap<String, Object> params = new HashMap<>();
        // The brand code goes in as given; a null brandCode is stored as a null value, since
        // HashMap accepts null values.
        params.put("brandCode", brandCode);
        HttpRequests.startPost(((BaseActivity) hostContext), params, ApiConfig.SERIES_LIST, new RequestCallback() {
            @Override
            public void success(BaseOutput t) {

                List<CarSeries> carSeriesList = JsonUtils.json2ObjectArray(t.getData(), CarSeries.class);
                if (carSeriesList != null) {
                    view.updateSeriesView(carSeriesList);
                }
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

    public void fetchTMALLSeriesList(String brandId) {
        // This variant assigns the inherited params field instead of a local map and casts it to
        // Map<String, Object> for startPost; the brand id is sent under the key "code", not
        // "brandCode".
        params = new HashMap<>();
        params.put("funcType","qrcode");
        params.put("code",brandId);
        HttpRequests.startPost(((BaseActivity) hostContext), (Map<String, Object>) params, ApiConfig.TMALL_SERIES_LIST, new RequestCallback() {
            @Override
            public void success(BaseOutput t) {

               t.getCode();
               List<CarSeries> carSeriesList = JsonUtils.json2ObjectArray(t.getData(), CarSeries.class);
                if (carSeriesList != null) {
                    view.updateSeriesView(carSeriesList);
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable throwable) {
                view.showErrorMsg(throwable.getMessage());
                loadingDialog.dismiss();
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

    public void fetchModelList(int internalSeriesId) {

        HashMap<String, Object> params = new HashMap<>();
        // The series id is boxed to an Integer in the map, unlike the string codes the other
        // fetches send.
        params.put("seriesId", internalSeriesId);
        HttpRequests.startPost(((BaseActivity) hostContext), params, ApiConfig.MODEL_LIST, new RequestCallback() {
            @Override
            public void success(BaseOutput t) {

                List<CarModel> carModels = JsonUtils.json2ObjectArray(t.getData(), CarModel.class);
                if (carModels != null) {
                    view.updateModelView(carModels);
                }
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

    public void fetchTMallModelList(String brandId,String seriesId) {

        // Reassigns the inherited params field, replacing whatever map an earlier call such as
        // fetchTMALLSeriesList left there; the brand id goes under "id" and the series id under
        // "code".
        params = new HashMap<>();
        params.put("funcType","qrcode");
        params.put("id",brandId);
        params.put("code",seriesId);
        HttpRequests.startPost(((BaseActivity) hostContext), (Map<String, Object>) params, ApiConfig.TMALL_MODEL_LIST, new RequestCallback() {
            @Override
            public void success(BaseOutput t) {
                t.getCode();
                // A null parse result leaves the model view unchanged and shows no error.
                List<CarModel> carModels = JsonUtils.json2ObjectArray(t.getData(), CarModel.class);
                if (carModels != null) {
                    view.updateModelView(carModels);
                }

            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable throwable) {
                view.showErrorMsg(throwable.getMessage());
                loadingDialog.dismiss();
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
     * After this clears hostContext, any later fetch passes a null activity to
     * HttpRequests.startPost.
     */
    @Override
    public void onDestory() {
        hostContext = null;
    }

    /**
     * Splits methodCode into its first and second characters; for example "AB7" with processCode
     * "P01" gives processCode "A", processMethod "B", methodCode "AB7" and code "P01", so the
     * processCode argument ends up under the key "code".
     */
    private HashMap<String, Object> buildProcessParams(String methodCode, String processCode) {
        // methodCode must be non-null and at least two characters long, or substring throws.
        String process = methodCode.substring(0, 1);
        String method = methodCode.substring(1, 2);

        HashMap<String, Object> params = new HashMap<>();
        params.put("processCode", process);
        params.put("processMethod", method);
        params.put("methodCode", methodCode);
        params.put("code", processCode);
        return params;
    }

}
