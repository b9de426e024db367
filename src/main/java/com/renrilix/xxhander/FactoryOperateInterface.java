package com.renrilix.xxhander;

/**
 * Contract for removing either one keyed entry or all entries from a factory.
 */
public interface FactoryOperateInterface {
    //移除单个关键对象
    void removeFactoryKeyData();
    //移除全部对象
    void removeAllFactoryData();
}
