/*
 * Wraps a native model that turns a frame into three ints: setModelPath sets a static folder
 * shared by all instances, init checks for pose1.bin and pose2.bin in it, creates the handle and
 * loads both files, detect runs the model on a frame, and destory releases the handle.
 */
package live.dymobileapi;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;

import live.jni.JniStretchLeg;

public class DYMobileStretchLeg {

    private static final String TAG = "DYMobileStretchLeg";

    private static String mModelPath = "";

    private long stretchLegHandle = 0;

    private boolean mIsInit = false;

    /**
     * Three-int result array, allocated on the first detect and returned to every caller, so each
     * detect overwrites what earlier callers hold.
     */
    private int[] mStretchData = null;

    private static final String STRETCH_PARAM = "pose1.bin";
    private static final String STRETCH_BIN = "pose2.bin";

    public void destory() {
        long beginDestroytime = System.currentTimeMillis();
        if (stretchLegHandle != 0) {
            JniStretchLeg.destoryNcnnModel(stretchLegHandle);

            stretchLegHandle = 0;
        }
        long endDestroyTime = System.currentTimeMillis();
        long timeConsume = endDestroyTime - beginDestroytime;

    }

    public int[] detect(byte[] img, int width, int height, int widthStep, int orientation) {
        if (stretchLegHandle == 0) {
            return null;
        }

        if (mStretchData == null) {
            mStretchData = new int[3];
        }

        JniStretchLeg.runNcnnModel(img, width, height, widthStep, orientation, mStretchData, stretchLegHandle);

        return mStretchData;
    }

    /**
     * Joins the folder and a file name, e.g. folder "/a" and "pose1.bin" give "/a/pose1.bin" with
     * Android's "/" separator.
     */
    public String getModelPath(String fileName) {
        return mModelPath + File.separator + fileName;
    }

    /**
     * Returns -101 or -103 when pose1.bin or pose2.bin is missing, -1 if the handle cannot be
     * created, otherwise the native init result; destory runs first so an earlier handle is
     * released before the new one replaces it.
     */
    public int init() {
        String modelbin = getModelPath(STRETCH_PARAM);
        String model = getModelPath(STRETCH_BIN);
        if (TextUtils.isEmpty(modelbin)) {
            return -100;
        }
        File file = new File(modelbin);
        if (!file.exists()) {
            return -101;
        }
        if (TextUtils.isEmpty(model)) {
            return -102;
        }
        File file2 = new File(model);
        if (!file2.exists()) {
            return -103;
        }

        destory();
        stretchLegHandle = JniStretchLeg.createNcnnModel();

        if (0 == stretchLegHandle) {
            Log.e(TAG, "stretchleg create model failure");
            return -1;
        }

        int openRet = JniStretchLeg.initNcnnModel(modelbin, model, stretchLegHandle);
        if (0 == openRet) {
            mIsInit = true;
        } else {
            destory();
            mIsInit = false;
        }
        return openRet;
    }

    /**
     * Checks that the folder exists, not the two model files, plus a live handle and a successful
     * init.
     */
    public boolean isInit() {
        if (TextUtils.isEmpty(mModelPath)) {
            return false;
        }

        File file = new File(mModelPath);
        if (!file.exists()) {
            return false;
        }

        boolean ret = false;
        if (stretchLegHandle != 0 && mIsInit) {
            ret = true;
        }
        return ret;
    }

    public void setModelPath(String modelPath) {
        mModelPath = modelPath;
    }

}
