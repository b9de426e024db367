/*
 * Drives a native face-swap effect configured from a folder: setModelPath records the folder, init
 * reads its params.json to find an image, a txt and a tri file, loads the image and hands all
 * three to the native configure call, and swap then renders an NV21 frame with given face
 * attributes into an RGBA image. The native handle is created in the constructor and released by
 * destory, including when configuration fails. Every public method except the constructor is
 * synchronized, so two swaps on one object never write the output buffer at once.
 */
package live.dymobileapi;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;

import live.jni.JniDYMobile;
import live.utils.Utils;

import org.json.JSONObject;

/**
 * 是个添加美妆动作的
 *
 */
public class DYMobileMeiZhuang {
    private static final String TAG = "DYMobileMeiZhuang";

    private long swapHandle = 0;

    private boolean mIsInit = false;

    /**
     * One-element arrays act as out-parameters for the output width and height of the native
     * process call.
     */
    private int[] outImgWidthInt = new int[1];
    private int[] outImgHeightInt = new int[1];

    private String mConfigurePath = null;// 配置文件夹的路径

    /**
     * Output buffer reused across swaps and reallocated only when the frame size changes.
     */
    private byte[] mImageRGBA = null;

    public static final String PARAMS_IMG = "imagepath";
    public static final String PARAMS_TXT = "txtpath";
    public static final String PARAMS_TRI = "tripath";

    public DYMobileMeiZhuang() {
        swapHandle = JniDYMobile.faceSwapCreate();
    }

    /**
     * Reads the three file names as top-level keys of params.json via Utils; returns -3 for a
     * missing name or any exception, -4, -5 or -6 when the image, txt or tri file is absent,
     * otherwise the native configure result, where 0 marks the object ready.
     */
    private int parseJson(String dir) {
        try {
            String json = Utils.getJsonStringFromPath(dir, "params.json");
            String imgpath = Utils.getStringFromJson(json, PARAMS_IMG);
            String txtpath = Utils.getStringFromJson(json, PARAMS_TXT);
            String tripath = Utils.getStringFromJson(json, PARAMS_TRI);
            if (TextUtils.isEmpty(imgpath) || TextUtils.isEmpty(txtpath) || TextUtils.isEmpty(tripath)) {
                return -3;
            }
            File fileimg = new File(dir + File.separator + imgpath);
            if (!fileimg.exists()) {
                return -4;
            }
            File filetxt = new File(dir + File.separator + txtpath);
            if (!filetxt.exists()) {
                return -5;
            }
            File filetri = new File(dir + File.separator + tripath);
            if (!filetri.exists()) {
                return -6;
            }

            // The image is loaded into memory and passed as data plus size, while the txt and tri
            // files are passed by absolute path.
            ImageBean imageBean = Utils.getByteFromPath(fileimg.getAbsolutePath());
            int ret = JniDYMobile.faceSwapConfigure(swapHandle, imageBean.data, imageBean.width, imageBean.height,
                    filetxt.getAbsolutePath(), filetri.getAbsolutePath());
            if (ret == 0) {
                mIsInit = true;
            } else {
                // A failed configure releases the handle, so later swaps on this object return
                // null.
                destory();
                mIsInit = false;
            }
            return ret;
        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
        }
        mIsInit = false;
        return -3;
    }

    /**
     * Same checks as parseJson, but the names sit inside a nested "obj" object read with org.json;
     * a file without "obj", or any exception such as a missing key, yields -3.
     */
    private int parseJson2(String dir) {
        try {
            String json = Utils.getJsonStringFromPath(dir, "params.json");
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("obj")) {
                JSONObject jsobj = jsonObject.getJSONObject("obj");
                String imgpath = jsobj.getString(PARAMS_IMG);
                String txtpath = jsobj.getString(PARAMS_TXT);
                String tripath = jsobj.getString(PARAMS_TRI);
                if (TextUtils.isEmpty(imgpath) || TextUtils.isEmpty(txtpath) || TextUtils.isEmpty(tripath)) {
                    return -3;
                }
                File fileimg = new File(dir + File.separator + imgpath);
                if (!fileimg.exists()) {
                    return -4;
                }
                File filetxt = new File(dir + File.separator + txtpath);
                if (!filetxt.exists()) {
                    return -5;
                }
                File filetri = new File(dir + File.separator + tripath);
                if (!filetri.exists()) {
                    return -6;
                }

                ImageBean imageBean = Utils.getByteFromPath(fileimg.getAbsolutePath());
                int ret = JniDYMobile.faceSwapConfigure(swapHandle, imageBean.data, imageBean.width, imageBean.height,
                        filetxt.getAbsolutePath(), filetri.getAbsolutePath());
                if (ret == 0) {
                    mIsInit = true;
                } else {
                    destory();
                    mIsInit = false;
                }
                return ret;
            }
        } catch (Exception ex) {
            mIsInit = false;
        }
        return -3;
    }

    public synchronized void destory() {
        if (swapHandle != 0) {
            JniDYMobile.faceSwapDestroy(swapHandle);

            swapHandle = 0;
        }
    }

    /**
     * Returns -1 for an unset folder and -2 for a missing one; otherwise Utils.checkJson picks the
     * nested-"obj" parser when it returns true and the top-level parser when false. mIsInit is
     * cleared first so a failing init leaves swap disabled.
     */
    public int init() {
        synchronized (this) {
            Log.e(TAG, "init");
            mIsInit = false;
            if (TextUtils.isEmpty(mConfigurePath)) {
                return -1;
            }

            File file = new File(mConfigurePath);
            if (!file.exists()) {
                return -2;
            }

            if (Utils.checkJson(mConfigurePath)) {
                return parseJson2(mConfigurePath);
            }

            return parseJson(mConfigurePath);
        }
    }

    public synchronized boolean isInit() {
        if (TextUtils.isEmpty(mConfigurePath)) {
            return false;
        }

        File file = new File(mConfigurePath);
        if (!file.exists()) {
            return false;
        }

        boolean ret = false;
        if (swapHandle != 0 && mIsInit) {
            ret = true;
        }
        return ret;
    }

    /**
     * 替换配置json文件的路径：为文件夹的路径，
     * 
     * @param configurePath
     */
    public synchronized void setModelPath(String configurePath) {

        // Empty paths and the current path are ignored; a new path clears mIsInit so swap returns
        // null until init runs again.
        if (TextUtils.isEmpty(configurePath)) {
            return;
        }

        if (configurePath.equals(mConfigurePath)) {
            return;
        }

        mIsInit = false;

        mConfigurePath = configurePath;
    }

    /**
     * @param img
     *            图片的byte
     * @param imgWidth
     *            图片的宽度
     * @param imgHeight
     *            图片的高度
     * @param imgWidthStep
     *            对于YUV图片的话 为图片的宽度
     * @param pInputFaceData
     *            从关键点获得的
     * @param lenth
     *            pInputFaceData 数组的大小
     */
    public synchronized ImageBean swap(byte[] img, int imgWidth, int imgHeight, int imgWidthStep,
            FaceAttribute[] pInputFaceData, int lenth) {

        // Returns at once when no faces are given or the configuration is not loaded.
        if (lenth == 0 || !mIsInit) {
            return null;
        }

        // Four bytes per RGBA pixel, e.g. 640 x 480 needs 1,228,800 bytes; frames of the same size
        // keep the existing buffer.
        if (mImageRGBA == null || (mImageRGBA != null && mImageRGBA.length != imgWidth * imgHeight * 4)) {
            mImageRGBA = new byte[imgWidth * imgHeight * 4];
        }

        if (swapHandle == 0) {
            return null;
        }

        int ret = JniDYMobile.faceSwapProcess(swapHandle, img, DYImageFormat.DY_PIX_FMT_NV21, imgWidth, imgHeight,
                imgWidthStep, pInputFaceData, lenth, mImageRGBA, outImgWidthInt, outImgHeightInt);

        if (ret != 0) {
            return null;
        }
        // Output size comes from the native out-parameters rather than the input size, and the
        // result is marked as RGBA.
        return new ImageBean(outImgWidthInt[0], outImgHeightInt[0], mImageRGBA, DYImageFormat.DY_PIX_FMT_RGBA);
    }
}
