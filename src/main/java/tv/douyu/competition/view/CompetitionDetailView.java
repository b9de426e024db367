/*
 * Callback contract a competition-detail screen implements, so its presenter can report loading,
 * detail data, team status and vote outcomes, with separate success and error calls for status and
 * voting.
 */
package tv.douyu.competition.view;

import tv.douyu.competition.bean.CompetitionDetailBean;
import tv.douyu.guess.mvp.view.BaseView;
import tv.douyu.model.bean.TeamLike;

public interface CompetitionDetailView extends BaseView{
    void showLoading();

    void hideLoading();

    void loadDataSuccess(CompetitionDetailBean data);

    void onStatusSuccess(TeamLike data);

    void onStatusError(String msg);

    void voteSuccess(boolean status);

    void voteError(String msg);
}
