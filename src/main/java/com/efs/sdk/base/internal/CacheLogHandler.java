/*
 * Chain step that passes logs flagged for immediate sending on to the next handler and puts every
 * other log into the cache manager, which ends the chain for those logs.
 */
package com.efs.sdk.base.internal;

import com.efs.sdk.base.core.cache.CacheManager;
import com.efs.sdk.base.core.model.LogDto;

public final class CacheLogHandler extends LogHandler {

    @Override
    public final void handle(LogDto logDto) {
        if (logDto.isSendImediately()) {
            passToNext(logDto);
            return;
        }

        // put log to CacheManager if need
        CacheManager.getInstance().put(logDto);
    }
}
