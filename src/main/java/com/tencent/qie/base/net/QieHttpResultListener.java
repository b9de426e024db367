/*
 * Listener for responses wrapped in QieResult that turns a reply with a nonzero error or null data
 * into onFailure, so subclasses implement onQieSuccess only for usable results.
 */
package com.tencent.qie.base.net;

import com.tencent.tv.qie.net.QieResult;

import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * http结果接口
 */

public abstract class QieHttpResultListener<T extends QieResult> extends HttpResultListener<T> {

    /**
     * @param httpListenerList 主要是用来管理HttpResultListener
     */
    public QieHttpResultListener(CopyOnWriteArrayList<HttpResultListener<?>> httpListenerList) {
        super(httpListenerList);
    }

    @Override
    final protected void onSuccess(T t) {
        if (null != t) {
            if (t.getError() == 0 && null != t.getData()) {
                onQieSuccess(t);
            } else {
                int error = t.getError();
                String msg = t.getMsg();
                onFailure(error, msg);
            }
        } else {
            // A null result is reported with the local default error code.
            onFailure(NetClient.ERROR_CODE_DEFAULT, "返回数据为空");
        }
    }

    @Override
    final protected void onAsyncSuccess(T t) {
        // Unusable results are skipped silently on the worker thread; the main-thread onSuccess
        // reports them instead.
        if (null != t && t.getError() == 0 && null != t.getData()) {
            onQieAsyncSuccess(t);
        }
    }

    protected void onQieAsyncSuccess(@NotNull T t) {
    }

    protected abstract void onQieSuccess(@NotNull T t);


}
