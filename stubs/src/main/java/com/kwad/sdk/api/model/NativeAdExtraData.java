// Stand-in for the Kuaishou ad SDK native-ad options (KSAD, no registry serves it).
package com.kwad.sdk.api.model;

public class NativeAdExtraData {
    public NativeAdExtraData setEnableRotate(boolean enable) {
        return this;
    }

    public NativeAdExtraData setEnableShake(boolean enable) {
        return this;
    }
}
