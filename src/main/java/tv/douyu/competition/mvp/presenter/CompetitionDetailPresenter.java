/*
 * Loads match details and team-support data for CompetitionDetailView. Details go through
 * QieNetClient with the user's token. The support query and the vote use HttpMethods observables
 * that run on the io scheduler, deliver on the main thread, and stop when the activity is
 * destroyed. Results and errors go back to view callbacks.
 */
package tv.douyu.competition.mvp.presenter;

import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import tv.douyu.competition.bean.CompetitionDetailBean;
import tv.douyu.competition.view.CompetitionDetailView;
import tv.douyu.guess.mvp.presenter.base.BaseActivityPresenter;
import tv.douyu.model.bean.TeamLike;
import tv.douyu.retrofit.http.HttpMethods;
import tv.douyu.user.manager.UserInfoManger;

/**
 * 赛事详情页：加载详情、查询和提交支持的球队
 */
public class CompetitionDetailPresenter extends BaseActivityPresenter {

    private final CompetitionDetailView view;

    public CompetitionDetailPresenter(CompetitionDetailView view, LifecycleProvider<ActivityEvent> provider) {
        super(provider);
        this.view = view;
    }

    public void getCompetitionDetail(String gameId) {
        // Loading is shown before the request; success hides it, and the failure path calls only
        // showError.
        view.showLoading();
        // This callback is not bound to the activity lifecycle, unlike the two Rx requests below.
        QieNetClient.getIns()
                .put("token", UserInfoManger.getInstance().getToken())
                .put("game_id", gameId)
                .GET("app_api/v12/match_detail", new QieEasyListener<CompetitionDetailBean>() {
                    @Override
                    public void onQieSuccess(QieResult<CompetitionDetailBean> result) {
                        view.hideLoading();
                        view.loadDataSuccess(result.getData());
                    }

                    @Override
                    public void onFailure(QieResult<CompetitionDetailBean> result) {
                        view.showError(result.getMsg());
                    }
                });
    }

    public void requestTeamLikeInfo(String gameId) {
        HttpMethods.getInstance().teamLikeInfo(gameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<TeamLike>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(view::onStatusSuccess, error -> view.onStatusError(error.getMessage()));
    }

    /** left 为 true 表示支持左边的球队 */
    public void requestLikeTeam(boolean left, String gameId, String teamId) {
        HttpMethods.getInstance().likeTeam(gameId, teamId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(result -> view.voteSuccess(left), error -> view.voteError(error.getMessage()));
    }
}
