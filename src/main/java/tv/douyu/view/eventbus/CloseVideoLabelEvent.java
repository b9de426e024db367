package tv.douyu.view.eventbus;

/**
 * 关闭ｔａｂ标签
 */

public class CloseVideoLabelEvent {
}
