/*
 * Carries a single video-detail bean, stored and read through a getter/setter pair.
 */
package com.tencent.tv.qie.demandvideo.player;

public class ShareVideoEvent {

    private VideoDetailbean videoDetailbean;

    public VideoDetailbean getVideoDetailbean() {
        return videoDetailbean;
    }

    public void setVideoDetailbean(VideoDetailbean videoDetailbean) {
        this.videoDetailbean = videoDetailbean;
    }
}
