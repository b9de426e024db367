/*
 * Carries the cover image URL string for the anchor background.
 */
package tv.douyu.portraitlive.event;

/**
 * 显示主播封面背景
 *
 */
public class ShowAnchorCoverBgEvent {

    public String coverUrl;

    public ShowAnchorCoverBgEvent(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
