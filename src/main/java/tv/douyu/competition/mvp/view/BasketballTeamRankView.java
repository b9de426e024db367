/*
 * View callbacks for a basketball team ranking screen: loading start and end, and delivery of the
 * loaded BasketballTeamRankBean list.
 */
package tv.douyu.competition.mvp.view;

import java.util.List;

import tv.douyu.competition.mvp.bean.BasketballTeamRankBean;
import tv.douyu.guess.mvp.view.BaseView;

public interface BasketballTeamRankView extends BaseView {
    void loadBasketballTeamRankInfoSuccess(List<BasketballTeamRankBean> basketballTeamRanks);

    void showLoading();

    void hideLoading();

}
