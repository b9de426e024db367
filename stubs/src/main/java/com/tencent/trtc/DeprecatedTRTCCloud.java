// Stand-in for the Tencent TRTC SDK (com.tencent.trtc): no media engine, camera or server can run
// here; the older calls of the cloud, which keep the listener the app sets.
package com.tencent.trtc;

public abstract class DeprecatedTRTCCloud {
    /** No room can be entered or stream published here: the code of every such failure. */
    static final int ERR_NOT_AVAILABLE = -3301;

    protected TRTCCloudListener listener;
    protected boolean localAudio;
    protected boolean encoderMirror;
    protected int gSensorMode;

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void startLocalAudio() {
        localAudio = true;
    }

    public void setVideoEncoderMirror(boolean mirror) {
        encoderMirror = mirror;
    }

    public void setGSensorMode(int mode) {
        gSensorMode = mode;
    }

    public void stopRemoteView(String userId) {
    }

    /** No CDN can be reached from here: the listener is told the publish failed. */
    public void startPublishCDNStream(TRTCCloudDef.TRTCPublishCDNParam param) {
        if (listener != null) {
            listener.onStartPublishCDNStream(ERR_NOT_AVAILABLE, "CDN publishing is not available");
        }
    }
}
