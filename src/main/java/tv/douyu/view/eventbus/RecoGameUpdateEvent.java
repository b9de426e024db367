package tv.douyu.view.eventbus;

/**
 * 推荐分类数据已更新
 */
public class RecoGameUpdateEvent {
}
