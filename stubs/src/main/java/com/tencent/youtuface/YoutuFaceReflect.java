// Stand-in for the YouTu face-liveness SDK's native detector (com.tencent.youtuface): the native
// library is not available here, so it keeps the pushed frames and counts them, but has no
// default configuration and every detection ends with a failure code.
package com.tencent.youtuface;

public class YoutuFaceReflect {
    /** Error code of a detection that could not run: no native detector. */
    public static final int ERROR_NO_DETECTOR = -1;
    private static YoutuFaceReflect instance;
    private int frames;
    private int isoFrames;

    public static synchronized YoutuFaceReflect getInstance() {
        if (instance == null) {
            instance = new YoutuFaceReflect();
        }
        return instance;
    }

    public void FRInit(boolean reset) {
        FRClearRAW();
    }

    /** The default action configuration comes from the native side: none here. */
    public String FRGenFinalJsonDefault() {
        return "";
    }

    public void FRSetTimeInterval(double seconds) {
    }

    public synchronized void FRClearRAW() {
        frames = 0;
        isoFrames = 0;
    }

    public synchronized void FRPushYuv(byte[] data, int width, int height) {
        frames++;
    }

    public void FRPushCaptureTime(long time) {
    }

    public synchronized void FRPushISOImgYuv(byte[] data, int width, int height) {
        isoFrames++;
    }

    public void FRPushISOCaptureTime(long time) {
    }

    public void FRCalcTimeSequence() {
    }

    public int FRDoDetectionYuvsWithRotation(boolean rotate, int tag) {
        return ERROR_NO_DETECTOR;
    }

    public DataPack FRGetAGin() {
        DataPack pack = new DataPack();
        pack.log = "frames=" + frames + " iso=" + isoFrames;
        return pack;
    }

    public int FRGetConfigBegin() {
        return 0;
    }

    public int FRGetConfigEnd() {
        return 0;
    }
}
