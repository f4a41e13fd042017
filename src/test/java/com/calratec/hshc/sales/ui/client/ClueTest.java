package com.calratec.hshc.sales.ui.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.calratec.hshc.sales.AppTest;
import com.calratec.hshc.sales.ui.ContainerActivity;
import com.calratec.hshc.sales.ui.MainActivity;
import com.selvenor.router.Router;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Opens a clue's detail by its route and finds, types into and taps what the screens show. */
public abstract class ClueTest extends AppTest {
    protected ContainerActivity host;
    protected MainActivity main;
    private String account;
    private final Map<Integer, String> kept = new HashMap<>();

    /** Keeps these clues as they are now; the backend (shared by all tests) gets them back after the test. */
    protected void keep(int... ids) {
        for (int id : ids) {
            kept.put(id, clue(id).toJSONString());
        }
    }

    @After
    public void restoreClues() {
        List<JSONObject> clues = backend.state().table("clues");
        for (Map.Entry<Integer, String> e : kept.entrySet()) {
            clues.set(clues.indexOf(clue(e.getKey())), JSON.parseObject(e.getValue(), Feature.OrderedField));
        }
    }

    protected ClueNewDetailFragment openClue(String account, int id, Bundle extra) {
        if (!account.equals(this.account)) {
            main = loginAs(account);
            this.account = account;
        }
        ClueNewDetailFragment.clue = null;
        ClueNewDetailFragment.isDefeat = false;
        Bundle b = extra == null ? new Bundle() : extra;
        b.putString("id", String.valueOf(id));
        b.putString("phone", clue(id) == null ? "" : phone(id).getString("customerMobile"));
        Router.route2Container("/hswk/clue_new_detail_fragment", b);
        host = next(main, ContainerActivity.class);
        if (clue(id) != null) {
            waitFor(() -> ClueNewDetailFragment.clue != null);
        }
        return top(ClueNewDetailFragment.class);
    }

    protected static JSONObject clue(int id) {
        for (JSONObject r : backend.state().table("clues")) {
            if (r.getIntValue("id") == id) {
                return r;
            }
        }
        return null;
    }

    protected static JSONObject phone(int id) {
        return clue(id).getJSONObject("customerInfoDTO").getJSONObject("leadsPhoneDTO");
    }

    protected static JSONObject lead(int id) {
        JSONObject r = clue(id);
        return r == null ? null : r.getJSONObject("leadDetailResponseDTO").getJSONObject("leadDetail");
    }

    /** The topmost fragment of this class in the host, once it is shown. */
    protected <T extends Fragment> T top(Class<T> type) {
        Fragment[] found = new Fragment[1];
        waitFor(() -> (found[0] = search(host.getSupportFragmentManager().getFragments(), type)) != null);
        return type.cast(found[0]);
    }

    private static Fragment search(List<Fragment> all, Class<?> type) {
        for (int i = all.size() - 1; i >= 0; i--) {
            Fragment f = all.get(i);
            Fragment c = f.isAdded() ? search(f.getChildFragmentManager().getFragments(), type) : null;
            if (c != null) {
                return c;
            }
            if (type.isInstance(f) && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    /** Waits until the fragment is no longer in the host. */
    protected void gone(Fragment f) {
        waitFor(() -> !host.getSupportFragmentManager().getFragments().contains(f));
    }

    protected static TextView text(Fragment f, int id) {
        return (TextView) f.getView().findViewById(id);
    }

    protected static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(Fragment f, int id) {
        tap(f.getView().findViewById(id));
    }

    /** Types into the edit box inside a view of the fragment. */
    protected static void type(Fragment f, int id, String s) {
        View v = f.getView().findViewById(id);
        EditText e = v instanceof EditText ? (EditText) v : find(v, EditText.class);
        e.setText(s);
    }

    /** Taps the shown text that starts with s: in the open dialogs and pop-ups first, then in the host. */
    protected void tapText(String s) {
        View v = null;
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0 && v == null; i--) {
            if (dialogs.get(i).isShowing()) {
                v = findText(dialogs.get(i).getWindow().getDecorView(), s);
            }
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (v == null && popup != null && popup.isShowing()) {
            v = findText(popup.getContentView(), s);
        }
        if (v == null) {
            v = findText(host.getWindow().getDecorView(), s);
        }
        if (v == null) {
            throw new AssertionError("no text " + s);
        }
        if (v.getParent() instanceof ListView) {
            ListView list = (ListView) v.getParent();
            int pos = list.getPositionForView(v);
            list.performItemClick(v, pos, pos);
        } else {
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            v.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static View findText(View v, String s) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(s)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), s);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    protected static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
