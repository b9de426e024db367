package tv.douyu.view.eventbus;

/**
 * 显示礼物的点赞动画
 */
public class ShowGiftPoupEvent {
}
