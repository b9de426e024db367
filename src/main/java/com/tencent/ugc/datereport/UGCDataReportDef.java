/*
 * Holds only static constants for usage reporting: a command ID and a module ID, the string keys
 * for common app and device fields, and integer event IDs grouped by the screen they belong to.
 * There is no state or behaviour. Every event ID in this class is distinct, so a new one must take
 * a value not already used here.
 */
package com.tencent.ugc.datereport;

public class UGCDataReportDef {

    /**
     * DAU上报命令ID
     */
    public static final int COMMAND_ID_DAU = 49999;

    /**
     * UGC模块ID
     */
    public static final int MODULE_ID_UGC = 1004;

    /**
     * 上报key定义
     */
    public static final String DR_KEY_APP_ID = "uint64_appid";
    /**
     * Each key is a literal string, so renaming a constant is harmless, but editing its string
     * changes the value every caller passes.
     */
    public static final String DR_KEY_APP_NAME = "app_name";
    public static final String DR_KEY_SYS_VER = "sys_version";
    public static final String DR_KEY_DEV_UUID = "dev_uuid";
    public static final String DR_KEY_DEV_ID = "dev_id";
    public static final String DR_KEY_NET_TYPE = "net_type";

    /**
     * UGC DAU事件定义
     */
    public static final int DR_DAU_EVENT_ID_UGC_PUSH_RECORD = 1002;
    /**
     * General UGC events are not contiguous: 1003 and 1006 to 1015 are not defined by them, and
     * part of that gap is taken by the player events further down.
     */
    public static final int DR_DAU_EVENT_ID_UGC_CUT = 1004;
    public static final int DR_DAU_EVENT_ID_UGC_JOIN = 1005;
    /**
     * License success and failure use adjacent IDs, 1016 and 1017, just below the editing range
     * that starts at 1018.
     */
    public static final int DR_DAU_EVENT_ID_UGC_LICENSE_SUC = 1016;
    public static final int DR_DAU_EVENT_ID_UGC_LICENSE_FAILED = 1017;

    /**
     * 编辑页上报
     */
    public static final int DR_DAU_EVENT_ID_EDIT_CUT = 1018;                  // 裁剪
    /**
     * Editing events run without gaps from 1018 to 1035, one ID per feature in declaration order.
     */
    public static final int DR_DAU_EVENT_ID_EDIT_TIME_SPEED = 1019;           // 倍速
    public static final int DR_DAU_EVENT_ID_EDIT_TIME_REPEAT = 1020;          // 时间复读
    public static final int DR_DAU_EVENT_ID_EDIT_TIME_REVERSE = 1021;         // 时间倒转
    public static final int DR_DAU_EVENT_ID_EDIT_MOTION = 1022;               // 动态滤镜
    public static final int DR_DAU_EVENT_ID_EDIT_FILTER = 1023;               // 画面滤镜
    public static final int DR_DAU_EVENT_ID_EDIT_BGM = 1024;                  // 音乐
    public static final int DR_DAU_EVENT_ID_EDIT_PASTER = 1025;               // 静态贴纸
    public static final int DR_DAU_EVENT_ID_EDIT_ANIMATEDPASTER = 1026;       // 动态贴纸
    public static final int DR_DAU_EVENT_ID_EDIT_SUBTITLE = 1027;             // 字幕
    public static final int DR_DAU_EVENT_ID_EDIT_WATERMARK = 1028;            // 水印
    public static final int DR_DAU_EVENT_ID_EDIT_TAILWATERMARK = 1029;        // 尾部水印
    public static final int DR_DAU_EVENT_ID_EDIT_PICTURE_JOIN = 1030;         // 图片拼接
    public static final int DR_DAU_EVENT_ID_EDIT_CHORUS = 1031;               // 合拍
    public static final int DR_DAU_EVENT_ID_EDIT_FILESIZE = 1032;             // 导出视频大小
    public static final int DR_DAU_EVENT_ID_EDIT_FILEDURATION = 1033;         // 导出时长
    public static final int DR_DAU_EVENT_ID_EDIT_PREPROCESS = 1034;           // 预处理
    public static final int DR_DAU_EVENT_ID_EDIT_TRANSITION = 1035;            // 转场效果

    /**
     * 播放器页上报
     */
    public static final int DR_DAU_EVENT_ID_PLAY_BGM = 1008;                 // 播放背景音乐
    /**
     * Player events are declared out of numeric order, 1008 before 1007, and both fall in the gap
     * between 1005 and 1016 of the general events.
     */
    public static final int DR_DAU_EVENT_ID_REVERB = 1007;                   // 混音音效

    /**
     * UGCKit使用event-id
     */
    public static final int DR_DAU_EVENT_ID_UGCKIT = 1099;

    /**
     * 录制页使用event-id
     */
    public static final int DR_DAU_EVENT_ID_RECORD_RATIO_1_1 = 1041;                    // 视频比例、1:1
    public static final int DR_DAU_EVENT_ID_RECORD_RATIO_3_4 = 1042;                    // 视频比例、3:4
    public static final int DR_DAU_EVENT_ID_RECORD_RATIO_16_9 = 1043;                   // 视频比例、16:9
    /**
     * The four resolution levels take consecutive IDs 1044 to 1047.
     */
    public static final int DR_DAU_EVENT_ID_RECORD_RESOLUTION_BD = 1044;                // 分辨率
    public static final int DR_DAU_EVENT_ID_RECORD_RESOLUTION_HD = 1045;                // 分辨率
    public static final int DR_DAU_EVENT_ID_RECORD_RESOLUTION_FHD = 1046;               // 分辨率
    public static final int DR_DAU_EVENT_ID_RECORD_RESOLUTION_1080P = 1047;             // 分辨率、1080p
    /**
     * Bitrate, frame rate and keyframe interval each have one ID for any change, not one per
     * chosen value.
     */
    public static final int DR_DAU_EVENT_ID_RECORD_VIDEO_BITRATE = 1048;                // 视频码率、调整
    public static final int DR_DAU_EVENT_ID_RECORD_FPS = 1049;                          // 帧率、调整
    public static final int DR_DAU_EVENT_ID_RECORD_GOP = 1050;                          // 关键帧间隔、调整
    public static final int DR_DAU_EVENT_ID_RECORD_SPEED = 1051;                        // 速度
    public static final int DR_DAU_EVENT_ID_RECORD_BGM = 1052;                          // BGM设置
    public static final int DR_DAU_EVENT_ID_RECORD_CHANGER = 1053;                      // 变声
    public static final int DR_DAU_EVENT_ID_RECORD_REVERB = 1054;                       // 混响
    /**
     * The 9:16 and 4:3 ratios take 1055 and 1056, apart from the other ratios at 1041 to 1043, so
     * a ratio's ID cannot be computed as an offset from 1041.
     */
    public static final int DR_DAU_EVENT_ID_RECORD_RATIO_9_16 = 1055;                   // 视频比例、9:16
    public static final int DR_DAU_EVENT_ID_RECORD_RATIO_4_3 = 1056;                    // 视频比例、4:3
    public static final int DR_DAU_EVENT_ID_RECORD_BEAUTY_SMOOTH = 1057;                // 美颜设置、磨皮
    public static final int DR_DAU_EVENT_ID_RECORD_BEAUTY_WHITE = 1058;                 // 美颜设置、美白
    public static final int DR_DAU_EVENT_ID_RECORD_BEAUTY_RUDDY = 1059;                 // 美颜设置、红润
    public static final int DR_DAU_EVENT_ID_RECORD_FILTER = 1060;                       // 滤镜

}
