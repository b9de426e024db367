/*
 * Callbacks MatchVotePresenter uses for status and vote results, each paired with an error
 * callback that takes a message.
 */
package tv.douyu.features.match_vote;

import tv.douyu.base.android.BaseView;
import tv.douyu.model.bean.TeamLike;

public interface MatchVoteView extends BaseView {

    void onStatusSuccess(TeamLike teamLike);

    void onStatusError(String message);

    void voteSuccess(boolean vote);

    void voteError(String message);
}
