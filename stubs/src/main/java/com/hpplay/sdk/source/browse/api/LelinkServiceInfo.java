// Stand-in for the LeLink (hpplay) cast SDK (no registry serves it). Casting is not rebuilt: a cast
// device found on the network (the stand-in finds none).
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
    private String name;
    private String uid;
    private String uuid;
    private String ip;

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }

    public String getUUID() {
        return uuid;
    }

    public String getIp() {
        return ip;
    }
}
