/*
 * Reads an effect folder's JSON description into two shared static lists of FaceInfo entries.
 * loadEffect and reloadEffect both clear the lists and call parseParams. parseParams picks
 * params2.json if present (else params.json), unwraps an optional "obj" wrapper and hands
 * "filter_list" to parseFilterList. parseFilterList builds one EffectItem per entry by its "type":
 * "d" and "f" entries go to filterItems, and "v" entries go to videoItems unless landscape is set.
 * The lists are shared by every caller and refilled on each load.
 */
package com.dy.beautysdk.effect;

import com.dy.beautysdk.DYBeautyLog;
import com.dy.beautysdk.geometry.EffectItem;
import com.dy.beautysdk.geometry.FaceInfo;
import com.dy.beautysdk.geometry.FloatRect;
import com.dy.beautysdk.sticker.util.FileUtil2;

import java.io.File;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EffectHelper {
    public static final String TAG = "DYGLEffectHelper";

    /**
     * Sticker entries of types "d" and "f", in file order; that position later picks the sticker
     * slot.
     */
    public static LinkedList<FaceInfo> filterItems;

    /**
     * Entries of type "v"; this list stays empty when loading in landscape.
     */
    public static LinkedList<FaceInfo> videoItems;

    static {
        filterItems = new LinkedList<>();
        videoItems = new LinkedList<>();
    }

    public static LinkedList<FaceInfo> getFilterItems() {
        return filterItems;
    }

    public static LinkedList<FaceInfo> getVideoItems() {
        return videoItems;
    }

    /**
     * 重新装载特效
     * @param effectFolder 特效路径
     * @throws Exception
     */
    public static boolean reloadEffect(String effectFolder, boolean landscape)
            throws Exception {
        // Both lists are emptied first, so a failed or empty parse leaves them empty instead of
        // holding the previous effect.
        try {
            filterItems.clear();
            videoItems.clear();

            return parseParams(effectFolder, landscape);
        } catch (Exception e) {
            throw e;
        }
    }

    public static boolean loadEffect(String effectFolder, boolean landscape)
            throws Exception{
        try {
            filterItems.clear();
            videoItems.clear();

            return parseParams(effectFolder, landscape);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Required keys are read with get*, so a missing or mistyped key throws JSONException and
     * stops parsing. Entries added before that point stay in the lists. Type matching ignores
     * case, and unknown types are skipped.
     */
    public static void parseFilterList(JSONArray jsonList, String path, boolean landscape)
            throws JSONException {
        for (int i = 0; i < jsonList.length(); i++) {
            JSONObject obj = jsonList.getJSONObject(i);
            String type = obj.getString("type");

            if (type.equalsIgnoreCase("d")) {
                EffectItem item = new EffectItem();
                item.type = "d";
                item.folderName = obj.getString("folder_name");
                // Each item's path is its own subfolder. With effect folder "/fx" and folder_name
                // "bg", the path is "/fx/bg", and the frame files are expected at
                // "/fx/bg/bg_000.png" and onward.
                item.path = path + "/" + item.folderName;
                item.frameCount = obj.getInt("frames");
                item.frameDuration = obj.getLong("frame_duration");
                item.leftIndex = obj.getInt("left_index");
                item.rightIndex = obj.getInt("right_index");
                item.width = obj.getInt("width");
                item.height = obj.getInt("height");
                item.scaleWidth = obj.getInt("scale_width");
                item.alignX = obj.getInt("align_x");
                item.alignY = obj.getInt("align_y");

                JSONArray jsonAlignIndexList = obj.getJSONArray("align_index_lst");
                item.alignIndexList = new int[jsonAlignIndexList.length()];
                for (int j = 0; j < jsonAlignIndexList.length(); j++) {
                    item.alignIndexList[j] = jsonAlignIndexList.getInt(j);
                }

                FloatRect fakeBounds = null;
                // Optional fixed placement: once fake_align_x is present, the other three fake_*
                // keys are required too. Their values are stored in left, top, right and bottom in
                // that order.
                if (obj.has("fake_align_x")) {
                    fakeBounds = new FloatRect();
                    fakeBounds.left = (float)obj.getDouble("fake_align_x");
                    fakeBounds.top = (float)obj.getDouble("fake_align_y");
                    fakeBounds.right = (float)obj.getDouble("fake_scale_width");
                    fakeBounds.bottom = (float)obj.getDouble("fake_rotation");
                }
                // FaceStickerFilter reads these values under its own names.
                item.name = item.folderName;
                item.frameInterval = item.frameDuration;
                item.referenceDistance = item.scaleWidth;
                item.anchorX = item.alignX;
                item.anchorY = item.alignY;
                item.leftPointIndex = item.leftIndex;
                item.rightPointIndex = item.rightIndex;
                item.anchorPointIndices = item.alignIndexList;
                filterItems.add(new FaceInfo(item, fakeBounds));
            } else if (type.equalsIgnoreCase("v")) {
                // Landscape loads drop these entries entirely.
                if (!landscape) {
                    EffectItem item = new EffectItem();
                    item.type = "v";
                    item.folderName = obj.getString("folder_name");
                    item.path = path + "/" + item.folderName;
                    item.frameCount = obj.getInt("frames");
                    item.frameDuration = obj.getLong("frame_duration");
                    item.width = obj.getInt("width");
                    item.height = obj.getInt("height");
                    videoItems.add(new FaceInfo(item, null));
                }
            } else if (type.equalsIgnoreCase("f")) {
                EffectItem item = new EffectItem();
                item.type = "f";

                item.folderName = obj.getString("folder_name");
                item.path = path + "/" + item.folderName;
                item.frameCount = obj.getInt("frames");
                item.frameDuration = obj.getLong("frame_duration");
                item.scale = (float)obj.getDouble("scale");
                item.transX = (float)obj.getDouble("trans_x");
                item.transY = (float)obj.getDouble("trans_y");

                JSONArray jsonAlignIndexList = obj.getJSONArray("align_index_lst");
                item.alignIndexList = new int[jsonAlignIndexList.length()];
                for (int j = 0; j < jsonAlignIndexList.length(); j++) {
                    item.alignIndexList[j] = jsonAlignIndexList.getInt(j);
                }

                // FaceSticker3DFilter reads these values under its own names.
                item.folderPath = item.path;
                item.framePrefix = item.folderName;
                item.frameInterval = item.frameDuration;
                item.scaleFactor = item.scale;
                item.anchorIndices = item.alignIndexList;
                filterItems.add(new FaceInfo(item, null));
            }
        }
    }

    /**
     * Returns true when a filter_list was found and parsed, and false when there is none. Parse
     * and read failures are thrown.
     */
    public static boolean parseParams(String path, boolean landscape)
            throws Exception {
        DYBeautyLog.debugWithTag(TAG, "readFilterResource : effectFolder=" + path);

        // params2.json takes precedence over params.json
        String paramsPath = path + File.separator + "params2.json";
        if (!new File(paramsPath).exists()) {
            paramsPath = path + File.separator + "params.json";
        }

        String json = FileUtil2.readTextFile(paramsPath);

        JSONObject jsonObject = new JSONObject(json);
        // When an "obj" wrapper exists, only its filter_list counts; a top-level filter_list
        // alongside it is ignored.
        if (jsonObject.has("obj")) {
            jsonObject = jsonObject.getJSONObject("obj");
            if (jsonObject.has("filter_list")) {
                JSONArray array = jsonObject.getJSONArray("filter_list");
                parseFilterList(array, path, landscape);
                return true;
            }

            return false;
        } else {
            if (jsonObject.has("filter_list")) {
                JSONArray array = jsonObject.getJSONArray("filter_list");
                parseFilterList(array, path, landscape);
                return true;
            }

            return false;
        }
    }
}
