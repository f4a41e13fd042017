// Stand-in for Agora RTC's IRtcEngineEventHandler (all callbacks no-op).
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    /**
     * Only totalDuration is kept in this stub, while Agora's RtcStats also carries many other call
     * statistics.
     */
    public static class RtcStats {
        public int totalDuration;
    }

    public void onError(int err) {
    }

    public void onRtcStats(RtcStats stats) {
    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onUserMuteVideo(int uid, boolean muted) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onConnectionLost() {
    }
}
