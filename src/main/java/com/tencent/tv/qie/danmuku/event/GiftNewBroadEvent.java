/*
 * Event wrapping a gift broadcast bean together with a display flag. The flag starts as true, so
 * only the two-argument constructor can mark a broadcast as not to be shown.
 */
package com.tencent.tv.qie.danmuku.event;

import com.evmeto.lib.xdanmuku.bean.GiftNewBroadcastBean;

public class GiftNewBroadEvent {

    public GiftNewBroadcastBean giftNewBroadcastBean;
    public boolean istoShow = true;

    public GiftNewBroadEvent() {
    }

    public GiftNewBroadEvent(GiftNewBroadcastBean giftNewBroadcastBean) {
        this.giftNewBroadcastBean = giftNewBroadcastBean;
    }

    public GiftNewBroadEvent(GiftNewBroadcastBean giftNewBroadcastBean, boolean istoShow) {
        this.giftNewBroadcastBean = giftNewBroadcastBean;
        this.istoShow = istoShow;
    }
}
