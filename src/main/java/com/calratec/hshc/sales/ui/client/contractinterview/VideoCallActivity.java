/*
 * Runs a one-to-one video call in an Agora RTC channel named by roomNum. initData checks the
 * network and calls startCall, which derives the local uid from roomNum, creates the engine,
 * configures video, prepares the views and joins. Engine callbacks move to the UI thread with
 * runOnUiThread or a Handler message before touching views. The first decoded remote frame shows
 * the remote video large and the local video small, and a remote hang-up clears and rebuilds the
 * views. onRtcStats measures time since remote video started and reveals the finish button after
 * about ten of totalDuration's units. onDestroy leaves the channel and destroys the engine.
 */
package com.calratec.hshc.sales.ui.client.contractinterview;

import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvenor.baseui.BaseActivity;
import com.selvenor.utils.NetworkUtils;
import com.selvenor.utils.ToastUtils2;
import com.selvenor.widgets.ConfirmDialog;
import com.calratec.hshc.sales.R;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

@Route(path = "/hswk/video_call_activity")
public class VideoCallActivity extends BaseActivity {
    @Autowired
    String roomNum;
    @BindView(R.id.iv_finish_call)
    ImageView ivFinishCall;
    @BindView(R.id.local_video_view_container)
    VideoFrameLayout localView;
    private RtcEngine rtcEngine;
    /**
     * Set on the first decoded remote frame and cleared when the remote user hangs up; while it is
     * false, baseDuration follows totalDuration.
     */
    private boolean remoteVideoReceived;
    /**
     * Example: when the last stats before remote video report totalDuration 25, this holds 25, and
     * a later report of 36 gives a duration of 11.
     */
    private int baseDuration;
    private final int placeholder = 0 ;
    int channelUid = 0;//本端加入频道时使用的 uid
    long first = 0, second = 0;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_video_call);
    }

    @Override
    public void initData() {
        super.initData();
        //判断网络情况
        if (NetworkUtils.isHasNet(this)) {
            startCall();
        } else {
            ToastUtils2.showShortToast("请开启网络");
        }
    }


    @Override
    public void initWidget() {
        super.initWidget();
        // A touch on the local preview container is passed to the engine as a camera focus point
        // in preview coordinates.
        localView.setOnGetPositionListener(new VideoFrameLayout.OnPositionListener() {
            @Override
            public void notifyPosition(float x, float y) {
                if (rtcEngine != null) {
                    rtcEngine.setCameraFocusPositionInPreview(x, y);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaves the channel before the engine is destroyed, then drops the reference so the null
        // checks elsewhere skip any further engine calls.
        leaveChannel();
        RtcEngine.destroy();
        rtcEngine = null;
    }

    private void leaveChannel() {
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
        }
    }


    /**
     * The empty body makes Back do nothing; the call is ended through the confirm dialog in
     * onEncCallClicked.
     */
    @Override
    public void onBackPressedSupport() {
    }

    private void startCall() {
        // roomNum must be non-null and hold an integer from index 4 onward; for example "ABCD0042"
        // gives uid 42. Other input throws before the engine is created.
        channelUid = Integer.parseInt(roomNum.substring(4,roomNum.length()));
        createEngine();
        // createEngine leaves rtcEngine null and calls finish when creation fails, so setup stops
        // here.
        if (rtcEngine == null) {
            return;
        }
        configureVideo();
        setupVideoViews();
        joinChannel();
    }

    private void createEngine() {
        try {
            rtcEngine = RtcEngine.create(getBaseContext(), "YOUR_AGORA_APP_ID", eventHandler);
        }catch (Exception e){
            ToastUtils2.showShortToast("程序异常，请更换设备再试");
            finish();
        }
    }

    private void configureVideo() {
        rtcEngine.enableVideo();
        rtcEngine.setVideoProfile(50,false);
    }

    /**
     * Adds a remote surface bound to the placeholder uid before any remote user appears, then
     * empties and hides the local container. It runs at start and again after the remote user
     * hangs up.
     */
    private void setupVideoViews() {

        FrameLayout remoteContainer = findViewById(R.id.remote_video_view_container);
        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
        remoteContainer.addView(surface);
        rtcEngine.setupRemoteVideo(new VideoCanvas(surface, 1, placeholder));

        VideoFrameLayout localContainer = findViewById(R.id.local_video_view_container);
        localContainer.removeAllViews();
        localContainer.setVisibility(View.INVISIBLE);
    }

    private void joinChannel() {
        // Joins with a null token, a channel named after roomNum and channelUid as the local uid.
        rtcEngine.joinChannel(null, roomNum, "Extra Optional Data", channelUid);
    }

    /**
     * Hides the finish button until the stats timer or an error shows it again. It replaces the
     * remote surface with one bound to uid, and tags the surface with uid so setRemoteVideoMuted
     * can match mute events to it.
     */
    private void showRemoteVideo(int uid) {
        ivFinishCall.setVisibility(View.INVISIBLE);
        //接收到远程画面,创建自己的画面环境放在小图位置,并插入自己
        showLocalVideo();

        //创建接收画面的环境并且占满
        FrameLayout remoteContainer = findViewById(R.id.remote_video_view_container);
        remoteContainer.removeAllViews();
        SurfaceView videoSurface = RtcEngine.CreateRendererView(getBaseContext());
        remoteContainer.addView(videoSurface);
        rtcEngine.setupRemoteVideo(new VideoCanvas(videoSurface, 1, uid));
        videoSurface.setTag(uid);
    }

    private void showLocalVideo(){
        VideoFrameLayout localContainer = findViewById(R.id.local_video_view_container);
        localContainer.setVisibility(View.VISIBLE);
        SurfaceView localSurface = RtcEngine.CreateRendererView(getBaseContext());
        // Draws the local SurfaceView above the full-size remote SurfaceView in the same window.
        localSurface.setZOrderMediaOverlay(true);
        localContainer.addView(localSurface);
        rtcEngine.setupLocalVideo(new VideoCanvas(localSurface, 1, channelUid));
    }

    /**
     * Resetting remoteVideoReceived makes onRtcStats track a fresh baseDuration until the next
     * remote video arrives.
     */
    private void handleRemoteOffline() {
        //对方断开连接时,清空远端画面并重新设置视频视图
        FrameLayout remoteContainer = findViewById(R.id.remote_video_view_container);
        remoteContainer.removeAllViews();
        remoteVideoReceived = false;
        ivFinishCall.setVisibility(View.VISIBLE);
        ToastUtils2.showShortToast("对方已挂断视频");
        setupVideoViews();
    }

    public void onSwitchCameraClicked(View view) {
        if (rtcEngine != null) {
            rtcEngine.switchCamera();
        }
    }

    /**
     * Acts only when the first remote child carries this uid as its tag. The untagged placeholder
     * surface from setupVideoViews therefore ignores mute events.
     */
    private void setRemoteVideoMuted(int uid, boolean muted) {
        FrameLayout videoContainer = findViewById(R.id.remote_video_view_container);
        SurfaceView surface = (SurfaceView) videoContainer.getChildAt(0);
        Object tag = surface.getTag();
        if (tag != null && (Integer) tag == uid) {
            surface.setVisibility(muted ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must pick a button; confirming calls finish, and
     * onDestroy then tears down the call.
     */
    public void onEncCallClicked(View view) {
        ConfirmDialog dialog = new ConfirmDialog.Builder(this).setOneBtn(false).setTitleShow(true).setTitleContent("提示").
                setContent("您确定结束视频面签？").setConfirmBtnClick(e -> {e.dismiss();finish();}).
                setCancelBtnClick(e -> e.dismiss()).build();
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * Message 0 shows the finish button on the thread this Handler was created on. This lets
     * onRtcStats reach the view through a message instead of touching it directly.
     */
    private Handler finishButtonHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 0) {
                ivFinishCall.setVisibility(View.VISIBLE);
            }
            return false;
        }
    });

    private final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {

        @Override
        public void onError(int i) {
            super.onError(i);
            ToastUtils2.showShortToast("发生错误,请退出");
            // The finish button is shown so the user can still end the call after an engine error.
            runOnUiThread(() -> ivFinishCall.setVisibility(View.VISIBLE));
        }

        @Override
        public void onRtcStats(RtcStats stats) {
            super.onRtcStats(stats);
            // Example: with baseDuration 25, a report of 35 or 36 gives 10 or 11 and shows the
            // button. Both values are accepted because only the sampled totalDuration values are
            // compared.
            if (!remoteVideoReceived) {
                //还没收到对方视频
                baseDuration = stats.totalDuration;
            } else {
                int duration = stats.totalDuration - baseDuration;
                if (duration == 10 || duration == 11) {
                    finishButtonHandler.sendEmptyMessage(0);
                }
            }
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            super.onNetworkQuality(uid, txQuality, rxQuality);
            if (txQuality == 4 || rxQuality == 4) {
                ToastUtils2.showLongToast("网络状态不佳!");
            }
        }

        @Override
        public void onUserOffline(final int uid, int reason) {
            if (reason == 0) {
                runOnUiThread(() -> handleRemoteOffline());
            }
        }

        @Override
        public void onUserMuteVideo(final int uid, final boolean muted) {
            runOnUiThread(() -> setRemoteVideoMuted(uid, muted));
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            // The flag is set before the view swap is posted, so the stats that follow measure
            // from the frozen baseDuration.
            remoteVideoReceived = true;
            runOnUiThread(() -> showRemoteVideo(uid));
        }

        @Override
        public void onConnectionLost() {
            super.onConnectionLost();
            ToastUtils2.showLongToast("重连服务器中...");
            runOnUiThread(() -> ivFinishCall.setVisibility(View.VISIBLE));
        }
    };


}
