/*
 * Starts app initialisation without blocking the caller. UmengTask, QieTask and OtherTask each run
 * in their own Observable subscribed on the RxJava io scheduler, so they may run concurrently and
 * in no fixed order, and DelayTask runs about five seconds later.
 */
package tv.douyu.control.manager.init;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class InitManager {
    public static void Init(Context appContext){
        //子任务
        Observable.create((ObservableOnSubscribe<String>) e -> {
           // onComplete is reached only if run returns normally.
           new UmengTask(appContext).run();
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .subscribe();
        Observable.create((ObservableOnSubscribe<String>) e -> {
            new QieTask(appContext).run();
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .subscribe();
        Observable.create((ObservableOnSubscribe<String>) e -> {
            new OtherTask(appContext).run();
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .subscribe();

        //延迟5秒初始化
        Observable.just("").delay(5000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(s -> {
                    // delay emits on the computation scheduler by default, so DelayTask actually
                    // runs there, not on io.
                    new DelayTask(appContext).run();
                });




    }
}
