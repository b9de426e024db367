package com.tencent.tv.qie.common.util;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Fresco helpers.
 */
public class FrescoUtils {

    /**
     * Frees Fresco's memory caches (called when the system is low on memory). Does nothing before
     * Fresco is initialized.
     */
    public static void clearCache() {
        if (Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().clearMemoryCaches();
        }
    }
}
