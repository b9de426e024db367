package tv.douyu.portraitlive.event;

/**
 * 重新加载房间事件
 *
 */
public class ReloadRoomEvent {
}
