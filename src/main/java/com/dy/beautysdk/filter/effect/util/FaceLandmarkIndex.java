package com.dy.beautysdk.filter.effect.util;

/**
 * Maps a sticker's landmark index to the tracker's 68-point layout (jaw 0-16, brows 17-26, nose
 * 27-35, eyes 36-47, mouth 48-67). The tracker's points are already turned to screen space, so
 * the map is one to one.
 */
public class FaceLandmarkIndex {
    public static final int[] rotatedFaceInd16 = new int[68];

    static {
        for (int i = 0; i < rotatedFaceInd16.length; i++) {
            rotatedFaceInd16[i] = i;
        }
    }
}
