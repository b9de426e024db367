/*
 * Every method ignores its arguments and writes nothing into the arrays it is passed, such as
 * faces, faceCount or outRgba, so they keep whatever the caller put there.
 */
package live.jni;

import live.dymobileapi.FaceAttribute;
import live.dymobileapi.GestureAttribute;

/**
 * Stand-in for the native face, gesture and makeup detection library. The native engines can't
 * run here: no engine is ever created (handle 0), which the callers treat as detection being
 * unavailable; every other call answers "failed" (-1) and finds nothing.
 */
public class JniDYMobile {
    private static final int FAILED = -1;

    public static long trackerCreate() {
        return 0;
    }

    public static int trackerInit(long handle, String modelPath) {
        return FAILED;
    }

    public static int trackerTrack(long handle, byte[] img, int format, int width, int height, int widthStep, int orientation,
                                   FaceAttribute[] faces, int[] faceCount) {
        return FAILED;
    }

    public static int trackerGetlandmark68(long handle, int[] faceCount, FaceAttribute[] faces) {
        return FAILED;
    }

    public static int trackerGetMasks(long handle, int format, int width, int height, byte[] mask, int[] maskWidth, int[] maskHeight) {
        return FAILED;
    }

    public static void trackerDestroy(long handle) {
    }

    public static long detectCreate() {
        return 0;
    }

    public static int detectInitcnn(long handle, String modelPath) {
        return FAILED;
    }

    public static int detectProcess(long handle, byte[] img, int format, int width, int height, int widthStep, int orientation,
                                    int[] faceRects, int[] faceCount) {
        return FAILED;
    }

    public static void detectDestroy(long handle) {
    }

    public static long GestureCreate() {
        return 0;
    }

    public static int GestureInit(long handle, String modelPath) {
        return FAILED;
    }

    public static int GestureProcess(long handle, byte[] img, int format, int width, int height, int widthStep, int orientation,
                                     GestureAttribute[] gestures, int[] gestureCount) {
        return FAILED;
    }

    public static void GestureDestroy(long handle) {
    }

    public static long faceSwapCreate() {
        return 0;
    }

    public static int faceSwapConfigure(long handle, byte[] img, int width, int height, String txtPath, String triPath) {
        return FAILED;
    }

    public static int faceSwapProcess(long handle, byte[] img, int format, int width, int height, int widthStep,
                                      FaceAttribute[] faces, int faceCount, byte[] outRgba, int[] outWidth, int[] outHeight) {
        return FAILED;
    }

    public static void faceSwapDestroy(long handle) {
    }
}
