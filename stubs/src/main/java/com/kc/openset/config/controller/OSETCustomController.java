// Stand-in for the OSET ad SDK privacy controller (no registry serves it). By default nothing is
// allowed and no identifier is handed out; the app overrides what it permits.
package com.kc.openset.config.controller;

import android.location.Location;

import java.util.List;

public abstract class OSETCustomController {
    public boolean canReadLocation() {
        return false;
    }

    public Location getLocation() {
        return null;
    }

    public boolean canUseNetworkState() {
        return false;
    }

    public boolean canUsePersonalizedAd() {
        return false;
    }

    public boolean canUsePhoneState() {
        return false;
    }

    public String getImei() {
        return "";
    }

    public boolean canUseStoragePermission() {
        return false;
    }

    public boolean canUseOaid() {
        return false;
    }

    public String getAndroidId() {
        return "";
    }

    public String getOaid() {
        return "";
    }

    public boolean canReadInstalledPackages() {
        return false;
    }

    public List<String> getInstalledPackages() {
        return null;
    }
}
