package tv.douyu.portraitlive.event;

/**
 * 关闭键盘事件
 *
 */
public class KeyboardCloseEvent {
}
