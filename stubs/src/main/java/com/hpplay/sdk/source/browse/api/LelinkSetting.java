// Stand-in for the LeLink (hpplay) cast SDK (no registry serves it). Casting is not rebuilt: the
// app's credentials for the SDK.
package com.hpplay.sdk.source.browse.api;

public class LelinkSetting {
    private LelinkSetting() {
    }

    public static class LelinkSettingBuilder {
        public LelinkSettingBuilder(String appId, String appSecret) {
        }

        public LelinkSetting build() {
            return new LelinkSetting();
        }
    }
}
