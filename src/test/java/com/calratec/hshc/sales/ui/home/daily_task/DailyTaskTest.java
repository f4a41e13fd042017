/*
 * Covers the daily task screen opened from the home grid: two tabs of follow-up tasks for a chosen
 * day, row actions for messaging and calling, a date picker limited to the coming days, and a
 * task's detail. The public static helpers are meant for reuse: openFromHome taps a grid item by
 * label, and page polls the child fragments for a loaded tab page. row scrolls until a row's
 * holder is bound, and dayView searches the picker until a day view is shown. The test reads
 * fields of the task fragments directly, such as type, presenter, adapter and the tab and pager
 * views.
 */
package com.calratec.hshc.sales.ui.home.daily_task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calratec.hshc.sales.AppTest;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.ContainerActivity;
import com.calratec.hshc.sales.ui.MainActivity;
import com.calratec.hshc.sales.ui.bean.PageResult;
import com.calratec.hshc.sales.ui.client.MissionDetailFragment;
import com.calratec.hshc.sales.ui.client.PickDateFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.selvenor.entity.NavItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DailyTaskTest extends AppTest {

    /** Taps the home grid item with this label and returns the container screen it opens. */
    public static ContainerActivity openFromHome(MainActivity main, String label) {
        RecyclerView grid = main.findViewById(R.id.rv_home_grid);
        // Searches the adapter's data by NavItem text rather than the views, taps the first match,
        // and reports an absent label with an AssertionError.
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        for (int i = 0; i < a.getData().size(); i++) {
            if (label.equals(((NavItem) a.getData().get(i)).getText())) {
                grid.findViewHolderForAdapterPosition(i).itemView.performClick();
                return next(main, ContainerActivity.class);
            }
        }
        throw new AssertionError("no home item " + label);
    }

    /** The tab page of this type, waited for until its list shows the given name (or is empty when name is null). */
    public static DailyTaskPlaceHolderFragment page(DailyTaskFragment f, int type, String name) {
        DailyTaskPlaceHolderFragment[] found = new DailyTaskPlaceHolderFragment[1];
        // A page qualifies once its presenter exists and its refresh has stopped, so a list caught
        // mid-reload is not accepted. If several pages match, the last one in manager order is
        // kept. Every child fragment is cast, so a child of another type would throw.
        waitFor(() -> {
            for (Fragment p : f.getChildFragmentManager().getFragments()) {
                DailyTaskPlaceHolderFragment ph = (DailyTaskPlaceHolderFragment) p;
                if (ph.type == type && ph.presenter != null && !ph.mSwipeRefreshLayout.isRefreshing()
                        && (name == null ? ph.adapter.getData().isEmpty() : names(ph).contains(name))) {
                    found[0] = ph;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    public static List<String> names(DailyTaskPlaceHolderFragment ph) {
        List<String> out = new ArrayList<>();
        for (PageResult.CustomerFollowUp t : ph.adapter.getData()) {
            out.add(t.getCustomerName());
        }
        return out;
    }

    public static void showTab(DailyTaskFragment f, int i) {
        // Both the tab strip and the pager are set so the highlighted tab and the shown page
        // agree.
        f.mTabLayout.setCurrentTab(i);
        f.mViewpager.setCurrentItem(i);
    }

    public static View row(DailyTaskPlaceHolderFragment ph, String name) {
        // The name must be listed: with -1 there is no holder at that position.
        int i = names(ph).indexOf(name);
        ph.mRecyclerView.scrollToPosition(i);
        // Idling the main looper runs the pending layout so the holder at that position is bound.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ph.mRecyclerView.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void dailyTasksByDayWithPickerRowAndActions() throws Exception {
        ContainerActivity c = openFromHome(loginAs("13800000001"), "每日任务");
        DailyTaskFragment f = c.findFragment(DailyTaskFragment.class);
        DailyTaskPlaceHolderFragment todo = page(f, 0, "陈明");
        // Due today and overdue (flagged) are listed; tomorrow's, other managers' and defeated clues are not.
        assertTrue(names(todo).contains("黄磊"));
        assertFalse(names(todo).contains("林芳"));
        assertFalse(names(todo).contains("吴刚"));
        assertFalse(names(todo).contains("郑强"));
        assertEquals(View.VISIBLE, row(todo, "黄磊").findViewById(R.id.tv_overdue).getVisibility());
        assertEquals("0 跟进", ((android.widget.TextView) row(todo, "陈明").findViewById(R.id.tv_follow_number)).getText().toString());

        // WeChat is not installed; the dialer needs the call permission.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        row(todo, "陈明").findViewById(R.id.iv_message).performClick();
        assertEquals("检查到您手机没有安装微信，请安装后使用该功能", lastToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        row(todo, "陈明").findViewById(R.id.iv_call).performClick();
        waitForToast("读取电话权限未授权");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        row(todo, "陈明").findViewById(R.id.iv_call).performClick();
        // After the permission is granted, a call tap starts a dial intent with the row's phone
        // number.
        Intent dial = shadowOf(c).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getData().toString());

        // The calendar offers today to six days on; picking tomorrow reloads both tabs for that day.
        f.getView().findViewById(R.id.right_btn).performClick();
        PickDateFragment picker = c.findFragment(PickDateFragment.class);
        assertTrue(picker.isVisible());
        // Seven days on lies past the six-day window; the check is skipped when that day falls in
        // another month, since the shown month may not contain it.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 7);
        if (day.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)) {
            assertFalse(dayView(picker, day).isEnabled());
        }
        // Six days back from today plus seven is tomorrow.
        day.add(Calendar.DATE, -6);
        dayView(picker, day).performClick();
        waitFor(() -> !picker.isAdded());
        // The header shows the picked day as month and day.
        String label = new SimpleDateFormat("MM-dd").format(day.getTime());
        assertEquals(label, ((android.widget.TextView) f.getView().findViewById(R.id.right_text)).getText().toString());
        todo = page(f, 0, "林芳");
        assertFalse(names(todo).contains("陈明"));
        showTab(f, 1);
        // The second tab is empty for the picked day.
        page(f, 1, null);

        // A row opens its task detail in the same stack.
        showTab(f, 0);
        // Tapping a row pushes the task detail into the same container, where it is then found.
        row(todo, "林芳").performClick();
        MissionDetailFragment detail = c.findFragment(MissionDetailFragment.class);
        waitFor(() -> "林芳".equals(((android.widget.TextView) detail.getView().findViewById(R.id.tv_client_name)).getText().toString()));
    }

    static View dayView(PickDateFragment picker, Calendar day) {
        View[] v = new View[1];
        // The assignment inside the condition keeps the latest lookup for the caller, and the wait
        // repeats until the day is shown.
        waitFor(() -> (v[0] = findDay(picker, day)) != null);
        return v[0];
    }

    /**
     * Walks the picker's whole view tree and matches shown views whose class simple name is
     * DayView. Each one's date is read reflectively through getDate and compared with the wanted
     * CalendarDay, giving null while no matching day is shown.
     */
    static View findDay(PickDateFragment picker, Calendar day) throws Exception {
        CalendarDay want = CalendarDay.from(day);
        List<View> all = new ArrayList<>();
        collect(picker.getView(), all);
        for (View v : all) {
            if (v.getClass().getSimpleName().equals("DayView") && v.isShown()) {
                java.lang.reflect.Method date = v.getClass().getMethod("getDate");
                date.setAccessible(true);
                if (want.equals(date.invoke(v))) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * Pre-order walk that adds the view itself and then every descendant.
     */
    static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
