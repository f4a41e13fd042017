/*
 * Shows the user's interview queue as a pull-to-refresh list with a countdown on each row, and
 * lets the user cancel a queued entry or enter a video interview. loadQueueList posts to the
 * queue-list endpoint and passes the parsed entries to showQueueData. showQueueData builds one
 * countdown range per entry, and startCountDown then attaches a new CountDownManager.
 * stopCountDown detaches and cancels that manager before each reload, when the fragment is hidden
 * and when its view is destroyed. A child click stores its entry in mPendingInfo, then either
 * confirms and calls cancelQueue, or checks audio and then camera permission before
 * showEnterInterviewDialog leads to startInterview. onRequestPermissionsResult picks that chain up
 * again with mPendingInfo once a permission is granted.
 */
package com.calratec.hshc.sales.ui.client.contractinterview;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.baseui.BaseFragment;
import com.selvenor.countdown.CountDownManager;
import com.selvenor.entity.InterviewInfo;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.utils.JsonUtils;
import com.selvenor.utils.ToastUtils2;
import com.selvenor.widgets.ConfirmDialog;
import com.selvenor.widgets.LoadingDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.adapter.InterviewQueueAdapter;
import com.calratec.hshc.sales.ui.bean.CountDownRange;
import com.calratec.hshc.sales.widgets.ItemSpacingDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 面签队列fragment
 */
@Route(path = "/hswk/interview_queue_fragment")
public class InterviewQueueListFragment extends BaseFragment {

    /**
     * Filled in by InterviewQueueListFragment_ViewBinding and set back to null on unbind, which is
     * why showQueueData checks it before use.
     */
    @BindView(R.id.rv_today_performance)
    RecyclerView mRecyclerView;

    /**
     * Also filled in and cleared by the binding class, so every request callback in loadQueueList
     * null-checks it before touching the spinner.
     */
    @BindView(R.id.srl_today_performance)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Passed to requestPermissions by checkSelfPermission and matched again in
     * onRequestPermissionsResult. The two codes must stay distinct so each result reaches its own
     * branch.
     */
    private static final int REQUEST_AUDIO_PERMISSION = 0x16;
    private static final int REQUEST_CAMERA_PERMISSION = 0x17;

    /**
     * Static, so every instance of this fragment shares it. The setup in onLazyInitView is guarded
     * per instance by mViewInitialized, and both are reset in onDestroyView.
     */
    public static boolean initialized = false;

    /**
     * Makes the listener setup and first load in onLazyInitView run once per view. onDestroyView
     * clears it so that a recreated view is set up again.
     */
    private boolean mViewInitialized = false;

    /**
     * Created in initView. onLazyInitView registers click listeners on it, so initView must have
     * run first.
     */
    private InterviewQueueAdapter mAdapter;
    private boolean mBusy = false;

    /**
     * Shown in onStart and dismissed in onCompleteRequest or failure of the cancel and start
     * requests. It only exists after onLazyInitView, so those callbacks null-check it.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * The entry whose action button was tapped last. It is kept so onRequestPermissionsResult can
     * open the enter dialog for it once a permission is granted.
     */
    private InterviewInfo mPendingInfo;
    /**
     * Shared with the adapter. Each successful load replaces it through startCountDown, and
     * stopCountDown cancels it.
     */
    private CountDownManager mCountDownTask;

    @Override
    protected int getLayoutId() {
        // Runs when the base fragment asks for its layout. An empty list is shown instead by the
        // adapter's empty view in showQueueData.
        disableStateView();
        return R.layout.fragment_common_rv;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Because mViewInitialized stays true until onDestroyView, the listeners are registered
        // only once per view even if lazy init runs again.
        if (!mViewInitialized) {
            mViewInitialized = true;
            initialized = true;
            // Built with the host activity. The request callbacks only use it if it was created
            // here.
            mLoadingDialog = new LoadingDialog(getActivity());
            mSwipeRefreshLayout.setColorSchemeResources(R.color.theme_color);
            // A pull-down reload goes through loadQueueList, which also stops the current
            // countdown first.
            mSwipeRefreshLayout.setOnRefreshListener(() -> {
                        loadQueueList();
                    }
            );
            // A row tap opens the detail screen through the container activity route, passing the
            // entry serialized under "bean" in a bundle. A null item from the adapter only shows
            // an error toast.
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                InterviewInfo info = ((InterviewQueueAdapter) adapter).getItem(position);
                if (info == null) {
                    ToastUtils2.showShortToast("数据异常");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", info);
                    ARouter.getInstance()
                            .build("/hswk/container_activity")
                            .withString("routerPath", "/hswk/interview_detail_fragment")
                            .withBundle("bundle", bundle)
                            .withTransition(R.anim.no_anim, R.anim.no_anim)
                            .navigation(getActivity());
                }
            });
            // For a child-view click, the cancel button asks for confirmation and any other child
            // view goes down the enter-interview path. mPendingInfo is set in both cases, and the
            // permission callbacks read it for the enter path.
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // 取消排队 或 开始面签
                InterviewInfo info = ((InterviewQueueAdapter) adapter).getItem(position);
                mPendingInfo = info;
                if (view.getId() == R.id.tv_cancel_queue) {
                    ConfirmDialog confirmDialog = new ConfirmDialog.Builder(getActivity())
                            .setOneBtn(false)
                            .setContent("是否要取消排队")
                            .setTitleShow(true)
                            .setTitleContent("提示")
                            .setConfirmBtnClick(dialog -> {
                                dialog.dismiss();
                                // The lambda captures info from this click, so a later tap that
                                // replaces mPendingInfo does not change which entry gets
                                // cancelled.
                                cancelQueue(info.getLeaseCode(), info.getViewIdCard(), info.getRoomNum());
                            })
                            .setCancelBtnClick(dialog -> {
                                dialog.dismiss();
                            })
                            .build();
                    // Not cancelable, so the user has to choose one of the two buttons.
                    confirmDialog.setCancelable(false);
                    confirmDialog.show();
                    // Reports the shown dialog to VdsAgent. Each isRightClass call checks the
                    // ConfirmDialog show call against one platform type, and the tracked flag
                    // skips the later checks after the first match, so the dialog is reported at
                    // most once.
                    boolean tracked = false;
                    if (VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V",
                            "android/app/Dialog")) {
                        VdsAgent.showDialog((Dialog) confirmDialog);
                        tracked = true;
                    }
                    if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V",
                            "android/widget/Toast")) {
                        VdsAgent.showToast((Toast) (Object) confirmDialog);
                        tracked = true;
                    }
                    if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V",
                            "android/app/TimePickerDialog")) {
                        VdsAgent.showDialog((TimePickerDialog) (Object) confirmDialog);
                        tracked = true;
                    }
                    if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V",
                            "android/widget/PopupMenu")) {
                        VdsAgent.showPopupMenu((PopupMenu) (Object) confirmDialog);
                    }
                } else {
                    // 检查权限
                    if (checkSelfPermission("android.permission.RECORD_AUDIO", REQUEST_AUDIO_PERMISSION)
                            && checkSelfPermission("android.permission.CAMERA", REQUEST_CAMERA_PERMISSION)) {
                        showEnterInterviewDialog(info);
                    }
                }
            });
            loadQueueList();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        mAdapter = new InterviewQueueAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new ItemSpacingDecoration(30));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState, View view) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each branch reads only grantResults[0], because checkSelfPermission requests one
        // permission at a time. An empty grantResults, which Android delivers when the request is
        // interrupted, counts as denied.
        switch (requestCode) {
            case REQUEST_AUDIO_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Audio is now granted, but the camera may still be missing. In that case this
                    // call requests it, and the dialog waits for the REQUEST_CAMERA_PERMISSION
                    // result.
                    if (checkSelfPermission("android.permission.CAMERA", REQUEST_CAMERA_PERMISSION)) {
                        showEnterInterviewDialog(mPendingInfo);
                        mPendingInfo = null;
                    }
                } else {
                    ToastUtils2.showShortToast("请允许权限申请,否则无法视频");
                }
                break;

            case REQUEST_CAMERA_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A camera grant means audio was already held, since audio is always asked for
                    // first in both the click path and the audio branch above.
                    showEnterInterviewDialog(mPendingInfo);
                    mPendingInfo = null;
                } else {
                    ToastUtils2.showShortToast("请允许权限申请,否则无法视频");
                }
                break;
        }
    }

    /**
     * Returns true when the permission is already held. Otherwise it starts the fragment's own
     * runtime request with the given code and returns false, so the caller has to wait for this
     * fragment's onRequestPermissionsResult.
     */
    public boolean checkSelfPermission(String permission, int requestCode) {
        boolean granted = true;
        if (ContextCompat.checkSelfPermission(getContext(), permission)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, requestCode);
            granted = false;
        }
        return granted;
    }

    /**
     * 展示开始面签提示窗
     */
    private void showEnterInterviewDialog(InterviewInfo info) {
        String content;
        // The count is a string parsed as an int. A count of "3" puts "前面有3人正在排队" before the
        // warning, while "0" shows the warning alone. A value that is not a number throws
        // NumberFormatException here.
        if (Integer.parseInt(info.getCommissionCount()) != 0) {
            content = "前面有" + info.getCommissionCount() + "人正在排队，进入面签后无法退出，确认进入面签？";
        } else {
            content = "进入面签后无法退出，确认进入面签？";
        }
        ConfirmDialog confirmDialog = new ConfirmDialog.Builder(getActivity())
                .setOneBtn(false)
                .setContent(content)
                .setTitleShow(true)
                .setTitleContent("提示")
                .setConfirmBtnClick(dialog -> {
                    dialog.dismiss();
                    // Confirming only sends the start action. The video screen opens later, if the
                    // server answers with code "1".
                    startInterview(info.getLeaseCode(), info.getViewIdCard(), info.getRoomNum());
                })
                .setCancelBtnClick(dialog -> {
                    dialog.dismiss();
                })
                .build();
        confirmDialog.setCancelable(false);
        confirmDialog.show();
        // Reports the dialog to VdsAgent the same way as the cancel confirmation, stopping after
        // the first matching type.
        boolean tracked = false;
        if (VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) confirmDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) confirmDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) confirmDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) confirmDialog);
        }
    }

    /**
     * 进入面签
     */
    private void startInterview(@NonNull String leaseCode, @NonNull String viewIdCard, @NonNull String roomNum) {
        Map<String, Object> param = new HashMap<>();
        // clickStatus selects the action at INTERVIEW_QUEUE_ACTION, which cancelQueue calls with 1
        // and the same three fields.
        param.put("clickStatus", 2);// 1取消 2面签
        param.put("leaseCode", leaseCode);
        param.put("viewIdCard", viewIdCard);
        param.put("roomNum", roomNum);

        // A null or empty roomNum shows a toast and sends nothing, because success needs the room
        // to open the call. A value of only spaces passes this check and is trimmed to "" below.
        if (!TextUtils.isEmpty(roomNum) && !"".equals(roomNum)) {
            HttpRequests.startPost(getBaseActivity(), param, ApiConfig.INTERVIEW_QUEUE_ACTION,
                    new RequestCallback() {

                        @Override
                        public void success(BaseOutput response) {
                            // Code "1" opens VideoCallActivity with the trimmed room number. Any
                            // other code shows the server's message if there is one. The list is
                            // not reloaded on this path.
                            if (response != null && response.getCode().equals("1")) {
                                Intent intent = new Intent(getContext(), VideoCallActivity.class);
                                intent.putExtra("roomNum", roomNum.trim());
                                getContext().startActivity(intent);
                            } else if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                                ToastUtils2.showShortToast(response.getMsg());
                            }
                        }

                        @Override
                        public void failure(HttpExceptionHandler.RespondThrowable throwable) {
                            // Dismisses the dialog here as well as in onCompleteRequest, so it
                            // closes on failure whichever of the two the request layer calls.
                            ToastUtils2.showShortToast(throwable.getMessage());
                            if (mLoadingDialog != null) {
                                mLoadingDialog.dismiss();
                            }
                        }

                        @Override
                        public void onStart() {
                            // Shows the blocking loading dialog while the request runs, then
                            // reports it to VdsAgent with the same first-match checks used for the
                            // confirm dialogs.
                            if (mLoadingDialog != null) {
                                mLoadingDialog.show();
                                boolean tracked = false;
                                if (VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V",
                                        "android/app/Dialog")) {
                                    VdsAgent.showDialog((Dialog) mLoadingDialog);
                                    tracked = true;
                                }
                                if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show",
                                        "()V", "android/widget/Toast")) {
                                    VdsAgent.showToast((Toast) (Object) mLoadingDialog);
                                    tracked = true;
                                }
                                if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show",
                                        "()V", "android/app/TimePickerDialog")) {
                                    VdsAgent.showDialog((TimePickerDialog) (Object) mLoadingDialog);
                                    tracked = true;
                                }
                                if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show",
                                        "()V", "android/widget/PopupMenu")) {
                                    VdsAgent.showPopupMenu((PopupMenu) (Object) mLoadingDialog);
                                }
                            }
                        }

                        @Override
                        public void onCompleteRequest() {
                            if (mLoadingDialog != null) {
                                mLoadingDialog.dismiss();
                            }
                        }
                    });
        } else {
            ToastUtils2.showShortToast("房间号为空!");
        }
    }

    /**
     * 取消队列
     */
    private void cancelQueue(@NonNull String leaseCode, @NonNull String viewIdCard, @NonNull String roomNum) {
        Map<String, Object> param = new HashMap<>();
        // Same endpoint and fields as startInterview. Only clickStatus differs, and no room-number
        // check is made before sending.
        param.put("clickStatus", 1);// 1取消 2面签
        param.put("leaseCode", leaseCode);
        param.put("viewIdCard", viewIdCard);
        param.put("roomNum", roomNum);
        HttpRequests.startPost(getBaseActivity(), param, ApiConfig.INTERVIEW_QUEUE_ACTION,
                new RequestCallback() {

                    @Override
                    public void success(BaseOutput response) {
                        if (response != null && response.getCode().equals("1")) {
                            ToastUtils2.showShortToast("取消排队成功");
                        } else if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                            ToastUtils2.showShortToast(response.getMsg());
                        }
                        // Reloads whatever code came back, so the shown queue follows the server
                        // after both success and rejection. A transport failure goes to failure
                        // instead and does not reload.
                        loadQueueList();
                    }

                    @Override
                    public void failure(HttpExceptionHandler.RespondThrowable throwable) {
                        ToastUtils2.showShortToast(throwable.getMessage());
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onStart() {
                        // Shows and reports the loading dialog in the same way as startInterview's
                        // onStart.
                        if (mLoadingDialog != null) {
                            mLoadingDialog.show();
                            boolean tracked = false;
                            if (VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V",
                                    "android/app/Dialog")) {
                                VdsAgent.showDialog((Dialog) mLoadingDialog);
                                tracked = true;
                            }
                            if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show",
                                    "()V", "android/widget/Toast")) {
                                VdsAgent.showToast((Toast) (Object) mLoadingDialog);
                                tracked = true;
                            }
                            if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show",
                                    "()V", "android/app/TimePickerDialog")) {
                                VdsAgent.showDialog((TimePickerDialog) (Object) mLoadingDialog);
                                tracked = true;
                            }
                            if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show",
                                    "()V", "android/widget/PopupMenu")) {
                                VdsAgent.showPopupMenu((PopupMenu) (Object) mLoadingDialog);
                            }
                        }
                    }

                    @Override
                    public void onCompleteRequest() {
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                        }
                    }
                });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Refreshes every time the fragment becomes visible. This pairs with onSupportInvisible,
        // which stops the countdowns.
        loadQueueList();
    }

    /**
     * 获取面签排队信息
     */
    private void loadQueueList() {
        // Stops the current countdown before the request, so old ranges are not ticking while the
        // new list loads. showQueueData starts a new one only for a non-empty result.
        stopCountDown();
        Map<String, Object> param = new HashMap<>();
        param.put("viewStatus", 1);
        HttpRequests.startPost(getBaseActivity(), param, ApiConfig.INTERVIEW_QUEUE_LIST,
                new RequestCallback() {

                    @Override
                    public void success(BaseOutput response) {
                        // There are three outcomes. Code "1" with data is parsed into entries. A
                        // code other than "1" with a message shows that message and the empty
                        // view. Anything else, including a null response or "1" with empty data,
                        // falls to failure(null).
                        if (response != null && response.getCode().equals("1") && !TextUtils.isEmpty(response.getData())) {
                            List<InterviewInfo> list = JsonUtils.json2ObjectArray(response.getData(), InterviewInfo.class);
                            showQueueData(list);
                        } else if (response != null && !response.getCode().equals("1") && !TextUtils.isEmpty(response.getMsg())) {
                            ToastUtils2.showShortToast(response.getMsg());
                            showQueueData(null);
                        } else {
                            failure(null);
                        }
                    }

                    @Override
                    public void failure(HttpExceptionHandler.RespondThrowable throwable) {
                        // The success fallback calls this directly, so the spinner is stopped here
                        // too, and a null throwable means the list is cleared without a toast.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (throwable != null) {
                            ToastUtils2.showShortToast(throwable.getMessage());
                        }
                        showQueueData(null);
                    }

                    @Override
                    public void onStart() {
                        // Turns the spinner on for loads that were not started by a pull, such as
                        // from onSupportVisible. A pull has already turned it on.
                        if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(true);
                        }
                    }

                    @Override
                    public void onCompleteRequest() {
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    private void stopCountDown() {
        // Before initView has created the adapter there is nothing to detach, so it returns early.
        if (mAdapter == null) {
            return;
        }
        if (mCountDownTask != null) {
            // Detaches the task from the adapter before cancelling it, so the adapter no longer
            // holds a cancelled task.
            mAdapter.setCountDownTask(null);
            mCountDownTask.cancel();
        }
    }

    /**
     * 展示倒计时列表
     *
     * @param list {@link InterviewInfo}
     */
    private void showQueueData(List<InterviewInfo> list) {
        // Callbacks can arrive before initView has created the adapter or after the view is gone,
        // and then they are ignored.
        if (mAdapter == null || mRecyclerView == null) return;

        // A null or empty list, which comes from a failure, a rejected reply or an empty queue,
        // clears the rows and shows layout_empty_data. No countdown starts, because loadQueueList
        // already stopped the old one.
        if (list == null || list.size() == 0) {
            // Binds the adapter to the RecyclerView only if it reports that it is not bound yet,
            // before clearing its data and setting the empty layout.
            if (!mAdapter.isRVAlreadBind()) {
                mAdapter.bindToRecyclerView(mRecyclerView);
            }
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(R.layout.layout_empty_data);
            return;
        }
        // Builds one range per entry in list order, so range i matches row i. endTime is the
        // current elapsedRealtime plus getPlanCreateTime: for example, 50000 now plus 120000 gives
        // 170000. startTime is always 1000.
        List<CountDownRange> countDownRanges = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            CountDownRange range = new CountDownRange();
            range.startTime = 1000;
            range.endTime = CountDownManager.elapsedRealtime() + list.get(i).getPlanCreateTime();
            countDownRanges.add(range);
        }
        // The data and ranges are set before startCountDown, so the new task is attached to an
        // adapter that already holds this list.
        mAdapter.setDataAndCountDownInfos(list, countDownRanges);
        startCountDown();
    }

    private void startCountDown() {
        // Cancels any task still running from an earlier load before replacing it.
        stopCountDown();
        // Creates a new task on every load and hands it to the adapter, replacing the one
        // stopCountDown just cancelled.
        mCountDownTask = CountDownManager.create();
        mAdapter.setCountDownTask(mCountDownTask);
    }

    @Override
    public void onDestroyView() {
        // Clears both flags so the next view gets its listeners and first load from
        // onLazyInitView. The countdown is stopped before the base class tears down the view.
        initialized = false;
        mViewInitialized = false;
        stopCountDown();
        super.onDestroyView();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Stops the countdowns while hidden. onSupportVisible reloads the list, which starts them
        // again.
        stopCountDown();
    }

}
