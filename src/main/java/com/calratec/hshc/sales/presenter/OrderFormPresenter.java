/*
 * Sends follow-up notes to a URL chosen by the caller and fetches two configuration lists, intent
 * levels and communication styles, reporting each result to a CommunicateView. Every request goes
 * through HttpRequests.startPost with an anonymous RequestCallback. That callback shows the
 * inherited loadingDialog in onStart and dismisses it on failure and in onCompleteRequest. After a
 * successful note post, the header id and the add flag decide which navigation method the view
 * receives. The constructor's context goes to the base presenter, whose mContext is cast to
 * BaseActivity for each request.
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
import com.selvenor.utils.ToastUtils2;
import com.calratec.hshc.sales.ui.bean.AddFollowUpNotes;
import com.calratec.hshc.sales.ui.bean.ConfigItem;
import com.calratec.hshc.sales.view.CommunicateView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderFormPresenter extends BasePresenter {
    /**
     * Header id that, together with the literal 2, selects the new-order navigation branch in
     * postDataToServer; any other id takes the startPopIt branch.
     */
    private final int newOrderType = 1;
    private final int editOrderType = 0;
    private CommunicateView view;
    private Context context;

    public OrderFormPresenter(Context context, CommunicateView view) {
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

    public void postDataToServer(int headerId, final AddFollowUpNotes entity, String url,final boolean add) {
        final Map<String, Object> params = new HashMap<>();
        // The whole entity travels as one JSON string under the single key "json", and no other
        // parameters are sent with it.
        params.put("json", JsonUtils.object2Json(entity));
        // mContext must be a BaseActivity here, otherwise the cast throws ClassCastException
        // before any request starts.
        HttpRequests.startPost((BaseActivity)mContext, params, url,
                new RequestCallback() {
                    @Override
                    public void success(BaseOutput baseOutput) {
                        // A code of "1" means the server accepted the notes; any other code passes
                        // the server message to the view and closes the dialog.
                        if (baseOutput.getCode().equals("1")) {
                            ToastUtils2.showShortToast("操作成功");
                            loadingDialog.dismiss();
                            // Example: headerId 1 or 2 with add true opens a new order form, and
                            // with add false pops the page; headerId 0 or any other value calls
                            // startPopIt whatever add is.
                            if (headerId == newOrderType||headerId == 2) {
                                if(add){
                                    view.toAddNewOrder();
                                }else {
                                    view.popIt();
                                }
                            } else {
                                view.startPopIt();
                            }
                        } else {
                            view.showErrorMsg(baseOutput.getMsg());
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void failure(HttpExceptionHandler.RespondThrowable respondThrowable) {
                        view.showErrorMsg(respondThrowable.getMessage());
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
     * Posts with no parameters and judges the reply with the inherited isSuccess check rather than
     * the code comparison used elsewhere in this class; a null parsed list leaves the view
     * untouched.
     */
    public void fetchIntentLevel() {
        HttpRequests.startPost((BaseActivity)mContext, null, ApiConfig.INTENT_LEVEL_LIST,
                new RequestCallback() {
                    @Override
                    public void success(BaseOutput baseOutput) {
                        // The dialog is closed before the result is checked, so every success
                        // outcome ends with it hidden.
                        loadingDialog.dismiss();
                        if (isSuccess(baseOutput)) {
                            List<ConfigItem> list = JsonUtils.json2ObjectArray(baseOutput.getData(), ConfigItem.class);
                            if (list != null) {
                                view.updateIntentLevel(list);
                            }
                        }else{
                            view.showErrorMsg(baseOutput.getMsg());
                        }
                    }

                    @Override
                    public void failure(HttpExceptionHandler.RespondThrowable respondThrowable) {
                        view.showErrorMsg(respondThrowable.toString());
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
     * Splits a method code into its first and second characters, so processParam needs at least
     * two characters or substring throws StringIndexOutOfBoundsException. Example: "AB" with owner
     * "X" gives processCode "A", processMethod "B", methodCode "AB" and code "X".
     */
    private HashMap<String, Object> buildProcessParams(String processParam, String ownerParam) {
        String processCode = processParam.substring(0, 1);
        String processMethod = processParam.substring(1, 2);
        HashMap<String, Object> param = new HashMap<>();
        param.put("processCode", processCode);
        param.put("processMethod", processMethod);
        param.put("methodCode", processParam);
        param.put("code", ownerParam);
        return param;
    }

    public void fetchStyleList() {
        HttpRequests.startPost((BaseActivity)mContext, null, ApiConfig.COMMUNICATE_STYLE_LIST,
                new RequestCallback() {
                    @Override
                    public void success(BaseOutput baseOutput) {
                        // On code "1" the parsed list goes to the view without a null check, and
                        // this branch leaves closing the dialog to onCompleteRequest.
                        if (baseOutput.getCode().equals("1")) {
                            List<ConfigItem> styleLists = JsonUtils.json2ObjectArray(baseOutput.getData(), ConfigItem.class);
                            view.updateCommunicatelView(styleLists);
                        } else {
                            view.showErrorMsg(baseOutput.getMsg());
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void failure(HttpExceptionHandler.RespondThrowable respondThrowable) {
                        view.showErrorMsg(respondThrowable.getMessage());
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
}
