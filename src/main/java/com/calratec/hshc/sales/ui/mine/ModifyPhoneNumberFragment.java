/*
 * Lets the logged-in user replace their phone number by entering the old number, a new number and
 * an SMS code. A combineLatest stream over the three inputs keeps confirmEnabled and the confirm
 * button's look in step with the input rules. Tapping get-code asks ChangePhonePresenter for a
 * code, and a success callback starts a 60-tick countdown that blocks further requests. Confirm
 * checks the old number against the stored login phone and then calls savePhoneNumber. On
 * saveSuccess the new number is handed back under "phone" with result code 2 before the fragment
 * pops. observeInputs and startCountdown both add to the CompositeDisposable created in
 * initWidget, so they rely on initWidget having run first.
 */
package com.calratec.hshc.sales.ui.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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

@Route(path = "/hswk/modify_phone_number_fragment")
public class ModifyPhoneNumberFragment extends BaseNaviFragment implements SmsCodeView {
    @BindView(R.id.et_old_phone_num)
    EditText etOldPhoneNum;
    @BindView(R.id.et_save_phone_num)
    EditText etSavePhoneNum;
    @BindView(R.id.et_save_phone_code)
    EditText etSavePhoneCode;
    @BindView(R.id.tv_save_phone_num_get_code)
    TextView tvSavePhoneNumGetCode;
    @BindView(R.id.btn_save_phone_num_confirm)
    Button btnSavePhoneNumConfirm;
    @BindView(R.id.tv_modify_phone_num_notice)
    TextView tvNotice;

    /**
     * Holds the last value from the input stream. The button itself is only restyled, never
     * disabled, so confirmClick must check this flag.
     */
    private boolean confirmEnabled = false;
    /**
     * True from the first countdown tick until the last one; getCodeClick ignores taps while it is
     * set.
     */
    private boolean codeCounting = false;

    /**
     * Owns the input-watching and countdown subscriptions so that onDestroyView can dispose them
     * together.
     */
    private CompositeDisposable disposables;

    private ChangePhonePresenter presenter;
    /**
     * Stays null when nothing is stored, after the presenter has been asked to open the re-login
     * page.
     */
    private UserInfo loginInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modify_phone_number;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View rootView) {
        disposables = new CompositeDisposable();
        presenter = new ChangePhonePresenter(context, this);
        loginInfo = LoginManager.getLoginInfo();
        if (loginInfo==null){
            presenter.toReloginPage();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, View fragmentRootView) {
        setTitleText2("修改手机号");
        observeInputs();
    }

    private void observeInputs() {
        // combineLatest emits only once every field has emitted, and RxTextView.textChanges emits
        // the current text on subscribe, so the button state is computed at once from the empty
        // fields.
        Disposable m = Observable.combineLatest(
                RxTextView.textChanges(etSavePhoneNum).map(String::valueOf),
                RxTextView.textChanges(etSavePhoneCode).map(String::valueOf),
                RxTextView.textChanges(etOldPhoneNum).map(String::valueOf),
                (new3, code, old) -> {
                    clearNotice();
                    // The old number is only format-checked here; the match against the stored
                    // phone waits for confirmClick, and the code only has to be non-empty.
                    return PhoneUtils.isMobileSimple(new3) && !TextUtils.isEmpty(code) && PhoneUtils.isMobileSimple(old);
                }).subscribe(this::updateConfirmButton);
        disposables.add(m);
    }

    private void clearNotice() {
        if (tvNotice.getVisibility() == View.VISIBLE) {
            // INVISIBLE rather than GONE keeps the notice's layout space, so the form does not
            // shift when messages come and go.
            tvNotice.setVisibility(View.INVISIBLE);
            tvNotice.setText("");
        }
    }

    @OnClick(R.id.tv_save_phone_num_get_code)
    public void getCodeClick(){
//        先判断手机号是否填写正确
        if(!codeCounting){
            clearNotice();
            String phone = etSavePhoneNum.getText().toString();
            // An empty field and a malformed number get different toasts.
            if (TextUtils.isEmpty(phone)){
                ToastUtils2.showShortToast("请输入新手机号！");
            }else {
                if (PhoneUtils.isMobileSimple(phone)){
                    presenter.fetchSMSCode(phone);
                }else {
                    ToastUtils2.showShortToast("手机号输入有误！");
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateCountdown(long countDown) {
        // intervalRange emits 1 to 60, so t=1 shows "59s后获取" and t=60 gives s=0, which restores
        // the label and theme background and clears codeCounting.
        int s = (int) (60 - countDown);
        tvSavePhoneNumGetCode.setText(s + "s后获取");
        tvSavePhoneNumGetCode.setBackgroundResource(R.drawable.bg_eeeeee_disable_button);
        // Set on every tick so the lock holds from the first emission, which comes with no initial
        // delay.
        codeCounting = true;
        if (s == 0){
            tvSavePhoneNumGetCode.setText("获取验证码");
            tvSavePhoneNumGetCode.setBackgroundResource(R.drawable.bg_theme_color_button);
            codeCounting = false;
        }
    }

    @OnClick(R.id.btn_save_phone_num_confirm)
    public void confirmClick(){
        // Short-circuit order matters: an old-number mismatch shows only its notice. checkNewPhone
        // returns true when the numbers are equal, hence the negation.
        if (confirmEnabled && checkOldPhone() && !checkNewPhone()){
            clearNotice();
            // Passes the code, the new number, the old number, 0 and the user id as text; the
            // fill-in screen passes an empty old number and 1 instead.
            presenter.savePhoneNumber(etSavePhoneCode.getText().toString(),etSavePhoneNum.getText().toString(),etOldPhoneNum.getText().toString(),0,""+loginInfo.getId());
        }
    }

    private boolean checkOldPhone(){
        // Compares the raw text exactly, so extra spaces or a null stored phone produce the
        // mismatch notice.
        if (!etOldPhoneNum.getText().toString().equals(loginInfo.getPhone())){
            showNotice("原手机号与系统不匹配，请核对后重新输入！");
            return false;
        }else {
            return true;
        }
    }

    private boolean checkNewPhone(){
        // Returns true on a problem, which is the opposite sense of checkOldPhone.
        if (etSavePhoneNum.getText().toString().equals(etOldPhoneNum.getText().toString())){
            showNotice("新手机号与原手机号一致，请确认!");
            return true;
        }else {
            return false;
        }

    }

    private void showNotice(String msg) {
        tvNotice.setVisibility(View.VISIBLE);
        tvNotice.setText(msg);
    }

    /**
     * Changes only the flag, the text colour and the background, so taps still reach confirmClick.
     */
    private void updateConfirmButton(boolean enable){
        confirmEnabled = enable;
        if (enable) {
            btnSavePhoneNumConfirm.setTextColor(getActivity().getResources().getColor(R.color.black));
            btnSavePhoneNumConfirm.setBackgroundResource(R.drawable.bg_theme_color_button);
        }else {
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
        // MyMessageFragment.onFragmentResult reads the "phone" key to refresh its display and
        // local record.
        setFragmentResult(2,bundle);
        pop();
    }

    @Override
    public void saveFail(String msg) {
        // Server failures go to the inline notice, which the next edit in any field clears.
        showNotice(msg);
    }

    @Override
    public void fetchSMSCodeSuccess(String data) {
        // The countdown starts only after the presenter reports the SMS was sent, so a failed
        // request leaves the button usable.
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
        // Each tick calls updateCountdown, and the subscription joins disposables so that leaving
        // the view stops it.
        Disposable m = Observable.intervalRange(1,60,0,1, TimeUnit.SECONDS)
                .compose(RxTransformUtils.observableToMain())
                .subscribe(t -> updateCountdown(t));
        disposables.add(m);
    }

    @Override
    public void onDestroyView() {
        // clear disposes both streams but keeps the composite reusable; codeCounting is reset so a
        // recreated view is not stuck in the countdown lock.
        disposables.clear();
        codeCounting = false;
        super.onDestroyView();
    }
}
