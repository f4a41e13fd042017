package com.calratec.hshc.sales.ui.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.calratec.hshc.sales.AppTest;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.ContainerActivity;
import com.calratec.hshc.sales.ui.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selvenor.entity.NavItem;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Helpers for the clue screens: stored clues, list rows, the top fragment, dialogs and the app's own toasts. */
public abstract class ClueTest extends AppTest {

    public static JSONObject lead(JSONObject clue) {
        return clue.getJSONObject("leadDetailResponseDTO").getJSONObject("leadDetail");
    }

    /** Stored clues of a store (or of a customer manager when saleId is set) with one of the statuses; null = any not defeated. */
    public static int count(String shopId, String saleId, String... statuses) {
        int n = 0;
        for (JSONObject c : backend.state().table("clues")) {
            JSONObject d = lead(c);
            String s = d.getString("leadsStatusName");
            boolean st = statuses.length == 0 ? !"战败".equals(s) : java.util.Arrays.asList(statuses).contains(s);
            n += st && (shopId == null || shopId.equals(d.getString("shopId"))) && (saleId == null || saleId.equals(d.getString("saleId"))) ? 1 : 0;
        }
        return n;
    }

    /** The text of the latest toast, also when the app shows it with its own view. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t != null && t.getView() instanceof TextView) {
            return ((TextView) t.getView()).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    public static void waitToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    public static ContainerActivity openHomeItem(MainActivity main, String label) {
        RecyclerView rv = main.findViewById(R.id.rv_home_grid);
        waitFor(() -> rv.getAdapter() != null && rv.getChildCount() > 0);
        BaseQuickAdapter a = (BaseQuickAdapter) rv.getAdapter();
        for (int i = 0; i < a.getData().size(); i++) {
            if (label.equals(((NavItem) a.getData().get(i)).getText())) {
                clickRow(rv, i, 0);
            }
        }
        return next(main, ContainerActivity.class);
    }

    /** The view of the fragment on top of the activity's stack. */
    public static View top(FragmentActivity a) {
        List<Fragment> fs = a.getSupportFragmentManager().getFragments();
        return fs.get(fs.size() - 1).getView();
    }

    public static void clickIn(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list in the view, once its first rows are laid out. */
    public static RecyclerView list(View root, int id) {
        waitFor(() -> root.findViewById(id) != null && ((RecyclerView) root.findViewById(id)).getChildCount() > 0);
        return root.findViewById(id);
    }

    public static int rows(RecyclerView rv) {
        return ((BaseQuickAdapter) rv.getAdapter()).getData().size();
    }

    /** Clicks the view id inside the row at adapter position pos (the row itself for 0). */
    public static void clickRow(RecyclerView rv, int pos, int id) {
        rv.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idle();
        View row = rv.findViewHolderForAdapterPosition(pos).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The showing dialog that holds the view id. */
    public static Dialog dialogWith(int id) {
        Dialog found = findDialogWith(id);
        if (found == null) {
            throw new AssertionError("no dialog with the view shows");
        }
        return found;
    }

    /** The showing dialog that holds the view id, or null when none does. */
    public static Dialog findDialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    public static void dialogClick(int id) {
        clickIn(dialogWith(id).getWindow().getDecorView(), id);
    }
}
