/*
 * Drives the app's launch under Robolectric, from the launcher intent through whatever screens the
 * splash starts, against the backend inherited from AppTest. launch() is the shared path. It
 * grants storage and builds the splash, then keeps consuming the next started-activity intent and
 * building that screen. It stops when nothing starts within eight seconds or when the previous
 * screen stayed open. Each test checks one branch of the launch, and native graphics mode lets the
 * first test render the landed screen to a real image.
 */
package com.calratec.hshc.sales.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calratec.hshc.sales.AppTest;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.mine.LoginActivity;
import com.selvenor.utils.AppPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** The README's start (the launcher's activity followed to the screen it lands on) and the launch: permission, network, version check, update, advertisement, then Main or Login. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    /**
     * Uses the package's launch intent rather than a bare one, so the splash sees what the
     * launcher would give it; setup() takes it through create, start and resume.
     */
    static SplashActivity splash() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /**
     * With both storage permissions granted on the shadow application, the splash's permission
     * check passes without a dialog; the refusal test skips this on purpose.
     */
    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Follows the started activities from the launcher's one until a screen stays. */
    static Activity launch() {
        grantStorage();
        Activity current = splash();
        while (true) {
            Activity from = current;
            // Each hop gets its own eight-second window; the condition also turns true at the
            // deadline, so a screen that starts nothing ends the wait instead of failing it.
            long end = System.currentTimeMillis() + 8000;
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                    || System.currentTimeMillis() > end);
            // Unlike the peek above, this consumes the intent, so the same intent is never
            // followed twice.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                return current;
            }
            try {
                // The screen class comes from the intent's component, so only explicit intents can
                // be followed.
                current = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            // The chain goes on only while each screen finishes itself as it starts the next; a
            // screen that stays open is taken as the landing point, and the newly built screen is
            // returned.
            if (!from.isFinishing()) {
                return current;
            }
        }
    }

    private static TextView dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void freshStartLandsOnLogin() throws Exception {
        Activity landed = launch();
        System.out.println("Landed on: " + landed.getClass().getName());
        View root = landed.getWindow().getDecorView();
        Bitmap bm = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bm));
        // The screenshot is written before the assertion, so target/start.png exists even when the
        // landing screen is wrong.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals(LoginActivity.class, landed.getClass());
    }

    @Test
    public void loggedInStartGoesToMain() {
        loginAs("13800000001");
        assertEquals(MainActivity.class, launch().getClass());
    }

    @Test
    public void startStopsWithoutStorageOrNetwork() {
        SplashActivity refused = splash();
        // Feeds a denied storage result straight to the callback instead of running a permission
        // dialog; the splash must toast and finish.
        refused.onRequestPermissionsResult(99, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请允许权限申请", lastToast());
        assertTrue(refused.isFinishing());

        grantStorage();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the splash's network check see the device as offline, which
        // brings up the single-button confirm dialog read below.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity offline = splash();
        assertEquals("当前没有网络，请连接网络后再试", dialogView(R.id.tv_confirm_content).getText().toString());
        dialogView(R.id.btn_confirm_single_btn).performClick();
        assertTrue(offline.isFinishing());
    }

    @Test
    public void newerVersionIsOfferedDownloadedOrDeclined() throws Exception {
        // Edits the backend's version record under key "1" in place; the finally block restores
        // the old latest value for later tests.
        JSONObject v = backend.state().app.getJSONObject("versions").getJSONObject("1");
        String latest = v.getString("latest");
        v.put("latest", "1.8.0");
        v.put("link", "files/app/sales-1.8.0.apk");
        try {
            grantStorage();
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
            SplashActivity s = splash();
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            assertEquals("发现新版本(1.8.0)", dialogView(R.id.tv_title).getText().toString());
            Dialog update = ShadowDialog.getLatestDialog();
            update.findViewById(R.id.btn_ok).performClick();
            File apk = new File(Environment.getExternalStorageDirectory(), "sales-1.8.0.apk");
            waitFor(apk::exists);
            // The served file holds the nine ASCII bytes of "APK 1.8.0", so waiting for length 9
            // ensures the download is complete before it is read.
            waitFor(() -> apk.length() == 9);
            assertEquals("APK 1.8.0", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));

            // Closing the update dialog declines the update, and the launch goes on to Login
            // because nobody is logged in.
            update.findViewById(R.id.iv_close).performClick();
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            assertEquals(LoginActivity.class, next(s, LoginActivity.class).getClass());
        } finally {
            v.put("latest", latest);
        }
    }

    @Test
    public void splashAdShowsSkipsAndOpensItsLink() {
        grantStorage();
        SplashActivity s = splash();
        View skip = s.findViewById(R.id.tv_skip);
        waitFor(() -> skip.getVisibility() == View.VISIBLE);
        // The stored ad link and image are the relative paths with the backend's base URL in
        // front.
        assertEquals(backend.baseUrl() + "files/ad/1.html", AppPrefs.getStringData(s, "splash_ad_url", ""));
        assertEquals(backend.baseUrl() + "files/img/splash.png", AppPrefs.getStringData(s, "splash_ad_img", ""));
        skip.performClick();
        assertEquals(LoginActivity.class, next(s, LoginActivity.class).getClass());

        loginAs("13800000001");
        SplashActivity again = splash();
        waitFor(() -> again.findViewById(R.id.tv_skip).getVisibility() == View.VISIBLE);
        again.findViewById(R.id.iv_splash).performClick();
        // Tapping the ad image starts Main first and the browser second, so the two intents are
        // awaited and taken in that order.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        MainActivity main = next(again, MainActivity.class);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertTrue(browser.getStringExtra("info").contains("files/ad/1.html"));
        assertTrue(main != null);
    }
}
