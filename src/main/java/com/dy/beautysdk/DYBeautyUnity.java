/*
 * Static entry point for the Unity side. It owns one shared BeautyDatabase and BeautyLogic pair,
 * built by dySetup and torn down by dyDestroyLibData, and every method is synchronized on the
 * class so calls from different threads run one at a time. dySetup must run first: it hands the
 * key to DeviceGate and, only if the gate then reports enabled, starts the detector singletons and
 * builds the pair. Most later calls check the gate, then forward item and setting changes to the
 * database, and rendering, destroys and listeners to the logic. When the pair does not exist, the
 * forwarding calls that return a value answer 0.
 */
package com.dy.beautysdk;

import com.dy.beautysdk.b.beauty.MeiZhuangHelper;
import com.dy.beautysdk.body.FaceDetectHelper;
import com.dy.beautysdk.body.StretchLegHelper;
import com.dy.beautysdk.face.FaceTrackHelper;
import com.dy.beautysdk.gesture.MobileGestureHelper;
import com.dy.beautysdk.util.DeviceGate;

import live.gles.decorate.DYFaceEffectCallback;
import live.gles.gesture.DYGLGestureCallback;

/**
 * 与Unity交互接口类
 */
public class DYBeautyUnity {

    public static final String LOG_TAG = "DYBeautyUnity";

    /**
     * Returned by value-returning calls while DeviceGate is disabled; it is distinct from the -1
     * that item creation uses for its own failures.
     */
    public static final int ERROR_NOT_ENABLED = -10000;

    /**
     * Shared with logic, which reads camera facing, rotation, orientation, items and model paths
     * from this same instance on every frame.
     */
    public static BeautyDatabase database = null;

    public static BeautyLogic logic = null;

    /**
     * -1 means unset; a value stored here lasts until dyDestroyLibData and is copied into any
     * database dySetup builds.
     */
    public static int defaultCameraFacing = -1;

    public static int defaultRotationMode = -1;

    /**
     * 初始化库
     *
     * @param key 授权
     * @return 0 初始化成功，-1 初始化失败
     */
    public static synchronized int dySetup(byte[] key) {
        DYBeautyLog.debugWithTag(LOG_TAG, "dySetup");
        DeviceGate.setKey(key);
        if (!DeviceGate.isEnabled()) {
            return -1;
        }
        // Detectors start before the database exists; calling dySetup again reruns these init
        // calls but keeps any existing database and logic, so items and settings survive.
        FaceTrackHelper.getInstance().init2();
        MeiZhuangHelper.getInstance().init();
        FaceDetectHelper.getInstance().createDetector();
        StretchLegHelper.getInstance().createStretchLeg();
        MobileGestureHelper.getInstance().init();
        if (null == database) database = new BeautyDatabase();
        // Defaults recorded while no database existed are replayed into the new one.
        if (defaultCameraFacing != -1) database.setCameraFacing(defaultCameraFacing);
        if (defaultRotationMode != -1) database.setRotationMode(defaultRotationMode);
        if (null == logic) logic = new BeautyLogic(database);
        return 0;
    }

    /**
     * 释放数据
     */
    public static synchronized void dyDestroyLibData() {
        DYBeautyLog.debugWithTag(LOG_TAG, "dyDestroyLibData");
        if (null != database) {
            // Slots are emptied, then the table and model map are dropped; the database is
            // discarded so the next dySetup builds a fresh one.
            database.clearItems();
            database.clearAll();
            database = null;
        }
        if (null != logic) {
            // destroyAllItems has to come before release, because release nulls the pipeline and
            // destroyAllItems would then return without freeing anything.
            logic.destroyAllItems();
            logic.release();
            logic = null;
        }
        // Defaults are reset too, so they do not carry into the next setup.
        defaultCameraFacing = -1;
        defaultRotationMode = -1;
    }

    /**
     * 设置屏幕方向
     *
     * @param screenOrientation 屏幕方向
     */
    public static synchronized void dySetScreenOrientation(final int screenOrientation) {
        // Without a database the orientation is lost, because nothing records it for the next
        // dySetup, unlike facing and rotation.
        if (!DeviceGate.isEnabled()) return;
        if (null != database) database.setScreenOrientation(screenOrientation);
    }

    /**
     * 根据道具包路径创建道具
     *
     * @param path 文件路径
     * @return 索引id
     */
    public static synchronized int dyCreateItemFromPackage(final String path) {
        if (!DeviceGate.isEnabled()) return ERROR_NOT_ENABLED;
        if (null != database) {
            // Passes back the slot from the database, or -1 if the package could not be loaded.
            int index = database.createItemFromPackage(path);
            DYBeautyLog.debugWithTag(LOG_TAG, "dyCreateItemFromPackage : path = " + path + ", index=" + index);
            return index;
        }
        // Without a database nothing is created and 0 comes back.
        return 0;
    }

    /**
     * 根据道具类型与路径创建道具
     *
     * @param type module_name
     * @param path module_pkg path
     * @return 索引id
     */
    public static synchronized int dyCreateItemFromPackage(final String type, final String path) {
        if (!DeviceGate.isEnabled()) return ERROR_NOT_ENABLED;
        if (null != database) {
            // Only the type decides the slot; the path is not checked for existence.
            int index = database.createItemFromType(type, path);
            DYBeautyLog.debugWithTag(LOG_TAG, "dyCreateItemFromPackage : path = " + path + ", type=" + type + ", index=" + index);
            return index;
        }
        return 0;
    }

    /**
     * 设置道具的int参数
     *
     * @param index 索引
     * @param key   key
     * @param value value
     * @return 0
     */
    public static synchronized int dyItemSetParam(final int index, final String key, final int value) {
        if (!DeviceGate.isEnabled()) return ERROR_NOT_ENABLED;
        if (null != database) {
            // int and boolean values are boxed and, like the String overload, reach the Object
            // variant; the int[] overload below has its own. The database always answers 0.
            return database.setItemParam(index, key, value);
        }
        return 0;
    }

    /**
     * 设置道具的字符串参数
     *
     * @param index 索引
     * @param key   key
     * @param value value
     * @return 0
     */
    public static synchronized int dyItemSetParam(final int index, final String key, final String value) {
        if (!DeviceGate.isEnabled()) return ERROR_NOT_ENABLED;
        if (null != database) {
            return database.setItemParam(index, key, value);
        }
        return 0;
    }

    /**
     * 设置道具的bool类型参数
     *
     * @param index 索引
     * @param key   key
     * @param value value
     * @return 0
     */
    public static synchronized int dyItemSetParam(final int index, final String key, final boolean value) {
        if (!DeviceGate.isEnabled()) return ERROR_NOT_ENABLED;
        if (null != database) {
            return database.setItemParam(index, key, value);
        }
        return 0;
    }

    /**
     * 设置道具的整形数组参数
     *
     * @param index 索引
     * @param key   key
     * @param value int数组
     * @return 0
     */
    public static synchronized int dyItemSetParam(final int index, final String key, final int[] value) {
        if (!DeviceGate.isEnabled()) return ERROR_NOT_ENABLED;
        if (null != database) {
            return database.setItemParam(index, key, value);
        }
        return 0;
    }

    /**
     * 设置道具的map类型参数
     *
     * @param index 索引
     * @param key   key
     * @param value Object
     * @return 0
     */
    public static synchronized int dyItemSetMapParam(final int index, final String key, Object value) {
        if (!DeviceGate.isEnabled()) return ERROR_NOT_ENABLED;
        if (null != database) {
            return database.setItemMapParam(index, key, value);
        }
        return 0;
    }

    /**
     * 销毁某个道具
     *
     * @param index 索引id
     */
    public static synchronized void dyDestroyItem(final int index) {
        DYBeautyLog.debugWithTag(LOG_TAG, "dyDestroyItem : index=" + index);
        if (!DeviceGate.isEnabled()) return;
        if (null != logic) {
            // Releases only the renderer's processor for this slot; the database slot is left as
            // it is.
            logic.destroyItem(index);
        }
    }

    /**
     * 销毁全部道具
     */
    public static synchronized void dyDestroyAllItems() {
        DYBeautyLog.debugWithTag(LOG_TAG, "dyDestroyAllItems");
        if (!DeviceGate.isEnabled()) return;
        if (null != logic) {
            logic.destroyAllItems();
        }
    }

    /**
     * 绘制内容
     *
     * @param imageData 图片数据
     * @param textureId 图片id
     * @param format    format
     * @param width     width
     * @param height    height
     * @param stride    stride
     * @param itemArray 道具id数组
     * @return 处理后的图片id
     */
    public static synchronized int dyDualInputToTexture(final byte[] imageData, final int textureId, final int format,
                                                        final int width, final int height, final int stride, final int[] itemArray) {
        // A disabled gate returns ERROR_NOT_ENABLED and a missing logic returns 0 instead of a
        // texture id, so callers must check for these before using the result as a texture.
        if (!DeviceGate.isEnabled()) return ERROR_NOT_ENABLED;
        if (null != logic) {
            return logic.processFrame(imageData, textureId, format, width, height, stride, itemArray);
        }
        return 0;
    }

    /**
     * 设置相机信息
     *
     * @param previewFps 预览fps
     * @param focalLen   focalLen
     * @param width      width
     * @param height     height
     * @param flipped    是否翻转
     */
    public static synchronized void setCameraInformation(final int previewFps,
                                                         final int focalLen, final int width, final int height, final boolean flipped) {
        // Values set before dySetup are dropped, since no database exists to hold them.
        if (!DeviceGate.isEnabled()) return;
        if (null != database) {
            database.setCameraInformation(previewFps, focalLen, width, height, flipped);
        }
    }

    /**
     * 设置默认渲染摄像头方向
     *
     * @param cameraFacing 1 为前置
     */
    public static synchronized void dySetDefaultCameraFacing(int cameraFacing) {
        if (!DeviceGate.isEnabled()) return;
        if (null != database) {
            // With a database, the facing is applied only when it differs from the recorded
            // default. Without one it is just recorded and dySetup applies it later.
            if (defaultCameraFacing != cameraFacing) {
                DYBeautyLog.debugWithTag(LOG_TAG, "dySetDefaultCameraFacing : cameraFacing=" + cameraFacing);
                database.setCameraFacing(cameraFacing);
            }
        }
        defaultCameraFacing = cameraFacing;
    }

    /**
     * 设置默认旋转模式
     *
     * @param rotationMode 旋转模式
     */
    public static synchronized void dySetDefaultRotationMode(int rotationMode) {
        if (!DeviceGate.isEnabled()) return;
        if (null != database) {
            // Same rule as the camera facing default: applied now when a database exists and the
            // value changed, otherwise kept for the next dySetup.
            if (defaultRotationMode != rotationMode) {
                DYBeautyLog.debugWithTag(LOG_TAG, "dySetDefaultRotationMode : rotationMode=" + rotationMode);
                database.setRotationMode(rotationMode);
            }
        }
        defaultRotationMode = rotationMode;
    }

    /**
     * 设置最大追踪人脸数
     *
     * @param n 人脸数量
     * @return 0
     */
    public static synchronized int dySetMaxFaces(int n) {
        // Logged before the gate check, so rejected calls still show in the log.
        DYBeautyLog.debugWithTag(LOG_TAG, "dySetMaxFaces : n=" + n);
        if (!DeviceGate.isEnabled()) return ERROR_NOT_ENABLED;
        if (null != database) {
            return database.setMaxFaces(n);
        }
        return 0;
    }

    /**
     * 释放AI模型
     *
     * @param type 模型类型，0 为全部
     * @return 0
     */
    public static synchronized int dyReleaseAIModel(int type) {
        DYBeautyLog.debugWithTag(LOG_TAG, "dyReleaseAIModel");
        // There is no gate check here. Type 0 releases all four detectors, and 1 to 4 match the
        // model path types used by applyModelPaths. The makeup helper is released on every call,
        // whatever the type.
        if (type == 1 || type == 0) {
            FaceTrackHelper.getInstance().release();
        }
        if (type == 3 || type == 0) {
            MobileGestureHelper.getInstance().release();
        }
        if (type == 4 || type == 0) {
            StretchLegHelper.getInstance().release();
        }
        if (type == 2 || type == 0) {
            FaceDetectHelper.getInstance().release();
        }
        MeiZhuangHelper.getInstance().release();
        return 0;
    }

    /**
     * 设备丢失，仅记录日志
     */
    public static synchronized void dyOnDeviceLost() {
        DYBeautyLog.debugWithTag(LOG_TAG, "dyOnDeviceLost");
    }

    /**
     * 相机切换
     */
    public static synchronized void dyOnCameraChange() {
        DYBeautyLog.debugWithTag(LOG_TAG, "dyOnCameraChange");
        // Apart from logging, nothing is done either way; the gate check returns from an otherwise
        // empty body.
        if (!DeviceGate.isEnabled()) return;
    }

    /**
     * 设置AI模型路径
     *
     * @return 0 表示设置成功，负数表示失败
     */
    public static synchronized int dyLoadAIModelFromPackage(String filePath, int type) {
        DYBeautyLog.debugWithTag(LOG_TAG, "dyLoadAIModelFromPackage : path=" + filePath + ", type=" + type);
        if (!DeviceGate.isEnabled()) return ERROR_NOT_ENABLED;
        if (null != database) {
            // The path is only stored here; it reaches its detector on the next processFrame
            // through applyModelPaths.
            return database.setAiModelPath(filePath, type);
        }
        return 0;
    }

    /**
     * 设置人脸检测回调
     */
    public static synchronized void dySetFaceDetectListener(final IFaceDetectCallback listener) {
        if (!DeviceGate.isEnabled()) return;
        // A listener passed before dySetup is dropped, since logic does not exist yet and nothing
        // keeps it for later.
        if (null != logic) {
            logic.setFaceDetectListener(listener);
        }
    }

    /**
     * 设置人脸贴纸消息回调
     */
    public static synchronized void dySetStickerListener(DYFaceEffectCallback listener) {
        if (!DeviceGate.isEnabled()) return;
        if (null != logic) {
            logic.setStickerListener(listener);
        }
    }

    /**
     * 设置手势检测回调
     */
    public static synchronized void dySetGestureListener(DYGLGestureCallback listener) {
        if (!DeviceGate.isEnabled()) return;
        if (null != logic) {
            logic.setGestureListener(listener);
        }
    }
}
