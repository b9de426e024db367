package tv.douyu.view.eventbus;

/**
 * 常用分类第一次生成
 */
public class OftenTypeFristEvent {
}
