// Stand-in for the Kuaishou ad SDK full-screen video options (KSAD, no registry serves it).
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    public static class Builder {
        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
