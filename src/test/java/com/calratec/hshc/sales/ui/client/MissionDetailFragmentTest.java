/*
 * Opens a daily task's detail from the home screen, follows its link to the clue and back, adds a
 * follow-up from it, and checks that the task and the daily lists reflect it. A second test routes
 * to a task whose clue the user should not reach. tapWhenShown retries a text tap until the text
 * appears, for sheets and pickers that show later.
 */
package com.calratec.hshc.sales.ui.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.ContainerActivity;
import com.calratec.hshc.sales.ui.home.AddNewFollowUpFragment;
import com.calratec.hshc.sales.ui.home.daily_task.DailyTaskFragment;
import com.calratec.hshc.sales.ui.home.daily_task.DailyTaskTest;
import com.selvenor.router.Router;

import org.junit.Test;

public class MissionDetailFragmentTest extends ClueTest {

    private void tapWhenShown(String s) {
        // tapText reports a missing text with AssertionError; catching it turns each miss into
        // false so waitFor tries again, while other errors still fail the test.
        waitFor(() -> {
            try {
                tapText(s);
                return true;
            } catch (AssertionError e) {
                return false;
            }
        });
    }

    @Test
    public void taskDetailFollowUpAndBackRefreshesDailyList() {
        keep(5001);
        main = loginAs("13800000001");
        host = DailyTaskTest.openFromHome(main, "每日任务");
        DailyTaskFragment daily = top(DailyTaskFragment.class);
        DailyTaskTest.row(DailyTaskTest.page(daily, 0, "陈明"), "陈明").performClick();
        MissionDetailFragment f = top(MissionDetailFragment.class);
        waitFor(() -> "陈明".equals(text(f, R.id.tv_client_name).getText().toString()));
        assertEquals("意向等级：H级", text(f, R.id.tv_mission_detail_level).getText().toString());
        assertEquals("CS75 PLUS", text(f, R.id.tv_mission_detail_car_model).getText().toString());
        assertEquals("0 跟进", text(f, R.id.tv_follow_number).getText().toString());
        // With no follow-ups the empty placeholder is visible; after one is added it is hidden and
        // the follow-up block is shown.
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.tv_no_result).getVisibility());

        // 线索详情 opens the clue of this task; back returns to the task.
        ClueNewDetailFragment.clue = null;
        tap(f, R.id.right_text);
        waitFor(() -> ClueNewDetailFragment.clue != null && top(ClueNewDetailFragment.class).isVisible());
        assertEquals("13900000001", ClueNewDetailFragment.clue.getCustomerInfoDTO().getLeadsPhoneDTO().getCustomerMobile());
        host.onBackPressed();
        waitFor(f::isVisible);

        // The FAB adds a follow-up; the task reloads with it.
        tap(f, R.id.fab_mission);
        AddNewFollowUpFragment add = top(AddNewFollowUpFragment.class);
        type(add, R.id.et_add_follow_up, "客户约好明天试驾");
        tap(add, R.id.rl_style);
        tapWhenShown("电话");
        tap(add, R.id.rl_time);
        tapWhenShown("确定");
        tap(add, R.id.tv_store);
        waitForToast("操作成功");
        waitFor(() -> "1 跟进".equals(text(f, R.id.tv_follow_number).getText().toString()));
        assertEquals("沟通记录：客户约好明天试驾", text(f, R.id.tv_mission_detail_contact_record).getText().toString());
        assertEquals("操作员：张伟", text(f, R.id.tv_mission_detail_operator).getText().toString());
        assertEquals("电话", text(f, R.id.tv_made_call).getText().toString());
        assertEquals(View.VISIBLE, text(f, R.id.tv_made_call).getVisibility());
        assertEquals(View.GONE, f.getView().findViewById(R.id.tv_no_result).getVisibility());
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.ll_followup_container).getVisibility());
        // The backend lead's follow count rises from 0 to 1, matching the header.
        assertEquals(1, lead(5001).getIntValue("followTimes"));

        // Back after the change reloads the daily lists: the task is now among today's done ones.
        host.onBackPressed();
        gone(f);
        DailyTaskTest.showTab(daily, 1);
        DailyTaskTest.page(daily, 1, "陈明");
    }

    @Test
    public void taskOutsideTheUsersStoresIsRefused() {
        main = loginAs("13800000001");
        Bundle b = new Bundle();
        b.putInt("id", 5011);
        // Routes straight to the detail with task id 5011; the expected result is a not-found
        // toast and the host finishing.
        Router.route2Container("/hswk/mission_detail_fragment", b);
        host = next(main, ContainerActivity.class);
        waitForToast("线索不存在");
        assertTrue(host.isFinishing());
    }
}
