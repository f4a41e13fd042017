/*
 * Tests the main screen after logging in through loginAs. It covers tab switching and which tabs a
 * role may open, the two-press back exit, the silent re-login on a new day, the return to log-in
 * once the server session is gone, and log-out from the Mine tab. The re-login and expiry tests
 * change backend or saved state, then build a second main screen to see how it starts.
 */
package com.calratec.hshc.sales.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.calratec.hshc.sales.AppTest;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.client.ClientListFragment;
import com.calratec.hshc.sales.ui.home.HomeFragment;
import com.calratec.hshc.sales.ui.mine.LoginActivity;
import com.calratec.hshc.sales.ui.mine.MineFragment;
import com.calratec.hshc.sales.ui.order.OrderListFragment;
import com.selvenor.data.LoginManager;
import com.selvenor.utils.AppPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The daily re-login, the tabs and double-back exit, and log out from Mine. */
public class MainTest extends AppTest {

    /**
     * The first fragment in the manager's order that is not hidden, or null.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void tabsOpenByRoleAndBackTwiceExits() {
        MainActivity main = loginAs("13800000001");
        assertTrue(shown(main) instanceof HomeFragment);
        click(main, R.id.btn_client);
        assertTrue(shown(main) instanceof ClientListFragment);
        click(main, R.id.btn_order);
        assertTrue(shown(main) instanceof OrderListFragment);
        click(main, R.id.btn_mine);
        assertTrue(shown(main) instanceof MineFragment);
        assertTrue(main.findViewById(R.id.btn_mine).isSelected());
        click(main, R.id.btn_home);
        assertTrue(shown(main) instanceof HomeFragment);

        // The first back press only shows the exit toast; the second finishes the screen.
        main.onBackPressed();
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void salesManagementHasNoClueOrOrderTab() {
        MainActivity main = loginAs("13800000004");
        click(main, R.id.btn_client);
        // This account's role lacks these tabs, so each tap only shows a toast, and Home stays
        // shown.
        assertEquals("此角色暂无线索管理权限", lastToast());
        click(main, R.id.btn_order);
        assertEquals("此角色暂无订单管理权限", lastToast());
        assertTrue(shown(main) instanceof HomeFragment);
    }

    @Test
    public void newDayLogsInAgainSilently() {
        loginAs("13800000001");
        // The server's position name is changed and the saved log-in date is set to a past day.
        // The new main screen then logs in again, which shows when the new position arrives and
        // the saved token differs from the old one.
        backend.state().user("13800000001").put("positionName", "高级客户经理");
        AppPrefs.saveStringData(RuntimeEnvironment.getApplication(), "login_date", "2000-01-01");
        String oldToken = AppPrefs.getUserToken();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> "高级客户经理".equals(LoginManager.getLoginInfo().getPositionName()));
        assertFalse(oldToken.equals(AppPrefs.getUserToken()));
        assertEquals("13800000001", backend.state().sessionUser(AppPrefs.getUserToken()).getString("account"));
    }

    @Test
    public void expiredSessionGoesBackToLogin() {
        loginAs("13800000001");
        // Dropping every server session gets the new main screen's requests refused. The test
        // expects it to clear the saved login, show the expiry toast, finish and open the log-in
        // screen.
        backend.state().sessions.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class, next(main, LoginActivity.class).getClass());
        assertEquals("登录授权过期，请重新登录！", lastToast());
        assertFalse(LoginManager.isLogin());
        assertEquals("", AppPrefs.getUserToken());
        assertTrue(main.isFinishing());
    }

    @Test
    public void logOutFromMine() {
        MainActivity main = loginAs("13800000001");
        String token = AppPrefs.getUserToken();
        click(main, R.id.btn_mine);
        click(main, R.id.btn_exit);
        assertFalse(LoginManager.isLogin());
        assertEquals("", AppPrefs.getUserToken());
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The server session is removed after the screen has already finished, so the test waits
        // for it.
        waitFor(() -> backend.state().sessionUser(token) == null);
    }
}
