/*
 * Carries the callbacks of one request and hands each one to any listeners attached with observe,
 * then to its own on* hook. NetClient drives it: setDisposable at subscription, asyncSuccess on
 * the background thread after parsing, then success or failure on the main thread, each of which
 * ends in complete. complete and cancel both take it out of the shared list given to its
 * constructor and clear the observers. Once complete has run, cancel does nothing until
 * setDisposable starts a new request.
 */
package com.tencent.tv.qie.net;

import androidx.collection.ArrayMap;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 请求结果回调
 */
public abstract class HttpResultListener<T> implements LifecycleObserver, HttpProgressListener {
    /**
     * Subscription handed over by setDisposable; cancel disposes it so no further result reaches
     * this listener.
     */
    protected Disposable disposable;
    /**
     * Shared list from the container constructor; the listener is in it from setDisposable until
     * complete or cancel.
     */
    protected CopyOnWriteArrayList<HttpResultListener<?>> httpListenerList;
    protected NetClientHelper helper;
    /**
     * Extra listeners added by observe; they are cleared on complete or cancel, so they only hear
     * the current request.
     */
    protected CopyOnWriteArrayList<HttpResultListener<T>> observers;
    private volatile boolean completed;

    /**
     * 生命周期取消网络请求
     *
     * @param lifecycleOwner
     */
    public HttpResultListener(LifecycleOwner lifecycleOwner) {
        if(lifecycleOwner != null) {                    // 如果为空，则脱离生命周期请求
            lifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    /**
     * 该回调在子线程中执行
     *
     * @param t
     */
    public void asyncSuccess(final T t) {
        if(observers != null) {
            for (HttpResultListener<T> listener : observers) {
                listener.onAsyncSuccess(t);
            }
        }
        onAsyncSuccess(t);
    }

    public void beforeRequest(final String url, final ArrayMap<String, String> paramMap) {
        if(observers != null) {
            for (HttpResultListener<T> listener : observers) {
                // Observers get beforeRequest rather than onBeforeRequest, so their own observers
                // are reached too.
                listener.beforeRequest(url, paramMap);
            }
        }
        onBeforeRequest(url, paramMap);
    }

    /**
     * 取消请求,手动取消
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void cancel() {
        // After complete, cancel has no effect, including the call made on ON_DESTROY;
        // setDisposable clears the flag for a new request.
        if(completed) {
            return;
        }
        if(disposable != null) {
            // Disposing first stops a pending success or failure from being delivered after the
            // cancel callbacks.
            disposable.dispose();
        }
        if(httpListenerList != null) {
            httpListenerList.remove(this);
        }
        if(observers != null) {
            for (HttpResultListener<T> listener : observers) {
                listener.onCancel();
            }
            observers.clear();
        }
        onCancel();
    }

    /**
     * 生命周期请求完成
     */
    public final void complete() {
        completed = true;
        if(httpListenerList != null) {
            httpListenerList.remove(this);
        }
        if(observers != null) {
            for (HttpResultListener<T> listener : observers) {
                listener.onComplete();
            }
            observers.clear();
        }
        onComplete();
    }

    public void failure(int errorCode, String errorMsg) {
        if(observers != null) {
            for (HttpResultListener<T> listener : observers) {
                listener.onFailure(errorCode, errorMsg);
            }
        }
        onFailure(errorCode, errorMsg);
        complete();
    }

    /**
     * 自身的泛型类型
     *
     * @return
     */
    public Type getType() {
        // Works only when the direct superclass is parameterized with a concrete type, e.g. new
        // HttpResultListener<User>(){} gives User; for a subclass of a generic subclass the cast
        // to ParameterizedType fails.
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public void observe(HttpResultListener<T> httpResultListener) {
        if(observers == null) {
            observers = new CopyOnWriteArrayList<>();
        }
        observers.add(httpResultListener);
    }

    public void onAsyncSuccess(T t) {
    }

    public void onBeforeRequest(String url, ArrayMap<String, String> paramMap) {
    }

    public void onCancel() {
    }

    public void onComplete() {
    }

    /**
     * 失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    public void onFailure(int errorCode, String errorMsg) {
    }

    @Override
    public void onProgress(int progress) {
    }

    /**
     * 成功的回调
     *
     * @param t
     */
    public void onSuccess(T t) {
    }

    public void setDisposable(Disposable disposable) {
        this.disposable = disposable;
        // Resetting the flag lets a listener reused by requestAgain be cancelled again.
        completed = false;
        if(httpListenerList != null) {
            httpListenerList.add(this);
        }
    }

    /**
     * 成功的回调，在主线程中执行
     *
     * @param t
     */
    public void success(final T t) {
        if(observers != null) {
            for (HttpResultListener<T> listener : observers) {
                listener.onSuccess(t);
            }
        }
        onSuccess(t);
        complete();
    }

    public HttpResultListener(CopyOnWriteArrayList<HttpResultListener<?>> httpListenerList) {
        this.httpListenerList = httpListenerList;
    }

    public HttpResultListener() {
    }
}
