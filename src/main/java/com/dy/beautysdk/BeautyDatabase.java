/*
 * Holds the per-session state for the beauty pipeline. It keeps a table of sixteen effect slots,
 * camera and orientation settings, a face limit, and AI model paths keyed by an integer type.
 * Items enter the table through createItemFromPackage or createItemFromType, which get a slot from
 * the effect's type string via DYBeautyConstants.getIndexByType. Callers then read or tune items
 * by slot through getItem and the setItemParam methods. clearItems empties the slots but keeps the
 * array, while clearAll drops the array and the model map, and DYBeautyUnity discards the instance
 * right after clearAll.
 */
package com.dy.beautysdk;

import android.text.TextUtils;

import com.dy.beautysdk.data.CameraInformation;
import com.dy.beautysdk.data.EffectItem;
import com.dy.beautysdk.util.DeviceGate;
import com.dy.beautysdk.util.ResourceUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据库类
 */
public class BeautyDatabase {

    public static final String LOG_TAG = "DYBeautyDatabase";

    /**
     * Slot table indexed by effect index; each slot holds at most one item, and creating another
     * item of the same type replaces the earlier one.
     */
    public EffectItem[] items = null;

    //摄像头信息
    public CameraInformation cameraInformation;
    //系统设置翻转设置
    public boolean flipped;
    //渲染方向
    public int rotationMode;
    //记录摄像头朝向
    public int cameraFacing;
    //最大人脸数
    public int maxFaces;
    //模型地址集合
    public Map<Integer, String> aiModelPaths;
    //屏幕方向
    public int screenOrientation;

    /**
     * Sixteen empty slots; filling with null only restates the default contents of a new array.
     */
    public BeautyDatabase() {
        items = new EffectItem[16];
        Arrays.fill(items, null);
    }

    /**
     * Drops the model map, the slot array and the camera info; flipped, rotation, facing, face
     * limit and screen orientation keep their values.
     */
    public void clearAll() {
        if (aiModelPaths != null) {
            aiModelPaths.clear();
            aiModelPaths = null;
        }
        if (items != null) {
            Arrays.fill(items, null);
            items = null;
        }
        cameraInformation = null;
    }

    /**
     * Empties every slot but keeps the array, so later create calls can still store items.
     */
    public void clearItems() {
        if (items != null) {
            if (items != null && items.length > 0) {
                Arrays.fill(items, null);
            }
        }
    }

    public int getCameraFacing() {
        return cameraFacing;
    }

    public void setCameraFacing(int cameraFacing) {
        this.cameraFacing = cameraFacing;
    }

    public int getRotationMode() {
        return rotationMode;
    }

    public void setRotationMode(int rotationMode) {
        this.rotationMode = rotationMode;
    }

    /**
     * 获取摄像头相关信息
     */
    public CameraInformation getCameraInformation() {
        return cameraInformation;
    }

    /**
     * 初始化摄像头相关信息
     */
    public void setCameraInformation(final int previewFps, final int focalLen,
                                     final int width, final int height, final boolean flipped) {
        // Created on the first call and reused afterwards, so each call overwrites all five fields
        // of the same object.
        if (null == cameraInformation) cameraInformation = new CameraInformation();
        cameraInformation.frameRate = previewFps;
        cameraInformation.focalLen = focalLen;
        cameraInformation.previewWidth = width;
        cameraInformation.previewHeight = height;
        cameraInformation.flipped = flipped;
    }

    /**
     * 切换翻转状态
     */
    public void toggleFlipped() {
        flipped = !flipped;
    }

    /**
     * 获取道具对象
     */
    public EffectItem getItem(int index) {
        if (null == items) return null;
        // Only slots 1 to length-1 are returned; 0, negatives and 16 or more (with the default
        // table) give null, which turns the setItemParam methods into silent no-ops.
        if (index <= 0 || index >= items.length) return null;
        return items[index];
    }

    /**
     * 移除道具对象
     */
    public void removeItem(int index) {
        if (null == items) return;
        if (null != items && items.length <= 0) return;
        // Out-of-range indices are ignored rather than thrown.
        if (index < 0 || index >= items.length) return;
        items[index] = null;
    }

    /**
     * 设置道具数据对象，本地路径方式
     * @param filePath la_card路径
     * @return 道具index
     */
    public int createItemFromPackage(String filePath) {
        DYBeautyLog.debugWithTag(LOG_TAG, "createItemFromPackage: path=" + filePath);
        // -1 tells the caller the item was not created: missing package, empty params.json,
        // malformed JSON, or a type with no slot.
        if (!ResourceUtils.exists(filePath, true)) return -1;
        String data = ResourceUtils.readFile(filePath, "params.json");
        if (TextUtils.isEmpty(data)) return -1;
        int index = -1;
        EffectItem item = new EffectItem();
        try {
            JSONObject object = new JSONObject(data);
            // getString throws JSONException when "type" is absent, which ends in the catch below
            // and returns -1.
            String type = object.getString("type");
            index = DYBeautyConstants.getIndexByType(type);
            item.effectType = type;
            item.effectIndex = index;
            // All three path fields point at the package directory itself.
            item.effectLaCardPath = item.resourcePath = item.effectPath = filePath;
        } catch (JSONException e) {
            DYBeautyLog.debugWithTag(LOG_TAG, "createItemFromPackage failure: e=" + e.toString());
            return -1;
        }
        // An unknown type maps to -1 and returns here, before it could be used as an array index.
        if (index == -1) return index;
        // An item already in this slot is overwritten without notice.
        items[index] = item;
        return index;
    }

    /**
     * 根据道具类型设置la文件路径
     */
    public int createItemFromType(String modelType, String laDirPath) {
        // Assigns a slot the same way as the package variant but never reads the file system: the
        // path is stored unchecked and only the type string picks the slot.
        DYBeautyLog.debugWithTag(LOG_TAG, "createItemFromPackage: path=" + laDirPath + ", type=" + modelType);
        int index = -1;
        index = DYBeautyConstants.getIndexByType(modelType);
        if (index == -1) return index;
        EffectItem item = new EffectItem();
        item.effectType = modelType;
        item.effectIndex = index;
        item.effectLaCardPath = item.resourcePath = item.effectPath = laDirPath;
        items[index] = item;
        return index;
    }

    /**
     * 设置最大人脸数
     */
    public int setMaxFaces(int n) {
        DYBeautyLog.debugWithTag(LOG_TAG, "setMaxFaces: n=" + n);
        maxFaces = n;
        return 0;
    }

    /**
     * 设置模型路径
     */
    public int setAiModelPath(String filePath, int type) {
        DYBeautyLog.debugWithTag(LOG_TAG, "setAIModelPath: path=" + filePath + ", type=" + type);
        // While DeviceGate is disabled the path is dropped and -1 returned; otherwise a repeated
        // type replaces the earlier path.
        if (!DeviceGate.isEnabled()) return -1;
        if (aiModelPaths == null)
            aiModelPaths = new HashMap<>();
        aiModelPaths.put(type, filePath);
        return 0;
    }

    /**
     * 获取模型路径
     */
    public String getAiModelPath(int type) {
        if (aiModelPaths == null) {
            return null;
        } else {
            if (aiModelPaths.containsKey(type)) {
                return aiModelPaths.get(type);
            } else {
                return null;
            }
        }
    }

    /**
     * Returns 0 whether or not the slot held an item, so callers cannot tell a missing item from
     * success.
     */
    public int setItemParam(int index, String key, Object value) {
        EffectItem item = getItem(index);
        if (null != item) {
            item.setParam(key, value);
        }
        return 0;
    }

    public int setItemParam(int index, String key, int[] value) {
        EffectItem item = getItem(index);
        if (item != null) {
            item.setParam(key, value);
        }
        return 0;
    }

    public int setItemMapParam(int index, String key, Object value) {
        EffectItem item = getItem(index);
        if (item != null) {
            item.setMapParam(key, value);
        }
        return 0;
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }
}
