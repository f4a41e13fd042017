/*
 * Shows the stored login user's profile: name, position, organisation, an avatar chosen by sex,
 * and a formatted phone number. The phone row opens the modify screen if a number exists, or the
 * fill-in screen otherwise, through startForResult with request code 1. When either child returns
 * a bundle, onFragmentResult calls refreshUserInfo with the returned "phone", which redraws the
 * row and writes the number to the local user record. Without stored login info the fragment pops
 * itself.
 */
package com.calratec.hshc.sales.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.data.LoginManager;
import com.selvenor.data.UserRepository;
import com.selvenor.entity.UserInfo;
import com.selvenor.user.RoleManager;
import com.selvenor.utils.PhoneUtils;
import com.calratec.hshc.sales.R;


@Route(path = "/hswk/my_message_fragment")
public class MyMessageFragment extends BaseNaviFragment {

    @BindView(R.id.tv_employee_name)
    TextView tvEmpName;
    @BindView(R.id.tv_job)
        TextView tvJob;
    @BindView(R.id.tv_store)
        TextView tvStore;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_employee_phone)
    TextView tvEmployeePhone;
    @BindView(R.id.ll_employee_phone)
    RelativeLayout llEmployeePhone;
    @BindView(R.id.tv_employee_phone_hint)
    TextView tvEmployeePhoneHint;

    public static final int REQUEST_CODE = 666;

    @Override
    protected int getLayoutId() {
        return R.layout.my_message;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View rootView) {

    }

    @Override
    public void initView(Bundle savedInstanceState, View fragmentRootView) {
        setTitleText2(getString(R.string.title_my_message));
        refreshUserInfo(null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 用本地保存的登录信息刷新用户信息；传入新手机号时同时更新本地数据库保存的用户信息
     */
    private void refreshUserInfo(String newPhone) {
        // Reads the login info fresh on every call, so a refresh after a change sees the current
        // stored state.
        final UserInfo loginInfo = LoginManager.getLoginInfo();
        if (loginInfo == null) {
            pop();
        }else {
            tvEmpName.setText(loginInfo.getName());
            tvJob.setText(RoleManager.getCurrentUserPosition());
            tvStore.setText(loginInfo.getOrgName());

            // Only "0" selects the boy image; any other value, including null, shows the girl
            // image.
            if ("0".equals(loginInfo.getSex())){
                ivAvatar.setImageResource(R.drawable.user_photo_boy);
            }else {
                ivAvatar.setImageResource(R.drawable.user_photo_girl);
            }

            boolean hasPhone;
            // A returned number counts as present even when the stored phone is still empty, as it
            // is right after filling one in.
            if (null != newPhone) {
                hasPhone = true;
            } else {
                hasPhone = !TextUtils.isEmpty(loginInfo.getPhone());
            }
            if (hasPhone) {
                tvEmployeePhoneHint.setText("修改");
                // Shows the returned number when given, otherwise the stored one, both through
                // PhoneUtils.encryptNumber.
                tvEmployeePhone.setText(PhoneUtils.encryptNumber(newPhone == null ? loginInfo.getPhone() : newPhone));
            } else {
                tvEmployeePhone.setText("");
                tvEmployeePhoneHint.setText("补全");
            }
            // The listener is rebuilt on each refresh so it carries the current hasPhone; a number
            // added on the fill-in screen makes the next tap open the modify screen.
            llEmployeePhone.setOnClickListener(new MyMessageClickListener(this, hasPhone));
            if (newPhone != null) {
                // The write runs only for a returned number, so the initial refreshUserInfo(null)
                // from initView never touches the repository.
                new UserRepository().updatePhoneNumberByUserId(newPhone, loginInfo);
            }
        }

    }

    // 已有手机号进入修改页面，没有则进入补全页面
    final void navigateToPhoneEditor(boolean isHasPhone, View v) {
        if (isHasPhone) {
            ModifyPhoneNumberFragment fragment = (ModifyPhoneNumberFragment) ARouter.getInstance().build("/hswk/modify_phone_number_fragment").navigation();
            startForResult(fragment, 1);
        } else {
            SavePhoneNumberFragment fragment = (SavePhoneNumberFragment) ARouter.getInstance().build("/hswk/save_phone_number_fragment").navigation();
            startForResult(fragment, 1);
        }
    }

    @Override
    public void setListener(View v) {
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public boolean onBackPressedSupport() {
        return super.onBackPressedSupport();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // The result code is not checked, and a bundle without "phone" yields null, which
        // refreshes like the initial load.
        if (data != null) {
            refreshUserInfo(data.getString("phone"));
        }
    }
}
