/*
 * Wraps one RecorderRankBean, passed in at construction and held publicly.
 */
package tv.douyu.view.eventbus;

import tv.douyu.model.bean.RecorderRankBean;

public class RefreshRankEvent {
    public RecorderRankBean rankBean;

    public RefreshRankEvent(RecorderRankBean rankBean) {
        this.rankBean = rankBean;
    }
}
