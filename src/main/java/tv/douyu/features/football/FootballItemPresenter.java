/*
 * Loads the rank table for a FootballItemView. loadRanks runs the HTTP request on an IO thread and
 * delivers the result on the main thread to onRanksLoaded or onRanksFailed. Both forward to the
 * view only while one is attached.
 */
package tv.douyu.features.football;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import tv.douyu.base.android.BasePresenter;
import tv.douyu.model.bean.TeamRankParent;
import tv.douyu.retrofit.http.ErrorUtil;
import tv.douyu.retrofit.http.HttpMethods;

public class FootballItemPresenter extends BasePresenter<FootballItemView> {

    void loadRanks(String gameId, String track) {
        // ranks takes track first, so its arguments come in the opposite order to this method's
        // parameters.
        Disposable d = HttpMethods.getInstance().ranks(track, gameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRanksLoaded, this::onRanksFailed);
        addUtilDestroy(d);


    }

    private void onRanksLoaded(TeamRankParent teamRankParent) throws Exception {
        if (isViewAttached()) {
            // Only the row list is passed on. A null or empty row list is shown by the fragment as
            // no data.
            getView().onSuccess(teamRankParent.getRow());
        }
    }

    private void onRanksFailed(Throwable throwable) throws Exception {
        if (isViewAttached()) {
            // ErrorUtil turns the throwable into the message that the fragment shows as a toast.
            getView().onError(ErrorUtil.errorMessage(throwable));
        }
    }

}
