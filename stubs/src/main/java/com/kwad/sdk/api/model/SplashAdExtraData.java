// Stand-in for the Kuaishou ad SDK splash options (KSAD, no registry serves it).
package com.kwad.sdk.api.model;

public class SplashAdExtraData {
    public void setDisableShakeStatus(boolean disable) {
    }

    public void setDisableRotateStatus(boolean disable) {
    }

    public void setDisableSlideStatus(boolean disable) {
    }
}
