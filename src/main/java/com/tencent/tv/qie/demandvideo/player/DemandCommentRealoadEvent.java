/*
 * Immutable event holding one video id, set in the constructor and read through its getter.
 */
package com.tencent.tv.qie.demandvideo.player;

public class DemandCommentRealoadEvent {
    private String video_id;

    public DemandCommentRealoadEvent(String video_id) {
        this.video_id = video_id;
    }

    public String getVideo_id() {
        return video_id;
    }
}
