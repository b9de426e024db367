// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: the app's privacy choices; by default nothing is allowed.
package com.kc.aw.lib.interf;

public abstract class PtgCustomController {
    public boolean isAllowSDKInstallList() {
        return false;
    }
}
