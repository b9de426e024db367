// Stand-in for the TVK player SDK's source of the VR display configuration.
package com.tencent.qqlive.multimedia.tvkplayer.vrconfig;

public interface ViewType {
    VrDisplayConfig getVrDisplayConfig();

    /** The same configuration, under the name the sphere renderers use. */
    default VrDisplayConfig getConfig() {
        return getVrDisplayConfig();
    }
}
