/*
 * Feedback screen that collects a problem category and up to 300 characters of detail, then posts
 * them to the feedback endpoint. The radio group sets feedbackType to a code string, and the text
 * watcher cuts long input and updates the counter. The submit button checks both values before
 * building the request map. submitFeedback shows a loading dialog on start and hides it on failure
 * or completion. On a success code it shows a non-cancelable confirmation whose button closes this
 * screen. The account shown at the top and the token come from the stored login info, when one
 * exists.
 */
package com.calratec.hshc.sales.ui.mine;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvenor.baseui.BaseActivity;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.data.LoginManager;
import com.selvenor.entity.UserInfo;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.utils.ToastUtils2;
import com.selvenor.widgets.ConfirmDialog;
import com.selvenor.widgets.LoadingDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.calratec.hshc.sales.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Registered with ARouter under this path, so other screens can open it by route string.
 */
@Route(path = "/hswk/feed_back_fragment")
public class FeedbackFragment extends BaseNaviFragment {

    //控件
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.btn_feedback)
    TextView btnFeedback;
    @BindView(R.id.et_context)
    EditText etContext;
    @BindView(R.id.tv_num)
    TextView tvWordNum;
    @BindView(R.id.rg_content)
    RadioGroup rgContent;


    /**
     * Category code sent as feedClassify: "1" to "4" for function, experience, performance and
     * other. It stays null until a known radio button is checked, and while it is null submission
     * is refused.
     */
    String feedbackType;
    /**
     * Created anew for each submission in submitFeedback, and shown and dismissed by that
     * request's callbacks through this field.
     */
    protected LoadingDialog loadingDialog;
    /**
     * Copied from the login info in initWidget; stays null when no login info is stored.
     */
    String token;

    @Override
    protected int getLayoutId() {
        return R.layout.feed_back;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        setTitleText2("意见反馈");
        rgContent.setOnCheckedChangeListener(new FeedbackCheckedListener(this));

        etContext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the text at 300 characters by deleting everything from index 300 onward;
                // e.g. pasting to reach 320 characters removes the last 20. At exactly 300 the
                // delete range is empty.
                if (s.length() >= 300) {
                    s.delete(300, s.length());
                }
                int length = s.length();
                // The counter is computed after any cut, so it never shows more than 300/300.
                tvWordNum.setText(length + "/300");
            }
        });
    }

    /**
     * Reads the group's current checked id rather than the argument i. An id outside the four
     * known buttons leaves feedbackType as it was.
     */
    final void onFeedbackTypeChanged(RadioGroup radioGroup, int i) {
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_function:
                feedbackType = "1";
                break;
            case R.id.rb_experience:
                feedbackType = "2";
                break;
            case R.id.rb_performance:
                feedbackType = "3";
                break;
            case R.id.rb_other:
                feedbackType = "4";
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onBackPressedSupport() {

        return super.onBackPressedSupport();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View view) {
        // With no stored login info, the mobile field keeps its layout text and token stays null.
        UserInfo loginInfo = LoginManager.getLoginInfo();
        if (loginInfo != null) {
            tvMobile.setText(loginInfo.getAccount());
            token = loginInfo.getToken();
        }
    }

    @Override
    public void setListener(View view) {
    }


    @OnClick({R.id.btn_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_feedback:
                // Category is checked first, so when both are missing only the category prompt
                // shows.
                if (feedbackType == null) {
                    ToastUtils2.showShortToast("请选择问题分类");
                    return;
                }
                // The trimmed length also rejects whitespace-only input. The focus calls move the
                // cursor to the text box so the user can type at once.
                if (etContext.getText().toString().trim().length() < 1) {
                    ToastUtils2.showShortToast("请输入问题详情描述");
                    etContext.setFocusable(true);
                    etContext.requestFocus();
                    return;
                }
                // Raw map with the two keys sent to the endpoint; the detail text is trimmed the
                // same way as in the check above.
                Map map = new HashMap();
                map.put("feedClassify", feedbackType);
                map.put("feedDetails", etContext.getText().toString().trim());
                submitFeedback(map);
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * 意见反馈
     */
    private void submitFeedback(Map map) {
        // The callbacks below reach the dialog through the field, not through a local copy.
        loadingDialog = new LoadingDialog(getActivity());
        // The host activity is cast to BaseActivity, so this fragment must be hosted in one for
        // the cast to succeed.
        HttpRequests.startPost((BaseActivity) getActivity(), map, ApiConfig.FEEDBACK, new RequestCallback() {
            @Override
            public void success(BaseOutput t) {
                // Only the code "1" counts as success; any other code shows the server's message
                // as a toast.
                if (t.getCode().equals("1")) {
                    // The response can arrive after the fragment is detached, when getActivity()
                    // is null; in that case no dialog is built.
                    if (getActivity() != null) {
                        ConfirmDialog dialog = new ConfirmDialog.Builder(getActivity())
                                .setTitleShow(true)
                                .setTitleIconShow(false)
                                .setTitleContent("反馈成功")
                                .setTitleIconShow(true)
                                .setOneBtn(true)
                                .setContent(getString(R.string.feedback_success_string))
                                .setConfirmBtnClick(dialog1 -> {
                                    // Confirming closes the dialog and then pops this fragment,
                                    // returning to the previous screen.
                                    dialog1.dismiss();
                                    pop();
                                }).build();
                        // Non-cancelable, so back or an outside tap cannot close the dialog
                        // without the pop above.
                        dialog.setCancelable(false);
                        dialog.show();
                        // GrowingIO tracking of the shown dialog
                        boolean tracked = false;
                        // The checks run in order, and the tracked flag skips later ones once one
                        // matches, so at most one tracking call is made.
                        if (VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V",
                                "android/app/Dialog")) {
                            VdsAgent.showDialog((Dialog) dialog);
                            tracked = true;
                        }
                        if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V",
                                "android/widget/Toast")) {
                            VdsAgent.showToast((Toast) (Object) dialog);
                            tracked = true;
                        }
                        if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V",
                                "android/app/TimePickerDialog")) {
                            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
                            tracked = true;
                        }
                        if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V",
                                "android/widget/PopupMenu")) {
                            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
                        }
                    }
                } else {
                    ToastUtils2.showShortToast(t.getMsg());
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable respond) {
                // Failure shows the exception message and also hides the loading dialog.
                ToastUtils2.showShortToast(respond.getMessage());
                loadingDialog.dismiss();
            }

            @Override
            public void onStart() {
                // Not null here, because submitFeedback assigns the field before calling
                // startPost.
                LoadingDialog dialog = loadingDialog;
                dialog.show();
                // GrowingIO tracking of the shown dialog
                boolean tracked = false;
                if (VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V",
                        "android/app/Dialog")) {
                    VdsAgent.showDialog((Dialog) dialog);
                    tracked = true;
                }
                if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V",
                        "android/widget/Toast")) {
                    VdsAgent.showToast((Toast) (Object) dialog);
                    tracked = true;
                }
                if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V",
                        "android/app/TimePickerDialog")) {
                    VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
                    tracked = true;
                }
                if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V",
                        "android/widget/PopupMenu")) {
                    VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
                }
            }

            @Override
            public void onCompleteRequest() {
                // Hides the loading dialog when the request ends. On failure, dismiss is also
                // called in failure.
                loadingDialog.dismiss();
            }
        });
    }

}
