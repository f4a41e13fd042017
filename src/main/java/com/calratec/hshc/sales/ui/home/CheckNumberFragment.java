/*
 * Screen that takes a mobile number, checks it with the server and sends the user on according to
 * the answer. initView adds a watcher that restyles the next-step button whenever the text is or
 * is not a valid mobile number, and onResume focuses the field and raises the keyboard. A click
 * checks the text again and calls checkPhoneNumber. That method posts the number and, depending on
 * the returned status, opens the new-clue page, shows the server's message, or shows
 * showFailedClueDialog to reopen a failed clue. The injected mission record is only passed on to
 * the new-clue page.
 */
package com.calratec.hshc.sales.ui.home;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.baseui.BaseActivity;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.http.ApiConfig;
import com.selvenor.utils.RegexUtils;
import com.selvenor.utils.ToastUtils2;
import com.selvenor.utils.JsonUtils;
import com.selvenor.widgets.ConfirmDialog;
import com.selvenor.widgets.LoadingDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.CommunicationRecord;
import com.calratec.hshc.sales.ui.bean.LeadCreateRecord;
import com.calratec.hshc.sales.ui.client.ClueDetailInfoFragment;
import com.calratec.hshc.sales.ui.client.ClueNewDetailFragment;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 检测客户页面
 */
@Route(path = "/hswk/fragment_check_phone_number")
public class CheckNumberFragment extends BaseNaviFragment {
    @BindView(R.id.et_check_client_phone)
    EditText etCheckPhoneNum;
    @BindView(R.id.tv_next_step)
    TextView tvNext;
    /**
     * Created in initView and used by the request callbacks, which show it when a check starts and
     * dismiss it afterwards, so initView must run before any check.
     */
    private LoadingDialog requestLoadingDialog;
    /**
     * Filled from the "mission" argument by the generated ARouter injector; this class only passes
     * it on to the new-clue page.
     */
    @Autowired
    CommunicationRecord mission;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_client_phone;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View root) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        setTitleText2("新增线索");
        requestLoadingDialog = new LoadingDialog(getActivity());
        etCheckPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Only the background changes; clicks are never blocked, which is why onViewClicked
            // validates the number again. The view binding's unbind sets tvNext to null, hence the
            // null check.
            @Override
            public void afterTextChanged(Editable s) {
                boolean mobileNum = RegexUtils.isMobileExact(s.toString());
                if (tvNext != null) {
                    if (mobileNum) {
                        tvNext.setBackgroundResource(R.drawable.bg_theme_color_button);
                    } else {
                        tvNext.setBackgroundResource(R.drawable.bg_eeeeee_disable_button);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this page focuses the field again and raises the
        // keyboard again.
        focusInputAndShowKeyboard(etCheckPhoneNum);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 聚焦编辑框并弹出键盘
     */
    private void focusInputAndShowKeyboard(EditText v) {
        if (v != null) {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            v.requestFocus();
            // The keyboard toggle runs 100 ms later on the Timer's background thread.
            // getActivity() is checked again there because the fragment may have been detached by
            // then.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                public void run() {
                    if (getActivity() != null) {
                        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is
                        // shown.
                        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    // Cancelling after the single run lets the Timer's thread end.
                    timer.cancel();
                }
            }, 100);
        }
    }

    @OnClick(R.id.tv_next_step)
    public void onViewClicked(View view) {
        String phoneNum = etCheckPhoneNum.getText().toString();
        // An empty field gets its own message before the format check. For example, "123" passes
        // this check, fails isMobileExact and shows only the format message.
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils2.showShortToast("请输入手机号！");
            return;
        }

        boolean mobileNum = RegexUtils.isMobileExact(phoneNum);
        if (mobileNum) {
            checkPhoneNumber(phoneNum);
        } else {
            ToastUtils2.showShortToast("请输入正确的手机号!");
        }
    }

    /**
     * 检测号码
     */
    private void checkPhoneNumber(final String phone) {
        // The number is sent as the only entry, "mobile", in the POST body.
        Map<String, Object> contentMap = new HashMap<>();
        contentMap.put("mobile", phone);
        HttpRequests.startPost((BaseActivity) getActivity(), contentMap, ApiConfig.CHECK_PHONE_NUMBER, new RequestCallback() {
            @Override
            public void success(BaseOutput response) {
                // Only code "1" counts as a completed check. Any other code shows the server's
                // message directly.
                if (response.getCode().equals("1")) {
                    LeadCreateRecord leadCreateRecord = JsonUtils.json2Object(response.getData(), LeadCreateRecord.class);
                    LeadCreateRecord.LeadCreateResponse leadResponse = leadCreateRecord.getLeadCreateResponseDTO();
                    // The customer record is passed to the new-clue page whether or not it is
                    // null.
                    LeadCreateRecord.CustomerRecord customerRecord = leadCreateRecord.getCustomBaseRecordDTO();

                    if (leadResponse != null) {
                        LeadCreateRecord.LeadCreateResponse.LeadsFailureDetail leadsFailureDetail = leadResponse.getLeadsFailureDetail();
                        int status = leadResponse.getStatus();
                        // Status 1 opens the new-clue page with mission, phone and customer info.
                        // Statuses 2 and 3 only show the server's message. Status 4 shows the
                        // failed-clue dialog, but only when failure details exist. Any other
                        // status does nothing.
                        switch (status) {
                            case 1:
                                AddNewClueFragment addNewClueFragment = (AddNewClueFragment) ARouter.getInstance().build("/hswk/fragment_add_new_clue_fragment")
                        .withObject("mission", mission).withString("phone", phone).withObject("customInfo", customerRecord).navigation();
                                start(addNewClueFragment);
                                break;
                            case 2:
                            case 3:
                                ToastUtils2.showShortToast(leadResponse.getMsg());
                                break;
                            case 4:
                                if (leadsFailureDetail != null) {
                                    showFailedClueDialog(leadsFailureDetail, phone);
                                }
                                break;
                        }
                    } else {
                        // Without a lead response, a message is shown only if the server sent a
                        // non-empty one.
                        if (!TextUtils.isEmpty(response.getMsg())) {
                            ToastUtils2.showShortToast(response.getMsg());
                        }
                    }

                } else {
                    ToastUtils2.showShortToast(response.getMsg());
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable respondThrowable) {
                ToastUtils2.showShortToast(respondThrowable.getMessage());
                // The loading dialog is dismissed here on failure, and also in onCompleteRequest.
                requestLoadingDialog.dismiss();
            }

            @Override
            public void onStart() {
                requestLoadingDialog.show();
                // After the real show(), each branch asks VdsAgent.isRightClass whether the
                // LoadingDialog show() call matches the named type (Dialog, Toast,
                // TimePickerDialog, PopupMenu), in that order. The first match reports the show
                // through VdsAgent, and shown then skips the remaining branches.
                boolean shown = false;
                if (VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V", "android/app/Dialog")) {
                    VdsAgent.showDialog((Dialog) requestLoadingDialog);
                    shown = true;
                }
                if (!shown && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V", "android/widget/Toast")) {
                    VdsAgent.showToast((Toast) (Object) requestLoadingDialog);
                    shown = true;
                }
                if (!shown && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V", "android/app/TimePickerDialog")) {
                    VdsAgent.showDialog((TimePickerDialog) (Object) requestLoadingDialog);
                    shown = true;
                }
                if (!shown && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V", "android/widget/PopupMenu")) {
                    VdsAgent.showPopupMenu((PopupMenu) (Object) requestLoadingDialog);
                }
            }

            @Override
            public void onCompleteRequest() {
                requestLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Asks whether to reopen the failed clue described by leadsFailureDetail for the checked
     * phone.
     */
    private void showFailedClueDialog(final LeadCreateRecord.LeadCreateResponse.LeadsFailureDetail leadsFailureDetail, final String phone) {
        boolean shown = false;
        ConfirmDialog defeatConfirmDialog = new ConfirmDialog.Builder(getActivity())
                .setOneBtn(false)
                .setContent("存在已经战败的线索，是否去激活?")
                .setTitleShow(true)
                .setTitleContent("提示")
                .setConfirmBtnClick(dialogFragment -> {
                    Bundle bundle = new Bundle();
                    ClueDetailInfoFragment.ClueDetailTransData clueDetailTransData = new ClueDetailInfoFragment.ClueDetailTransData();
                    clueDetailTransData.setDefeatName(leadsFailureDetail.getFailureName());
                    clueDetailTransData.setDefeatSection(leadsFailureDetail.getSaleDep());
                    clueDetailTransData.setDefeatTime(leadsFailureDetail.getFailureTime());
                    clueDetailTransData.setId(leadsFailureDetail.getId());
                    clueDetailTransData.setPhone(phone);
                    bundle.putSerializable("transData", clueDetailTransData);
                    bundle.putBoolean("isDefeat", true);
                    ClueNewDetailFragment clueNewDetailFragment = (ClueNewDetailFragment) ARouter.getInstance().build("/hswk/clue_new_detail_fragment").withBundle("bundle", bundle).navigation();
                    start(clueNewDetailFragment);
                    dialogFragment.dismiss();
                })
                .setCancelBtnClick(dialog -> dialog.dismiss())
                .build();
        // The dialog is not cancelable, so it closes only through its confirm or cancel button.
        defeatConfirmDialog.setCancelable(false);
        defeatConfirmDialog.show();
        // Same VdsAgent reporting as in onStart, applied to the ConfirmDialog show() call; the
        // first matching type wins.
        if (VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) defeatConfirmDialog);
            shown = true;
        }
        if (!shown && VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) defeatConfirmDialog);
            shown = true;
        }
        if (!shown && VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V", "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) defeatConfirmDialog);
            shown = true;
        }
        if (!shown && VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V", "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) defeatConfirmDialog);
        }
    }
}
