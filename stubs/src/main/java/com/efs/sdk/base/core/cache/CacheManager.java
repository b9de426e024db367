// Stand-in for part of the Umeng APM / EFS log SDK (com.efs.sdk; no registry serves it). Analytics
// is not rebuilt: cached log records are dropped.
package com.efs.sdk.base.core.cache;

import com.efs.sdk.base.core.model.LogDto;

public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void put(LogDto logDto) {
    }
}
