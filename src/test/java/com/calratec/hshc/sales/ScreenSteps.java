/*
 * Helpers for screens shown in the container activity and for dialogs. A path is routed and the
 * started container is built, the top fragment is awaited by its type, and views are found by
 * exact text or by id, then tapped, typed or read. Taps idle the main looper afterwards, so the
 * click's posted work runs before the next check. toast() reads both plain toasts and the text
 * view kept by the app's toast helper, which noToastYet clears before each test. page fetches over
 * HTTP what the in-app browser last loaded, sending the same extra headers.
 */
package com.calratec.hshc.sales;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calratec.hshc.sales.ui.ContainerActivity;
import com.selvenor.router.Router;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/** Steps on fragment screens: open a route in the container, find the top fragment, find and tap views by text. */
public abstract class ScreenSteps extends AppTest {

    /**
     * Clears the styled toast view left in the static field by an earlier test, and Robolectric's
     * toast record, so toast() sees only this test's toasts.
     */
    @Before
    public void noToastYet() {
        com.selvenor.widgets.ToastUtils2.messageView = null;
        ShadowToast.reset();
    }

    /** The text of the latest toast, the app's own styled toasts included. */
    protected static String toast() {
        TextView styled = com.selvenor.widgets.ToastUtils2.messageView;
        // && binds tighter than ||, so the plain reading is used when the latest toast has no
        // custom view or when no styled view was kept. For example, a plain toast shown after a
        // styled one gives the plain text even though the styled view is still set.
        return ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() == null || styled == null
                ? lastToast() : styled.getText().toString();
    }

    protected static void waitForToastText(String text) {
        waitFor(() -> text.equals(toast()));
    }

    protected static ContainerActivity open(Activity from, String path) {
        Router.route2Container(path);
        return next(from, ContainerActivity.class);
    }

    /**
     * Waits because the fragment may be added by a transaction still queued on the looper, then
     * reads it again once the wait has idled.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T top(FragmentActivity a, Class<T> type) {
        waitFor(() -> type.isInstance(topFragment(a)));
        return (T) topFragment(a);
    }

    /**
     * Checks only the hidden flag. It returns the last fragment in the manager's list that is not
     * hidden, which may still have no view, or null when every fragment is hidden or the list is
     * empty.
     */
    private static Fragment topFragment(FragmentActivity a) {
        List<Fragment> all = a.getSupportFragmentManager().getFragments();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (!all.get(i).isHidden()) {
                return all.get(i);
            }
        }
        return null;
    }

    /** The shown TextView whose text is exactly text, or null. */
    protected static TextView find(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the text to show, then taps it or the nearest clickable view around it. */
    protected static void tap(View root, String text) {
        waitFor(() -> find(root, text) != null);
        View v = find(root, text);
        // Climbs to the nearest clickable view. When the climb reaches a direct child of an
        // AdapterView, the row is clicked through the list at its position with id 0, so the
        // list's item listener runs rather than the row's own click.
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                list.performItemClick(v, list.getPositionForView(v), 0);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps the text in whichever shown dialog holds it, once one does. */
    protected static void tapInDialog(String text) {
        // Searches every shown dialog, not only the latest, and taps within the first one still
        // showing that holds the text.
        waitFor(() -> dialogWith(text) != null);
        tap(dialogWith(text), text);
    }

    private static View dialogWith(String text) {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && find(d.getWindow().getDecorView(), text) != null) {
                return d.getWindow().getDecorView();
            }
        }
        return null;
    }

    protected static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The page the stand-in serves at the in-app browser's last address, asked with the browser's headers. */
    protected static String page(Activity browser) throws Exception {
        WebView web = browser.findViewById(R.id.wv_browser);
        URL u = new URL(shadowOf(web).getLastLoadedUrl());
        // Rebuilds the address with the multi-part URI constructor and toASCIIString, so
        // characters outside ASCII in the path or query are percent-encoded before connecting; any
        // fragment is dropped.
        HttpURLConnection c = (HttpURLConnection) new URL(new URI(u.getProtocol(), null, u.getHost(), u.getPort(), u.getPath(),
                u.getQuery(), null).toASCIIString()).openConnection();
        for (Map.Entry<String, String> h : shadowOf(web).getLastAdditionalHttpHeaders().entrySet()) {
            c.setRequestProperty(h.getKey(), h.getValue());
        }
        // The connection's input stream throws for error codes, so statuses of 400 and above are
        // read from the error stream. The \A delimiter makes next() return the whole body as one
        // token.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
