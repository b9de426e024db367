/*
 * Holds one shared string constant whose value equals its own name.
 */
package com.tencent.tv.qie.live.recorder;

public class RecorderLiveEvent {
    /**
     * 接收数据，传输RoomBean
     */
    public static final String RECORD_ROOMBEAN = "RECORD_ROOMBEAN";
}
