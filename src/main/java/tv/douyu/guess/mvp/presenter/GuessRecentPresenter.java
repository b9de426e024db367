/*
 * Loads one page of the user's recent guess history and reports the outcome to a GuessRecentView.
 * Each call shows loading and builds a listener and a subscriber that carries the base presenter's
 * lifecycle provider. It then hands both to HttpMethods. The listener stops loading, then either
 * replaces items, appends items, shows the empty view or shows the error message.
 */
package tv.douyu.guess.mvp.presenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import tv.douyu.guess.mvp.bean.MineGuessRecentBean;
import tv.douyu.guess.mvp.presenter.base.BaseFragmentPresenter;
import tv.douyu.guess.mvp.view.GuessRecentView;
import com.tencent.tv.qie.net.retrofit.entity.HttpResult;
import tv.douyu.retrofit.http.HttpMethods;
import tv.douyu.retrofit.subscribers.HttpResponseListener;
import tv.douyu.retrofit.subscribers.RequestSubscriber;

public class GuessRecentPresenter extends BaseFragmentPresenter {
    private GuessRecentView view;
    private HttpMethods httpMethods;
    private HttpResponseListener<MineGuessRecentBean> recentListener;
    private RequestSubscriber<HttpResult<MineGuessRecentBean>> recentSubscriber;

    public GuessRecentPresenter(GuessRecentView view, LifecycleProvider<FragmentEvent> provider) {
        super(provider);
        this.view = view;
        httpMethods = HttpMethods.getInstance();
    }


    public void getGuessRecentHistory(final int page) {
        view.startLoading();
        // Each call replaces the previous listener and subscriber fields. The page is captured so
        // the callback knows whether to replace the list or append to it.
        recentListener = new HttpResponseListener<MineGuessRecentBean>() {
            @Override
            public void onSuccess(MineGuessRecentBean mineGuessRecentBean) {
                view.stopLoading();
                // A null result list is ignored: loading stops, but no item, empty or completion
                // callback runs.
                if (mineGuessRecentBean.getResult() != null) {
                    if (page == 1) {
                        if (mineGuessRecentBean.getResult().isEmpty()) {
                            view.showEmptyView();
                            return;
                        } else {
                            view.setItemView(mineGuessRecentBean.getResult());
                        }
                    } else {
                        view.addItemView(mineGuessRecentBean.getResult());
                    }
                    // The first page counts as complete when it has fewer than 20 items, so 12
                    // items on page 1 gives loadComplete(true). Any other page counts as complete
                    // only when it is empty, so 5 items on page 3 gives loadComplete(false), as do
                    // 20 items on page 1.
                    if (page == 1 && mineGuessRecentBean.getResult().size() < 20) {
                        view.loadComplete(true);
                    } else {
                        view.loadComplete(mineGuessRecentBean.getResult().isEmpty());
                    }
                }
            }

            @Override
            public void onError(String message) {
                view.stopLoading();
                view.showError(message);
            }
        };
        recentSubscriber = new RequestSubscriber<>(recentListener);
        // The provider is attached before the request starts, so the subscriber has it from its
        // first callback.
        recentSubscriber.setFragmentProvider(getProvider());
        httpMethods.getMineGuessRecently(recentSubscriber, page);
    }
}
