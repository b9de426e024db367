package com.dy.dlnakit;

/**
 * Told by {@link DYDlnaKit} when the renderer's playback state changes.
 */
public interface OnStateVariablesChangedDelegate {
    void onDurationChange(int duration);

    void onPositionChange(int position);

    void onVolumeChange(int volume);

    void onAVTransportURIMetadata(String metadata);

    void onAVTransportURI(String uri);

    void onMuteChange(boolean mute);

    void onPlay();

    void onStop();

    void onPause();
}
