/*
 * Lazily creates and caches one cache module for each protocol byte: 1 maps to CacheModuleV1 and 2
 * to CacheModuleV2.
 */
package com.efs.sdk.base.internal;

import com.efs.sdk.base.core.util.Log;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 缓存模块以协议版本的维度进行存储，同一个协议下所有的日志都使用同一个模块来做缓存管理，不受外部业务类型的不同所影响
 */
public final class ProtocolModuleRegistry {

    public final ConcurrentHashMap<Byte, CacheModule> modules = new ConcurrentHashMap<>();

    public final CacheModule getModule(byte protocol) {
        // If two threads get past this check together, putIfAbsent keeps the first module. An
        // unsupported protocol such as 3 only logs a warning, and the final get returns null.
        if (!modules.containsKey(protocol)) {
            switch (protocol) {
                case 1:
                    modules.putIfAbsent(protocol, new CacheModuleV1());
                    break;
                case 2:
                    modules.putIfAbsent(protocol, new CacheModuleV2());
                    break;
                default:
                    Log.w("efs.cache", "Cache module not support protocol " + (int) protocol);
                    break;
            }
        }
        return modules.get(protocol);
    }
}
