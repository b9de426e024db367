// Stand-in for the face verification SDK's native face tracker (com.tencent.cloud.nativeapi.face):
// no face is tracked here; only the tracked-face type a frame carries.
package com.tencent.cloud.nativeapi.face;

public class YTFaceTracker {
    public static class TrackedFace {
    }
}
