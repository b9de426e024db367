/*
 * Carries a video id string that getVideo_id returns exactly as passed to the constructor.
 */
package tv.douyu.view.eventbus;

/**
 * 刷新录播评论
 */

public class DemandCommentRealoadEvent {
    private String videoId;

    public DemandCommentRealoadEvent(String videoId) {
        this.videoId = videoId;
    }

    public String getVideo_id() {
        return videoId;
    }
}
