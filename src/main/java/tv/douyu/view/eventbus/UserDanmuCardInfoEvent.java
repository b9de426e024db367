/*
 * One public int set by the constructor with no range check, so -1 and any pid pass through as
 * given.
 */
package tv.douyu.view.eventbus;

/**
 * 用户的弹幕卡：-1 为没有，否则为卡的 pid
 */
public class UserDanmuCardInfoEvent {

    public int danmuCardIdentity;

    public UserDanmuCardInfoEvent(int danmuCardIdentity) {
        this.danmuCardIdentity = danmuCardIdentity;
    }
}
