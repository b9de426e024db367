/*
 * Routes QieResult responses by their error code: code 0 goes to onQieSuccess, and everything else
 * goes to the failure path. Both paths end in onComplete, so it fires after either outcome.
 * Failure code 903 additionally posts a "token_useless" LiveEventBus event before the subclass
 * hooks run.
 */
package com.tencent.tv.qie.net;

import androidx.lifecycle.LifecycleOwner;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

public abstract class QieHttpResultListener<T extends QieResult> extends HttpResultListener<T> {

    /**
     * Picks the failure message in this order: a non-empty msg, otherwise the data's toString,
     * otherwise the raw msg, which may be null or empty. For example, error 5 with msg "" and data
     * "x" gives onFailure(5, "x"). A null response becomes -111111.
     */
    @Override
    public final void onSuccess(T value) {
        if (value != null && value.getError() == 0) {
            try {
                onQieSuccess(value);
                // onComplete runs only if onQieSuccess returned normally. If onComplete itself
                // throws, the failure path calls onComplete again, this time with an error result.
                onComplete(value);
            } catch (Exception e) {
                onFailure(-111111, e.getMessage());
            }
        } else {
            if (value != null) {
                if (value.getMsg() != null && !value.getMsg().isEmpty()) {
                    onFailure(value.getError(), value.getMsg());
                } else {
                    if (value.getData() != null) {
                        onFailure(value.getError(), value.getData().toString());
                    } else {
                        onFailure(value.getError(), value.getMsg());
                    }
                }
            } else {
                onFailure(-111111, "返回数据为空");

            }
        }
    }

    @Deprecated
    @Override
    public void onFailure(int error, String message) {
        super.onFailure(error, message);
        try {
            // Code 903 fires the global token event on every failure carrying it, alongside the
            // normal hooks.
            if (error == 903) {
                LiveEventBus.get("token_useless").post(null);
            }
            // The error result carries no data and is cast to T without a check. Exceptions from
            // either hook are printed and swallowed.
            QieResult<T> errResult = new QieResult<T>(error, message, null);
            onFailure((T) errResult);
            onComplete((T) errResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在onQieSuccess之后调用
     *
     * @param value
     */
    public void onComplete(@NotNull T value) {
    }

    /**
     * 请求成功，且code为0，才会走这个回调
     */
    protected abstract void onQieSuccess(@NotNull T value);

    /**
     * 任何失败，都会走这个回调，包括code返回不为0，网络异常
     *
     * @param value
     */
    protected void onFailure(@NotNull T value) {
    }

    //region 重载不想写的父类构造参数
    public QieHttpResultListener(CopyOnWriteArrayList<HttpResultListener<?>> listeners) {
        super(listeners);
    }

    public QieHttpResultListener() {
    }

    public QieHttpResultListener(LifecycleOwner userLifecycle) {
        super(userLifecycle);
    }
    //endregion
}
