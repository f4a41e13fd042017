/*
 * Shows the signed-in user's profile tab and handles its menu entries: initView and initData fill
 * in the name, the avatar and the visibility of the broker and identity-switch entries from saved
 * preferences and the stored login, and onClick dispatches each tap by view id. Taps open other
 * screens through ARouter routes, show a confirm dialog that can dial support after a phone
 * permission check, show a role chooser that restarts the main screen, or log out. Logout starts
 * an account request, deletes the stored user from Realm, blanks the saved token, broadcasts a
 * LogoutEvent and finishes the hosting activity, in that order.
 */
package com.calratec.hshc.sales.ui.mine;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.baseui.BaseActivity;
import com.selvenor.baseui.BaseFragment;
import com.selvenor.data.LoginManager;
import com.selvenor.entity.BrowserInfo;
import com.selvenor.entity.UserInfo;
import com.selvenor.event.LogoutEvent;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.user.RoleManager;
import com.selvenor.utils.AppPrefs;
import com.selvenor.utils.ToastUtils2;
import com.selvenor.widgets.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.role.SalesUserInfo;
import com.calratec.hshc.sales.widgets.ChooseIdentityDialog;
import com.joker.api.Permissions4M;
import com.joker.api.wrapper.ListenerWrapper;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

import io.realm.Realm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc :  我的 fragment
 */
@Route(path = "/hswk/mine_fragment")
public class MineFragment extends BaseFragment {

    @BindView(R.id.tv_username)
    TextView tvUserName;
    @BindView(R.id.tv_feedback)
    TextView tv_feedback;
    @BindView(R.id.tv_about)
    TextView tv_about;
    @BindView(R.id.ll_view_message)
    RelativeLayout ll_view_message;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_my_broker)
    TextView tvAgent;
    @BindView(R.id.rl_consult)
    RelativeLayout rlConsult;
    @BindView(R.id.iv_red_point)
    RoundedImageView ivRedPoint;
    @BindView(R.id.tv_choose_auth)
    TextView tvChooseAuth;

    /**
     * Request code handed to the permission request in callPhone and passed back to its listener
     * callbacks.
     */
    private final int defaultRequestCode = 99;

    public MineFragment() {
    }


    public static MineFragment newInstance() {
        Bundle args = new Bundle();

        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.tab_my;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // The stored identity is parsed as an integer, so only a value that parses to 0 shows the
        // broker entry; a non-numeric or null value throws NumberFormatException.
        if (Integer.parseInt(AppPrefs.getUserIdentify()) == 0) {
            tvAgent.setVisibility(View.VISIBLE);
        } else {
            tvAgent.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState, View view) {
        UserInfo userInfo = LoginManager.getLoginInfo();
        // Without a stored login, the name, the avatar and the identity entry keep their layout
        // defaults.
        if (userInfo == null) {
            return;
        }
        tvUserName.setText(userInfo.getName());
        // Only the string "0" picks the boy photo; any other sex value, including null, gets the
        // girl photo.
        if ("0".equals(userInfo.getSex())) {
            ivAvatar.setImageResource(R.drawable.user_photo_boy);
        } else {
            ivAvatar.setImageResource(R.drawable.user_photo_girl);
        }
        List<Integer> roleIds = RoleManager.removeUnknownRoleId(userInfo.getAuthorities());
        // Unknown role ids are dropped first, so a user holding one known and one unknown id
        // counts as single-role and the chooser stays hidden; an empty list shows it.
        if (roleIds.size() == 1) {
            // 当前只有一个角色，则不显示身份选择
            tvChooseAuth.setVisibility(View.GONE);
        } else {
            tvChooseAuth.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setListener(View view) {

    }

    @Override
    @OnClick({R.id.ll_view_message, R.id.tv_about, R.id.tv_feedback, R.id.tv_my_broker, R.id.rl_consult,
            R.id.tv_choose_auth, R.id.btn_exit})
    @Instrumented
    public void onClick(View view) {
        // The GrowingIO agent is handed each click before the switch, whichever branch then runs.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.ll_view_message:
                openContainer("/hswk/my_message_fragment");
                break;
            case R.id.tv_my_broker:
                UserInfo userInfo = LoginManager.getLoginInfo();
                int id = userInfo.getId();
                String agentToken = userInfo.getToken();
                // The login token goes into the query string, e.g. token abc gives AGENT_PAGE_URL
                // followed by ?token=abc; the user id is passed on for the share link.
                String url = ApiConfig.AGENT_PAGE_URL + "?token=" + agentToken;
                openAgentPage(url, true, id);
                break;
            case R.id.tv_feedback:
                openContainer("/hswk/feed_back_fragment");
                break;
            case R.id.rl_consult:
                AppPrefs.getBooleanData(getContext(), "isShowRedPoint", true);
                showConsultDialog();
                break;
            case R.id.tv_about:
                openContainer("/hswk/about_fragment");
                break;
            case R.id.btn_exit:
                logout();
                break;
            case R.id.tv_choose_auth:
                showIdentityChooser();
                break;
        }
    }


    //显示身份选择器
    private void showIdentityChooser() {
        UserInfo _userInfo = LoginManager.getLoginInfo();
        List<Integer> roleIds = RoleManager.removeUnknownRoleId(_userInfo.getAuthorities());
        // Same single-role check as initData, so the chooser never opens when there is nothing to
        // switch to.
        if (roleIds.size() == 1) {
            return;
        }
        ChooseIdentityDialog identifyChooseDialog = new ChooseIdentityDialog(roleIds, getActivity());
        identifyChooseDialog.show();
        // GrowingIO tracking of the shown dialog
        boolean tracked = false;
        if (VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/IdentifyChooseDialog", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) identifyChooseDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/IdentifyChooseDialog", "show",
                "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) identifyChooseDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/IdentifyChooseDialog", "show",
                "()V", "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) identifyChooseDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/IdentifyChooseDialog", "show",
                "()V", "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) identifyChooseDialog);
        }
        // Outside taps are ignored; the dialog closes only through its dismiss listener or after a
        // role is picked.
        identifyChooseDialog.setCanceledOnTouchOutside(false);
        identifyChooseDialog.setOnDismissDialogClickListener(() -> identifyChooseDialog.dismiss());
        identifyChooseDialog.setOnIdentifyClickListener((int roleCategory) -> {
            // The chosen category is kept both in memory and in storage as a string, e.g. category
            // 2 is saved as "2", before the main screen is rebuilt.
            SalesUserInfo.currentRoleCategory = roleCategory;
            SalesUserInfo.saveCurrentRoleCategory(roleCategory + "");
            identifyChooseDialog.dismiss();
            // The current activity is finished only in onArrival, after navigation has reached the
            // main activity, so a failed route leaves this screen open.
            ARouter.getInstance().build("/hswk/main_activity").navigation(getActivity(), new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    getActivity().finish();
                }
            });
        });
    }


    private void showConsultDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog.Builder(getActivity())
                .setOneBtn(false)
                .setContent("400-555-0100")
                .setTitleShow(true)
                .setConfirmBtnText("呼叫")
                .setTitleContent("客服")
                .setConfirmBtnClick(dialog -> {
                    callPhone("4005550100");
                    dialog.dismiss();
                })
                .setCancelBtnClick(dialog -> dialog.dismiss())
                .build();
        // Back presses don't close the dialog; only its call and cancel buttons dismiss it.
        confirmDialog.setCancelable(false);
        confirmDialog.show();
        // GrowingIO tracking of the shown dialog
        boolean tracked = false;
        if (VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) confirmDialog);
            tracked = true;
        }
        if (!tracked
                && VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) confirmDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) confirmDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) confirmDialog);
        }
    }

    private void callPhone(String phone) {
        // The CALL_PHONE permission is requested through Permissions4M, and the result arrives in
        // the listener below together with defaultRequestCode.
        Permissions4M.get(this)
                .requestPermissions(android.Manifest.permission.CALL_PHONE)
                .requestCodes(defaultRequestCode)
                .requestUnderM(true)
                .requestPageType(1)
                .requestPageType(0)
                .requestListener(new ListenerWrapper.PermissionRequestListener() {
                    @Override
                    public void permissionGranted(int requestCode) {
                        // ACTION_DIAL opens the dialer with the number filled in rather than
                        // placing the call; the phone string becomes a tel: URI followed by the
                        // digits.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void permissionDenied(int requestCode) {
                        ToastUtils2.showShortToast("读取电话权限未授权");
                    }

                    @Override
                    public void permissionRationale(int requestCode) {
                        ToastUtils2.showShortToast("请开启电话权限");
                    }
                })
                .request();
    }

    private void openAgentPage(String url, boolean needShare, int id) {
        // The user id becomes the target_id query value of the share link handed to the browser
        // page.
        String shareUrl = "https://agent.example/#/agent/shareuserCurrent?from_source=A01_005_002&target_id=" + id;
        // needShare and the fixed share title and text travel in BrowserInfo, which the browser
        // route receives under the key info.
        BrowserInfo browserInfo = new BrowserInfo(url, needShare, 1,
                "示例经纪人", shareUrl,
                "想月薪轻松翻倍么？立即成为示例经纪人，人脉可致富，躺着也赚钱");
        ARouter.getInstance().build("/hswk/browser_activity")
                .withObject("info", browserInfo)
                .withTransition(R.anim.no_anim, R.anim.no_anim)
                .navigation();
    }

    private void logout() {
        // The account request is started first, so it reads the saved account and token before
        // anything is cleared below.
        postAccountInfo();
        Realm realm = Realm.getDefaultInstance();
        // Every UserInfo object is deleted in one write transaction, and the Realm instance is
        // closed afterwards to release it.
        realm.beginTransaction();
        realm.delete(UserInfo.class);
        realm.commitTransaction();
        realm.close();
        AppPrefs.saveStringData(getActivity(), "token", "");
        // Subscribers learn of the logout before the hosting activity finishes.
        EventBus.getDefault().post(new LogoutEvent());
        getActivity().finish();
    }

    /**
     * 打开container Container
     *
     * @param routerPath 路由
     */
    private void openContainer(String routerPath) {
        // All these screens share one container activity; routerPath tells it which fragment route
        // to show.
        ARouter.getInstance().build("/hswk/container_activity").withString("routerPath", routerPath)
                .withTransition(R.anim.no_anim, R.anim.no_anim).navigation(getActivity());
    }

    private void postAccountInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("account", AppPrefs.getUserAccount());
        params.put("token", AppPrefs.getUserToken());
        // The hosting activity is cast to BaseActivity, so this fragment must live in one; every
        // callback is empty, so the outcome of the request is ignored.
        HttpRequests.startPost((BaseActivity) getActivity(), params, ApiConfig.ACCOUNT_INFO_URL, new RequestCallback() {
            @Override
            public void success(BaseOutput output) {
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable respondThrowable) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onCompleteRequest() {

            }
        });
    }
}
