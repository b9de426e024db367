/*
 * Presenter for the live-hint view. It fetches follow state, and it runs a short countdown that
 * signals a head change. Both jobs run on an IO thread and report on the main thread, and results
 * are dropped once the view detaches. The follow request is registered through addUtilDestroy,
 * while the countdown is kept in countDownDisposable so it can be restarted.
 */
package tv.douyu.features.live_hint;

import com.tencent.tv.qie.util.RxUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

import tv.douyu.base.android.BasePresenter;
import tv.douyu.retrofit.http.ApiException;
import tv.douyu.retrofit.http.HttpMethods;

public class LiveHintPresenter extends BasePresenter<LiveHintView> {

    private Disposable countDownDisposable;

    void loadFollowState() {
        addUtilDestroy(HttpMethods.getInstance().follow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        parent -> {
                            Timber.d("lives--->   %s", parent);
                            if (isViewAttached()) {
                                getView().onLived(parent);
                            }
                        },
                        err -> {
                            if (!isViewAttached()) return;
                            if (err instanceof ApiException) {
                                String error = ((ApiException) err).errorCode;
                                // Only an ApiException whose errorCode is the string "-1" reaches
                                // the view; every other error is silently ignored.
                                if (error.equals(String.valueOf(-1)))
                                    getView().onError_1();
                            }
                        }
                ));
    }


    void startHeadCountDown() {
        // Disposing a countdown that is still running means repeated calls restart the timer
        // rather than firing onChangeHead once per call.
        if (countDownDisposable != null && !countDownDisposable.isDisposed())
            countDownDisposable.dispose();
        // Only the completion callback acts, so ticks do nothing and a failed countdown never
        // calls onChangeHead.
        countDownDisposable = RxUtil.countDown(2L).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        aLong -> {
                        },
                        throwable -> {
                        }, () -> {
                            if (isViewAttached())
                                getView().onChangeHead();
                        });
    }

}
