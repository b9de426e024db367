package com.tencent.tv.qie.common.util;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Fresco helpers used when the system asks the app to free memory.
 */
public class FrescoUtils {

    /**
     * Drops Fresco's in-memory image caches; the disk cache stays.
     */
    public static void clearCache() {
        if (Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().clearMemoryCaches();
        }
    }
}
