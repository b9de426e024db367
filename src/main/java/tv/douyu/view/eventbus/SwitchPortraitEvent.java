package tv.douyu.view.eventbus;

/**
 * 切到竖屏
 */
public class SwitchPortraitEvent {
}
