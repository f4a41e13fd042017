/*
 * Helpers that drive the app's fragment screens in tests. They find the topmost shown fragment,
 * read, fill and tap its views by id or by visible text, and work the list or buttons of the
 * latest dialog. Lookups idle the main looper first and taps idle it afterwards, and text-based
 * steps wait through waitFor until the text appears, so replies and posted UI work are in place.
 * start runs the splash screen and then the log-in, open pushes a routed page over the top
 * fragment, and route opens a container screen. Tests run on a tall 360 by 1400 dp screen.
 */
package com.calratec.hshc.sales;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.calratec.hshc.sales.ui.ContainerActivity;
import com.calratec.hshc.sales.ui.MainActivity;
import com.calratec.hshc.sales.ui.SplashActivity;
import com.selvenor.router.Router;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/** Steps shared by the add-clue and picker tests: the top fragment's views, texts to tap, dialog lists. */
@Config(qualifiers = "w360dp-h1400dp")
public abstract class AddClueSteps extends AppTest {

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so pending fragment transactions are committed. It then scans backwards from the
     * most recently added fragment and returns the first one that is added, not hidden and has a
     * view; with Home hidden under a started Detail page it returns Detail. Fails the test if no
     * fragment qualifies.
     */
    protected static Fragment top(FragmentActivity a) {
        idle();
        List<Fragment> fs = a.getSupportFragmentManager().getFragments();
        for (int i = fs.size() - 1; i >= 0; i--) {
            Fragment f = fs.get(i);
            if (f.isAdded() && !f.isHidden() && f.getView() != null) {
                return f;
            }
        }
        throw new AssertionError("no fragment shown");
    }

    /**
     * The cast is unchecked, so a wrong T fails only where the caller uses the result; an id
     * absent from the top fragment's view gives null.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T view(FragmentActivity a, int id) {
        return (T) top(a).getView().findViewById(id);
    }

    protected static String text(FragmentActivity a, int id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    protected static void enter(FragmentActivity a, int id, String s) {
        ((TextView) view(a, id)).setText(s);
    }

    protected static void tap(FragmentActivity a, int id) {
        view(a, id).performClick();
        idle();
    }

    /**
     * Depth-first search, in child order, for the first shown TextView (buttons included) whose
     * whole text equals s; returns null if none matches.
     */
    protected static View withText(View v, String s) {
        if (v instanceof TextView && v.isShown() && s.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), s);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the text to show under root, then taps it (or the clickable row holding it). */
    protected static void tapText(View root, String s) {
        // Each try asks for a layout pass, which the looper run between tries carries out, before
        // searching again.
        waitFor(() -> {
            root.requestLayout();
            return withText(root, s) != null;
        });
        View v = withText(root, s);
        // Climbs from the matched text to the nearest ancestor with a click listener, so a label
        // inside a clickable row taps the row. If no ancestor has a listener, the click lands on
        // the highest view reached.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    protected static void tapText(FragmentActivity a, String s) {
        tapText(top(a).getView(), s);
    }

    protected static Dialog dialog() {
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static ListView list(View v) {
        if (v instanceof ListView && v.isShown()) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = list(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks the row whose text starts with s in the list of the latest dialog, once the list shows it. */
    protected static void pick(String s) {
        // A one-element array carries the matched index out of the lambda, which can only capture
        // effectively final locals.
        int[] at = {-1};
        waitFor(() -> {
            ListView lv = list(dialog().getWindow().getDecorView());
            // Builds each adapter row fresh with getView and a null convertView, so rows not laid
            // out on screen are checked too; a missing list or adapter just means another try.
            for (int i = 0; lv != null && lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
                View row = lv.getAdapter().getView(i, null, lv);
                if (startsWith(row, s)) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        ListView lv = list(dialog().getWindow().getDecorView());
        // Clicks the found position through the list, with the adapter's id for it, so the
        // dialog's item listener runs as for a real tap; for rows "Alpha 1" and "Alpha 2",
        // pick("Alpha") takes position 0.
        lv.performItemClick(null, at[0], lv.getAdapter().getItemId(at[0]));
        idle();
    }

    private static boolean startsWith(View v, String s) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString().startsWith(s);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (startsWith(((ViewGroup) v).getChildAt(i), s)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the dialog's button (or row) with this text. */
    protected static void tapInDialog(String s) {
        tapText(dialog().getWindow().getDecorView(), s);
    }

    /** The app's start as a user has it (Splash registers the pinyin dictionary), then the log-in. */
    protected static MainActivity start(String account) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Takes the splash screen's intent off the queue without building its screen, so next() in
        // the log-in step does not pick it up.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return loginAs(account);
    }

    /** Opens the page over the top fragment, the way its callers start it. */
    protected static void open(FragmentActivity a, Postcard page) {
        ((SupportFragment) top(a)).start((SupportFragment) page.navigation());
        // Idles so the started fragment's transaction commits and its view exists before top() is
        // asked for it.
        idle();
    }

    protected static ContainerActivity route(Activity from, String path, Bundle bundle) {
        Router.route2Container(path, bundle);
        return next(from, ContainerActivity.class);
    }
}
