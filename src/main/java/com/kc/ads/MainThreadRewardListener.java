/*
 * Wraps a reward-video load listener and re-posts each of its three callbacks through
 * TaskExecutor.post, so the wrapped listener runs where that executor runs tasks, not on the
 * calling thread.
 */
package com.kc.ads;

import com.kc.aw.lib.interf.PtgRewardVideoAd;
import com.kc.aw.lib.model.AdError;
import com.kc.aw.lib.provider.PtgAdNative;
import com.kc.aw.lib.utils.TaskExecutor;
import com.qihoo.SdkProtected.OSETSDK.Keep;

/**
 * 激励视频广告加载监听包装类，回调通过 TaskExecutor 转发执行
 */
@Keep
public class MainThreadRewardListener implements PtgAdNative.RewardVideoAdListener {

    /**
     * May be null; each callback then returns at once and posts nothing.
     */
    public final PtgAdNative.RewardVideoAdListener delegate;

    public MainThreadRewardListener(PtgAdNative.RewardVideoAdListener listener) {
        delegate = listener;
    }

    @Override
    public void onError(final AdError error) {
        if (null == delegate) {
            return;
        }

        // error and ad are captured as final, so the posted runnable delivers the same object
        // later, in the order TaskExecutor runs the posted tasks.
        TaskExecutor.post(new Runnable() {
            @Override
            public void run() {
                delegate.onError(error);
            }
        });
    }

    @Override
    public final void onRewardVideoAdLoad(final PtgRewardVideoAd ad) {
        if (null == delegate) {
            return;
        }

        TaskExecutor.post(new Runnable() {
            @Override
            public void run() {
                delegate.onRewardVideoAdLoad(ad);
            }
        });
    }

    @Override
    public final void onRewardVideoCached(final PtgRewardVideoAd ad) {
        if (null == delegate) {
            return;
        }

        TaskExecutor.post(new Runnable() {
            @Override
            public void run() {
                delegate.onRewardVideoCached(ad);
            }
        });
    }
}
