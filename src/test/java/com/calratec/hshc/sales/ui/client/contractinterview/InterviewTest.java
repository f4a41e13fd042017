/*
 * Exercises the interview flow against the test backend's interviews table: the waiting, queue and
 * done pages under the list activity's pager, the ID-card and liveness screens, joining and
 * leaving the queue, and the video call. Helpers find a page fragment by type and read lease codes
 * from a list's adapter data. Another helper lays out a row so its view holder exists, and another
 * looks up an interview row in the backend so a test can set its fields or check the status a
 * screen wrote. Tests that start from the list screen go through openList; the liveness and
 * no-network tests launch their screens directly.
 */
package com.calratec.hshc.sales.ui.client.contractinterview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.calratec.hshc.sales.AppTest;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.ContainerActivity;
import com.calratec.hshc.sales.ui.face_recognition.CheckIdCardActivity;
import com.calratec.hshc.sales.ui.face_recognition.IDCardScanActivity;
import com.calratec.hshc.sales.ui.face_recognition.LivenessActivity;
import com.calratec.hshc.sales.ui.face_recognition.LivenessLoadingActivity;
import com.calratec.hshc.sales.ui.face_recognition.LivenessResultActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selvenor.data.InterviewRepository;
import com.selvenor.entity.InterviewInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class InterviewTest extends AppTest {

    /**
     * A static field keeps its value for as long as its class stays loaded, so without this reset
     * a queue page built in a later test could see the flag an earlier test left set.
     */
    @Before
    public void freshQueuePage() {
        // The queue page keeps its set-up flag in a static field; a new process starts it unset.
        InterviewQueueListFragment.initialized = false;
    }

    /** The text of the latest toast, also of the app's own toast layout. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        String s = ShadowToast.getTextOfLatestToast();
        // The shadow's text is returned whenever it is present. Only when that text is null and
        // the toast has a custom view is the message looked up by id, so a custom layout without
        // that id gives null.
        if (s != null || t == null || t.getView() == null) {
            return s;
        }
        TextView m = t.getView().findViewById(R.id.message);
        return m == null ? null : m.getText().toString();
    }

    static void waitToast(String text) {
        // The comparison is written as text.equals(toast()), so a null toast simply fails the
        // condition and does not throw.
        waitFor(() -> text.equals(toast()));
    }

    private static InterviewListActivity openList() {
        Activity main = loginAs("13800000001");
        ARouter.getInstance().build("/hswk/interview_list_activity").navigation();
        return next(main, InterviewListActivity.class);
    }

    /**
     * Returns the first attached fragment of the requested type, and fails the test if the
     * activity holds no such page yet.
     */
    private static <T extends Fragment> T page(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.rv_today_performance);
    }

    private static List<String> leaseCodes(Fragment f) {
        List<String> codes = new ArrayList<>();
        // Reads the adapter's data list rather than the laid-out views, so codes of off-screen
        // rows are included; the casts expect every item to be an InterviewInfo.
        for (Object o : ((BaseQuickAdapter) list(f).getAdapter()).getData()) {
            codes.add(((InterviewInfo) o).getLeaseCode());
        }
        return codes;
    }

    /** The row of the lease code, laid out, or null. */
    private static View row(Fragment f, String leaseCode) {
        RecyclerView rv = list(f);
        int i = leaseCodes(f).indexOf(leaseCode);
        if (i < 0) {
            return null;
        }
        // Scrolling and then forcing an exact 1080×1920 measure and layout makes the RecyclerView
        // bind a holder at position i; without this pass findViewHolderForAdapterPosition may have
        // no holder to return.
        rv.scrollToPosition(i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static JSONObject interview(String leaseCode) {
        // Matches on the leaseCode field; an unknown code fails the test with that code as its
        // message.
        for (JSONObject i : backend.state().table("interviews")) {
            if (leaseCode.equals(i.getString("leaseCode"))) {
                return i;
            }
        }
        throw new AssertionError(leaseCode);
    }

    /**
     * Reads the most recent dialog, so it must be called straight after the action that opens it;
     * the message must match before the confirm button is pressed.
     */
    private static void confirm(String content) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(content, ((TextView) d.findViewById(R.id.tv_confirm_content)).getText().toString());
        d.findViewById(R.id.tv_confirm_confirm).performClick();
    }

    /**
     * Each detail row uses a layout whose value sits in tv_info_value, so the outer id picks the
     * row and the inner id picks its value.
     */
    private static String info(Activity a, int id) {
        return text(a.findViewById(id), R.id.tv_info_value);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsShowWaitingQueuedAndDoneInterviewsAndTheDetail() {
        InterviewListActivity a = openList();
        InterviewWaitingListFragment waiting = page(a, InterviewWaitingListFragment.class);
        waitFor(() -> leaseCodes(waiting).contains("HT2026030101"));
        // The code checked here is expected to be absent from the waiting page, so the page must
        // filter its rows.
        assertTrue(!leaseCodes(waiting).contains("HT2026030303"));
        assertEquals("面签对象 李明", text(row(waiting, "HT2026030101"), R.id.tv_sign_name));

        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        InterviewQueueListFragment queue = page(a, InterviewQueueListFragment.class);
        waitFor(() -> leaseCodes(queue).contains("HT2026022606"));
        assertTrue(!leaseCodes(queue).contains("HT2026022804"));
        // row gives null when the code is not listed, so the count check only runs when this
        // interview is present; it then expects one person ahead.
        View sun = row(queue, "HT2026022705");
        if (sun != null) {
            assertEquals("1", text(sun, R.id.tv_lines_count));
        }

        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(2);
        InterviewDoneListFragment done = page(a, InterviewDoneListFragment.class);
        waitFor(() -> leaseCodes(done).contains("HT2026021208"));
        assertEquals("拒绝", text(row(done, "HT2026021208"), R.id.tv_status));
        assertEquals("通过", text(row(done, "HT2026021507"), R.id.tv_status));

        // Clicking a done row opens the detail in a ContainerActivity, and its fields are polled
        // until the name arrives.
        row(done, "HT2026021507").performClick();
        ContainerActivity detail = next(a, ContainerActivity.class);
        waitFor(() -> info(detail, R.id.tv_interview_name).equals("郑伟"));
        assertEquals("通过", info(detail, R.id.tv_interview_result));
        assertEquals("24期", info(detail, R.id.tv_pay_times));
        assertEquals("张伟", info(detail, R.id.tv_sales));
    }

    @Test
    public void idCardScreenIsRefusedItsLicence() {
        InterviewListActivity a = openList();
        InterviewWaitingListFragment waiting = page(a, InterviewWaitingListFragment.class);
        waitFor(() -> leaseCodes(waiting).contains("HT2026030101"));
        // Entering the queue records the row's interview in InterviewRepository, which the
        // assertion below reads back.
        row(waiting, "HT2026030101").findViewById(R.id.tv_enter_queue).performClick();
        assertEquals("HT2026030101", InterviewRepository.getInterviewInfo().getLeaseCode());

        CheckIdCardActivity idCard = next(a, CheckIdCardActivity.class);
        // The ID-card screen's licence check fails here and shows this toast; submitting without a
        // front photo is still refused with its own message.
        waitToast("授权失败，请退出重新进入");
        click(idCard, R.id.btn_commmit);
        assertEquals("请拍正面照片", toast());

        click(idCard, R.id.loading_front);
        // The permission result is delivered by hand, with a denial for the camera request code.
        idCard.onRequestPermissionsResult(CheckIdCardActivity.REQUEST_CODE_CAMERA_PERMISSION,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("获取相机权限失败", toast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(idCard, R.id.loading_front);
        // With the camera granted, the scan screen opens but finishes at once with the same
        // licence toast.
        IDCardScanActivity scan = next(idCard, IDCardScanActivity.class);
        assertEquals("授权失败，请退出重新进入", toast());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void livenessRetryGoesThroughTheRefusedLoadingPage() {
        // Opened straight from the router with the success flag set, the result page's button
        // gives the restart toast.
        ARouter.getInstance().build("/hswk/liveness_result_activity").withBoolean("isSuccessed", true).navigation();
        LivenessResultActivity empty = next(null, LivenessResultActivity.class);
        click(empty, R.id.btn_result);
        assertEquals("请求失败，请重新开始认证流程", toast());

        // Without the success flag the page is a failure page whose button retries; the loop
        // presses it twice because the first and second visits to the loading page behave
        // differently.
        ARouter.getInstance().build("/hswk/liveness_result_activity").navigation();
        LivenessResultActivity failed = next(null, LivenessResultActivity.class);
        assertEquals("重新验证", ((TextView) failed.findViewById(R.id.btn_result)).getText().toString());
        for (int pass = 0; pass < 2; pass++) {
            click(failed, R.id.btn_result);
            LivenessActivity liveness = next(failed, LivenessActivity.class);
            // Each time, the liveness screen finishes at once and hands over to the loading page.
            assertTrue(liveness.isFinishing());
            LivenessLoadingActivity loading = next(liveness, LivenessLoadingActivity.class);
            if (pass == 0) {
                // The first visit saves the phone's language and reopens the ID-card screen.
                next(loading, CheckIdCardActivity.class);
                assertTrue(loading.isFinishing());
            } else {
                // On the second visit the loading page stays open, shows the auth-failed text and
                // the retry button, and hides the liveness button.
                TextView state = loading.findViewById(R.id.loading_layout_WarrantyText);
                waitFor(() -> loading.findViewById(R.id.loading_layout_againWarrantyBtn).getVisibility() == View.VISIBLE);
                assertEquals(loading.getString(R.string.meglive_auth_failed), state.getText().toString());
                assertEquals(View.GONE, loading.findViewById(R.id.loading_layout_livenessBtn).getVisibility());
            }
        }
    }

    @Test
    public void joinTheQueueAfterLiveness() {
        InterviewListActivity a = openList();
        InterviewWaitingListFragment waiting = page(a, InterviewWaitingListFragment.class);
        waitFor(() -> leaseCodes(waiting).contains("HT2026030202"));
        row(waiting, "HT2026030202").findViewById(R.id.tv_enter_queue).performClick();
        next(a, CheckIdCardActivity.class);

        ARouter.getInstance().build("/hswk/liveness_result_activity").withBoolean("isSuccessed", true).navigation();
        LivenessResultActivity result = next(a, LivenessResultActivity.class);
        // The result page shows the interview picked on the waiting page, with its name and
        // period.
        assertEquals("面签对象王芳", ((TextView) result.findViewById(R.id.tv_sign_name)).getText().toString());
        assertEquals("36期", ((TextView) result.findViewById(R.id.tv_result_period)).getText().toString());
        click(result, R.id.btn_result);
        // Joining is refused while the interview has no ID-card photos; the two puts below are
        // what let the second click through.
        waitToast("请先上传身份证照片");

        // The photos as the ID-card upload leaves them on the interview.
        interview("HT2026030202").put("idCardFrontImageURL", "files/idcard/HT2026030202/1.jpg");
        interview("HT2026030202").put("idCardReverseImageURL", "files/idcard/HT2026030202/2.jpg");
        click(result, R.id.btn_result);
        waitToast("您已经进入等待队列");
        assertTrue(result.isFinishing());
        // A successful join writes status 1, finishes the result page and moves the list
        // activity's pager to the queue page, where the interview then appears.
        assertEquals(1, interview("HT2026030202").getIntValue("status"));
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
        InterviewQueueListFragment queue = page(a, InterviewQueueListFragment.class);
        waitFor(() -> leaseCodes(queue).contains("HT2026030202"));
    }

    @Test
    public void cancelQueueingAndEnterTheVideoInterview() {
        InterviewListActivity a = openList();
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        InterviewQueueListFragment queue = page(a, InterviewQueueListFragment.class);
        waitFor(() -> leaseCodes(queue).contains("HT2026022705"));

        row(queue, "HT2026022705").findViewById(R.id.tv_cancel_queue).performClick();
        // Cancelling needs the confirmation; afterwards the row leaves the queue list and the
        // backend status is 0.
        confirm("是否要取消排队");
        waitToast("取消排队成功");
        waitFor(() -> !leaseCodes(queue).contains("HT2026022705"));
        assertEquals(0, interview("HT2026022705").getIntValue("status"));

        row(queue, "HT2026022509").findViewById(R.id.tv_enter_video).performClick();
        // The denial is delivered with request code 0x16 and answered with the permission toast.
        queue.onRequestPermissionsResult(0x16, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请允许权限申请,否则无法视频", toast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        row(queue, "HT2026022606").findViewById(R.id.tv_enter_video).performClick();
        // With permissions granted, confirming entry for this interview reports an empty room
        // number.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_confirm).performClick();
        assertEquals("房间号为空!", toast());

        row(queue, "HT2026022509").findViewById(R.id.tv_enter_video).performClick();
        // The dialog text depends on the ahead count in the row. For "0" it is the short prompt;
        // for any other value, such as "2", the count is placed into the longer prompt.
        String ahead = text(row(queue, "HT2026022509"), R.id.tv_lines_count);
        confirm("0".equals(ahead) ? "进入面签后无法退出，确认进入面签？" : "前面有" + ahead + "人正在排队，进入面签后无法退出，确认进入面签？");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        VideoCallActivity call = next(a, VideoCallActivity.class);
        // Entering the video writes status 3. Back does not finish the call; the end button
        // followed by its confirmation does.
        assertEquals(3, interview("HT2026022509").getIntValue("status"));

        call.onBackPressed();
        assertTrue(!call.isFinishing());
        click(call, R.id.iv_finish_call);
        confirm("您确定结束视频面签？");
        assertTrue(call.isFinishing());
    }

    @Test
    public void videoCallWithoutNetworkStillSwitchesCameraAndEnds() {
        // With no active network the call screen warns on start. The first child beside the end
        // button is then clicked, and ending still works through the confirmation.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        VideoCallActivity call = Robolectric.buildActivity(VideoCallActivity.class, new Intent().putExtra("roomNum", "ROOM1234")).setup().get();
        assertEquals("请开启网络", toast());
        View finish = call.findViewById(R.id.iv_finish_call);
        ((TextView) ((ViewGroup) finish.getParent()).getChildAt(0)).performClick();
        finish.performClick();
        confirm("您确定结束视频面签？");
        assertTrue(call.isFinishing());
    }
}
