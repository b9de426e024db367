// Stand-in for the LeLink (hpplay) cast SDK (no registry serves it). Casting is not rebuilt: what
// to play on a cast device.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public class LelinkPlayerInfo {
    private int type;
    private String url;
    private String localPath;
    private LelinkServiceInfo serviceInfo;

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setLelinkServiceInfo(LelinkServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }
}
