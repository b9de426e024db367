/*
 * Carries the id of the video to switch to, fixed at construction.
 */
package tv.douyu.view.eventbus;

/**
 * 响应切换视频通知
 */
public class ChangeVideoEvent {
    private String videoId;

    public ChangeVideoEvent(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }
}
