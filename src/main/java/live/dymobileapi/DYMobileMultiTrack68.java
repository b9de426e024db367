/*
 * Wraps a native multi-face landmark tracker: init creates the handle and loads the model from a
 * static path shared by all instances, track runs the tracker on a frame to fill ten-slot
 * 106-point results and a count, then asks the native side for the matching 68-point results, and
 * the getters hand back those reused arrays. getMasks asks the same handle for a grayscale mask.
 * Without a handle, getters return null or 0 and the other calls return negative codes.
 */
package live.dymobileapi;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;

import live.jni.JniDYMobile;

public class DYMobileMultiTrack68 {
    private static final String TAG = "DYMobileMultiTrack68";

    private static final int MAX_FACE_NUM = 10;

    private static String mModelPath = "";

    private long trackHandle = 0;
    private int[] p_faces_count = new int[1];
    private FaceAttribute[] p_face_array106 = new FaceAttribute[MAX_FACE_NUM];
    private FaceAttribute[] p_face_array68 = new FaceAttribute[MAX_FACE_NUM];

    private boolean mIsInit = false;

    /**
     * Both arrays get an object in each of the ten slots before any native call receives them.
     */
    public DYMobileMultiTrack68() {
        for (int i = 0; i < MAX_FACE_NUM; i++) {
            p_face_array68[i] = new FaceAttribute();
            p_face_array106[i] = new FaceAttribute();
        }
    }

    public void destory() {
        long beginDestroytime = System.currentTimeMillis();
        if (trackHandle != 0) {
            JniDYMobile.trackerDestroy(trackHandle);

            trackHandle = 0;
        }
        long endDestroyTime = System.currentTimeMillis();
        long timeConsume = endDestroyTime - beginDestroytime;

    }

    public int getFaceNum() {
        if (0 == trackHandle) {
            return 0;
        }

        return p_faces_count[0];
    }

    /**
     * Writes the mask into the caller's imageBean.data; on success sets the reported size and
     * GRAY8 format and returns 0, on failure zeroes width and height and returns -1, which it also
     * returns without a handle.
     */
    public int getMasks(int imgFormat, int imgWidth, int imgHeight, ImageBean imageBean) {
        if (trackHandle == 0) {
            return -1;
        }
        int[] width = new int[1];
        int[] height = new int[1];
        int ret = JniDYMobile.trackerGetMasks(trackHandle, imgFormat, imgWidth, imgHeight, imageBean.data, width,
                height);
        if (ret == 0) {
            imageBean.height = height[0];
            imageBean.width = width[0];
            imageBean.format = DYImageFormat.DY_PIX_FMT_GRAY8;
            return 0;
        }

        imageBean.width = 0;
        imageBean.height = 0;

        return -1;
    }

    /**
     * Same array on every call; the next track call overwrites it, and getFaceNum gives how many
     * entries the last call reported.
     */
    public FaceAttribute[] getRefenceFaceAttribute106() {
        if (0 == trackHandle) {
            return null;
        }
        return p_face_array106;
    }

    public FaceAttribute[] getRefenceFaceAttribute68() {
        if (0 == trackHandle) {
            return null;
        }
        return p_face_array68;
    }

    /**
     * Returns -100 for an empty path, -101 for a missing file, -102 on create failure, otherwise
     * the native init result with 0 meaning ready; any held handle is released first.
     */
    public int init() {
        if (TextUtils.isEmpty(mModelPath)) {
            return -100;
        }
        File file = new File(mModelPath);

        if (!file.exists()) {
            return -101;
        }

        if (trackHandle != 0) {
            JniDYMobile.trackerDestroy(trackHandle);
            trackHandle = 0;
        }

        trackHandle = JniDYMobile.trackerCreate();
        if (0 == trackHandle) {
            Log.e(TAG, "dy_mobile_tracker_68_create failure ");
            destory();
            return -102;
        }

        int openRet = JniDYMobile.trackerInit(trackHandle, mModelPath);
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
        if (trackHandle != 0 && mIsInit) {
            ret = true;
        }
        return ret;
    }

    public void setModelPath(String trackPath) {
        mModelPath = trackPath;
    }

    public int track(byte[] img, int imgFormat, int imgWidth, int imgHeight, int imgWidthStep, int imgOrientation) {
        // Reset first so a frame for which the native call writes no count does not keep the
        // previous one.
        p_faces_count[0] = 0;

        if (trackHandle == 0) {

            return -1;
        }

        int ret = JniDYMobile.trackerTrack(trackHandle, img, imgFormat, imgWidth, imgHeight, imgWidthStep,
                imgOrientation, p_face_array106, p_faces_count);

        if (0 != ret) {
            return -2;
        }

        // The 68-point pass reads the face count just written by trackerTrack, so it must run
        // after it; either native failure returns -2.
        ret = JniDYMobile.trackerGetlandmark68(trackHandle, p_faces_count, p_face_array68);
        if (0 != ret) {
            return -2;
        }

        return 0;
    }

    /**
     * Shortcut that tags the buffer as GRAY8 and uses the width as row stride.
     */
    public int track(byte[] buffer, int orientation, int width, int height) {
        return track(buffer, DYImageFormat.DY_PIX_FMT_GRAY8, width, height, width, orientation);
    }
}
