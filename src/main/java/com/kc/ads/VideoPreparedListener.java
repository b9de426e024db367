/*
 * Finishes setup once the video is prepared. It applies the mute preference, hides the loading
 * view, records the duration and hides the cover after 500 ms. It then attaches the ad view once
 * via AdDismissTask, starts a dwell task sized to the video when auto countdown is on, and posts
 * the start report to the main handler.
 */
package com.kc.ads;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;

import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final AdController owner;
    public final Activity activity;

    public VideoPreparedListener(AdController owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // A mutePreference of 0 starts muted; any other value starts with sound.
        owner.setMuted(owner.mutePreference == 0);

        // 隐藏加载广告的进度视图
        if (owner.loadingView != null) {
            owner.loadingView.setVisibility(View.GONE);
        }

        // 获取视频播放器时长
        owner.videoDuration = owner.videoPlayer != null ? owner.videoPlayer.getDuration() : 0;

        if (owner.coverImage != null) {
            // 500 毫秒后隐藏封面图片
            owner.coverImage.postDelayed(new HideImageRunnable(owner), 500);
        }

        // 如果广告视图尚未展示，则进行展示
        AdController owner = this.owner;
        Activity activity = this.activity;
        if (!owner.attached.get()) {
            owner.attached.set(true);
            if (owner.container != null) {
                owner.container.post(new AdDismissTask(owner, owner.container, activity));
            }
        }

        // Only one dwell task is created; if another path such as EndCardImageLoadCallback already
        // made one, it is kept.
        if (owner.delayedTask == null && owner.adData != null && owner.adData.autoCountdown) {
            // 按视频时长创建停留时间计数任务并开启
            owner.delayedTask = new AdController.DelayedTask(owner, owner.videoDuration);
            owner.startDelayedTask(true);
        }

        MainThread.handler.post(new Runnable() {
            @Override
            public void run() {
                // 视频播放开始，进行回调
                AdManager2.getInstance().onVideoStart(owner.adId);
            }
        });
    }
}
