// Stand-in for the TVK download proxy's play manager interface (the P2P/HTTP proxy engine that
// feeds the player).
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner;

public interface ITVKPlayManager {
    /** The length (ms) of the offline record of a video in a format, 0 when there is none. */
    int getRecordDuration(String vid, String format);

    /** Whether the video in that format is downloaded for offline play. */
    boolean isOfflineRecord(String vid, String format);

    /** The proxy engine's version, or null when it isn't loaded. */
    String getCurrentVersion();
}
