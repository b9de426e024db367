/*
 * Base callback for one HTTP request: subclasses override the hooks, and the client calls the
 * package-level dispatch methods as the request moves along. Each dispatch method first forwards
 * the event to any listeners attached through observe, then runs this listener's own hook.
 * setDisposable adds the listener to the caller's shared list when the request subscribes, and
 * complete or cancel removes it again, so the list holds the requests still in flight.
 */
package com.tencent.qie.base.net;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * http结果接口
 */

public abstract class HttpResultListener<T> {
    /**
     * @param httpListenerList 主要是用来管理HttpResultListener
     */
    public HttpResultListener(CopyOnWriteArrayList<HttpResultListener<?>> httpListenerList) {
        this.httpListenerList = httpListenerList;
    }

    protected void onSuccess(T data) {
    }

    protected void onAsyncSuccess(T data) {
    }

    protected void onFailure(int errorCode, String errorMsg) {
    }

    protected void onComplete() {
    }

    protected void onCancel() {
    }


    /**
     * Shared list given to the constructor; it may be null, and then the listener is simply not
     * tracked.
     */
    CopyOnWriteArrayList<HttpResultListener<?>> httpListenerList;

    /**
     * Created lazily by observe and null until a first observer is attached, which is why every
     * dispatch method checks it.
     */
    CopyOnWriteArrayList<HttpResultListener<T>> observers;

    private Disposable disposable;

    /**
     * 获取Listener的解析类型
     */
    public Type getType() {
        // Reads the type argument from the concrete subclass: an anonymous new
        // HttpResultListener<Foo>(list){} yields Foo. NetClient uses this type to decide how to
        // parse the body.
        return ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public Disposable getDisposable() {
        return disposable;
    }

    public void setDisposable(Disposable disposable) {
        this.disposable = disposable;
        if (null != httpListenerList) {
            httpListenerList.add(this);
        }
    }

    /**
     * 取消请求
     */
    public void cancel() {
        if (null != disposable) {
            // Disposing first stops the Rx chain, so no success or failure callback arrives after
            // the cancel notifications.
            disposable.dispose();
        }
        if (null != httpListenerList) {
            httpListenerList.remove(this);
        }
        if (null != observers) {
            for (HttpResultListener<T> observer : observers) {
                observer.onCancel();
            }
            observers.clear();
        }
        onCancel();
    }

    /**
     * 子线程返回
     */
    void asyncSuccess(T data) {
        // Runs on the worker thread inside NetClient's map step, before the result is handed to
        // the main thread.
        if (null != this.observers) {
            for (HttpResultListener<T> observer : observers) {
                observer.onAsyncSuccess(data);
            }
        }
        onAsyncSuccess(data);
    }

    /**
     * 主线程返回
     */
    void success(T data) {
        if (null != this.observers) {
            for (HttpResultListener<T> observer : observers) {
                observer.onSuccess(data);
            }
        }
        onSuccess(data);
    }

    /**
     * 主线程返回
     */
    void failure(int errorCode, String errorMsg) {
        if (null != this.observers) {
            for (HttpResultListener<T> observer : observers) {
                observer.onFailure(errorCode, errorMsg);
            }
        }
        onFailure(errorCode, errorMsg);
    }

    /**
     * 主线程返回
     */
    void complete() {
        if (null != httpListenerList) {
            httpListenerList.remove(this);
        }
        if (null != observers) {
            for (HttpResultListener<T> observer : observers) {
                observer.onComplete();
            }
            // Observers are dropped after completion, so later events from this listener no longer
            // reach them.
            observers.clear();
        }
        onComplete();
    }

    public void observe(HttpResultListener<T> httpResultListener) {
        if (null == observers) {
            observers = new CopyOnWriteArrayList<>();
        }
        observers.add(httpResultListener);
    }

}
