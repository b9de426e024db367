/*
 * Receives a texture view's completion or failure callback and re-posts it through the player. On
 * the player's side it notifies the listener, removes that view from the player and then calls
 * playNext. The listener, bean and view are fixed at construction.
 */
package com.example.yangdong.mediagiftplayerlibrary.gift.view;

import com.example.yangdong.mediagiftplayerlibrary.gift.bean.GiftBean;

public final class GiftRemoveTask implements GiftTexture.GiftTextureListener {
    public final GiftViewPlayer player;
    public final GiftViewPlayer.GiftViewPlayerInterface listener;
    public final GiftBean bean;
    public final GiftTexture.GiftTextureView view;

    public GiftRemoveTask(GiftViewPlayer player, GiftViewPlayer.GiftViewPlayerInterface listener, GiftBean bean, GiftTexture.GiftTextureView view) {
        this.player = player;
        this.listener = listener;
        this.bean = bean;
        this.view = view;
    }

    @Override
    public final void postComplete() {
        // Defers the work through player.post instead of running it on the calling thread.
        player.post(()->complete(listener,bean,view));
    }

    @Override
    public final void postFail() {
        player.post(()->fail(listener,bean,view));
    }

    public final void complete(GiftViewPlayer.GiftViewPlayerInterface listener, GiftBean bean, GiftTexture.GiftTextureView mTexttureView) {
        if (listener != null) {
            listener.onCompleted(bean);
        }
        // Removal errors are swallowed so that playNext still runs.
        try {
            player.removeView(mTexttureView);
        } catch (Exception e) {
        }
        player.playNext();
    }

    public final void fail(GiftViewPlayer.GiftViewPlayerInterface listener, GiftBean bean, GiftTexture.GiftTextureView mTexttureView) {
        if (listener != null) {
            listener.onFail(bean);
        }
        try {
            player.removeView(mTexttureView);
        } catch (Exception e) {
        }
        player.playNext();
    }
}
