// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: the SDK entry: settings and the start-up callback.
package com.torvalia.adsdk.lib;

public class PtgAdSdk {
    private static final PtgSDKConfig CONFIG = new PtgSDKConfig();

    public static PtgSDKConfig getConfig() {
        return CONFIG;
    }

    /** Nothing to merge: no custom controller is set apart from the settings. */
    public static void mergeCustomController() {
    }

    public interface Callback {
        void success();
    }
}
