package com.dy.beautysdk.data;

/** The camera's preview settings, as set through BeautyDatabase.setCameraInformation. */
public class CameraInformation {
    public int frameRate;
    public int focalLen;
    public int previewWidth;
    public int previewHeight;
    public boolean flipped;
}
