package tv.douyu.portraitlive.event;

/**
 * 弹幕发送成功事件
 *
 */
public class SendDammuSuccessEvent {
}
