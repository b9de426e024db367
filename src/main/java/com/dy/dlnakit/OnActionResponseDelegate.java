package com.dy.dlnakit;

/**
 * Told by {@link DYDlnaKit} that a command sent to the renderer has finished.
 */
public interface OnActionResponseDelegate {
    void onOpen();

    void onPlay();

    void onPause();

    void onStop();

    void onSeek();

    void onSetMute();

    void onSetVolume();

    void onGetMute();

    void onGetVolume();

    void onGetDuration();

    void onGetPosition();

    void onError(String actionName);
}
