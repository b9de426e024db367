package tv.douyu.view.eventbus;

/**
 * 刷新我的关注
 */
public class UpdateMyFollowEvent {
}
