/*
 * Callback contract that lets a presenter toggle a match screen's loading state and deliver its
 * competition detail data.
 */
package tv.douyu.competition.view;

import tv.douyu.competition.bean.CompetitionDetailBean;
import tv.douyu.guess.mvp.view.BaseView;

public interface MatchView extends BaseView {
    void showLoading();

    void hideLoading();

    void loadDataSuccess(CompetitionDetailBean competitionDetailBean);

}
