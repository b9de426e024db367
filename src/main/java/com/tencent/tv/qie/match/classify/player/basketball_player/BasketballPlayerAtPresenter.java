/*
 * Fetches the data for the player screen and reports it through BasketballPlayerAtView. player()
 * sends a GET request with the "player_id" parameter and forwards either the result data or the
 * failure message. teamLogo() downloads the logo bitmap on an IO thread and delivers it on the
 * main thread, and its subscription is tracked so destory can cancel it.
 */
package com.tencent.tv.qie.match.classify.player.basketball_player;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;

import com.tencent.tv.qie.match.RxImageDownLoader;
import com.tencent.tv.qie.match.classify.player.Player;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;

public class BasketballPlayerAtPresenter {
    /**
     * Holds the logo download subscriptions. After dispose(), RxJava disposes any newly added
     * Disposable immediately.
     */
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private FragmentActivity mActivity;
    private BasketballPlayerAtView mView;

    public BasketballPlayerAtPresenter(BasketballPlayerAtView view, FragmentActivity activity) {
        this.mActivity = activity;
        this.mView = view;
    }

    void player(String playerId) {
        QieNetClient.getIns().put("player_id", playerId)
                .GET("app_api/sports/player", new QieEasyListener<Player>(mActivity) {
                    @Override
                    protected void onQieSuccess(@NotNull QieResult<Player> result) {
                        mView.onLoadPlayer(result.getData());
                    }
                    @Override
                    protected void onFailure(int httpcode, String failureMsg) {
                        // The base listener's failure handling runs first, then the view switches
                        // to its error state.
                        super.onFailure(httpcode, failureMsg);
                        mView.onError(failureMsg);
                    }
                });
    }

    void teamLogo(String teamLogo) {
        Disposable disposable = new RxImageDownLoader()
                .download(teamLogo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Bitmap logo) -> mView.onLoadTeamLogo(logo), (Throwable e) -> {
                });
        mCompositeDisposable.add(disposable);
    }
    public void destory() {
        mCompositeDisposable.dispose();
    }
}
