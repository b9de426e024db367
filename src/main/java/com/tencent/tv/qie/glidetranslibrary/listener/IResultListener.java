package com.tencent.tv.qie.glidetranslibrary.listener;

/**
 * Hears the outcome of a load that has no target view.
 */
public interface IResultListener<T> {
    void onSuccess(T result);

    void onFail();
}
