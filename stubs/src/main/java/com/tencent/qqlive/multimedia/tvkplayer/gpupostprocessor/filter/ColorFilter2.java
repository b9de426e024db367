// Stand-in for the TVK player SDK's colour filter: keeps the flip, GL version, tint and
// colour-blindness settings a renderer would apply (no shader runs here).
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.filter;

public class ColorFilter2 {
    private boolean flipX;
    private boolean flipY;
    private int glVersion = 2;
    private float tint;
    private int tintLength;
    private String colorBlindnessType;

    public void setFlip(boolean flipX, boolean flipY) {
        this.flipX = flipX;
        this.flipY = flipY;
    }

    public void setGlVersion(int glVersion) {
        this.glVersion = glVersion;
    }

    public void setTint(float tint, int length) {
        this.tint = tint;
        this.tintLength = length;
    }

    public void setColorBlindnessType(String type) {
        this.colorBlindnessType = type;
    }
}
