/*
 * Event carrying one room gift message bean; with the no-argument constructor the field stays null
 * until it is assigned.
 */
package com.tencent.tv.qie.danmuku.event;

import com.evmeto.lib.xdanmuku.bean.RoomGiftMsgBean;

public class RoomGiftMsgEvent {


    public RoomGiftMsgBean roomGiftMsgBean;

    public RoomGiftMsgEvent() {
    }

    public RoomGiftMsgEvent(RoomGiftMsgBean roomGiftMsgBean) {
        this.roomGiftMsgBean = roomGiftMsgBean;
    }
}
