package tv.douyu.view.eventbus;

/**
 * 切换到直播的全部标签页
 */
public class SetAllLiveTagEvent {
}
