/*
 * Immutable pairing of a gift to play with the listener to notify about it.
 */
package com.example.yangdong.mediagiftplayerlibrary.gift.view;

import com.example.yangdong.mediagiftplayerlibrary.gift.bean.GiftBean;

public final class GiftPlayRequest {
    public final GiftBean bean;
    public final GiftViewPlayer.GiftViewPlayerInterface listener;

    public GiftPlayRequest(GiftBean bean, GiftViewPlayer.GiftViewPlayerInterface listener) {
        this.bean = bean;
        this.listener = listener;
    }
}
