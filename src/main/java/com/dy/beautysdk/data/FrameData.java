package com.dy.beautysdk.data;

/**
 * One camera frame handed to the beauty pipeline: the NV21 image and how it lies. The short
 * names a to f are the same values as data, width, height, rotation, swapRatio and mirror; the
 * constructor fills both, and readers use either.
 */
public class FrameData {
    public byte[] data;
    public int width;
    public int height;
    public int rotation;
    /** true for the front camera */
    public boolean mirror;
    /** true when the longer side is the width (landscape output) */
    public boolean swapRatio;
    public boolean largeFaceOnly;
    public boolean enabled = true;
    /** false for the front camera (the pipeline reads an unmirrored frame as front facing) */
    public boolean mirrored;
    public int orientation;
    public boolean isFront;
    public boolean isLandscape;
    public boolean horizontal;
    public boolean extraFlag;
    public boolean shopType;

    public byte[] a;
    public int b;
    public int c;
    public int d;
    public boolean e;
    public boolean f;

    public FrameData() {
    }

    public FrameData(byte[] data, int width, int height, int rotation, boolean mirror, boolean swapRatio) {
        this.data = this.a = data;
        this.width = this.b = width;
        this.height = this.c = height;
        this.rotation = this.d = this.orientation = rotation;
        this.mirror = this.f = this.isFront = mirror;
        this.mirrored = !mirror;
        this.swapRatio = this.e = this.isLandscape = this.horizontal = swapRatio;
    }
}
