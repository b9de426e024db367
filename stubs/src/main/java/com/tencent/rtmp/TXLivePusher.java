// Stand-in for the LiteAV live pusher (com.tencent.rtmp): no camera, encoder or licence is
// available here: opening the camera reports the camera failure event, starting a push is
// refused by the licence check (-5), and frames sent are dropped.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    /** Push event: the camera could not be opened. */
    static final int PUSH_ERR_OPEN_CAMERA_FAIL = -1301;
    /** startPusher result: the licence check failed. */
    static final int START_ERR_LICENCE = -5;

    private TXLivePushConfig config;
    private ITXLivePushListener pushListener;
    private OnBGMNotify bgmNotify;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public TXLivePushConfig getConfig() {
        return config;
    }

    public void setPushListener(ITXLivePushListener listener) {
        pushListener = listener;
    }

    public void setBGMNofify(OnBGMNotify notify) {
        bgmNotify = notify;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        if (pushListener != null) {
            Bundle param = new Bundle();
            param.putString("EVT_MSG", "camera is not available");
            pushListener.onPushEvent(PUSH_ERR_OPEN_CAMERA_FAIL, param);
        }
    }

    public void stopCameraPreview(boolean clearLastFrame) {
    }

    /** The licence check refuses every push. */
    public int startPusher(String url) {
        return START_ERR_LICENCE;
    }

    public void stopPusher() {
    }

    public void pausePusher() {
    }

    public void resumePusher() {
    }

    public boolean isPushing() {
        return false;
    }

    public int sendCustomVideoData(byte[] data, int format, int width, int height) {
        return -1;
    }

    public int sendCustomVideoTexture(int textureId, int width, int height) {
        return -1;
    }

    public void setReverb(int type) {
    }

    public void setVoiceChangerType(int type) {
    }

    public void setMute(boolean mute) {
    }

    public boolean stopBGM() {
        return true;
    }

    public boolean setBeautyFilter(int style, int beautyLevel, int whiteningLevel, int ruddyLevel) {
        return false;
    }

    public boolean setMirror(boolean enable) {
        return false;
    }

    public void switchCamera() {
    }

    public void setRenderRotation(int rotation) {
    }

    public boolean turnOnFlashLight(boolean enable) {
        return false;
    }

    /** Background music progress; no music plays here. */
    public interface OnBGMNotify {
        void onBGMStart();

        void onBGMProgress(long progress, long duration);

        void onBGMComplete(int err);
    }
}
