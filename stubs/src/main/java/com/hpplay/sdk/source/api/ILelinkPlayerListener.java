// Stand-in for the LeLink (hpplay) cast SDK (no registry serves it). Casting is not rebuilt:
// playback events on the cast device.
package com.hpplay.sdk.source.api;

public interface ILelinkPlayerListener {
    void onLoading();

    void onStart();

    void onPause();

    void onCompletion();

    void onStop();

    void onSeekComplete(int position);

    void onInfo(int what, int extra);

    void onError(int what, int extra);

    void onVolumeChanged(float volume);

    void onPositionUpdate(long duration, long position);
}
