/*
 * View callbacks for team rankings: show and hide loading, plus one success callback per data
 * kind, either basketball rank groups or football IntegralStandingBean standings.
 */
package tv.douyu.competition.mvp.view;

import java.util.List;

import tv.douyu.competition.mvp.bean.BasketballTeamRankGroupBean;
import tv.douyu.competition.mvp.bean.IntegralStandingBean;
import tv.douyu.guess.mvp.view.BaseView;

public interface TeamRankView extends BaseView {
    void loadBasketballTeamRankGroupSuccess(List<BasketballTeamRankGroupBean> basketballTeamRankGroup);

    void loadFootBallRankSuccess(List<IntegralStandingBean> data);

    void showLoading();

    void hideLoading();
}
