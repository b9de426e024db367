package com.dy.beautysdk.data;

import live.dymobileapi.DYMobile68;
import live.dymobileapi.FaceAttribute;

/**
 * The faces found in one frame: the first faceCount entries of faces hold the 68 landmarks in
 * screen space, attributes68/attributes106 the tracker's own results.
 */
public class FaceFrame {
    public static final int MAX_FACES = 10;

    public int faceCount;
    public int count;
    public DYMobile68[] faces = new DYMobile68[MAX_FACES];
    public FaceAttribute[] attributes68;
    public FaceAttribute[] attributes106;
    public byte[] imageData;

    public FaceFrame() {
        for (int i = 0; i < faces.length; i++) {
            faces[i] = new DYMobile68();
        }
    }
}
