/*
 * Stand-in for YaMVP's YaRxDelegate (com.github.piasy): keeps the subscriptions of a presenter and
 * disposes them when it is destroyed.
 */
package com.github.piasy.yamvp.rx;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class YaRxDelegate {
    private CompositeDisposable mDisposables;

    public void onCreate() {
        mDisposables = new CompositeDisposable();
    }

    /** Disposed on onDestroy; false (and disposed now) if the delegate is not created. */
    public boolean addUtilDestroy(Disposable disposable) {
        if (mDisposables == null) {
            disposable.dispose();
            return false;
        }
        return mDisposables.add(disposable);
    }

    public void onDestroy() {
        if (mDisposables != null) {
            mDisposables.dispose();
            mDisposables = null;
        }
    }
}
