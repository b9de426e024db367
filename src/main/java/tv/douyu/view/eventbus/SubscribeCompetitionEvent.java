/*
 * Same pair as RecoCompetitionRefreshEvent, but in public fields that stay writable after
 * construction.
 */
package tv.douyu.view.eventbus;

/**
 * 赛事预约状态改变：mid 为赛事 ID，isYuyue 为是否已预约
 */
public class SubscribeCompetitionEvent {

    public String mid;
    public boolean isYuyue;

    public SubscribeCompetitionEvent(String mid, boolean isYuyue) {
        this.mid = mid;
        this.isYuyue = isYuyue;
    }
}
