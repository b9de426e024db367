// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: the shared holder of the player helper.
package com.kc.ads.component.videoplayer2;

public final class PlayerManager {
    public static PlayerManager instance;
}
