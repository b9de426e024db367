/*
 * Event carrying one room welcome message bean; with the no-argument constructor the field stays
 * null until it is assigned.
 */
package com.tencent.tv.qie.danmuku.event;

import com.evmeto.lib.xdanmuku.bean.RoomWelcomeMsgBean;

public class RcvRoomWelcomeEvent {

    public RoomWelcomeMsgBean welcomeMsg;

    public RcvRoomWelcomeEvent() {
    }

    public RcvRoomWelcomeEvent(RoomWelcomeMsgBean welcomeMsg) {
        this.welcomeMsg = welcomeMsg;
    }
}
