package com.dy.dlnakit;

/**
 * Stand-in for the native DLNA media controller (the UPnP control point that the kit's native
 * library provides and that is not in this build). It runs, but it has no network stack: no
 * renderer is ever found, so no device callbacks arrive, and commands that need a renderer answer
 * {@link Constants#NPT_FAILURE}.
 */
public class DigitalMediaController {

    public interface OnDeviceChangeListener {
        void onDeviceAdded(Device device);

        void onDeviceRemoved(Device device);
    }

    public interface OnMRActionResponseListener {
        void onError(String actionName);

        void onGetDuration(boolean result, int duration);

        void onGetMute(boolean result, boolean state);

        void onGetPosition(boolean result, int position);

        void onGetVolume(boolean result, int volume);

        void onOpen(boolean result);

        void onPause(boolean result);

        void onPlay(boolean result);

        void onSeek(boolean result);

        void onSetMute(boolean result);

        void onSetVolume(boolean result);

        void onStop(boolean result);
    }

    public interface OnMRStateVariablesChangedListener {
        void onAVTransportURI(String uri);

        void onAVTransportURIMetadata(String metadata);

        void onDurationChange(int duration);

        void onMuteChange(boolean mute);

        void onPause();

        void onPlay();

        void onPositionChange(int position);

        void onStop();

        void onVolumeChange(int volume);
    }

    public interface OnDlnaKitCallBackListener {
        void onSearchCallBack(int errCode, DlnaKitCallBackMsg dlnaKitCallBackMsg);
    }

    private OnDeviceChangeListener mDeviceChangeListener;
    private OnMRActionResponseListener mActionResponseListener;
    private OnMRStateVariablesChangedListener mStateVariablesChangedListener;
    private OnDlnaKitCallBackListener mDlnaKitCallBackListener;

    private boolean mRunning;
    /** UUID of the renderer chosen with setDMR; null when none is chosen. */
    private String mRendererUUID;

    public void setOnDeviceChangeListener(OnDeviceChangeListener listener) {
        mDeviceChangeListener = listener;
    }

    public void setOnMRActionResponseListener(OnMRActionResponseListener listener) {
        mActionResponseListener = listener;
    }

    public void setOnMRStateVariablesChangedListener(OnMRStateVariablesChangedListener listener) {
        mStateVariablesChangedListener = listener;
    }

    public void setOnDlnaKitCallBackListener(OnDlnaKitCallBackListener listener) {
        mDlnaKitCallBackListener = listener;
    }

    public int start() {
        mRunning = true;
        return Constants.NPT_SUCCESS;
    }

    public int stop() {
        mRunning = false;
        mRendererUUID = null;
        return Constants.NPT_SUCCESS;
    }

    public int stopSearch() {
        return Constants.NPT_SUCCESS;
    }

    public void setDMR(String uuid) {
        mRendererUUID = uuid;
    }

    public int cmdOpen(String uri, String metadataPrefix) {
        return command("open");
    }

    public int cmdPlay() {
        return command("play");
    }

    public int cmdPause() {
        return command("pause");
    }

    public int cmdStop() {
        return command("stop");
    }

    public int cmdSeek(int position) {
        return command("seek");
    }

    public int cmdSetMute(boolean mute) {
        return command("setMute");
    }

    public int getDuration() {
        return command("getDuration");
    }

    public void release() {
        stop();
        mDeviceChangeListener = null;
        mActionResponseListener = null;
        mStateVariablesChangedListener = null;
        mDlnaKitCallBackListener = null;
    }

    /** No renderer can be reached without the native stack, so every command fails. */
    private int command(String actionName) {
        if (!mRunning || mRendererUUID == null) {
            return Constants.NPT_FAILURE;
        }
        if (mActionResponseListener != null) {
            mActionResponseListener.onError(actionName);
        }
        return Constants.NPT_FAILURE;
    }
}
