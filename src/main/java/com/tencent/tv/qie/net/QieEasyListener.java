/*
 * Listener for responses shaped as a QieResult wrapping one data object, for subclasses that name
 * only the inner type. It builds the parsed type at runtime from the subclass's generic argument;
 * success, failure and completion routing come from QieHttpResultListener.
 */
package com.tencent.tv.qie.net;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.util.ParameterizedTypeImpl;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 一层data的format
 * @param <T>
 */
public abstract class QieEasyListener <T> extends QieHttpResultListener<QieResult<T>> {

    /**
     * Reads T from the concrete class's direct generic superclass and wraps it. For example, `new
     * QieEasyListener<User>(){}` yields QieResult<User>. A subclass that sits below another
     * subclass, or that leaves T unresolved, makes the cast or argument lookup fail.
     */
    @Override
    public Type getType() {
        ParameterizedType t = (ParameterizedType) getClass().getGenericSuperclass();
        Type type = t.getActualTypeArguments()[0];
        return new ParameterizedTypeImpl(new Type[]{type}, null, QieResult.class);
    }

    //region 重载不想写的父类构造参数
    public QieEasyListener(CopyOnWriteArrayList<HttpResultListener<?>> listeners) {
        super(listeners);
    }
    public QieEasyListener() {
    }
    public QieEasyListener(LifecycleOwner userLifecycle) {
        super(userLifecycle);
    }
    /**
     * Joins the listener list held by the container, as the list constructor does.
     */
    public QieEasyListener(ListenerContainer container) {
        super(container.getHttpListener());
    }
    //endregion
}
