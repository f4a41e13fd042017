/*
 * Runs the sign-in screen, where the user types an account and a password. The sign-in button is
 * enabled only while both fields hold text. On sign-in, the credentials are posted to the login
 * endpoint and the returned user's role ids are filtered to the known ones. With no role left, a
 * toast is shown. With one role, that role becomes current, the user is saved, events are posted,
 * and the main screen opens before this activity finishes. With several roles, a dialog lets the
 * user pick one first. initWidget must run before login, because the request callbacks use the
 * loading dialog that initWidget creates.
 */
package com.calratec.hshc.sales.ui.mine;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.baseui.BaseActivity;
import com.selvenor.event.LoginCompleteEvent;
import com.selvenor.event.LoginSuccessEvent;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.RequestCallback;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.ApiConfig;
import com.selvenor.user.RoleManager;
import com.selvenor.utils.AppPrefs;
import com.selvenor.utils.AppVersionUtils;
import com.selvenor.utils.ToastUtils2;
import com.selvenor.utils.DateUtils;
import com.selvenor.utils.JsonUtils;
import com.selvenor.widgets.LoadingDialog;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.role.SalesUserInfo;
import com.calratec.hshc.sales.ui.bean.UserInfo;
import com.calratec.hshc.sales.widgets.ChooseIdentityDialog;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/hswk/login_activity")
public class LoginActivity extends BaseActivity {
    /**
     * Set from the "isFromSplash" intent extra by the router's injector; it stays false when the
     * extra is absent.
     */
    @Autowired
    boolean isFromSplash;
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.tv_mid)
    TextView tv_mid;
    @BindView(R.id.et_login_name)
    EditText et_login_name;
    @BindView(R.id.iv_clean_phone)
    ImageView iv_clean_phone;
    @BindView(R.id.et_login_pwd)
    EditText et_login_pwd;
    @BindView(R.id.iv_clean_password)
    ImageView iv_clean_password;
    @BindView(R.id.iv_show_pwd)
    ImageView iv_show_pwd;
    @BindView(R.id.btn_in)
    Button btn_in;
    @BindView(R.id.tv_version_code)
    TextView tvVersionCode;
    /**
     * Recognised role ids from the most recent login response. login clears it at the start of
     * each attempt and replaces it after a successful response. showIdentifyDialog reads it.
     */
    private List<Integer> roleIds = new ArrayList<>();


    @Override
    public void setRootView() {
        setContentView(R.layout.login_fragment);

    }


    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Created here because the onStart and onCompleteRequest callbacks in login call it
        // without a null check.
        loadingDialog = new LoadingDialog(this);
        et_login_pwd.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Handles only ACTION_DOWN, so the matching key-up of the same Enter press does
                // not start a second login.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN
                        && LoginActivity.this != null) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    login();
                }
                // Returning false leaves the key event to the field's normal handling, including
                // after a login has been started.
                return false;
            }
        });
        // The watchers are attached later in initWidget, so this setText does not trigger them;
        // the clear icon has to be shown by hand here.
        if (!TextUtils.isEmpty(AppPrefs.getUserAccount())) {
            et_login_name.setText(AppPrefs.getUserAccount());
            iv_clean_phone.setVisibility(View.VISIBLE);
        }
        iv_left.setVisibility(View.INVISIBLE);
        tv_mid.setText(getString(R.string.login_title));
        tvVersionCode.setText("版本号 " + AppVersionUtils.getVersionName(this));

        // Runs last so the button starts disabled even when the account field was prefilled, since
        // the password field is still empty.
        initTextWatchers();
    }

    /**
     * Validates both fields and posts them to the login endpoint, then branches on how many
     * recognised roles the response carries.
     */
    private void login() {
        // Cleared before validation, so an empty field or a rejected response leaves no roles from
        // a previous attempt.
        roleIds.clear();
        String account = et_login_name.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils2.showShortToast("手机号不能为空");
            return;
        }
        // Final because the callbacks capture it and pass it to saveLoginInfo, which stores it as
        // the user's password.
        final String pwd = et_login_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils2.showShortToast("密码不能为空");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("loginName", account);
        map.put("password", pwd);
        HttpRequests.startPost(this, map, ApiConfig.LOGIN, new RequestCallback() {
            @Override
            public void success(BaseOutput data) {
                // Only code "1" counts as success. Any other code with a non-null body shows the
                // server's message, and a null body shows nothing.
                if (data != null && data.getCode().equals("1")) {
                    final UserInfo userInfo = JsonUtils.json2Object(data.getData(), UserInfo.class);
                    List<UserInfo.Role> roles = userInfo.getRoles();
                    List<Integer> roleIdNow = new ArrayList<>();
                    for (UserInfo.Role role : roles) {
                        roleIdNow.add(role.getId());
                    }
                    // Unknown ids are dropped before counting. For example, a response with two
                    // role ids of which only one is recognised takes the single-role branch below.
                    roleIds = RoleManager.removeUnknownRoleId(roleIdNow);
                    if (roleIds.size() == 0) {
                        ToastUtils2.showShortToast("该账号没有本应用权限");
                    } else if (roleIds.size() == 1) {
                        //只有一个权限
                        RoleManager.setCurrentRoleCategoryByRealId(roleIds.get(0));
                        // The user is persisted before LoginSuccessEvent is posted, so the stored
                        // data already exists when the event is sent.
                        saveLoginInfo(userInfo, pwd, SalesUserInfo.currentRoleCategory + "");
                        EventBus.getDefault().post(new LoginSuccessEvent());
                        // finish runs only in onArrival, so this screen stays open until the main
                        // screen has been reached.
                        ARouter.getInstance().build("/hswk/main_activity").navigation(LoginActivity.this, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                                finish();
                            }
                        });
                        // Posted right after navigation is requested, without waiting for
                        // onArrival.
                        EventBus.getDefault().post(new LoginCompleteEvent());
                    } else {
                        // With several roles the user must choose; touches outside the dialog are
                        // ignored, and closing the dialog leaves the user on this screen with
                        // nothing saved.
                        ChooseIdentityDialog dialog = new ChooseIdentityDialog(roleIds, LoginActivity.this);
                        dialog.show();
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setOnDismissDialogClickListener(() -> dialog.dismiss());
                        // Here the chosen roleId is assigned to the category directly rather than
                        // through setCurrentRoleCategoryByRealId. The save, event and navigation
                        // steps then run in the same order as the single-role branch.
                        dialog.setOnIdentifyClickListener(roleId -> {
                            SalesUserInfo.currentRoleCategory = roleId;
                            dialog.dismiss();
                            saveLoginInfo(userInfo, pwd, SalesUserInfo.currentRoleCategory + "");
                            EventBus.getDefault().post(new LoginSuccessEvent());
                            ARouter.getInstance().build("/hswk/main_activity").navigation(LoginActivity.this, new NavCallback() {
                                @Override
                                public void onArrival(Postcard postcard) {
                                    finish();
                                }
                            });
                            EventBus.getDefault().post(new LoginCompleteEvent());
                        });
                    }
                } else if (data != null) {
                    ToastUtils2.showShortToast(data.getMsg());
                }


            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable er) {
                // The loading dialog is also closed here, guarded against null, after the error
                // message is shown.
                ToastUtils2.showShortToast(er.getMessage());
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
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

    private void initTextWatchers() {
        // Starts disabled; from here on only the two watchers below change the button's state.
        btn_in.setBackgroundResource(R.drawable.bg_eeeeee_disable_button);
        btn_in.setEnabled(false);

        /**
         * 输入时候的监听
         */
        et_login_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown as soon as the field has text and hidden when it becomes
                // empty.
                if (!TextUtils.isEmpty(s) && iv_clean_phone.getVisibility() == View.GONE) {
                    iv_clean_phone.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(s)) {
                    iv_clean_phone.setVisibility(View.GONE);

                }

                // Each watcher checks its own text and the other field's current text. For
                // example, with the account "a" and an empty password the button stays disabled;
                // typing "x" as the password makes the password watcher see both fields filled and
                // enable it.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(et_login_pwd.getText().toString())) {
                    btn_in.setBackgroundResource(R.drawable.bg_theme_color_button);
                    btn_in.setEnabled(true);
                } else {
                    btn_in.setBackgroundResource(R.drawable.bg_eeeeee_disable_button);
                    btn_in.setEnabled(false);
                }
            }
        });

        /**
         * 输入时候的监听
         */
        et_login_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s) && iv_clean_password.getVisibility() == View.GONE) {
                    iv_clean_password.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(s)) {
                    iv_clean_password.setVisibility(View.GONE);

                }

                // Mirrors the account watcher, so the button's state is right whichever field was
                // edited last.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(et_login_name.getText().toString())) {
                    btn_in.setBackgroundResource(R.drawable.bg_theme_color_button);
                    btn_in.setEnabled(true);
                } else {
                    btn_in.setBackgroundResource(R.drawable.bg_eeeeee_disable_button);
                    btn_in.setEnabled(false);
                }

                if (s.toString().isEmpty()) {
                }
            }

        });

    }

    /**
     * Saves the logged-in user to the Realm database and to preferences. The stored authorities
     * hold every role id from the response, unfiltered, unlike the roleIds field.
     */
    private void saveLoginInfo(UserInfo userInfo, String pwd, String currentType) {
        // 保存用户信息
        com.selvenor.entity.UserInfo info = new com.selvenor.entity.UserInfo(userInfo.getAccount(), userInfo.getName(),
                userInfo.getOrgName(), userInfo.getOrgCode(), userInfo.getOrgId(),
                userInfo.getPhone(), userInfo.getPositionName(),
                userInfo.getSex(), userInfo.getToken(), userInfo.getPassword(), userInfo.getId(), userInfo.getProvince(), userInfo.getCity(), userInfo.getDataAccessType());
        RealmList<Integer> roleIds = new RealmList<>();
        List<UserInfo.Role> roles = userInfo.getRoles();
        for (UserInfo.Role role : roles) {
            roleIds.add(role.getId());
        }

        info.setAuthorities(roleIds);
        RealmList<Long> depIdList = new RealmList<>();
        depIdList.addAll(userInfo.getDeptIds());
        info.setDepIdList(depIdList);
        Realm realm = Realm.getDefaultInstance();
        try {
            // The transaction deletes all stored UserInfo rows before copying the new one, so at
            // most one user record exists afterwards. The password is set to the typed value, not
            // the one from the response.
            realm.executeTransaction(r -> {
                r.delete(com.selvenor.entity.UserInfo.class);
                info.setPassword(pwd);
                r.copyToRealm(info);
            });
        } finally {
            // The Realm instance is closed in finally, so it is released even if the transaction
            // throws.
            realm.close();
        }
        AppPrefs.saveStringData(this, "token", userInfo.getToken());
        AppPrefs.saveStringData(this, "organId", userInfo.getOrgName());
        AppPrefs.saveStringData(this, "organCode", userInfo.getOrgCode());
        AppPrefs.saveStringData(this, "account", userInfo.getAccount());
        // Stores the role category that the caller passed in as a string, which is the category
        // chosen in login.
        SalesUserInfo.saveCurrentRoleCategory(currentType);

        //保存登陆成功日期
        Date date = new Date();
        // The login date is saved under "login_date" in DateUtils.DATE_FORMAT, using the context
        // field rather than this.
        String format = DateUtils.DATE_FORMAT.format(date);
        AppPrefs.saveStringData(context, "login_date", format);
    }

    @Override
    public void onBackPressedSupport() {
        // Back closes this screen directly instead of leaving that step to the base class's
        // default.
        finish();
    }

    /**
     * Shows the role chooser for the stored roleIds. A choice here only sets the current category
     * and opens the main screen; it saves no login data and posts no events.
     */
    private void showIdentifyDialog() {
        ChooseIdentityDialog dialog = new ChooseIdentityDialog(roleIds, this);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnIdentifyClickListener(roleId -> {
            SalesUserInfo.currentRoleCategory = roleId;
            dialog.dismiss();
            ARouter.getInstance().build("/hswk/main_activity").navigation(LoginActivity.this, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    finish();
                }
            });
        });
        dialog.setOnDismissDialogClickListener(() -> dialog.dismiss());
    }

    @OnClick({R.id.iv_clean_phone, R.id.iv_clean_password, R.id.iv_show_pwd, R.id.btn_in})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clean_phone:
                // Clearing the text fires the account watcher, which hides this icon and disables
                // the sign-in button.
                et_login_name.setText("");
                break;
            case R.id.iv_clean_password:
                et_login_pwd.setText("");
                break;
            case R.id.iv_show_pwd:
                // When the input type is anything other than 144, it switches to the
                // visible-password variation with the open-eye icon; otherwise it switches back to
                // the masked class-text password type.
                if (et_login_pwd.getInputType() != 144) {
                    et_login_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    iv_show_pwd.setImageResource(R.drawable.icon_eye);
                } else {
                    et_login_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    iv_show_pwd.setImageResource(R.drawable.icon_eye_no);
                }
                // After the type change, the cursor is put back at the end of any existing text;
                // an empty field is skipped.
                String pwdStr = et_login_pwd.getText().toString();
                if (!TextUtils.isEmpty(pwdStr)) {
                    et_login_pwd.setSelection(pwdStr.length());
                }
                break;
            case R.id.btn_in:
                // Runs the same validation and request as pressing Enter in the password field.
                login();
                break;
        }
    }
}
