/*
 * Carries a match id and the new booking state, both fixed at construction and read only through
 * getters.
 */
package tv.douyu.view.eventbus;

/**
 * 推荐页的赛事预约状态改变
 */
public class RecoCompetitionRefreshEvent {

    private String mid;
    private boolean isYuyue;

    public RecoCompetitionRefreshEvent(String mid, boolean isYuyue) {
        this.mid = mid;
        this.isYuyue = isYuyue;
    }

    public String getMid() {
        return mid;
    }

    public boolean isYuyue() {
        return isYuyue;
    }
}
