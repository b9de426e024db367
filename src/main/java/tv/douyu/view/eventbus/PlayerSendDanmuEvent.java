/*
 * Carries the text to send in one public field set by the constructor.
 */
package tv.douyu.view.eventbus;

/**
 * 发送一条弹幕
 */
public class PlayerSendDanmuEvent {

    public String danmuStr;

    public PlayerSendDanmuEvent(String danmuStr) {
        this.danmuStr = danmuStr;
    }
}
