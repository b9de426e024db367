package com.renrilix.xxhander;

/**
 * Contract for a handler wrapper: it sends class-keyed messages, registers update listeners per
 * handler class, removes one or all entries and accepts a key provider.
 */
public interface BaseHandlerMethod {
    //发送Message
    void putMessage(int what, Object key, Class<?> putClass);
    //添加相应的SparseArray监听
    void addSparseArray(BaseHandlerUpDate baseHandlerUpDate,
                        Class<?> baseHandler);
    //移除相对应的值
    void removeKeyData();
    //一次移除所有
    void removeAll();
    //添加关键key值监听
    void setBaseHandlerGetKey(BaseHandler.BaseHandlerGetKey gteKey);
}
