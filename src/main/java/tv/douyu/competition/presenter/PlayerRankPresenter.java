/*
 * Fetches a game's player-rank groups, and the rank list for one group, and hands the results to a
 * PlayerRankView. Each call wraps a listener in a RequestSubscriber tied to the fragment's
 * lifecycle provider, then issues the request through the shared HttpMethods instance. The
 * listener callbacks are the only path by which data reaches the view.
 */
package tv.douyu.competition.presenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

import tv.douyu.competition.mvp.bean.BasketballTeamRankGroupBean;
import tv.douyu.competition.mvp.bean.PlayerRankBean;
import tv.douyu.competition.view.PlayerRankView;
import tv.douyu.guess.mvp.presenter.base.BaseFragmentPresenter;
import com.tencent.tv.qie.net.retrofit.entity.HttpResult;
import tv.douyu.retrofit.http.HttpMethods;
import tv.douyu.retrofit.subscribers.HttpResponseListener;
import tv.douyu.retrofit.subscribers.RequestSubscriber;

public class PlayerRankPresenter extends BaseFragmentPresenter {
    private PlayerRankView view;
    private HttpMethods httpMethods;

    public PlayerRankPresenter(PlayerRankView view, LifecycleProvider<FragmentEvent> provider) {
        super(provider);
        this.view = view;
        // The shared HTTP helper is fetched once and reused for every request this presenter
        // sends.
        httpMethods = HttpMethods.getInstance();
    }

    public void getPlayerRankGroup(String gameId) {
        RequestSubscriber<HttpResult<List<BasketballTeamRankGroupBean>>> subscriber = new RequestSubscriber<>(
                new HttpResponseListener<List<BasketballTeamRankGroupBean>>() {

                    @Override
                    public void onSuccess(List<BasketballTeamRankGroupBean> o) {
                        view.loadPlayerRankGroup(o);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
        // The lifecycle provider is attached before the request is issued, so the subscriber
        // already holds it when results arrive.
        subscriber.setFragmentProvider(getProvider());
        httpMethods.getPlayerRankGroup(subscriber, gameId);
    }

    public void getPlayerRankList(String gameId, String groupId) {
        RequestSubscriber<HttpResult<List<PlayerRankBean>>> subscriber = new RequestSubscriber<>(
                new HttpResponseListener<List<PlayerRankBean>>() {

                    @Override
                    public void onSuccess(List<PlayerRankBean> o) {
                        // The list is delivered before the loading state is cleared. The error
                        // path also clears it, so the view's loading indicator ends on either
                        // outcome.
                        view.loadPlayerRankList(o);
                        view.hideLoading();
                    }

                    @Override
                    public void onError(String msg) {
                        view.hideLoading();
                        view.showError(msg);
                    }
                });
        subscriber.setFragmentProvider(getProvider());
        httpMethods.getPlayerRankList(subscriber, gameId, groupId);
    }

}
