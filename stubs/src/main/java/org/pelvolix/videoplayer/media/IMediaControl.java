package org.pelvolix.videoplayer.media;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.Map;

// Stand-in for the QSVideoView-style video library's media interface: one decoder back-end that
// the video view drives. Positions and durations are in the back-end's own unit.
public interface IMediaControl {
    void doPrepar(Context context, String url, Map<String, String> headers);

    void doPlay();

    void doPause();

    void seekTo(int position);

    void release();

    int getCurrentPosition();

    int getDuration();

    int getVideoHeight();

    int getVideowidth();

    boolean isPlaying();

    void setSurface(Surface surface);

    void setDisplay(SurfaceHolder surfaceHolder);

    /** Download speed while buffering. */
    long getSpeed();

    /** The type number the view creates this back-end for (see QSVideoView.setiMediaControl). */
    int getMediaType();

    /** Whether another view can take over this back-end while it plays. */
    boolean canSwitchMedia();

    /** Takes over the playing back-end of another view; false when it can't. */
    boolean switchMedia(IMediaControl other);
}
