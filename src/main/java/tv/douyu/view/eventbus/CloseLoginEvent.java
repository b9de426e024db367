package tv.douyu.view.eventbus;

/**
 * 关闭登录界面
 */

public class CloseLoginEvent {
}
