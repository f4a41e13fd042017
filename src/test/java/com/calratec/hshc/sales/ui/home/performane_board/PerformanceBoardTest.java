/*
 * Robolectric screen test of the performance board: it logs in, opens the board route, waits for
 * two rows, then drives the date pickers, the search and a branch drill-down, comparing the four
 * counters the fragment shows. The helpers pickDate and totals read the activity, board view and
 * fragment fields. The test body assigns those fields first, so the helpers only work after that.
 */
package com.calratec.hshc.sales.ui.home.performane_board;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ScreenSteps;
import com.calratec.hshc.sales.ui.ContainerActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

@Config(qualifiers = "h1200dp")
public class PerformanceBoardTest extends ScreenSteps {

    private ContainerActivity a;
    private View board;
    private PerformanceBoardFragment fragment;

    /**
     * Taps the given row to open the picker fragment, selects the day on its calendar and then
     * calls the picker's selection callback itself to deliver the choice. The last top call checks
     * that the board fragment is back on top.
     */
    private void pickDate(int row, LocalDate day) {
        tap(board, row);
        PerformanceBoardPickDateFragment picker = top(a, PerformanceBoardPickDateFragment.class);
        MaterialCalendarView calendar = picker.getView().findViewById(R.id.calendarView);
        // CalendarDay takes a zero-based month while LocalDate's is one-based, so a day in March
        // (3) is passed as month 2.
        CalendarDay tapped = CalendarDay.from(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        calendar.setSelectedDate(tapped);
        picker.onDateSelected(calendar, tapped, true);
        top(a, PerformanceBoardFragment.class);
    }

    /**
     * Joins the create, receipt, sign and get counters with slashes, for example "37/37/21/15", so
     * one string comparison checks all four.
     */
    private String totals() {
        return fragment.tv_num_create.getText() + "/" + fragment.tv_num_receipt.getText() + "/"
                + fragment.tv_num_sign.getText() + "/" + fragment.tv_num_get.getText();
    }

    @Test
    public void datesDrillDownTotalsAndStartAfterEnd() {
        a = open(loginAs("13800000006"), "/hswk/performance_board_fragment");
        fragment = top(a, PerformanceBoardFragment.class);
        board = fragment.getView();
        RecyclerView rows = board.findViewById(R.id.rv_performance_board);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        LocalDate today = LocalDate.now();
        // With no date picked, the end date is yesterday.
        assertEquals(today.minusDays(1).toString(), text(board, R.id.tv_end_time));

        pickDate(R.id.rl_start_time, today.minusDays(40));
        pickDate(R.id.rl_end_time, today.minusDays(20));
        assertEquals(today.minusDays(40).toString(), text(board, R.id.tv_start_time));
        tap(board, R.id.tv_search_performance_board);
        // events 20 to 40 days ago of the company's three stores
        waitFor(() -> "37/37/21/15".equals(totals()));
        // Tapping the branch row drills down, narrowing the totals to that branch's stores.
        tap(board, "杭州分部");
        waitFor(() -> "26/25/21/11".equals(totals()));
        assertEquals(2, rows.getAdapter().getItemCount());
        waitFor(() -> find(rows, "杭州滨江店") != null);

        // The new start, ten days ago, is later than the end chosen earlier (twenty days ago). The
        // assertions show the board then puts the end back to yesterday.
        pickDate(R.id.rl_start_time, today.minusDays(10));
        assertEquals(today.minusDays(10).toString(), text(board, R.id.tv_start_time));
        assertEquals(today.minusDays(1).toString(), text(board, R.id.tv_end_time));
    }
}
