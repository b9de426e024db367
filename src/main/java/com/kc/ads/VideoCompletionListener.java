/*
 * On media completion it reports to AdManager2, sets completed, then runs the controller's
 * playback-complete handling, so completed is already true when that handling runs.
 */
package com.kc.ads;

import android.media.MediaPlayer;

import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    public final AdController owner;

    public VideoCompletionListener(AdController owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        AdManager2.getInstance().onVideoComplete(owner.adId);
        owner.completed = true;
        owner.onPlaybackComplete();
    }
}
