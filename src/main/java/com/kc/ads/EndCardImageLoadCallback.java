/*
 * Handles the end-card bitmap load. On success it shows the image, then on the container's queue
 * applies layout, reports the impression once, starts a 10-second dwell task if none exists,
 * reports video start and invokes the ad callback. On failure it ends playback, reports error
 * 10017 and marks the load failed.
 */
package com.kc.ads;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public final class EndCardImageLoadCallback implements ImageLoadCallback {

    public final AdController owner;
    public final Activity activity;

    public EndCardImageLoadCallback(AdController owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onBitmapLoaded(Bitmap b) {
        AdController owner = this.owner;
        if (b != null) {
            final FrameLayout container = owner.container;
            // Without both container and coverImage a loaded bitmap is dropped, and the method
            // still returns without taking the failure path.
            if (container != null && owner.coverImage != null) {
                // 配置展示图片
                owner.coverImage.setImageBitmap(b);

                // 隐藏加载广告的进度视图
                if (owner.loadingView != null) {
                    owner.loadingView.setVisibility(View.GONE);
                }

                container.post(new Runnable() {
                    @Override
                    public void run() {
                        // 记录展示时间
                        if (owner.adData != null) {
                            owner.adData.showTime = System.currentTimeMillis();
                        }

                        // 设置布局
                        ViewUtils.applyLayout(container, owner.adData);

                        // 广告被展示，进行回调处理
                        if (owner.impressionFlag != null && owner.impressionFlag.compareAndSet(false, true)) {
                            AdManager2.getInstance().onAdShown(owner.adId);
                        }

                        // 尚未创建停留时间计数任务时，创建 10 秒计数任务并开启
                        if (owner.delayedTask == null) {
                            // 10000 ms gives image ads a fixed 10-second dwell, whereas
                            // VideoPreparedListener sizes the task from the video duration.
                            owner.delayedTask = new AdController.DelayedTask(owner, 10000);
                            owner.startDelayedTask(true);
                        }

                        AdManager2.getInstance().onVideoStart(owner.adId);

                        // 图片加载完成触发展示回调
                        if (owner.adCallback != null) {
                            owner.adCallback.show(activity);
                        }
                    }
                });
            }
            return;
        }

        if (owner.loadingView != null) {
            // 隐藏加载广告的进度视图
            owner.loadingView.setVisibility(View.GONE);
        }

        // Playback-complete handling runs before the error is reported; then loadFailed and play
        // state 0 are set.
        owner.onPlaybackComplete();

        // 回调 SDK 外部图片加载失败
        AdManager2.getInstance().onAdError(owner.adId, 10017, "load image error!");

        // 设置失败标识
        owner.loadFailed = true;
        owner.setPlayState(0);
    }
}
