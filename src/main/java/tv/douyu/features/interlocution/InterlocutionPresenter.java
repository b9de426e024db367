/*
 * Presenter for the answer game's home page: loadInterlocution fetches the page off the main
 * thread, and onInterlocution fills the view's four game slots and counts down each second to the
 * first game's begin_time. Each load replaces the countdown held in countDown, and results reach
 * the view only while it is attached.
 */
package tv.douyu.features.interlocution;

import android.content.Context;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import tv.douyu.base.android.BasePresenter;
import tv.douyu.model.bean.AnswerGamesInfoBean;
import tv.douyu.model.bean.Interlocution;
import tv.douyu.retrofit.http.ErrorUtil;
import tv.douyu.retrofit.http.HttpMethods;

/**
 * Loads the answer game's home page (answerGameIndex), counts down to the next game and sends
 * invitation codes (answerGameInvite).
 */
public class InterlocutionPresenter extends BasePresenter<InterlocutionView> {

    /**
     * The running countdown, disposed before a new one starts so only one ticks at a time.
     */
    private Disposable countDown;

    public InterlocutionPresenter(Context context) {
    }

    void loadInterlocution() {
        addUtilDestroy(HttpMethods.getInstance().answerGameIndex()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onInterlocution, throwable -> {
                    if (isViewAttached()) {
                        getView().onInterlocutionError(ErrorUtil.errorMessage(throwable));
                    }
                }));
    }

    private void onInterlocution(Interlocution interlocution) {
        if (!isViewAttached()) {
            return;
        }
        InterlocutionView view = getView();
        view.setInterlocutionInfo(interlocution);
        // Constant-first comparison, so a null invite_status just skips this.
        if ("1".equals(interlocution.getInvite_status())) {
            view.onInvitationFilled();
        }
        List<AnswerGamesInfoBean> games = interlocution.getGame_infos();
        // With no games the view still gets all four setters below, each with null.
        if (games == null || games.isEmpty()) {
            view.onNoInterlocution();
        }
        // game() returns null past the end of the list; with two games the third and fourth slots
        // get null.
        view.setFirstInterlocution(game(games, 0));
        view.setSecondInterlocution(game(games, 1));
        view.setThirdInterlocution(game(games, 2));
        view.setFourthInterlocution(game(games, 3));
        if (games != null && !games.isEmpty()) {
            startCountDown(games.get(0).getBegin_time());
        }
    }

    private static AnswerGamesInfoBean game(List<AnswerGamesInfoBean> games, int index) {
        return games != null && games.size() > index ? games.get(index) : null;
    }

    /** Counts whole seconds down to beginTime (seconds since the epoch), then reports the game running. */
    private void startCountDown(long beginTime) {
        if (countDown != null) {
            countDown.dispose();
        }
        // Whole seconds left: a begin_time of 1000 at 940.7 s now gives 1000 - 940 = 60.
        long left = beginTime - System.currentTimeMillis() / 1000;
        if (left <= 0) {
            getView().underInterlocution();
            return;
        }
        getView().interlocutionNotStart();
        getView().onTimeChange(left);
        // interval ticks on RxJava's computation scheduler, first after one second, and take(left)
        // stops it after left ticks, so results are moved to the main thread.
        countDown = Observable.interval(1, TimeUnit.SECONDS)
                .take(left)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    // tick counts from 0: with left = 3 the view gets 3 at once, then 2 and 1, and
                    // the third tick reports the game running.
                    long rest = left - tick - 1;
                    if (rest > 0) {
                        getView().onTimeChange(rest);
                    } else {
                        getView().underInterlocution();
                    }
                });
        addUtilDestroy(countDown);
    }

    void answerGameInvite(String codes) {
        addUtilDestroy(HttpMethods.getInstance().answerGameInvite(codes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (isViewAttached()) {
                        // The server result is not read; success echoes the codes and marks the
                        // invitation as filled.
                        getView().onAnswerGameInvite(codes);
                        getView().onInvitationFilled();
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().onAnswerGameInviteError(ErrorUtil.errorMessage(throwable));
                    }
                }));
    }
}
