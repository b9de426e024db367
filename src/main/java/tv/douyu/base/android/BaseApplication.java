/*
 * Base Application that, on start, records itself as the process-wide instance, initializes Utils,
 * and then hands work off to an RxJava IO thread. That thread finds every IApplicationDelegate
 * under ROOT_PACKAGE, calls each one's onCreate, and only then stores the list. onTerminate,
 * onLowMemory and onTrimMemory forward to that stored list. While the scan is still running the
 * list is null, so these callbacks reach no delegate. Subclasses decide isMainProcess, which is
 * passed to each delegate along with isLogin.
 */
package tv.douyu.base.android;

import android.app.Application;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import tv.douyu.base.util.Utils;

public abstract class BaseApplication extends Application {

    public static final String ROOT_PACKAGE = "com.tencent.tv.qie.ap";
    private static BaseApplication instance;
    /**
     * Volatile because it is written on the IO thread and read by lifecycle callbacks on the main
     * thread; it stays null until the scan finishes.
     */
    private volatile List<IApplicationDelegate> delegates;

    public boolean isLogin() {
        return false;
    }

    /**
     * 当前是否是主进程
     */
    protected abstract boolean isMainProcess();

    public static BaseApplication getIns() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the scan starts, so delegates can already reach the application through
        // getIns during their own onCreate.
        instance = this;
        Utils.init(this);
        // 在 IO 线程中扫描并初始化所有 IApplicationDelegate 实现
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                List<IApplicationDelegate> scanned = ClassUtils.getObjectsWithInterface(BaseApplication.this, IApplicationDelegate.class, ROOT_PACKAGE);
                for (IApplicationDelegate delegate : scanned) {
                    delegate.onCreate(BaseApplication.this, isMainProcess(), isLogin());
                }
                // Published only after the loop ends, so forwarding never reaches a delegate whose
                // onCreate has not run.
                delegates = scanned;
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (delegates != null) {
            for (IApplicationDelegate delegate : delegates) {
                delegate.onTerminate(instance);
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (delegates != null) {
            for (IApplicationDelegate delegate : delegates) {
                delegate.onLowMemory(instance);
            }
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (delegates != null) {
            for (IApplicationDelegate delegate : delegates) {
                delegate.onTrimMemory(level, instance);
            }
        }
    }

}
