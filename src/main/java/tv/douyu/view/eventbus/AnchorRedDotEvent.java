/*
 * An immutable one-flag event for the anchor task red dot, set only through the constructor.
 */
package tv.douyu.view.eventbus;

/**
 * 主播端任务小红点EGG
 * hasSend: true 已发送请求，需要隐藏小红点
 */
public class AnchorRedDotEvent {

    private boolean hasSend;

    public AnchorRedDotEvent(boolean hasSend) {
        this.hasSend = hasSend;
    }

    public boolean isHasSend() {
        return hasSend;
    }

}
