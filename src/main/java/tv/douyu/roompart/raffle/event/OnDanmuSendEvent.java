package tv.douyu.roompart.raffle.event;

/**
 * 弹幕发送成功
 */
public class OnDanmuSendEvent {
}
