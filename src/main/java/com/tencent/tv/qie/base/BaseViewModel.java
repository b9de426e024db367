package com.tencent.tv.qie.base;

import androidx.lifecycle.ViewModel;

import com.tencent.tv.qie.net.HttpResultListener;
import com.tencent.tv.qie.net.ListenerContainer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.CopyOnWriteArrayList;

public class BaseViewModel extends ViewModel implements ListenerContainer {

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * A copy-on-write list lets listeners be added while dispose iterates, without a
     * ConcurrentModificationException.
     */
    public CopyOnWriteArrayList<HttpResultListener<?>> httpListenerList = new CopyOnWriteArrayList<>();

    private void addDispose(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    /**
     * Can run more than once: an already disposed container is skipped, and the list is empty
     * after the first call.
     */
    public void dispose() {
        if (!mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
        for (HttpResultListener<?> httpListener : httpListenerList) {
            httpListener.cancel();
        }
        httpListenerList.clear();
    }

    public CopyOnWriteArrayList<HttpResultListener<?>> getHttpListenerList() {
        return httpListenerList;
    }

    @Override
    public CopyOnWriteArrayList<HttpResultListener<?>> getHttpListener() {
        return httpListenerList;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        dispose();
    }
}
