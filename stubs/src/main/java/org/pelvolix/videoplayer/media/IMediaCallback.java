package org.pelvolix.videoplayer.media;

// Stand-in for the QSVideoView-style video library: what a media back-end reports to its view.
// Codes follow android.media.MediaPlayer (info 3 rendering start, 701/702 buffering start/end).
public interface IMediaCallback {
    void onPrepared(IMediaControl iMediaControl);

    void onCompletion(IMediaControl iMediaControl);

    void onBufferingUpdate(IMediaControl iMediaControl, float percent);

    void onInfo(IMediaControl iMediaControl, int what, int extra);

    void onVideoSizeChanged(IMediaControl iMediaControl, int width, int height);

    void onError(IMediaControl iMediaControl, int what, int extra);
}
