package tv.douyu.view.eventbus;

/**
 * 赛事比分推送，由 socket 消息内容解析而来
 */
public class UpdateMatchScoreEvent {

    public String leftGoal;
    public String rightGoal;
}
