/*
 * Mutable holder for one PayVideo that setPayVideo can replace after construction.
 */
package tv.douyu.demand_part;

import com.tencent.tv.qie.demandvideo.player.PayVideo;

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
