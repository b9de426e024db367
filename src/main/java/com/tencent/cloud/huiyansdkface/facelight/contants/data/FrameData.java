/*
 * Bundles image bytes, a float array of points and a label. The constructor keeps the given array
 * references without copying them.
 */
package com.tencent.cloud.huiyansdkface.facelight.contants.data;

public class FrameData {
    public byte[] imageBytes;
    public float[] points;
    public String label;

    public FrameData(byte[] imageBytes, float[] points, String label) {
        this.imageBytes = imageBytes;
        this.points = points;
        this.label = label;
    }
}
