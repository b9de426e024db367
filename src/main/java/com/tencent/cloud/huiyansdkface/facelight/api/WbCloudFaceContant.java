/*
 * Collects string constants for the face-verification SDK's input parameters. Each key names one
 * setting, and for a few keys (language, compare type, color mode, tip location) the values they
 * accept sit right after them. The class has no methods or instance state, so it only fixes the
 * spellings callers must use.
 */
package com.tencent.cloud.huiyansdkface.facelight.api;

public class WbCloudFaceContant {

    /* SDK输入参数的 key*/
    /**
     * 语言类型
     */
    public static final String LANGUAGE = "WBFaceVerifyLanguage";
    /**
     * Each language value is the LANGUAGE string plus an underscore and a suffix; for example,
     * "WBFaceVerifyLanguage" + "_ko" gives LANGUAGE_KO. Keep that prefix when adding a language so
     * the set stays consistent.
     */
    public static final String LANGUAGE_KO = "WBFaceVerifyLanguage_ko";
    public static final String LANGUAGE_ID = "WBFaceVerifyLanguage_id";
    public static final String LANGUAGE_TH = "WBFaceVerifyLanguage_th";
    public static final String LANGUAGE_JA = "WBFaceVerifyLanguage_ja";
    public static final String LANGUAGE_EN = "WBFaceVerifyLanguage_en";
    public static final String LANGUAGE_ZH_CN = "WBFaceVerifyLanguage_zh_cn";
    public static final String LANGUAGE_ZH_HK = "WBFaceVerifyLanguage_zh_hk";
    public static final String LANGUAGE_ZH_TW = "WBFaceVerifyLanguage_zh_tw";
    public static final String LANGUAGE_ZH_XZ = "WBFaceVerifyLanguage_zh_xz";
    public static final String LANGUAGE_ZH_XJ = "WBFaceVerifyLanguage_zh_xj";
    /**
     * 输入数据
     */
    public static final String INPUT_DATA = "inputData";


    /**
     * VIDEO_UPLOAD through IS_SIT_ENV are keys only; this class defines no constants for the
     * values they accept.
     */
    public static final String VIDEO_UPLOAD = "videoUpload";

    public static final String VIDEO_CHECK = "videoCheck";

    public static final String RECORD_WILL_VIDEO = "recordWillVideo";

    public static final String UPLOAD_AND_RETURN_WILL_VIDEO = "uploadAndReturnWillVideo";

    public static final String RETURN_VIDEO = "returnVideo";

    public static final String IS_SIMPLE_MODE = "isSimpleMode";

    public static final String CHECK_WILL_VIDEO  = "checkWillVideo";

    public static final String WILL_MAX_PLAY_VOLUME  = "willMaxPlayVolume";

    public static final String BLINK_SAFETY  = "blinkSafety";

    public static final String YT_MODEL_LOC = "ytModelLoc";

    public static final String PATH_ENV = "pathEnv";

    public static final String IS_SIT_ENV = "isSitEnv";

    /**
     * 业务比对类型
     */
    public static final String COMPARE_TYPE = "compareType";
    /**
     * ID_CARD and NONE are the two values this class defines for COMPARE_TYPE.
     */
    public static final String ID_CARD = "idCard";
    public static final String NONE = "none";

    /**
     * 刷脸SDK颜色模式
     */
    public static final String COLOR_MODE = "colorMode";
    /**
     * BLACK, WHITE and CUSTOM are the three values this class defines for COLOR_MODE.
     */
    public static final String BLACK = "black";
    public static final String WHITE = "white";
    public static final String CUSTOM = "custom";

    /**
     * 声音引导
     */
    public static final String PLAY_VOICE = "playVoice";

    /**
     * 是否开启调试日志
     */
    public static final String IS_ENABLE_LOG = "isEnableLog";

    public static final String IS_ABROAD = "isAbroad";

    public static final String CUSTOMER_LONG_TIP = "customerLongTip";

    public static final String CUSTOMER_RICH_LONG_TIP = "customerRichLongTip";

    /**
     * Key strings do not always mirror constant names: CUSTOMER_TIPS_LIVE maps to
     * "customerTipsInLive", so always pass the constant rather than a name rebuilt from it.
     */
    public static final String CUSTOMER_TIPS_LIVE = "customerTipsInLive";
    public static final String CUSTOMER_TIPS_UPLOAD = "customerTipsInUpload";
    /**
     * customer tip location, 0:bottom; 1:top
     */
    public static final String CUSTOMER_TIPS_LOC = "uiType";
    /**
     * Unlike its constant name suggests, the key behind CUSTOMER_TIPS_LOC is "uiType"; these two
     * ints are the location values that key takes.
     */
    public static final int CUSTOMER_TIPS_LOC_BOTTOM = 0;
    public static final int CUSTOMER_TIPS_LOC_TOP = 1;
    public static final String RELEASE_CLOSE_REPORT = "releaseCloseReport";
    public static final String ENABLE_TRACK_LOG = "enableTrackLog";
    /**
     * 刷脸流程切换摄像头功能
     */
    public static final String SWITCH_CAM  = "cameraSwitch";
    public static final String CUSTOMER_CAM_REASON = "customerCamReason";
    public static final String CUSTOMER_WILL_PERMISSION_REASON = "customerWillPermissionReason";

    public static final String IS_FOLLOW_SYSTEM = "isFollowSystem";

    public static final String COPY_ASSETS_TO_SDCARD = "copyAssetsToSdCard";
    /**
     * 阻止sdk获取android设备信息
     */
    public static final String DISABLE_GET_PROP = "disableGetProp";

    /**
     * 加载动态库
     */
    public static final String LOAD_SO = "loadSo";

    /**
     * 设置活体横屏
     */
    public static final String IS_LANDSCAPE = "isLandscape";


    /**
     * 指定弹窗内容
     */
    public final static String DIALOG_TEXT = "dialogText";

    /**
     * 指定标题
     */
    public final static String DIALOG_TITLE = "dialogTitle";

    /**
     * 指定取消按钮文字
     */
    public final static String DIALOG_NO = "dialogNo";

    /**
     * 指定确认按钮文字
     */
    public final static String DIALOG_YES = "dialogYes";

    /**
     * These two are parameter key names only; the IV and the public key themselves travel as the
     * values stored under them.
     */
    public final static String USER_AES_IV = "userAESIv";
    public final static String USER_PUBLIC_KEY = "userPublicKey";

    public final static String IS_UNI = "isUni";

    /**
     * From DIALOG_TEXT to here the modifiers read "public final static", which means the same as
     * "public static final".
     */
    public final static String IS_SHOW_ENV_CHOOSE = "isShowEnvChoose";
}
