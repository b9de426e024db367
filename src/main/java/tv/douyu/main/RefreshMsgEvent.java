/*
 * Event object carrying a single public refresh flag, set through the constructor.
 */
package tv.douyu.main;

/**
 * 刷新消息未读数；打开消息中心时发出，refresh 为 true
 */
public class RefreshMsgEvent {

    public boolean refresh;

    public RefreshMsgEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
