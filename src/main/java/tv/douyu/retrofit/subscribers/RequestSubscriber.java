/*
 * Rx Observer that passes one request's outcome to an HttpResponseListener. onNext hands the data
 * to onSuccess, and onError turns the Throwable into a message before calling onError(String).
 * When the listener is an AdvanceHttpResponseListener, it then also receives the original
 * Throwable. The Disposable saved in onSubscribe is disposed after onNext or onError only when
 * neither lifecycle provider has been set. With a provider set, this class leaves the subscription
 * undisposed.
 */
package tv.douyu.retrofit.subscribers;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import tv.douyu.misc.util.Dlog;
import tv.douyu.retrofit.http.ApiException;

/**
 * 网络请求的Observer
 */

public class RequestSubscriber<T> implements Observer<T> {

    private LifecycleProvider<ActivityEvent> activityProvider;
    private LifecycleProvider<FragmentEvent> fragmentProvider;
    private Disposable disposable;

    /**
     * May be null, in which case every callback is skipped and only logging and disposal happen.
     */
    private HttpResponseListener listener;

    public RequestSubscriber(HttpResponseListener listener) {
        this.listener = listener;
    }

    //AdvanceHttpResponseListener内需要实现对Rx的异常的处理
    public RequestSubscriber(AdvanceHttpResponseListener listener) {
        // Stored in the same field as the plain listener; onError finds the subtype at runtime
        // with instanceof.
        this.listener = listener;
    }

    public LifecycleProvider<ActivityEvent> getActivityProvider() {
        return activityProvider;
    }

    public void setActivityProvider(LifecycleProvider<ActivityEvent> activityProvider) {
        this.activityProvider = activityProvider;
    }

    public LifecycleProvider<FragmentEvent> getFragmentProvider() {
        return fragmentProvider;
    }

    public void setFragmentProvider(LifecycleProvider<FragmentEvent> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    public Disposable getDisposable() {
        return disposable;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        Dlog.i("Retrofit: onSubscribe--------------");
        // Kept so that onNext and onError can dispose the subscription afterwards.
        disposable = d;

    }

    @Override
    public void onComplete() {
        Dlog.i("Retrofit: onComplete--------------");
    }

    @Override
    public void onError(Throwable e) {
        Dlog.i("Retrofit: onError--------------" + e.toString());
        //socket超时，网络断开等均统一为网络错误
        if (listener != null) {
            // SocketTimeoutException, ConnectException and any unrecognised Throwable all give the
            // same fixed message; only an ApiException passes its own message through. An advanced
            // listener gets this message call first, then the Throwable.
            if(e instanceof SocketTimeoutException){
                listener.onError("网络错误");
            }else if(e instanceof ConnectException){
                listener.onError("网络错误");
            }else if(e instanceof ApiException){
                //普通的onFailure回调
                listener.onError(e.getMessage());
            }else{
                listener.onError("网络错误");
            }
            // Rx内未catch的异常回调
            if (listener instanceof AdvanceHttpResponseListener) {
                ((AdvanceHttpResponseListener) listener).onError(e);
            }
        }
        //需要控制在onNext或者onError后disposable的dispose()通过看是否设置Provider来控制
        if (disposable == null || disposable.isDisposed() || fragmentProvider != null || activityProvider != null) {
            return;
        }
        disposable.dispose();
    }

    @Override
    public void onNext(T data) {
        Dlog.i("Retrofit: onSuccess--------------:" + data.toString());
        if (listener != null) {
            listener.onSuccess(data);
        }
        // Same disposal rule as onError: with no provider set, the subscription is disposed after
        // the first item, so later items from a multi-item stream are not delivered here.
        if (disposable == null || disposable.isDisposed() || fragmentProvider != null || activityProvider != null) {
            return;
        }
        disposable.dispose();
    }
}
