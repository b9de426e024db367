/*
 * Empty marker event; its type alone is the signal and it carries no data.
 */
package com.tencent.tv.qie.danmuku.event;

public class AnchorTasksGetEvent {

    public AnchorTasksGetEvent() {
    }
}
