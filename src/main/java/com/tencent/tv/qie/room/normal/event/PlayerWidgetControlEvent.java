/*
 * Carries one public int type, set at construction, as the event's whole payload.
 */
package com.tencent.tv.qie.room.normal.event;

/**
 * 控制播放器相关UI的逻辑
 **/
public class PlayerWidgetControlEvent {
    public int type;

    public PlayerWidgetControlEvent(int type) {
        this.type = type;
    }
}
