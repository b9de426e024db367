/*
 * Immutable event holding one stream name, set in the constructor and read through its getter.
 */
package com.tencent.tv.qie.demandvideo.player;

public class DemandDanmakuEvent {
    private String stream_name;

    public DemandDanmakuEvent(String stream_name) {
        this.stream_name = stream_name;
    }

    public String getStream_name() {
        return stream_name;
    }
}
