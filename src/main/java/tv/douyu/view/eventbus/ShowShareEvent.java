package tv.douyu.view.eventbus;

/**
 * 打开分享
 */
public class ShowShareEvent {
}
