/*
 * Carries one int status set by the constructor; this class gives its values no names.
 */
package tv.douyu.view.eventbus;

/**
 * 投屏连接状态
 */
public class TvConnectEvent {

    public int status;

    public TvConnectEvent(int status) {
        this.status = status;
    }
}
