/*
 * Lets a user with no stored phone add one by entering a new number and an SMS code. A two-field
 * combineLatest stream keeps confirmEnabled and the confirm button's look in step with the format
 * and non-empty-code rules. A get-code tap requests a code through ChangePhonePresenter, and a
 * success callback starts a 60-tick countdown that blocks repeat requests. Confirm calls
 * savePhoneNumber with an empty old number and 1, and saveSuccess returns the number under "phone"
 * with result code 2 before popping. The subscriptions share a CompositeDisposable that is created
 * in initWidget and cleared in onDestroyView.
 */
package com.calratec.hshc.sales.ui.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.data.LoginManager;
import com.selvenor.entity.UserInfo;
import com.selvenor.utils.PhoneUtils;
import com.selvenor.utils.RxTransformUtils;
import com.selvenor.utils.ToastUtils2;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.presenter.ChangePhonePresenter;
import com.calratec.hshc.sales.view.SmsCodeView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

@Route(path = "/hswk/save_phone_number_fragment")
public class SavePhoneNumberFragment extends BaseNaviFragment implements SmsCodeView {

    @BindView(R.id.et_save_phone_num)
    EditText etSavePhoneNum;
    @BindView(R.id.et_save_phone_code)
    EditText etSavePhoneCode;
    @BindView(R.id.tv_save_phone_num_get_code)
    TextView tvSavePhoneNumGetCode;
    /**
     * Bound as a TextView here, unlike the Button on the modify screen; the restyling calls below
     * work on either type.
     */
    @BindView(R.id.btn_save_phone_num_confirm)
    TextView btnSavePhoneNumConfirm;
    @BindView(R.id.tv_modify_phone_num_notice)
    TextView tvNotice;

    private CompositeDisposable disposables;
    private ChangePhonePresenter presenter;
    private UserInfo loginInfo;
    /**
     * Mirrors the last stream value; the view is only restyled, so confirmClick relies on this
     * flag.
     */
    private boolean confirmEnabled = false;
    /**
     * Set during the countdown; while it is true, getCodeClick does nothing.
     */
    private boolean codeCounting = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_save_phone_number;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View rootView) {
        disposables = new CompositeDisposable();
        presenter = new ChangePhonePresenter(context, this);
        loginInfo = LoginManager.getLoginInfo();
        if (loginInfo==null){
            // loginInfo stays null after this call, and confirmClick reads its id.
            presenter.toReloginPage();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, View fragmentRootView) {
        setTitleText2("补全手机号");
        observeInputs();
    }
    private void observeInputs() {
        // Because textChanges emits the current text on subscribe, the button state is set
        // immediately from the empty fields.
        Disposable m = Observable.combineLatest(
                RxTextView.textChanges(etSavePhoneNum).map(String::valueOf),
                RxTextView.textChanges(etSavePhoneCode).map(String::valueOf),
                (t, t2) -> {
                    clearNotice();
                    // Any edit also hides a notice left by a failed request or save.
                    return PhoneUtils.isMobileSimple(t) && !TextUtils.isEmpty(t2);
                }).subscribe(this::updateConfirmButton);
        disposables.add(m);
    }

    private void clearNotice() {
        if (tvNotice.getVisibility() == View.VISIBLE) {
            tvNotice.setVisibility(View.INVISIBLE);
            tvNotice.setText("");
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing both streams and resetting the lock keeps a recreated view from staying in a
        // countdown state.
        disposables.clear();
        codeCounting = false;
        super.onDestroyView();
    }

    @OnClick(R.id.tv_save_phone_num_get_code)
    public void getCodeClick() {
        if(!codeCounting){
            clearNotice();
            // Empty and malformed input get the same toast.
            if (PhoneUtils.isMobileSimple(etSavePhoneNum.getText().toString())){
                presenter.fetchSMSCode(etSavePhoneNum.getText().toString());
            }else {
                ToastUtils2.showShortToast("请输入新手机号！");
            }
        }

    }

    private void showNotice(String msg) {
        tvNotice.setVisibility(View.VISIBLE);
        tvNotice.setText(msg);
    }

    @SuppressLint("SetTextI18n")
    private void updateCountdown(long countDown) {
        // Ticks 1 to 60 show "59s后获取" down to "1s后获取", and at 60 the label resets and the lock
        // clears. Unlike the modify screen, the background is never changed.
        int s = (int) (60 - countDown);
        tvSavePhoneNumGetCode.setText(s + "s后获取");
        codeCounting = true;
        if (s == 0) {
            tvSavePhoneNumGetCode.setText("获取验证码");
            codeCounting = false;
        }
    }

    @OnClick(R.id.btn_save_phone_num_confirm)
    public void confirmClick() {
        // No comparison with a stored phone is made, because this screen has no old number.
        if (confirmEnabled) {
            clearNotice();
            // Passes the code, the new number, an empty old number, 1 and the user id as text.
            presenter.savePhoneNumber(etSavePhoneCode.getText().toString(),etSavePhoneNum.getText().toString(),"",1,""+loginInfo.getId());
        }
    }

    private void updateConfirmButton(boolean b) {
        confirmEnabled = b;
        if (b) {
            // Only the colour and background change; the view stays clickable.
            btnSavePhoneNumConfirm.setTextColor(getActivity().getResources().getColor(R.color.black));
            btnSavePhoneNumConfirm.setBackgroundResource(R.drawable.bg_theme_color_button);

        } else {
            btnSavePhoneNumConfirm.setTextColor(getActivity().getResources().getColor(R.color.textcolor_bababa));
            btnSavePhoneNumConfirm.setBackgroundResource(R.drawable.bg_eeeeee_disable_button);
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils2.showShortToast(msg);
    }

    @Override
    public void saveSuccess() {
        ToastUtils2.showLongToast("修改成功");
        Bundle bundle = new Bundle();
        bundle.putString("phone",etSavePhoneNum.getText().toString());
        // The caller refreshes its display from the returned "phone", and it does not check the
        // result code.
        setFragmentResult(2,bundle);
        pop();
    }

    @Override
    public void saveFail(String msg) {
        // Save errors show inline and stay until the next edit.
        showNotice(msg);
    }

    @Override
    public void fetchSMSCodeSuccess(String data) {
        // The countdown begins only after the presenter reports the SMS was sent.
        startCountdown();
        ToastUtils2.showShortToast("短信发送成功!");
    }

    @Override
    public void fetchSMSCodeFail(String msg) {
        showNotice(msg);
    }

    @Override
    public void showProgress() {
        loadingDialog.show();
    }

    @Override
    public void hideProgress() {
        loadingDialog.dismiss();
    }

    // 60 秒倒计时，每秒刷新一次获取验证码按钮
    private void startCountdown() {
        // Each emission drives updateCountdown, and disposal through disposables stops the
        // countdown when the view is destroyed.
        Disposable m = Observable.intervalRange(1,60,0,1,TimeUnit.SECONDS)
                .compose(RxTransformUtils.observableToMain())
                .subscribe(t -> updateCountdown(t));
        disposables.add(m);
    }
}
