// Stand-in for part of the LeLink (hpplay) remote-control SDK (no registry serves it): what a cast
// dongle reports about itself.
package com.hpplay.common.sendcontrol;

public class DongleInfo {
    public final String sn;
    public final String uuid;
    public final String mac;
    public final String ip;
    public final String model;
    public final String version;
    public final String memory;
    public final String flash;

    public DongleInfo(String sn, String uuid, String mac, String ip, String model, String version, String memory,
            String flash) {
        this.sn = sn;
        this.uuid = uuid;
        this.mac = mac;
        this.ip = ip;
        this.model = model;
        this.version = version;
        this.memory = memory;
        this.flash = flash;
    }
}
