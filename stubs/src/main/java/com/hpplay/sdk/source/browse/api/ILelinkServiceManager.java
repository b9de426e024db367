// Stand-in for the LeLink (hpplay) cast SDK (no registry serves it). Casting is not rebuilt: device
// search.
package com.hpplay.sdk.source.browse.api;

public interface ILelinkServiceManager {
    void setDebug(boolean debug);

    void setLelinkSetting(LelinkSetting setting);

    void setOnBrowseListener(IBrowseListener listener);

    void browse(int type);

    void stopBrowse();

    void release();
}
