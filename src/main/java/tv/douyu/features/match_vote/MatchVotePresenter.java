/*
 * Loads a team's like status and submits a vote, each as a request run on an IO thread with the
 * result delivered on the main thread. Success and failure go to separate view callbacks, with
 * failures turned into a message by ErrorUtil. Nothing is delivered after the view detaches, and
 * both subscriptions go through addUtilDestroy.
 */
package tv.douyu.features.match_vote;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import tv.douyu.base.android.BasePresenter;
import tv.douyu.retrofit.http.ErrorUtil;
import tv.douyu.retrofit.http.HttpMethods;

public class MatchVotePresenter extends BasePresenter<MatchVoteView> {

    void loadTeamStatus(String tid) {
        addUtilDestroy(HttpMethods.getInstance()
                .teamLikeInfo(tid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((teamLike) -> {
                    if (isViewAttached()) {
                        getView().onStatusSuccess(teamLike);
                    }
                }, (throwable) -> {
                    if (isViewAttached()) {
                        getView().onStatusError(ErrorUtil.errorMessage(throwable));
                    }
                }));
    }

    /**
     * The vote flag is not sent with the request; it is only passed back to voteSuccess so the
     * view knows which action succeeded.
     */
    void voteTeam(boolean vote, String tid, String rid) {
        addUtilDestroy(HttpMethods.getInstance()
                .likeTeam(rid, tid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    if (isViewAttached()) {
                        getView().voteSuccess(vote);
                    }
                }, (throwable) -> {
                    if (isViewAttached()) {
                        getView().voteError(ErrorUtil.errorMessage(throwable));
                    }
                }));
    }
}
