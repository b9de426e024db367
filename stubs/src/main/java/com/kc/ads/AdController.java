// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: the controller of a shown ad; it holds the ad views and playback
// state, and times the close.
package com.kc.ads;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdController {
    /** Time left before the reward is earned. */
    public static long remainingMillis;

    public String adId;
    public AdData adData;
    public FrameLayout container;
    public View contentView;
    public ImageView coverImage;
    public View loadingView;
    public View countdownView;
    public CountdownDialog countdownDialog;
    public MediaPlayer videoPlayer;
    public ShowListener listener;
    public ShowCallback adCallback;
    public DelayedTask delayedTask;
    public long delay;
    public int videoDuration;
    public int mutePreference;
    public int playState;
    public boolean muted;
    public boolean completed;
    public boolean loadFailed;
    public final AtomicBoolean attached = new AtomicBoolean(false);
    public final AtomicBoolean shownFlag = new AtomicBoolean(false);
    public final AtomicBoolean impressionFlag = new AtomicBoolean(false);

    public void setMuted(boolean muted) {
        this.muted = muted;
        if (videoPlayer != null) {
            float volume = muted ? 0f : 1f;
            videoPlayer.setVolume(volume, volume);
        }
    }

    public void setPlayState(int state) {
        playState = state;
    }

    public void onPlaybackComplete() {
        completed = true;
    }

    /** Starts (or stops) the close timer. */
    public void schedule(boolean start) {
        if (container == null || delayedTask == null) {
            return;
        }
        container.removeCallbacks(delayedTask);
        if (start) {
            container.postDelayed(delayedTask, delayedTask.delayMillis);
        }
    }

    public void startDelayedTask(boolean start) {
        schedule(start);
    }

    public interface ShowListener {
        void onShow(Activity activity);
    }

    public interface ShowCallback {
        void show(Activity activity);
    }

    public static class DelayedTask implements Runnable {
        public final AdController owner;
        public final long delayMillis;

        public DelayedTask(AdController owner, long delayMillis) {
            this.owner = owner;
            this.delayMillis = delayMillis;
        }

        @Override
        public void run() {
            remainingMillis = 0;
            owner.onPlaybackComplete();
        }
    }
}
