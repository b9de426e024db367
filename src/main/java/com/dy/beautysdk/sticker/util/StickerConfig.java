/*
 * Shared constants for sticker handling: JSON key names and values, a parse-error message, file
 * extensions, relative asset directory paths, and fixed integer sizes. The class holds no state
 * and is referenced only through its static fields.
 */
package com.dy.beautysdk.sticker.util;

public class StickerConfig {
    public static final String RIGHT_INDEX_KEY = "right_index";
    public static final String SCALE_WIDTH_KEY = "scale_width";
    public static final String ALIGN_X_KEY = "align_x";
    public static final String ALIGN_Y_KEY = "align_y";
    /**
     * The key string is "align_index_lst", which differs from the constant's name, so any JSON
     * lookup must match this exact spelling.
     */
    public static final String ALIGN_INDEX_LIST_KEY = "align_index_lst";
    public static final String SCALE_KEY = "scale";
    public static final String TRANS_X_KEY = "trans_x";
    public static final String TRANS_Y_KEY = "trans_y";
    public static final String TRANS_Z_KEY = "trans_z";
    public static final String FAKE_ALIGN_X_KEY = "fake_align_x";
    public static final String FAKE_ALIGN_Y_KEY = "fake_align_y";
    public static final String FAKE_SCALE_WIDTH_KEY = "fake_scale_width";
    public static final String FAKE_ROTATION_KEY = "fake_rotation";
    public static final String JSON_PARSE_ERROR_MSG = "JSON Parsing Error!";

    /**
     * Fixed pixel-like sizes: a 720 by 720 frame, a taller 1280 height, and a smaller 220 size.
     */
    public static final int SMALL_SIZE = 220;
    public static final int FRAME_WIDTH = 720;
    public static final int FRAME_HEIGHT = 720;
    public static final int LARGE_FRAME_HEIGHT = 1280;

    public static final int STEP_SIZE = 20;
    /**
     * Both paths are relative and use "/" separators, so they suit asset lookups and concatenation
     * with other "/"-joined paths.
     */
    public static final String EFFECT_DIR = "face_effect/effect";
    public static final String STICKER_DIR = "face_effect/sticker";
    public static final String DLIB_MODEL_NAME = "dlib_model_char";
    public static final String BIN_EXT = "bin";
    public static final String PARAMS_KEY = "params";
    public static final String PARAMS2_KEY = "params2";

    /**
     * JSON_EXT and BIN_EXT have no leading dot, but PNG_EXT includes one, so code building file
     * names must add the dot for the first two and not for PNG.
     */
    public static final String JSON_EXT = "json";
    public static final String PNG_EXT = ".png";

    public static final String ITEM_LIST_KEY = "item_list";
    public static final String FILTER_LIST_KEY = "filter_list";
    public static final String TYPE_KEY = "type";

    public static final String EMPTY_VALUE_L = "";
    public static final String EMPTY_VALUE_M = "";
    public static final String EMPTY_VALUE_N = "";
    public static final String EMPTY_VALUE_O = "";
    /**
     * Unlike the surrounding key names, this string is a value and not a JSON key.
     */
    public static final String DSTICKER_TYPE = "dsticker";
    public static final String DATA_KEY = "data";
    public static final String EMPTY_VALUE_R = "";
    public static final String NAME_KEY = "name";
    public static final String FOLDER_NAME_KEY = "folder_name";
    public static final String FRAMES_KEY = "frames";
    public static final String DURATION_KEY = "duration";
    public static final String FRAME_DURATION_KEY = "frame_duration";
    public static final String WIDTH_KEY = "width";
    public static final String HEIGHT_KEY = "height";
    public static final String LEFT_INDEX_KEY = "left_index";
}
