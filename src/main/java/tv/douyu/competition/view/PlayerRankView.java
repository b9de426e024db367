/*
 * Callback contract that PlayerRankPresenter drives: it receives the rank groups for a game, then
 * the rank list for one chosen group, plus loading-state signals.
 */
package tv.douyu.competition.view;

import java.util.List;

import tv.douyu.competition.mvp.bean.BasketballTeamRankGroupBean;
import tv.douyu.competition.mvp.bean.PlayerRankBean;
import tv.douyu.guess.mvp.view.BaseView;

public interface PlayerRankView extends BaseView {
    void showLoading();

    void hideLoading();

    void loadPlayerRankGroup(List<BasketballTeamRankGroupBean> data);

    void loadPlayerRankList(List<PlayerRankBean> data);
}
