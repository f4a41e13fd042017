/*
 * Robolectric tests for the Mine tab: profile, binding and changing the phone with SMS codes,
 * feedback, the about page and update check, the broker page, the customer service dial and role
 * switching. Static helpers open a Mine row into its container page and pick a role in the
 * identity dialog. Others ask for an SMS code, read it back from the backend's smsCodes table and
 * wait for the phone notice text. The phone tests route RxJava's computation scheduler to a
 * TestScheduler, so the 60-second resend countdown moves only when the test advances it. Each of
 * them resets the plugins and restores the stored user's phone in finally.
 */
package com.calratec.hshc.sales.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calratec.hshc.sales.ScreenSteps;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.ContainerActivity;
import com.calratec.hshc.sales.ui.MainActivity;
import com.calratec.hshc.sales.ui.home.HomeTest;
import com.calratec.hshc.sales.widgets.ChooseIdentityDialog;
import com.calratec.hshc.sales.widgets.UpdateDialog;
import com.selvenor.data.LoginManager;
import com.selvenor.entity.BrowserInfo;
import com.selvenor.http.ApiConfig;
import com.selvenor.user.RoleManager;
import com.selvenor.utils.AppPrefs;
import com.selvenor.widgets.ConfirmDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

public class MineTest extends ScreenSteps {

    /**
     * Reads a TextView's text by id; a missing view throws.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens a row of the Mine tab that leads to a container page. */
    static ContainerActivity open(MainActivity main, int row, String route) {
        click(main, R.id.btn_mine);
        click(main, row);
        ContainerActivity c = next(main, ContainerActivity.class);
        assertEquals(route, c.routerPath);
        return c;
    }

    /**
     * Looks for the role by its visible name among the dialog list's current children, clicks that
     * row and idles the main looper so the click's work runs. Only rows that are attached are
     * searched, and a label that is not found fails the test.
     */
    static void pickRole(Dialog dialog, String label) {
        RecyclerView rv = dialog.findViewById(R.id.rv_dialog);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (label.equals(((TextView) rv.getChildAt(i).findViewById(R.id.tv_name)).getText().toString())) {
                rv.getChildAt(i).findViewById(R.id.rl_item).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no role " + label);
    }

    /**
     * Waits until the newest dialog is an identity dialog that is showing, then returns it.
     */
    static ChooseIdentityDialog roleDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChooseIdentityDialog && ShadowDialog.getLatestDialog().isShowing());
        return (ChooseIdentityDialog) ShadowDialog.getLatestDialog();
    }

    /** Asks for a code; the countdown runs on the given clock, which starts it. */
    static void code(Activity a, String phone, TestScheduler clock) {
        // Lets pending main-thread work finish before typing the number.
        shadowOf(Looper.getMainLooper()).idle();
        type(a, R.id.et_save_phone_num, phone);
        // The stored message view and the recorded toasts are reset, so the toast check below can
        // only match what this request shows.
        com.selvenor.widgets.ToastUtils2.messageView = null;
        ShadowToast.reset();
        click(a, R.id.tv_save_phone_num_get_code);
        // The request counts as sent only once the backend has stored a code and the success toast
        // has appeared.
        waitFor(() -> sentCode(phone) != null && "短信发送成功!".equals(toast()));
        // The countdown subscribes on an io thread, so it reaches the clock a moment after the toast.
        waitFor(() -> {
            clock.triggerActions();
            return ((TextView) a.findViewById(R.id.tv_save_phone_num_get_code)).getText().toString().endsWith("s后获取");
        });
    }

    /**
     * Returns the code of the first stored SMS entry for the phone, or null if there is none.
     */
    static String sentCode(String phone) {
        for (JSONObject o : backend.state().table("smsCodes")) {
            if (phone.equals(o.getString("phone"))) {
                return o.getString("code");
            }
        }
        return null;
    }

    /**
     * Waits for the notice to show the message, then checks that it is visible.
     */
    static void notice(Activity a, String msg) {
        waitFor(() -> msg.equals(text(a, R.id.tv_modify_phone_num_notice)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_modify_phone_num_notice).getVisibility());
    }

    @Test
    public void profileShowsNameRoleStoreAvatarAndMaskedPhone() {
        for (String[] u : new String[][]{{"13800000003", "王强", "门店经理", "杭州西湖店", "138****0003"},
                {"13800000005", "陈静", "销售分部总", "杭州分部", "138****0005"}}) {
            ContainerActivity c = open(loginAs(u[0]), R.id.ll_view_message, "/hswk/my_message_fragment");
            assertEquals(Arrays.asList(u[1], u[2], u[3], u[4], "修改"), Arrays.asList(text(c, R.id.tv_employee_name),
                    text(c, R.id.tv_job), text(c, R.id.tv_store), text(c, R.id.tv_employee_phone), text(c, R.id.tv_employee_phone_hint)));
            // The account ending in 3 expects the boy avatar; the other expects the girl one.
            int avatar = u[0].endsWith("3") ? R.drawable.user_photo_boy : R.drawable.user_photo_girl;
            assertEquals(avatar, shadowOf(((ImageView) c.findViewById(R.id.iv_avatar)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void bindPhoneWithSmsCode() {
        // The backend's user record; the backend updates it in place, so the asserts and finally
        // read the live state.
        JSONObject user = backend.state().user("13800000010");
        TestScheduler clock = new TestScheduler();
        try {
            ContainerActivity c = open(loginAs("13800000010"), R.id.ll_view_message, "/hswk/my_message_fragment");
            assertEquals("补全", text(c, R.id.tv_employee_phone_hint));
            // The account starts with no phone, so the hint reads 补全 rather than 修改.
            assertEquals("", text(c, R.id.tv_employee_phone));
            click(c, R.id.ll_employee_phone);
            click(c, R.id.tv_save_phone_num_get_code);
            assertEquals("请输入新手机号！", toast());
            type(c, R.id.et_save_phone_num, "13911112222");
            click(c, R.id.btn_save_phone_num_confirm);
            // Confirming without a code sends nothing, so no code is stored for the number.
            assertEquals(0, backend.state().table("smsCodes").stream().filter(o -> "13911112222".equals(o.getString("phone"))).count());
            type(c, R.id.et_save_phone_code, "000000");
            click(c, R.id.btn_save_phone_num_confirm);
            // A code typed before any code was requested is refused with 请先获取验证码.
            notice(c, "请先获取验证码");

            // The scheduler is swapped only here, just before the first real request, so the
            // countdown runs on this clock.
            RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
            code(c, "13911112222", clock);
            // With the clock at zero and its due actions run, the label already reads 59s.
            assertEquals("59s后获取", text(c, R.id.tv_save_phone_num_get_code));
            String sent = sentCode("13911112222");
            click(c, R.id.tv_save_phone_num_get_code);
            // A second tap during the countdown leaves the stored code for this number as it was.
            assertEquals(sent, sentCode("13911112222"));
            // Moving the clock 60 seconds ends the countdown, and idling the main looper applies
            // the reset label.
            clock.advanceTimeBy(60, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("获取验证码", text(c, R.id.tv_save_phone_num_get_code));

            // Uses a wrong code that is sure to differ from the one that was sent.
            type(c, R.id.et_save_phone_code, "000000".equals(sent) ? "111111" : "000000");
            click(c, R.id.btn_save_phone_num_confirm);
            notice(c, "验证码错误");
            type(c, R.id.et_save_phone_code, sent);
            click(c, R.id.btn_save_phone_num_confirm);
            // On success the phone is shown masked, first three and last four digits, and the
            // login info and the user record also get the new number.
            waitFor(() -> "139****2222".equals(text(c, R.id.tv_employee_phone)));
            assertEquals("修改成功", toast());
            assertEquals("修改", text(c, R.id.tv_employee_phone_hint));
            assertEquals("13911112222", LoginManager.getLoginInfo().getPhone());
            assertEquals("13911112222", user.getString("phone"));
        } finally {
            RxJavaPlugins.reset();
            // Puts back the empty phone the account started with.
            user.put("phone", "");
        }
    }

    @Test
    public void changePhoneChecksOldAndNewNumbers() {
        JSONObject user = backend.state().user("13800000002");
        TestScheduler clock = new TestScheduler();
        // Here the scheduler is swapped before the screen opens.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            ContainerActivity c = open(loginAs("13800000002"), R.id.ll_view_message, "/hswk/my_message_fragment");
            click(c, R.id.ll_employee_phone);
            click(c, R.id.tv_save_phone_num_get_code);
            assertEquals("请输入新手机号！", toast());
            // A number that is too short fails the format check before any code is sent.
            type(c, R.id.et_save_phone_num, "123");
            click(c, R.id.tv_save_phone_num_get_code);
            assertEquals("手机号输入有误！", toast());
            // A wrong old number, then a new number equal to the old one, are each refused on
            // confirm before any code is requested, with the reason shown in the notice view.
            type(c, R.id.et_old_phone_num, "13800000099");
            type(c, R.id.et_save_phone_num, "13922223333");
            type(c, R.id.et_save_phone_code, "123456");
            click(c, R.id.btn_save_phone_num_confirm);
            assertEquals("原手机号与系统不匹配，请核对后重新输入！", text(c, R.id.tv_modify_phone_num_notice));
            type(c, R.id.et_old_phone_num, "13800000002");
            type(c, R.id.et_save_phone_num, "13800000002");
            click(c, R.id.btn_save_phone_num_confirm);
            assertEquals("新手机号与原手机号一致，请确认!", text(c, R.id.tv_modify_phone_num_notice));

            // Requesting a code for a number already held by another account works, but the
            // binding is refused and the user record gets no phone key.
            code(c, "13800000003", clock);
            type(c, R.id.et_save_phone_code, sentCode("13800000003"));
            click(c, R.id.btn_save_phone_num_confirm);
            notice(c, "该手机号已被其他账号使用");
            assertFalse(user.containsKey("phone"));

            // Moving past the 60-second countdown frees the code button for the next request.
            clock.advanceTimeBy(60, TimeUnit.SECONDS);
            code(c, "13922223333", clock);
            type(c, R.id.et_save_phone_code, sentCode("13922223333"));
            click(c, R.id.btn_save_phone_num_confirm);
            // Waits for either outcome, the stored phone or any notice text, so a refusal fails at
            // the "refused" assertion instead of timing out.
            waitFor(() -> user.containsKey("phone") || c.findViewById(R.id.tv_modify_phone_num_notice) != null
                    && !text(c, R.id.tv_modify_phone_num_notice).isEmpty());
            assertTrue("refused", user.containsKey("phone"));
            waitFor(() -> "139****3333".equals(text(c, R.id.tv_employee_phone)));
            assertEquals("13922223333", user.getString("phone"));
            // Once the binding succeeds, no code is left stored for the new number.
            assertEquals(null, sentCode("13922223333"));
        } finally {
            RxJavaPlugins.reset();
            // The account had no phone key before, so the key is removed rather than blanked.
            user.remove("phone");
        }
    }

    @Test
    public void feedbackNeedsCategoryAndTextThenIsStored() {
        ContainerActivity c = open(loginAs("13800000001"), R.id.tv_feedback, "/hswk/feed_back_fragment");
        assertEquals("13800000001", text(c, R.id.tv_mobile));
        click(c, R.id.btn_feedback);
        assertEquals("请选择问题分类", toast());
        click(c, R.id.rb_experience);
        // Text made only of spaces counts as empty.
        type(c, R.id.et_context, "   ");
        click(c, R.id.btn_feedback);
        assertEquals("请输入问题详情描述", toast());
        // 320 characters are cut to 300, and the counter shows 300/300.
        type(c, R.id.et_context, new String(new char[320]).replace('\0', '慢'));
        assertEquals("300/300", text(c, R.id.tv_num));
        // The spaces around the text are trimmed before saving, as the stored feedDetails shows.
        type(c, R.id.et_context, " 线索列表加载有点慢 ");
        int before = backend.state().table("feedbacks").size();
        click(c, R.id.btn_feedback);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("反馈成功", ((TextView) d.findViewById(R.id.tv_confirm_title)).getText().toString());
        JSONObject saved = backend.state().table("feedbacks").get(before);
        // The chosen category is stored as "2", and the user id as the one the test data gives
        // this account.
        assertEquals(Arrays.asList("2", "线索列表加载有点慢", 1001),
                Arrays.asList(saved.getString("feedClassify"), saved.getString("feedDetails"), saved.getIntValue("userId")));
        // Confirming the success dialog finishes the page.
        d.findViewById(R.id.btn_confirm_single_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(c.isFinishing());
    }

    @Test
    public void aboutShowsVersionChecksUpdatesAndQrPage() {
        ContainerActivity c = open(loginAs("13800000001"), R.id.tv_about, "/hswk/about_fragment");
        assertEquals("1.7.1_视频面签专用", text(c, R.id.tv_version));
        click(c, R.id.icon_iv);
        // Tapping the icon shows the same version text as a toast.
        assertEquals("1.7.1_视频面签专用", toast());
        click(c, R.id.ll_check_version);
        waitFor(() -> "当前为最新版本".equals(toast()));
        // Raises the backend's latest version under key "1" so the next check offers an update;
        // finally puts the old value back.
        JSONObject v = backend.state().app.getJSONObject("versions").getJSONObject("1");
        String latest = v.getString("latest");
        v.put("latest", "1.8.0");
        try {
            click(c, R.id.ll_check_version);
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertFalse("nothing handles 忽略此版本", ShadowDialog.getLatestDialog().findViewById(R.id.tv_ignore).isShown());
        } finally {
            v.put("latest", latest);
        }
        // The dialog is dismissed so it does not cover the next row.
        ShadowDialog.getLatestDialog().dismiss();
        click(c, R.id.ll_download_qr);
        // The QR page is added as a fragment in the same container.
        assertTrue(c.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DownloadQrFragment));
    }

    @Test
    public void customerManagerOpensBrokerPageOthersDoNotSeeIt() throws Exception {
        MainActivity main = loginAs("13800000001");
        click(main, R.id.btn_mine);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_my_broker).getVisibility());
        click(main, R.id.tv_my_broker);
        // The broker page opens in the browser with the login token appended, sharing turned on
        // with type 1, and a share link ending in this user's target id.
        BrowserInfo info = HomeTest.browserInfo(HomeTest.started(main));
        String token = LoginManager.getLoginInfo().getToken();
        assertEquals(ApiConfig.AGENT_PAGE_URL + "?token=" + token, info.getUrl());
        assertTrue(info.isNeedShare());
        assertEquals(1, info.getShareType());
        assertEquals("示例经纪人", info.getShareUrlTitle());
        assertTrue(info.getShareUrlAddress().endsWith("target_id=1001"));
        // The page URL is fetched directly to check its content.
        try (InputStream in = new URL(info.getUrl()).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("张伟的经纪人"));
        }
        // An account with another role does not see the broker row.
        MainActivity other = loginAs("13800000003");
        click(other, R.id.btn_mine);
        assertEquals(View.GONE, other.findViewById(R.id.tv_my_broker).getVisibility());
    }

    @Test
    public void customerServiceDialsAfterPermission() {
        MainActivity main = loginAs("13800000001");
        click(main, R.id.btn_mine);
        click(main, R.id.rl_consult);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("400-555-0100", ((TextView) d.findViewById(R.id.tv_confirm_content)).getText().toString());
        // Without CALL_PHONE granted, confirming only shows a toast.
        d.findViewById(R.id.tv_confirm_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("读取电话权限未授权", toast());
        // After the permission is granted, confirming starts a dial intent with the number's
        // digits and no dashes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(main, R.id.rl_consult);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_confirm).performClick();
        Intent dial = HomeTest.started(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4005550100", dial.getDataString());
    }

    @Test
    public void switchRoleAppliesItsGridTabsAndPosition() {
        // Logs in through the real login screen. This account has more than one role, so the
        // identity dialog comes up before MainActivity starts.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_name, "13800000008");
        type(login, R.id.et_login_pwd, "123456");
        click(login, R.id.btn_in);
        pickRole(roleDialog(), "客户经理");
        // Waits until picking the role has started the next activity.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        MainActivity main = next(login, MainActivity.class);
        assertEquals("每日任务", HomeTest.labels(main).get(0));
        click(main, R.id.btn_mine);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_choose_auth).getVisibility());
        click(main, R.id.tv_choose_auth);
        // Switching stores the identity and role id the asserts expect, then starts a new
        // MainActivity with the new role's grid and finishes the old one.
        pickRole(roleDialog(), "销售管理");
        assertEquals("2", AppPrefs.getUserIdentify());
        assertEquals("125", RoleManager.getCurrentRoleRealID());
        MainActivity switched = next(main, MainActivity.class);
        assertTrue(main.isFinishing());
        assertEquals(Arrays.asList("报表看板", "营销中心", "租赁计算器", "公告"), HomeTest.labels(switched));
        // This role has no access to clue management, so the tab only shows a toast.
        click(switched, R.id.btn_client);
        assertEquals("此角色暂无线索管理权限", toast());
        ContainerActivity c = open(switched, R.id.ll_view_message, "/hswk/my_message_fragment");
        assertEquals("销售管理", text(c, R.id.tv_job));
        assertEquals(View.GONE, switched.findViewById(R.id.tv_my_broker).getVisibility());

        // An account with a single role does not see the switch row.
        MainActivity single = loginAs("13800000003");
        click(single, R.id.btn_mine);
        assertEquals(View.GONE, single.findViewById(R.id.tv_choose_auth).getVisibility());
    }
}
