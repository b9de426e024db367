/*
 * Event wrapping the GiftBean passed at construction in a public field. toString embeds the bean's
 * own text, and shows "null" when there is no bean.
 */
package com.tencent.tv.qie.room.common.event;

import com.tencent.tv.qie.qiedanmu.data.gift.GiftBean;

/**
 * 送出的礼物
 */
public class GiftPostEvent {
    public GiftPostEvent(GiftBean giftBean)
    {
        mGiftBean=giftBean;
    }

    public GiftBean mGiftBean;

    @Override
    public String toString() {
        return "GiftPostEvent{" +
                "mGiftBean=" + mGiftBean +
                '}';
    }
}
