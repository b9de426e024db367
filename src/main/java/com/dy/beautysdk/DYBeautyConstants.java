/*
 * Shared keys, indexes and defaults for the beauty SDK's effect categories, plus small helpers
 * that read them. The static block fills typeIndexMap with each category string and its index, so
 * getIndexByType can turn a type key into an index, falling back to INDEX_NONE. getfaceID searches
 * a FaceFrame by face ID, and getBlurRadius scales a radius by frame size.
 */
package com.dy.beautysdk;

import com.dy.beautysdk.data.FaceFrame;

import java.util.HashMap;
import java.util.Map;

public class DYBeautyConstants {
  public static final int MAX_FACE_NUM = 2;
  public static final String TYPE_MEIYAN = "meiyan";
  public static final String TYPE_LVJING = "lvjing";
  public static final String TYPE_MEIZHUANG = "meizhuang";
  public static final String TYPE_MEIXING = "meixing";
  public static final String TYPE_TIEZHI = "tiezhi";
  public static final String TYPE_LEG = "leg";
  public static final String TYPE_GESTURE = "gesture";

  public static final String MEIYAN_CLEAR_LEVEL = "clear_level";
  public static final String MEIYAN_COLOR_LEVEL = "color_level";
  public static final String MEIYAN_RED_LEVEL = "red_level";
  public static final String MEIYAN_BLUR_LEVEL = "blur_level";

  public static final String LVJING_LEVEL = "lvjing_level";

  public static final String MEIZHUANG_LEVEL = "meizhuang_level";


  public static final String LEG_LEVEL = "leg_level";

  public static final String LEG_RESET = "leg_reset";
  public static final String MIRRIR = "mirror";
  public static final String GESTURE_PATHS = "gesture_paths";

  public static final String TIEZHI_UUID = "tiezhi_uuid";
  public static final String TIEZHI_DURATION = "tiezhi_duration";

  public static final String MEIXING_LIAN_LEVEL = "lian_level";
  public static final String MEIXING_ZHAILIAN_LEVEL = "zhailian_level";
  public static final String MEIXING_XIAOLIAN_LEVEL = "xiaolian_level";
  public static final String MEIXING_XIAHEGU_LEVEL = "xiaohegu_level";
  public static final String MEIXING_YANJING_LEVEL = "yanjing_level";
  public static final String MEIXING_YANJUN_LEVEL = "yanju_level";
  public static final String MEIXING_FALINWEN_LEVEL = "falinwen_level";
  public static final String MEIXING_ETOU_LEVEL = "etou_level";
  public static final String MEIXING_QUANGU_LEVEL = "quangu_level";
  public static final String MEIXING_XIABA_LEVEL = "xiaba_level";
  public static final String MEIXING_ZUIBA_LEVEL = "zuiba_level";
  public static final String MEIXING_HEIYANQUAN_LEVEL = "heiyanquan_level";
  public static final String MEIXING_BIZI_LEVEL = "bizi_level";
  public static final String MEIXING_FACE_TYPE = "face_type";

  public static final int DEFAULT_GAUSS_RADIUS = 25;
  public static final int DEFAULT_BLUR_RADIUS = 30;


  public static final int INDEX_NONE = -1;
  public static final int INDEX_MEIYAN = 1;
  public static final int INDEX_LVJING = 2;
  public static final int INDEX_MEIZHUANG = 3;
  public static final int INDEX_MEIXING = 4;
  public static final int INDEX_TIEZHI = 5;
  public static final int INDEX_LEG = 6;
  public static final int INDEX_GESTURE = 7;
  public static int DY_GESTURE_CLAP_KEY = 1;
  public static int DY_GESTURE_THUMBS_UP_KEY = 2;
  public static int DY_GESTURE_FINGER_HEART_KEY = 3;
  public static int DY_GESTURE_TWO_FINGER_HEART_KEY = 4;
  public static int DY_GESTURE_OK_KEY = 5;
  public static int DY_GESTURE_YE_KEY = 6;
  public static int DY_GESTURE_SIXSIXSIX_KEY = 7;
  public static float mBlur = 1.0f;
  public static float mClear = 0.5f;
  public static final int DEFAULT_BEAUTY_R_NEW = 30;
  public static final int DEFAULT_BEAUTY_B_NEW = 20;
  public static final int DEFAULT_BEAUTY_G_NEW = 50;
  public static final int DEFAULT_BEAUTY_A_NEW = 40;
  public static final int AI_TYPE_FACE_MODEL = 1;
  public static final int AI_TYPE_FACE_DETECT_MODEL = 2;
  public static final int AI_TYPE_GESTURE_MODEL = 3;
  public static final int AI_TYPE_LEG_MODEL = 4;

  /**
   * Public and mutable; it exists before the static block below runs, because field initializers
   * and static blocks execute in source order.
   */
  public static Map<String, Integer> typeIndexMap = new HashMap<>();

  public static int getBlurParam(int dataWidth, int dataHeight) {
    return 50;
  }

  /**
   * Scans only the first faceCount entries of face.faces and returns the array position whose ID
   * equals the given ID, or -1; for example, with face IDs [7, 3] and faceCount 2, ID 3 gives 1
   * and ID 9 gives -1. face must be non-null.
   */
  public static int getfaceID(int ID, FaceFrame face) {
    for (int i = 0; i < face.faceCount; i++) {
      if (ID == face.faces[i].ID) {
        return i;
      }
    }
    return -1;
  }

  static {
    typeIndexMap.put(TYPE_MEIYAN, INDEX_MEIYAN);
    typeIndexMap.put(TYPE_LVJING, INDEX_LVJING);
    typeIndexMap.put(TYPE_MEIZHUANG, INDEX_MEIZHUANG);
    typeIndexMap.put(TYPE_MEIXING, INDEX_MEIXING);
    typeIndexMap.put(TYPE_TIEZHI, INDEX_TIEZHI);
    typeIndexMap.put(TYPE_LEG, INDEX_LEG);
    typeIndexMap.put(TYPE_GESTURE, INDEX_GESTURE);
  }

  /**
   * A null or unknown type yields INDEX_NONE (-1), because the map holds no null key.
   */
  public static Integer getIndexByType(String type) {
    if (null != typeIndexMap && typeIndexMap.containsKey(type)) {
      return typeIndexMap.get(type);
    }
    return INDEX_NONE;
  }

  /**
   * Builds a new array on each call holding four of the seven gesture keys (clap, OK and YE are
   * left out), reading the non-final key fields at call time.
   */
  public static int[] getSupportGestureType() {
        int[] GestureType = {
          DY_GESTURE_THUMBS_UP_KEY,
          DY_GESTURE_FINGER_HEART_KEY,
          DY_GESTURE_TWO_FINGER_HEART_KEY,
          DY_GESTURE_SIXSIXSIX_KEY
        };
        return GestureType;
    }

  /**
   * Starts from DEFAULT_GAUSS_RADIUS and cuts it to 60% when the longer side is under 1280:
   * 720x960 gives (int)(25*0.6)=15, while 720x1280 keeps 25 since 1280 is not below the limit.
   */
  public static int getBlurRadius(int width, int height) {
    int radius = DEFAULT_GAUSS_RADIUS;
    int maxValue = Math.max(width, height);
    if (maxValue < 1280) {
      radius = (int) (radius * 0.6f);
    }
    return radius;
  }
}
