/*
 * Loads match details for a MatchView. It shows loading, sends the user's token and the game id to
 * the detail endpoint, and then either hides loading and hands over the data or reports the
 * server's message.
 */
package tv.douyu.competition.mvp.presenter;

import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import tv.douyu.competition.bean.CompetitionDetailBean;
import tv.douyu.competition.view.MatchView;
import tv.douyu.guess.mvp.presenter.base.BaseActivityPresenter;
import tv.douyu.user.manager.UserInfoManger;

/**
 * 赛事详情页：加载赛事详情
 */
public class MatchPresenter extends BaseActivityPresenter {

    private final MatchView view;

    public MatchPresenter(MatchView view, LifecycleProvider<ActivityEvent> provider) {
        super(provider);
        this.view = view;
    }

    public void getCompetitionDetail(String gameId) {
        view.showLoading();
        // Same request and callbacks as CompetitionDetailPresenter.getCompetitionDetail, aimed at
        // MatchView; the callback is not bound to the activity lifecycle.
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
                        // The failure path calls only showError and leaves hiding the loading
                        // state to the view.
                        view.showError(result.getMsg());
                    }
                });
    }
}
