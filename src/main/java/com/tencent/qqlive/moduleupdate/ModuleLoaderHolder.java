/*
 * Lazily creates one shared ModuleLoader; synchronized, so concurrent first calls get one
 * instance.
 */
package com.tencent.qqlive.moduleupdate;

public class ModuleLoaderHolder {

    private static ModuleLoader loader ;

    public synchronized static ModuleLoader getModuleLoader() {
        if (loader == null) {
            loader = new ModuleLoader();
        }
        return loader;
    }
}
