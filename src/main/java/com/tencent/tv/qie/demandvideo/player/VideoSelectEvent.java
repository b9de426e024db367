/*
 * Wraps one PayVideo reference, set by the constructor and replaceable through the setter.
 */
package com.tencent.tv.qie.demandvideo.player;

public class VideoSelectEvent {
    private PayVideo payVideo;

    public VideoSelectEvent(PayVideo payVideo) {
        this.payVideo = payVideo;
    }

    public PayVideo getPayVideo() {
        return payVideo;
    }

    public void setPayVideo(PayVideo payVideo) {
        this.payVideo = payVideo;
    }
}
