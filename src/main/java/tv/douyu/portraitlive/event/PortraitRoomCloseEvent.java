package tv.douyu.portraitlive.event;

/**
 * 房间关闭
 *
 */
public class PortraitRoomCloseEvent {
}
