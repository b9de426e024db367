/*
 * Wraps one GiftBean; the field is public, so it can be read or replaced directly as well as
 * through getGiftBean.
 */
package com.tencent.tv.qie.room.normal.event;

import com.tencent.tv.qie.qiedanmu.data.gift.GiftBean;

public class HorGiftPostEvent {
    public GiftBean mGiftBean;

    public HorGiftPostEvent(GiftBean mGiftBean) {
        this.mGiftBean = mGiftBean;
    }

    public GiftBean getGiftBean() {
        return mGiftBean;
    }
}
