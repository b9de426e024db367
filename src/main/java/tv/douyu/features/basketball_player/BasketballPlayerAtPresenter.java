/*
 * Loads a player and a team logo for BasketballPlayerAtView. Each request runs on the io
 * scheduler, delivers on the main thread and is registered with addUtilDestroy. Results reach the
 * view only while it is attached. Player errors are reported and logged, while logo errors are
 * dropped.
 */
package tv.douyu.features.basketball_player;

import android.graphics.Bitmap;

import com.tencent.tv.qie.util.RxUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import tv.douyu.base.android.BasePresenter;
import com.tencent.tv.qie.match.RxImageDownLoader;
import com.tencent.tv.qie.match.classify.player.Player;
import tv.douyu.retrofit.http.ErrorUtil;
import tv.douyu.retrofit.http.HttpMethods;

public class BasketballPlayerAtPresenter extends BasePresenter<BasketballPlayerAtView> {

    void loadPlayer(String playerId) {
        addUtilDestroy(HttpMethods.getInstance()
                .player(playerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(player -> onPlayerLoaded(player), e -> onPlayerError(e)));
    }

    private void onPlayerLoaded(Player player) throws Exception {
        // Checks attachment because the reply can arrive after the view has gone.
        if (isViewAttached()) getView().onLoadPlayer(player);
    }

    private void onPlayerError(Throwable throwable) throws Exception {
        // The readable message goes to the view only when it is attached, but the error is logged
        // either way.
        if (isViewAttached()) getView().onError(ErrorUtil.errorMessage(throwable));
        RxUtil.OnErrorLogger.accept(throwable);
    }

    void loadTeamLogo(String url) {
        addUtilDestroy(new RxImageDownLoader().download(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> onTeamLogoLoaded(bitmap), e -> ignoreError(e)));
    }

    private void onTeamLogoLoaded(Bitmap volume) throws Exception {
        if (isViewAttached()) getView().onLoadTeamLogo(volume);
    }

    /**
     * Swallows logo failures, so the logo stays blank and the header keeps its default colors.
     */
    private static void ignoreError(Throwable ignore) throws Exception {
    }
}
