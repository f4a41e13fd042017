/*
 * Requests loan and payment calculations for a chosen car model and passes the parsed results to
 * PurchaseResultView. Each fetch method rebuilds the inherited params map, posts it to one
 * ApiConfig endpoint and treats a response code of "1" as success. Any other code shows the server
 * message. fetchDownPaymentRatio also caches the returned ratio options in downPaymentRatios,
 * which getDownPaymentList and getDownPaymentRatioCode read afterwards. Those two return null
 * until a fetch has stored a non-empty list. The loading dialog is shown in onStart and closed in
 * failure and onCompleteRequest, not in success.
 */
package com.calratec.hshc.sales.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.selvenor.baseui.BaseActivity;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.mvp.BasePresenter;
import com.selvenor.utils.JsonUtils;
import com.selvenor.utils.ListUtils;
import com.calratec.hshc.sales.ui.bean.PaymentPlan;
import com.calratec.hshc.sales.ui.bean.PaymentPlan2;
import com.calratec.hshc.sales.ui.bean.RadioProgramInfo;
import com.calratec.hshc.sales.view.PurchaseResultView;

import java.util.HashMap;
import java.util.List;

public class PurchaseResultPresenter  extends BasePresenter {

    /**
     * Cast to BaseActivity for every request, so it must be an activity of that type.
     */
    private Context context;
    private PurchaseResultView view;

    public PurchaseResultPresenter(Context context, PurchaseResultView view){
        super(context);
        this.context = context;
        this.view = view;
    }

    /**
     * Null until fetchDownPaymentRatio receives a non-empty list. Each later non-empty result
     * replaces it, and an empty result leaves it as it was.
     */
    private List<RadioProgramInfo> downPaymentRatios;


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
     * A new params map is built on each call, so keys from an earlier request are not sent again.
     * An empty or null downPayment is sent as "0": "" becomes "0", while "30000" is sent as is.
     * The other strings go unchanged, possibly null. The model id is sent under the key modleId.
     */
    public void fetchConcentrationResult(String bankProgramName, String downPayment, String lease, long modelId, String prodProgram){
        params = new HashMap<>();
        params.put("bankProgramName", bankProgramName);
        params.put("downPayment", TextUtils.isEmpty(downPayment)?"0":downPayment);
        params.put("lease", lease);
        params.put("modleId", modelId);
        params.put("prodProgram", prodProgram);
        HttpRequests.startPost((BaseActivity) context, params, ApiConfig.CONCENTRATION_RESULT, new RequestCallback() {

            @Override
            public void success(BaseOutput baseOutput) {
                // A null response is ignored. A code other than "1" shows the server message and
                // returns before parsing, so the view gets only a successfully parsed
                // PaymentPlan2.
                if(baseOutput!=null) {
                    if(!baseOutput.getCode().equals("1")){
                        view.showErrorMsg(baseOutput.getMsg());
                        return;
                    }
                    PaymentPlan2 result = JsonUtils.json2Object(baseOutput.getData(), PaymentPlan2.class);
                    if (result != null) {
                        view.updateConcentrationPurchaseResultUIs(result);
                    }
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable throwable) {
                // The error is shown first and the dialog closed after it.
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
     * Unlike fetchConcentrationResult, every argument goes into the map exactly as given, with no
     * default for an empty downPayment. On success the data is parsed into a PaymentPlan and
     * forwarded to updateSinglePurchaseResultUIs.
     */
    public void fetchSingleResult(String businessInsurance, String downPayment, String downPaymentRatio, String guidePrice, String lease, String purchasePrice, String purchaseTax){
        params = new HashMap<>();
        params.put("businessInsurance", businessInsurance);
        params.put("downPayment", downPayment);
        params.put("downPaymentRatio", downPaymentRatio);
        params.put("guidePrice", guidePrice);
        params.put("lease", lease);
        params.put("purchasePrice", purchasePrice);
        params.put("purchaseTax", purchaseTax);
        HttpRequests.startPost((BaseActivity) context, params, ApiConfig.SINGLE_RESULT, new RequestCallback() {

            @Override
            public void success(BaseOutput baseOutput) {
                if(baseOutput!=null) {
                    if(!baseOutput.getCode().equals("1")){
                        view.showErrorMsg(baseOutput.getMsg());
                        return;
                    }
                    PaymentPlan result = JsonUtils.json2Object(baseOutput.getData(), PaymentPlan.class);
                    if (result != null) {
                        view.updateSinglePurchaseResultUIs(result);
                    }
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
     * Sends only the integer model id and expects a single JSON object back, not a bean.
     */
    public void fetchUsedBeforeBuyFirstPayment(int modelId){
        params = new HashMap<>();
        params.put("modelId", modelId);
        HttpRequests.startPost((BaseActivity) context, params, ApiConfig.USED_BEFORE_BUY_FIRST_PAYMENT, new RequestCallback() {

            @Override
            public void success(BaseOutput baseOutput) {
                if(baseOutput != null && !baseOutput.getCode().equals("1")){
                    view.showErrorMsg(baseOutput.getMsg());
                    return;
                }
                // The data is read as a JSON object with the fields payment and stages; an empty
                // data string skips parsing and leaves the view untouched. Example:
                // {"payment":"5000","stages":"36"} updates the view with "5000" and "36". If
                // payment is absent, the fixed server-error text is shown instead, while a missing
                // stages is passed on as null.
                if(baseOutput != null && !TextUtils.isEmpty(baseOutput.getData())) {
                    JSONObject object = JSONObject.parseObject(baseOutput.getData());
                    String firstPayment = object.getString("payment");
                    String stages = object.getString("stages");
                    if(firstPayment != null){
                        view.updateUsedBeforeBuyFirstPayment(firstPayment, stages);
                    }else{
                        view.showErrorMsg("服务器异常，请稍候再试");
                    }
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
     * On success the returned ratio options are parsed into RadioProgramInfo and stored. The view
     * then receives only their names, from getDownPaymentList.
     */
    public void fetchDownPaymentRatio(int modelId, String prodProgram){
        params = new HashMap<>();
        params.put("modelId", modelId);
        params.put("prodProgram", prodProgram);
        HttpRequests.startPost((BaseActivity) context, params, ApiConfig.DOWN_PAYMENT_RATIO, new RequestCallback() {

            @Override
            public void success(BaseOutput baseOutput) {
                if(baseOutput!=null && baseOutput.getCode().equals("1")){
                    List<RadioProgramInfo> list = JsonUtils.json2ObjectArray(baseOutput.getData(), RadioProgramInfo.class);
                    // Only a non-empty list replaces the cache and refreshes the view, so an empty
                    // array keeps the earlier ratios and shows nothing.
                    if(ListUtils.notEmpty(list)) {
                        downPaymentRatios = list;
                        view.updateDownPaymentRatioUI(getDownPaymentList());
                    }
                }else if(baseOutput!=null && !baseOutput.getCode().equals("1")){
                    view.showErrorMsg(baseOutput.getMsg());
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
     * Copies the names in cache order, so index i of the array matches entry i of
     * downPaymentRatios. Two options named A and B give {"A","B"}. Returns null, not an empty
     * array, when nothing is cached.
     */
    public String[] getDownPaymentList(){
        String[] downPaymentRatioList = null;
        if(ListUtils.notEmpty(downPaymentRatios)){
            downPaymentRatioList = new String[downPaymentRatios.size()];
            for(int i=0; i<downPaymentRatios.size(); i++){
                downPaymentRatioList[i] = downPaymentRatios.get(i).getRadioName();
            }
        }
        return downPaymentRatioList;
    }

    /**
     * Searches by exact, case-sensitive name and returns the code of the first entry whose name
     * equals the argument. Paired with getDownPaymentList, it maps a name chosen from that array
     * back to its code.
     */
    public String getDownPaymentRatioCode(String downPaymentRatioName){
        if(ListUtils.notEmpty(downPaymentRatios)){
            for(RadioProgramInfo radioProgramInfo : downPaymentRatios){
                if(radioProgramInfo.getRadioName().equals(downPaymentRatioName))
                    return radioProgramInfo.getRadioCode();
            }
        }
        // Reached when the cache is empty or no name matches, so callers must handle a null code.
        return null;
    }
}
