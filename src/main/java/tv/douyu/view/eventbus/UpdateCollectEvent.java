package tv.douyu.view.eventbus;

/**
 * 视频收藏有变化
 */
public class UpdateCollectEvent {
}
