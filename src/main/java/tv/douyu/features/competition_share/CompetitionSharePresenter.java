/*
 * Fetches the share image URLs for a competition and passes them, or an error message, to the
 * attached view.
 */
package tv.douyu.features.competition_share;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import tv.douyu.base.android.BasePresenter;
import tv.douyu.retrofit.http.ErrorUtil;
import tv.douyu.retrofit.http.HttpMethods;

class CompetitionSharePresenter extends BasePresenter<CompetitionShareView> {

    void loadSharePics(String competitionId) {
        // The request runs on the io scheduler and results arrive on the main thread; the
        // subscription goes to addUtilDestroy, and each callback checks isViewAttached so a
        // detached view receives nothing.
        addUtilDestroy(HttpMethods.getInstance()
                .competitionShareUlrs(competitionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        urls -> {
                            if (isViewAttached()) {
                                getView().onPics(urls);
                            }
                        },
                        throwable -> {
                            if (isViewAttached()) {
                                getView().onError(ErrorUtil.errorMessage(throwable));
                            }
                        }
                ));
    }
}
