/*
 * Builds timer streams on RxJava's interval and timer: a countdown, a one-shot delay, a periodic
 * tick and a count-up. Each returned Observable is cold, so its timer starts only on subscription
 * and each subscriber gets its own. Emissions are delivered on the Android main thread through
 * observeOn.
 */
package com.tencent.tv.qie.util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public final class RxUtil {
    /**
     * Logs an error from an onError notification.
     */
    public static final Consumer OnErrorLogger = new Consumer<Throwable>() {
        @Override
        public void accept(@NonNull Throwable throwable) {
            Timber.e(throwable, "OnErrorLogger");
        }
    };

    private RxUtil() {
    }

    /**
     * 倒计时：立即发送一次，之后每秒发送一次，共发送 time+1 次
     *
     * @param time 最大倒计时时间
     * @return 每秒递减的数字
     */
    public static Observable<Long> countDown(long time) {
        // A negative time is clamped to 0, so the stream then emits just 0 and completes.
        if (time < 0) {
            time = 0;
        }

        // Copy of the clamped value, because the parameter is reassigned and the anonymous mapper
        // needs an effectively final capture.
        final long countTime = time;
        // With time 3, interval emits 0,1,2,3 a second apart, the map turns them into 3,2,1,0, and
        // take(4) completes after the 0.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long increaseTime) throws Exception {

                        return countTime - increaseTime;
                    }
                })
                .take(time + 1);
    }

    public static Observable delay(long time, TimeUnit timeUnit) {
        return Observable.timer(time, timeUnit)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .take(1);
    }

    /**
     * The first tick comes after one full period, not immediately, and the stream never completes
     * on its own; dispose it to stop.
     */
    public static Observable<Long> interval(long time, TimeUnit timeUnit) {
        return Observable.interval(time, timeUnit)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 正计时：立即发送一次，之后每秒发送一次
     *
     * @return 每秒+1的数字
     */
    public static Observable<Long> positiveTiming() {
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long increaseTime) throws Exception {

                        return increaseTime;
                    }
                })
                .take(Integer.MAX_VALUE);
    }

}
