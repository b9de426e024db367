/*
 * Carries one public boolean, isClose, set in the constructor and read directly by receivers.
 */
package com.tencent.tv.qie.room.normal.event;

public class RoomCloseEvent {
    public RoomCloseEvent(boolean isClose) {
        this.isClose = isClose;
    }

    public boolean isClose;
}
