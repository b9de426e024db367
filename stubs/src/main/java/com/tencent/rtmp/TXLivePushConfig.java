// Stand-in for the LiteAV live pusher (com.tencent.rtmp): no camera, encoder or licence is
// available here; the push settings the app chooses, kept as set.
package com.tencent.rtmp;

import android.graphics.Bitmap;

/**
 * Only stores each push setting in a package-private field that no shown code reads; the
 * two-argument setPauseImg keeps time and fps apart from the bitmap.
 */
public class TXLivePushConfig {
    int customModeType;
    int videoEncodeGop;
    boolean nearestIP;
    Bitmap pauseImg;
    int pauseTime;
    int pauseFps;
    int pauseFlag;
    int videoResolution;
    int videoFPS;
    int videoBitrate;
    boolean touchFocus;
    boolean enableZoom;
    boolean pureAudio;
    boolean earMonitoring;
    int hardwareAcceleration;
    int homeOrientation;

    public void setCustomModeType(int type) { customModeType = type; }
    public void setVideoEncodeGop(int gop) { videoEncodeGop = gop; }
    public void enableNearestIP(boolean enable) { nearestIP = enable; }
    public void setPauseImg(Bitmap bmp) { pauseImg = bmp; }
    public void setPauseImg(int time, int fps) { pauseTime = time; pauseFps = fps; }
    public void setPauseFlag(int flag) { pauseFlag = flag; }
    public void setVideoResolution(int resolution) { videoResolution = resolution; }
    public void setVideoFPS(int fps) { videoFPS = fps; }
    public void setVideoBitrate(int bitrate) { videoBitrate = bitrate; }
    public void setTouchFocus(boolean enable) { touchFocus = enable; }
    public void setEnableZoom(boolean enable) { enableZoom = enable; }
    public void enablePureAudioPush(boolean enable) { pureAudio = enable; }
    public void enableAudioEarMonitoring(boolean enable) { earMonitoring = enable; }
    public void setHardwareAcceleration(int mode) { hardwareAcceleration = mode; }
    public void setHomeOrientation(int orientation) { homeOrientation = orientation; }
}
