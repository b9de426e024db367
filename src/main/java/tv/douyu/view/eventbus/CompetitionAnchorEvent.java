/*
 * Carries one detail bean in a public field; the constructor stores the reference it is given.
 */
package tv.douyu.view.eventbus;

import tv.douyu.competition.bean.CompetitionDetailBean;

/**
 * 赛事详情加载完成，把详情交给各个子页面
 */
public class CompetitionAnchorEvent {

    public CompetitionDetailBean detail;

    public CompetitionAnchorEvent(CompetitionDetailBean detail) {
        this.detail = detail;
    }
}
