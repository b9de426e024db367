package com.tencent.tv.qie.danmuku.event;

/**
 * The comment count of the video playing changed; the player's comment tab shows it.
 */
public class DemandCommentEvent {
    private final String count;

    public DemandCommentEvent(String count) {
        this.count = count;
    }

    public String getCount() {
        return count;
    }
}
