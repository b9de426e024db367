/*
 * Collects Rx subscriptions and HTTP listeners so they are released together when the view model
 * is cleared. Subclasses register work through autoDispose, addDispose or httpListenerList, and
 * onCleared calls dispose, which disposes the composite and then cancels and empties the listener
 * list.
 */
package tv.douyu.base

import android.arch.lifecycle.ViewModel
import android.support.annotation.CallSuper
import com.tencent.qie.base.net.HttpResultListener
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.CopyOnWriteArrayList

open class BaseViewModel : ViewModel() {

    protected var mCompositeDisposable: CompositeDisposable = CompositeDisposable()

    protected lateinit var httpListenerList: CopyOnWriteArrayList<HttpResultListener<*>>

    init {
        httpListenerList = CopyOnWriteArrayList()
    }

    @CallSuper
    override fun onCleared() {
        super.onCleared()
        dispose()
    }

    /**
     * A null receiver is skipped, so a nullable subscription can be chained on without a check.
     */
    fun Disposable?.autoDispose() {
        this?.let {
            addDispose(it)
        }
    }

    protected fun addDispose(disposable: Disposable) {
        mCompositeDisposable.add(disposable)
    }

    protected fun dispose() {
        if (!mCompositeDisposable.isDisposed) {
            mCompositeDisposable.dispose()
        }
        for (listener in httpListenerList) {
            listener.cancel()
        }
        httpListenerList.clear()
    }
}
