/*
 * Wraps a native gesture recognizer: the constructor creates the handle, init loads the model from
 * a static path shared by all instances, process runs on an NV21 frame and fills a reused
 * one-element result array plus a count, and callers then read them through getPtrToArray and
 * getptrToSize. init, process, destory, isInit and setModelPath synchronize on the instance, so on
 * one object they never run at the same time.
 */
package live.dymobileapi;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;

import live.jni.JniDYMobile;

public class DYMobileGesture {
    private static final String TAG = "DYMobileGesture";

    private static final int MAX_GESTURE_NUM = 1;

    private static String mModelPath = "";

    private long gestureHandle = 0;
    private int[] p_gesture_count = new int[1];
    /**
     * Holds MAX_GESTURE_NUM (one) result object, created in the constructor and passed to every
     * native process call.
     */
    private GestureAttribute[] p_gesture_res = new GestureAttribute[MAX_GESTURE_NUM];

    private boolean mIsInit = false;

    public DYMobileGesture() {
        p_gesture_res[0] = new GestureAttribute();
        gestureHandle = JniDYMobile.GestureCreate();
    }

    public synchronized void destory() {
        if (gestureHandle != 0) {
            JniDYMobile.GestureDestroy(gestureHandle);

            gestureHandle = 0;
        }
    }

    /**
     * Returns the same array on each call, so its contents change with the next process call.
     */
    public GestureAttribute[] getPtrToArray() {
        if (0 == gestureHandle) {
            return null;
        }

        return p_gesture_res;
    }

    /**
     * Reports the count written by the last process call, or 0 when no handle is held.
     */
    public int getptrToSize() {
        if (0 == gestureHandle) {
            return 0;
        }

        return p_gesture_count[0];
    }

    /**
     * Returns -100 for an empty path, -101 for a missing file, -7 if an exception was caught,
     * otherwise the native init result; a nonzero result releases the handle, after which process
     * returns -100 on this object.
     */
    public int init() {
        synchronized (this) {
            try {
                mIsInit = false;
                if (TextUtils.isEmpty(mModelPath)) {
                    return -100;
                }

                File file = new File(mModelPath);

                if (!file.exists()) {
                    return -101;
                }

                int openRet = JniDYMobile.GestureInit(gestureHandle, mModelPath);
                if (openRet == 0) {
                    mIsInit = true;
                } else {
                    destory();
                    mIsInit = false;
                }
                return openRet;
            } catch (Exception ex) {
                Log.e(TAG, ex.toString());
            }
            mIsInit = false;
            return -7;
        }
    }

    public synchronized boolean isInit() {
        if (TextUtils.isEmpty(mModelPath)) {
            return false;
        }

        File file = new File(mModelPath);
        if (!file.exists()) {
            return false;
        }

        boolean ret = false;
        if (gestureHandle != 0 && mIsInit) {
            ret = true;
        }
        return ret;
    }

    /**
     * Returns -100 without a handle; the frame is always passed as NV21 and the native return code
     * is handed back unchanged.
     */
    public int process(byte[] img, int imgWidth, int imgHeight, int imgWidthStep, int imgOrientation) {
        synchronized (this) {
            if (gestureHandle == 0) {
                return -100;
            }

            int ret = JniDYMobile.GestureProcess(gestureHandle, img, DYImageFormat.DY_PIX_FMT_NV21, imgWidth, imgHeight,
                    imgWidthStep, imgOrientation, p_gesture_res, p_gesture_count);
            for (int i = 0; i < p_gesture_count[0]; i++) {
                GestureAttribute attribute = p_gesture_res[i];
            }

            return ret;
        }
    }

    public synchronized void setModelPath(String modelPath) {
        mModelPath = modelPath;
    }

}
