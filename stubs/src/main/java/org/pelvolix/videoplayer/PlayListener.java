package org.pelvolix.videoplayer;

// Stand-in for the QSVideoView-style video view library: what a video view reports to the page.
public interface PlayListener {
    /** A media event: info or error code, then its extra. */
    void onEvent(int what, Integer... data);

    /** The view's new state: 0 normal, 1 preparing, 2 playing, 4 paused, 5 completed, 6 error. */
    void onStatus(int status);

    /** The view's new mode: 100 in the window, 101 fullscreen. */
    void onMode(int mode);
}
