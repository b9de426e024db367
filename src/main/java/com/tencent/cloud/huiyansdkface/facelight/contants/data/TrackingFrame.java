/*
 * Groups raw frame bytes, their width and height, a YTImageData and the tracked faces. It has no
 * constructor, so callers set each public field directly.
 */
package com.tencent.cloud.huiyansdkface.facelight.contants.data;

import com.tencent.cloud.nativeapi.face.YTFaceTracker;
import com.tencent.cloud.nativeapi.framework.common.YTImageData;

public class TrackingFrame {
    public byte[] frameBytes;
    public int width;
    public int height;
    public YTImageData image;
    public YTFaceTracker.TrackedFace[] faces;
}
