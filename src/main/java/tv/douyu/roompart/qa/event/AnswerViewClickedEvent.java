package tv.douyu.roompart.qa.event;

/**
 * 答题视图的点击事件
 */
public class AnswerViewClickedEvent {
}
