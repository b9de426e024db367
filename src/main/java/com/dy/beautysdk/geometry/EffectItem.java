package com.dy.beautysdk.geometry;

/**
 * One sticker layer of an effect package, as EffectHelper reads it from params.json: "d" face
 * stickers, "f" 3D face stickers and "v" background videos. The frames are
 * path/folderName_000.png and on.
 */
public class EffectItem {
    public String type;
    public String folderName;
    public String path;
    public int frameCount;
    public long frameDuration;
    public int leftIndex;
    public int rightIndex;
    public int width;
    public int height;
    public int scaleWidth;
    public int alignX;
    public int alignY;
    public int[] alignIndexList;
    public float scale;
    public float transX;
    public float transY;

    // The sticker filters read the layer under these names; EffectHelper copies the values in.
    public String name;
    public String folderPath;
    public String framePrefix;
    public long frameInterval;
    public float referenceDistance;
    public int anchorX;
    public int anchorY;
    public int leftPointIndex;
    public int rightPointIndex;
    public int[] anchorPointIndices;
    public int[] anchorIndices;
    public float scaleFactor;
}
