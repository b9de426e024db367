/*
 * Forwards each player progress update, position and duration, to AdManager2 tagged with the
 * controller's ad id.
 */
package com.kc.ads;

import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public final class PlayerProgressListener implements PlayerListeners.ProgressListener {

    public final AdController owner;

    public PlayerProgressListener(AdController owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgress(long position, long duration) {
        AdManager2.getInstance().onVideoProgress(position, duration, owner.adId);
    }
}
