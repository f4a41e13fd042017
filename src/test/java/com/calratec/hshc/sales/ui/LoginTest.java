package com.calratec.hshc.sales.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calratec.hshc.sales.AppTest;
import com.selvenor.data.LoginManager;
import com.selvenor.user.RoleManager;

import org.junit.Test;

public class LoginTest extends AppTest {

    @Test
    public void storeManagerLogsInToMain() {
        MainActivity main = loginAs("13800000003");
        assertTrue(LoginManager.isLogin());
        assertEquals(3, RoleManager.getCurrentRoleCategory());
        assertTrue(main != null);
    }
}
