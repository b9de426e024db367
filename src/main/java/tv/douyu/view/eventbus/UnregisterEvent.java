package tv.douyu.view.eventbus;

/**
 * 播放页退出
 */
public class UnregisterEvent {
}
