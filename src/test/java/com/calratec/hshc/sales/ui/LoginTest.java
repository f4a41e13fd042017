/*
 * Tests the log-in screen against the seeded backend. One account reaches the main screen with its
 * role, name, account and server session saved. An account with three roles gets a role dialog
 * whose second row picks the store manager. Refused attempts, with a blank field, a wrong password
 * or an account the backend rejects, each leave a toast and no login.
 */
package com.calratec.hshc.sales.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calratec.hshc.sales.AppTest;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.mine.LoginActivity;
import com.selvenor.data.LoginManager;
import com.selvenor.user.RoleManager;
import com.selvenor.utils.AppPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Log in with account and password, one role or the role dialog. */
public class LoginTest extends AppTest {

    /**
     * Unlike loginAs, it neither waits for a reply nor follows to the next screen, so the test can
     * inspect a refusal or a dialog.
     */
    private static LoginActivity tryLogin(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_name, account);
        type(login, R.id.et_login_pwd, password);
        click(login, R.id.btn_in);
        return login;
    }

    private static RecyclerView roleList() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.rv_dialog) != null) {
                return d.findViewById(R.id.rv_dialog);
            }
        }
        return null;
    }

    @Test
    public void storeManagerLogsInToMain() {
        loginAs("13800000003");
        assertTrue(LoginManager.isLogin());
        // freshProcess sets the role category to 99, so the 3 here comes from the log-in.
        assertEquals(3, RoleManager.getCurrentRoleCategory());
        assertEquals("王强", LoginManager.getLoginInfo().getName());
        assertEquals("13800000003", AppPrefs.getUserAccount());
        assertEquals(backend.state().sessionUser(AppPrefs.getUserToken()).getString("account"), "13800000003");
    }

    @Test
    public void severalRolesAskWhichOne() {
        LoginActivity login = tryLogin("13800000008", "123456");
        waitFor(() -> roleList() != null);
        RecyclerView roles = roleList();
        // The dialog's list is measured and laid out by hand; without a layout pass no view
        // holders exist, and findViewHolderForAdapterPosition gives null.
        roles.measure(0, 0);
        roles.layout(0, 0, 1000, 1000);
        assertEquals(3, roles.getAdapter().getItemCount());
        RecyclerView.ViewHolder second = roles.findViewHolderForAdapterPosition(1);
        assertEquals(RoleManager.LABEL_STORE_MANAGER, ((TextView) second.itemView.findViewById(R.id.tv_name)).getText().toString());
        second.itemView.findViewById(R.id.rl_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class, next(login, MainActivity.class).getClass());
        assertEquals(3, RoleManager.getCurrentRoleCategory());
        assertEquals("3", AppPrefs.getUserIdentify());
    }

    @Test
    public void refusedLogins() {
        // Blank fields are checked by reading the toast at once. The later cases wait for their
        // toast through the looper.
        tryLogin("", "123456");
        assertEquals("手机号不能为空", lastToast());
        tryLogin("13800000001", "");
        assertEquals("密码不能为空", lastToast());
        tryLogin("13800000001", "654321");
        waitForToast("密码错误");
        tryLogin("13899999999", "123456");
        waitForToast("账号不存在");
        tryLogin("13800000009", "123456");
        waitForToast("该账号没有本应用权限");
        assertFalse(LoginManager.isLogin());
        // No attempt started any screen.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null);
    }
}
