// Stand-in for part of the LeLink (hpplay) remote-control SDK (no registry serves it): receives the
// settings a cast dongle reports.
package com.hpplay.common.sendcontrol;

public interface SettingListener {
    void deviceName(String name);

    void language(int language);

    void bounds(int resultant, int lens, int top, int left);

    void wifiName(String name);

    void dongleInfo(DongleInfo info);

    void isNeedUpgrade(boolean needUpgrade);

    void resolutions(int current, String[] resolutions);
}
