package tv.douyu.view.eventbus;

/**
 * Description : 竞猜列表刷新
 */

public class CompetitionRefreshEvent {
}
