/*
 * Fetches a player by id and downloads the team logo, reporting both to BasketballPlayerActivity.
 * The player request's listener is bound to the activity. Success passes the data to onLoadPlayer,
 * and failure passes the server message to onError. The logo download runs on an IO thread and
 * delivers the bitmap on the main thread. It is tracked in a CompositeDisposable that destory()
 * disposes.
 */
package com.tencent.tv.qie.match.classify.player.basketballplayer;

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
    private BasketballPlayerActivity mActivity;
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Disposing cancels a pending logo download. A Disposable added to the composite after this is
     * disposed at once, so later teamLogo calls deliver nothing.
     */
    public void destory() {
        mCompositeDisposable.dispose();
    }

    public void player(String player_id) {
        QieNetClient.getIns()
                .put("player_id", player_id)
                .GET("app_api/sports/player", new QieEasyListener<Player>(mActivity) {
                    @Override
                    public void onFailure(@NotNull QieResult<Player> result) {
                        super.onFailure(result);
                        mActivity.onError(result.getMsg());
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult<Player> result) {
                        mActivity.onLoadPlayer(result.getData());
                    }
                });
    }

    public BasketballPlayerAtPresenter(BasketballPlayerActivity activity) {
        mActivity = activity;
    }

    public void teamLogo(String teamlogo) {
        Disposable d = new RxImageDownLoader().download(teamlogo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resource -> {
                    mActivity.onLoadTeamLogo(resource);
                }, throwable -> {
                });
        mCompositeDisposable.add(d);

    }
}
