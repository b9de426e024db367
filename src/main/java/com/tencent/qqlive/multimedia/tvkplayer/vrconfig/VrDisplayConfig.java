/*
 * Holds the VR display settings that the renderers read: an integer mode, a dual-view flag that
 * follows the mode, and a string-to-string parameter map.
 */
package com.tencent.qqlive.multimedia.tvkplayer.vrconfig;

import java.util.Map;

public class VrDisplayConfig {
    private int mode = 1;
    private boolean enabled = true;
    private boolean dualView = false;
    private Map<String,String> params;
    @Deprecated
    private boolean legacyMode = false;

    /**
     * Mode 2 sets dualView and any other value clears it.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (mode == 2){
            dualView = true;
        }else {
            dualView = false;
        }
    }


    public boolean isDualView() {
        return dualView;
    }


    public Map<String, String> getParams() {
        return params;
    }

    public int getMode() {
        return mode;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
