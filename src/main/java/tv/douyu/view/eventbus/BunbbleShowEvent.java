/*
 * Carries an image URL, a gift id and the ImageView that should show the bubble.
 */
package tv.douyu.view.eventbus;

import android.widget.ImageView;

/**
 * 气泡显示事件
 */
public class BunbbleShowEvent {


    private String showViewUrl;
    private String giftId;
    /**
     * Holds a direct reference to a view, so the event should not outlive that view's screen.
     */
    private ImageView showView;



    public BunbbleShowEvent(String showViewUrl, String giftId, ImageView showView) {
        this.showViewUrl = showViewUrl;
        this.giftId = giftId;
        this.showView = showView;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getShowViewUrl() {
        return showViewUrl;
    }

    public ImageView getShowView() {
        return showView;
    }
}
