// Stand-in for the Kuaishou ad SDK request description (KSAD, no registry serves it). The
// stand-in load manager serves no ad, so the request settings are taken and not kept.
package com.kwad.sdk.api;

import com.kwad.sdk.api.model.NativeAdExtraData;
import com.kwad.sdk.api.model.SplashAdExtraData;

public class KsScene {
    public static class Builder {
        public Builder(long posId) {
        }

        public Builder adNum(int adNum) {
            return this;
        }

        public Builder screenOrientation(int orientation) {
            return this;
        }

        public Builder setBidResponseV2(String bidResponse) {
            return this;
        }

        public Builder setSplashExtraData(SplashAdExtraData data) {
            return this;
        }

        public Builder setNativeAdExtraData(NativeAdExtraData data) {
            return this;
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
