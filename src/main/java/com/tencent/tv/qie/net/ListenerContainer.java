/*
 * Exposes a shared CopyOnWriteArrayList of HttpResultListener instances of any result type.
 */
package com.tencent.tv.qie.net;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * listener集合管理
 */
public interface ListenerContainer {
    public CopyOnWriteArrayList<HttpResultListener<?>> getHttpListener();
}
