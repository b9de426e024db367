/*
 * Wraps a native face detector behind a handle: setModelPath records the model file, init creates
 * the handle and loads the model, detect runs on one frame and returns the first face's rectangle,
 * and destory releases the handle. The model path is static, so setting it on one instance changes
 * it for every instance. The handle is zero whenever no native detector is held, and detect and
 * isInit check for that before using it.
 */
package live.dymobileapi;

import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

import live.jni.JniDYMobile;

public class DYMobileDetectFace {
    private static final String TAG = "DYMobileDetectFace";

    private static final int MAX_FACE_NUM = 10;

    private static String mModelPath = "";

    private static final String FACE_PARAM = "model_3_0.bin";

    private long detectHandle = 0;
    private int[] p_faces_rect = new int[4 * MAX_FACE_NUM];
    private int[] p_faces_count = new int[MAX_FACE_NUM];
    private boolean mIsInit = false;

    public void destory() {
        long beginDestroytime = System.currentTimeMillis();
        if (detectHandle != 0) {
            JniDYMobile.detectDestroy(detectHandle);
            detectHandle = 0;
        }
        long endDestroyTime = System.currentTimeMillis();
        long timeConsume = endDestroyTime - beginDestroytime;

    }

    public Rect detect(byte[] img, int format, int imgWidth, int imgHeight, int imgWidthStep, int imgOrientation) {
        if (detectHandle == 0) {
            return null;
        }
        // Cleared first so that a native call which writes no count still reads as no face found.
        p_faces_count[0] = 0;

        int ret = JniDYMobile.detectProcess(detectHandle, img, format, imgWidth, imgHeight, imgWidthStep,
                imgOrientation, p_faces_rect, p_faces_count);

        if (ret != 0 || p_faces_count[0] == 0) {
            return null;
        }

        Rect outRect = new Rect();

        // The native call fills the first four ints as top, bottom, left, right of the first face;
        // further faces in the buffer are not turned into rectangles.
        outRect.top = p_faces_rect[0];
        outRect.bottom = p_faces_rect[1];
        outRect.left = p_faces_rect[2];
        outRect.right = p_faces_rect[3];

        return outRect;
    }

    /**
     * Shortcut for NV21 frames whose row stride equals the width.
     */
    public Rect detect(byte[] data, int orientation, int width, int height) {
        return detect(data, DYImageFormat.DY_PIX_FMT_NV21, width, height, width, orientation);
    }

    /**
     * Returns -100 for an empty path, -101 for a missing file, -1 if the handle cannot be created,
     * otherwise the native init result where 0 means ready; a held handle is destroyed first so
     * re-init replaces it.
     */
    public int init() {
        if (TextUtils.isEmpty(mModelPath)) {
            return -100;
        }
        File file = new File(mModelPath);
        if (!file.exists()) {
            return -101;
        }

        if (detectHandle != 0) {
            JniDYMobile.detectDestroy(detectHandle);
        }

        detectHandle = JniDYMobile.detectCreate();

        if (0 == detectHandle) {
            Log.e(TAG, "dy_mobile_detect_create failure ");
            return -1;
        }

        int openRet = JniDYMobile.detectInitcnn(detectHandle, mModelPath);
        if (0 == openRet) {
            mIsInit = true;
        } else {
            destory();
            mIsInit = false;
        }

        return openRet;
    }

    public boolean isInit() {
        if (TextUtils.isEmpty(mModelPath)) {
            return false;
        }

        File file = new File(mModelPath);
        if (!file.exists()) {
            return false;
        }

        boolean ret = false;
        if (detectHandle != 0 && mIsInit) {
            ret = true;
        }
        return ret;
    }

    public void setModelPath(String modelPath) {
        mModelPath = modelPath;
    }
}
