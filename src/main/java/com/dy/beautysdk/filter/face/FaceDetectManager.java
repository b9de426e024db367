package com.dy.beautysdk.filter.face;

import com.dy.beautysdk.data.FaceFrame;
import com.dy.beautysdk.data.FrameData;
import com.dy.beautysdk.face.FaceTrackHelper;

/**
 * Face detection for the filter pipeline: a front end to the process-wide FaceTrackHelper.
 */
public class FaceDetectManager {
    private static final FaceDetectManager INSTANCE = new FaceDetectManager();

    public static FaceDetectManager getInstance() {
        return INSTANCE;
    }

    public boolean isReady() {
        return FaceTrackHelper.getInstance().isReady();
    }

    /** Tracks the faces of frameData; front is 1 for the front camera. */
    public FaceFrame detect(int front, FrameData frameData) {
        return FaceTrackHelper.getInstance().trackFaces(front, frameData);
    }
}
