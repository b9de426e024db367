/*
 * Listener for responses whose body is the data object itself, not a QieResult envelope. It wraps
 * both outcomes into QieResult so subclasses share the same callback shapes as the enveloped
 * listeners: success becomes code 0 with no message, and failure keeps the code and message with
 * null data.
 */
package com.tencent.tv.qie.net;

import androidx.lifecycle.LifecycleOwner;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * 一层data的format
 * @param <T>
 */
public abstract class QieEasyListener2<T> extends HttpResultListener<T> {

    /**
     * The parent's failure handling runs first, then the typed onFailure. Exceptions thrown by the
     * typed handler are printed and not rethrown.
     */
    @Deprecated
    @Override
    public void onFailure(int error, String message) {
        super.onFailure(error, message);
        try {
            onFailure(new QieResult<T>(error, message, null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Final, so subclasses cannot skip the wrapping. If onQieSuccess throws, including the
     * declared IOException, the failure path runs with code -111111 and the exception message.
     */
    @Override
    public final void onSuccess(T object) {
        try {
            onQieSuccess(new QieResult<T>(0, null, object));
        } catch (Exception e) {
            onFailure(-111111, e.getMessage());
        }
    }

    protected abstract void onQieSuccess(@NotNull QieResult<T> value) throws IOException;

    protected void onFailure(@NotNull QieResult<T> value) {
    }

    //region 重载不想写的父类构造参数
    public QieEasyListener2(CopyOnWriteArrayList<HttpResultListener<?>> listeners) {
        super(listeners);
    }
    public QieEasyListener2() {
    }
    public QieEasyListener2(LifecycleOwner userLifecycle) {
        super(userLifecycle);
    }
    public QieEasyListener2(ListenerContainer container) {
        super(container.getHttpListener());
    }
    //endregion
}
