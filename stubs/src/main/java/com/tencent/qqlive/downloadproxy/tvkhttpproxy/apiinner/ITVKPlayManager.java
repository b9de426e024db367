// Stand-in for the TVK download proxy's play manager interface (the P2P/HTTP proxy engine that
// feeds the player).
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner;

public interface ITVKPlayManager {
    /** The proxy engine's version, or null when it isn't loaded. */
    String getCurrentVersion();

    /** Whether the P2P engine is there. */
    boolean isExistP2P();
}
