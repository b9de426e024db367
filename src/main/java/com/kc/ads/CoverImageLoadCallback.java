/*
 * Handles a loaded cover bitmap. On failure it clears the attached flag; on success it records
 * show time, displays the image, hides the loading view and schedules AdDismissTask once.
 */
package com.kc.ads;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.qihoo.SdkProtected.OSETSDK.Keep;

/**
 * 封面图片加载回调：加载成功后展示图片并展示广告视图，失败时重置展示标记。
 */
@Keep
public final class CoverImageLoadCallback implements ImageLoadCallback {
    public final AdController owner;
    public final Activity activity;

    public CoverImageLoadCallback(AdController owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onBitmapLoaded(Bitmap b) {
        // A null bitmap means the load failed; clearing attached leaves the attach step open for a
        // later path such as VideoPreparedListener.
        if (b == null) {
            owner.attached.set(false);
            return;
        }

        if (owner.adData != null) {
            owner.adData.showTime = System.currentTimeMillis();
        }

        if (owner.coverImage != null) {
            // 配置展示图片
            owner.coverImage.setImageBitmap(b);
        }

        // 隐藏加载广告的进度视图
        if (owner.loadingView != null) {
            owner.loadingView.setVisibility(View.GONE);
        }

        // 如果尚未展示，则进行展示操作
        AdController owner = this.owner;
        Activity activity = this.activity;
        // attached keeps AdDismissTask from being posted twice; VideoPreparedListener checks and
        // sets the same flag.
        if (!owner.attached.get()) {
            owner.attached.set(true);
            if (owner.container != null) {
                owner.container.post(new AdDismissTask(owner, owner.container, activity));
            }
        }
    }
}
