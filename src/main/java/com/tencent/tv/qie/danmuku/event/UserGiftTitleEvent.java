/*
 * Event carrying one user gift title bean; with the no-argument constructor the field stays null
 * until it is assigned.
 */
package com.tencent.tv.qie.danmuku.event;

import com.evmeto.lib.xdanmuku.bean.UserGiftTitleBean;

public class UserGiftTitleEvent {

    public UserGiftTitleBean userGiftTitle;

    public UserGiftTitleEvent() {
    }

    public UserGiftTitleEvent(UserGiftTitleBean userGiftTitle) {
        this.userGiftTitle = userGiftTitle;
    }
}
