/*
 * Tests the in-app browser screen. The first test opens the vehicle supply entry from the main
 * screen and checks the loaded address, the account header and the served page. It then checks
 * that tel links leave as view intents, in-app links load in place, and a load error offers a
 * retry that loads the first address again. Finally, back steps within the history and the
 * toolbar's navigation button closes the screen. The second test opens the marketing tools page
 * from the marketing center, drives its JavaScript bridge to hide and show the share button, and
 * shares through the dialog.
 */
package com.calratec.hshc.sales.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;

import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ScreenSteps;
import com.selvenor.data.LoginManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class BrowserTest extends ScreenSteps {

    @Test
    public void vehicleSupplyPageOfTheProcurementRoleWithHistoryRetryAndExternalSchemes() throws Exception {
        MainActivity main = loginAs("13800000006");
        tap(main.getWindow().getDecorView(), "车源供应");
        BrowserActivity browser = next(main, BrowserActivity.class);
        WebView web = browser.findViewById(R.id.wv_browser);
        String address = shadowOf(web).getLastLoadedUrl();
        // The address carries the saved login's token and id as query values after the backend
        // base URL.
        assertEquals(backend.baseUrl() + "h5/vehicle_supply?token=" + LoginManager.getLoginInfo().getToken()
                + "&id=" + LoginManager.getLoginInfo().getId(), address);
        assertEquals("13800000006", shadowOf(web).getLastAdditionalHttpHeaders().get("user"));
        String html = page(browser);
        assertTrue(html, html.contains("<h2>车源供应</h2>") && html.contains("<td>CA-CS75-01</td>"));

        // True means the client handles the tel link itself instead of loading it; the resulting
        // view intent is read from the browser's started activities.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel://4008001234"));
        Intent dial = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel://4008001234", dial.getDataString());
        String notice = backend.baseUrl() + "h5/notice?id=50";
        // A link on the backend's own address is loaded in the same view, so it becomes the last
        // loaded URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, notice);
        assertEquals(notice, shadowOf(web).getLastLoadedUrl());
        // The stand-in WebView keeps no history of its own: record the two pages it went through.
        shadowOf(web).pushEntryToHistory(address);
        shadowOf(web).pushEntryToHistory(notice);

        // Reporting a failed load shows the retry text. Tapping it loads the first address again,
        // and the text disappears.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR", notice);
        tap(browser.getWindow().getDecorView(), "加载失败，点击重试");
        assertEquals(address, shadowOf(web).getLastLoadedUrl());
        assertNull(find(browser.getWindow().getDecorView(), "加载失败，点击重试"));

        // With two pages recorded, back steps from the notice to the first page instead of
        // finishing, which leaves no history to go back to.
        browser.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(browser.isFinishing());
        assertFalse(web.canGoBack());
        Toolbar bar = browser.findViewById(R.id.toolbar_common);
        // The navigation button is found as the ImageButton child showing the toolbar's navigation
        // icon; clicking it finishes the screen.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton && ((ImageButton) bar.getChildAt(i)).getDrawable() == bar.getNavigationIcon()) {
                bar.getChildAt(i).performClick();
            }
        }
        assertTrue(browser.isFinishing());
    }

    @Test
    public void marketingToolsPageTurnsSharingOnAndOffAndSharesThroughTheDialog() throws Exception {
        MainActivity main = loginAs("13800000001");
        com.selvenor.router.Router.route2Container("/hswk/marketing_center_fragment");
        ContainerActivity center = next(main, ContainerActivity.class);
        tap(top(center, com.calratec.hshc.sales.ui.home.MarketingCenterFragment.class).getView(), "营销工具");
        BrowserActivity browser = next(center, BrowserActivity.class);
        String html = page(browser);
        assertTrue(html, html.contains("<h2>营销工具</h2>") && html.contains(LoginManager.getLoginInfo().getOrgName() + " 张伟"));
        View share = browser.findViewById(R.id.right_btn);
        assertEquals(View.VISIBLE, share.getVisibility());
        // The page's script reaches the app through the interface registered as hswk; calling
        // share directly plays that part.
        ShareJsBridge hswk = (ShareJsBridge) shadowOf((WebView) browser.findViewById(R.id.wv_browser)).getJavascriptInterface("hswk");

        hswk.share("{\"needShare\":false}");
        assertEquals(View.GONE, share.getVisibility());
        // Malformed JSON leaves the button as it was, hidden here, and does not throw out of
        // share.
        hswk.share("{needShare:");
        assertEquals(View.GONE, share.getVisibility());
        hswk.share("{\"needShare\":true,\"shareType\":1,\"title\":\"春季购车节\",\"link\":\"" + backend.baseUrl()
                + "h5/notice?id=50\",\"desc\":\"到店有礼\"}");
        assertEquals(View.VISIBLE, share.getVisibility());

        tap(browser.getWindow().getDecorView(), R.id.right_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(dialog(), "微信好友");
        // The share stand-in starts and then reports that no WeChat client is installed.
        assertFalse(dialog.isShowing());
    }
}
