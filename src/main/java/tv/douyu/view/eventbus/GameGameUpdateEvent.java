package tv.douyu.view.eventbus;

/**
 * 游戏分类数据已更新
 */
public class GameGameUpdateEvent {
}
