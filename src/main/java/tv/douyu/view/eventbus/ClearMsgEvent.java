package tv.douyu.view.eventbus;

/**
 * 清空聊天消息
 */
public class ClearMsgEvent {
}
