// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: an ad request position.
package com.kc.aw.lib.model;

public class AdSlot {
    private String codeId = "";
    private int adStyle;
    private boolean selfRender;

    public String getCodeId() {
        return codeId;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public boolean isSelfRender() {
        return selfRender;
    }

    /** The cache key part for the slot's kind. */
    public String _w() {
        return adStyle + (selfRender ? "s" : "");
    }
}
