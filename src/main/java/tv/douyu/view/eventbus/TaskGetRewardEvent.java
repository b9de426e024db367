/*
 * Pairs a public string with a public boxed flag.
 */
package tv.douyu.view.eventbus;

/**
 * 任务中心   领取奖励
 */

public class TaskGetRewardEvent {
    public String param;
    /**
     * Boxed, so it can hold null.
     */
    public Boolean needShow;

    public TaskGetRewardEvent(String param, Boolean needShow) {
        this.param = param;
        this.needShow = needShow;
    }
}
