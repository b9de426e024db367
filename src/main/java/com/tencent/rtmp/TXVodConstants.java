package com.tencent.rtmp;

/**
 * Every member is a compile-time constant, so Java copies its value into each calling class. After
 * changing a value, every caller must be recompiled, or it keeps using the old value.
 */
public class TXVodConstants
{
    /**
     * Global setting 备用播放地址
     */
    public static final String VOD_KEY_BACKUP_URL = "backup_url";

    /**
     * Global setting 播放协议名称
     * 适用于播放协议名称不能直接通过播放地址判断时的情况
     */
    public static final String VOD_KEY_MIMETYPE = "mimetype";

    /**
     * Global Setting 是否使用下载器
     */
    public static final String VOD_USE_DOWNLOADER =  "USE_DOWNLOADER";

    /**
     * Global Setting 是否使用 L3 解密
     */
    public static final String VOD_USE_DRM_L3 = "USE_DRM_L3";

    /** VOD播放器相关的参数配置
     * 字幕输出类型 (Vod Player setting)
     */
    public static final String PLAYER_OPTION_KEY_SUBTITLE_OUTPUT_TYPE = "450";

    /** VOD播放器相关的参数配置
     * 设置类型：{@link #PLAYER_OPTION_PARAM_MODULE_TYPE_NONE}，{@link #PLAYER_OPTION_PARAM_MODULE_TYPE_SR}，{@link #PLAYER_OPTION_PARAM_MODULE_TYPE_VR_PANORAMA}，{@link #PLAYER_OPTION_PARAM_MODULE_TYPE_VR_BINOCULAR}
     * 配合 {@link #PLAYER_OPTION_PARAM_MODULE_CONFIG} 传参 (Vod Player setting)
     */
    public static final String PLAYER_OPTION_PARAM_MODULE_TYPE = "PARAM_MODULE_TYPE";

    /**
     * These are the values for PLAYER_OPTION_PARAM_MODULE_TYPE. 0 turns the module off, 1 selects
     * SR, and the VR variants jump to 11 and 12, so 2 to 10 are not assigned here.
     */
    public static final int PLAYER_OPTION_PARAM_MODULE_TYPE_NONE = 0;
    public static final int PLAYER_OPTION_PARAM_MODULE_TYPE_SR = 1;
    public static final int PLAYER_OPTION_PARAM_MODULE_TYPE_VR_PANORAMA = 11;
    public static final int PLAYER_OPTION_PARAM_MODULE_TYPE_VR_BINOCULAR = 12;

    /** VOD播放器相关的参数配置
     * 模块配置参数，根据 {@link #PLAYER_OPTION_PARAM_MODULE_TYPE} 的值不同，参数内容不同。
     * VR 模块可用的配置 key：
     * {@link #PLAYER_OPTION_PARAM_MODULE_VR_ANGLE_SLOPE_THRESHOLD}
     * {@link #PLAYER_OPTION_PARAM_MODULE_VR_FOV}
     * {@link #PLAYER_OPTION_PARAM_MODULE_VR_ANGLE_X}
     * {@link #PLAYER_OPTION_PARAM_MODULE_VR_ANGLE_Y}
     * {@link #PLAYER_OPTION_PARAM_MODULE_VR_ANGLE_RATE}
     * {@link #PLAYER_OPTION_PARAM_MODULE_VR_ENABLE_SENSOR}
     * {@link #PLAYER_OPTION_PARAM_MODULE_VR_DO_ROTATE}
     */
    public static final String PLAYER_OPTION_PARAM_MODULE_CONFIG = "PARAM_MODULE_CONFIG";

    /**
     * This is one of the VR keys accepted inside PLAYER_OPTION_PARAM_MODULE_CONFIG, as listed in
     * that key's doc comment. It only applies when the module type is a VR value (11 or 12).
     */
    public static final String PLAYER_OPTION_PARAM_MODULE_VR_ANGLE_SLOPE_THRESHOLD = "ANGLE_SLOPE_THRESHOLD";
    // 视野
    public static final String PLAYER_OPTION_PARAM_MODULE_VR_FOV = "FOV";

    /**
     * "ANGLE_X" and "ANGLE_Y" are also the values of the event keys PLAYER_OPTION_EVT_KEY_ANGLE_X
     * and _Y. Editing one pair leaves the other pair unchanged.
     */
    public static final String PLAYER_OPTION_PARAM_MODULE_VR_ANGLE_X = "ANGLE_X";
    public static final String PLAYER_OPTION_PARAM_MODULE_VR_ANGLE_Y = "ANGLE_Y";
    public static final String PLAYER_OPTION_PARAM_MODULE_VR_ANGLE_RATE = "ANGLE_RATE";
    public static final String PLAYER_OPTION_PARAM_MODULE_VR_ENABLE_SENSOR = "ENABLE_SENSOR";

    /**
     * The key string "MONET_AC_DO_ROTATE" does not follow the constant's name, unlike the other VR
     * keys. Renaming the constant is harmless, but the string must stay exactly as it is, because
     * lookups match on the string.
     */
    public static final String PLAYER_OPTION_PARAM_MODULE_VR_DO_ROTATE = "MONET_AC_DO_ROTATE";

    // 视角变化事件及其参数 key
    public static final int PLAYER_OPTION_EVT_ANGLES = 8001;
    /**
     * These are the parameter keys of the PLAYER_OPTION_EVT_ANGLES (8001) event. They hold the
     * same strings as PLAYER_OPTION_PARAM_MODULE_VR_ANGLE_X and _Y, so a map holding both config
     * and event entries cannot tell them apart.
     */
    public static final String PLAYER_OPTION_EVT_KEY_ANGLE_X = "ANGLE_X";
    public static final String PLAYER_OPTION_EVT_KEY_ANGLE_Y = "ANGLE_Y";

    //==================================//播放进度和卡顿相关事件回调//==================================/

    /** Vod Player相关的点播事件通知<br>
     * 播放Prepared事件
     */
    public static final int VOD_PLAY_EVT_VOD_PLAY_PREPARED = 2013;

    /** Vod Player相关的点播事件通知<br>
     * 视频加载结束
     */
    public static final int VOD_PLAY_EVT_VOD_LOADING_END = 2014;

    /**
     * Vod Player相关的点播事件通知
     * 视频旋转角度变化
     */
    public static final int VOD_PLAY_EVT_CHANGE_ROTATION = 2011;

    /**
     * Vod Player相关的点播事件通知
     * 获取点播播放信息成功
     */
    public static final int VOD_PLAY_EVT_GET_PLAYINFO_SUCC = 2010;

    /**
     * Vod Player相关的点播事件通知
     * 已经切换分辨率
     */
    public static final int VOD_PLAY_EVT_CHANGE_RESOLUTION = 2009;

    /**
     * Vod Player点播事件通知
     * 启动视频解码器
     */
    public static final int VOD_PLAY_EVT_START_VIDEO_DECODER = 2008;

    /**
     * Vod Player点播事件通知
     * 缓冲中
     */
    public static final int VOD_PLAY_EVT_PLAY_LOADING = 2007;

    /**
     * Vod Player点播事件通知
     * 点播播放结束
     */
    public static final int VOD_PLAY_EVT_PLAY_END = 2006;

    /**
     * Vod Player点播事件通知
     * 点播播放进度
     */
    public static final int VOD_PLAY_EVT_PLAY_PROGRESS = 2005;

    /**
     * Vod Player点播事件通知
     * 点播播放开始
     */
    public static final int VOD_PLAY_EVT_PLAY_BEGIN = 2004;

    /**
     * Vod Player点播事件通知
     * 收到第一个 I 帧
     */
    public static final int VOD_PLAY_EVT_RCV_FIRST_I_FRAME = 2003;

    /**
     * Vod Player点播事件通知
     * 点播开始命中缓存
     */
    public static final int VOD_PLAY_EVT_HIT_CACHE = 2002;

    /**
     * Vod Player点播事件通知
     * 播放完成一次
     */
    public static final int VOD_PLAY_EVT_LOOP_ONCE_COMPLETE = 6001;

    /**
     * Vod Player点播事件通知
     * TCP连接成功
     */
    public static final int VOD_PLAY_EVT_TCP_CONNECT_SUCC = 2016;

    /**
     * Vod Player点播事件通知
     * 收到第一个视频数据包
     */
    public static final int VOD_PLAY_EVT_FIRST_VIDEO_PACKET  = 2017;

    /**
     * Vod Player点播事件通知
     * Dns 解析成功
     */
    public static final int VOD_PLAY_EVT_DNS_RESOLVED  = 2018;

    /**
     * Vod Player点播事件通知
     * Seek完成
     */
    public static final int VOD_PLAY_EVT_SEEK_COMPLETE  = 2019;

    /**
     * Vod Player点播事件通知
     * 选择轨道完成
     */
    public static final int VOD_PLAY_EVT_SELECT_TRACK_COMPLETE  = 2020;

    /**
     * Vod Player点播事件通知
     * HEVC 降级播放
     */
    public static final int VOD_PLAY_EVT_HEVC_DOWNGRADE_PLAYBACK  = 2031;

    /**
     * Vod Player点播事件通知
     * SEI
     */
    public static final int VOD_PLAY_EVT_VIDEO_SEI  = 2030;

    /**
     * Vod Player点播事件通知
     * 第一个音频帧已收到
     */
    public static final int VOD_PLAY_EVT_RCV_FIRST_AUDIO_FRAME = 2026;

    /*=====================================点播事件回调参数=====================================*/
    public static final String EVT_KEY_SELECT_TRACK_INDEX = "EVT_KEY_SELECT_TRACK_INDEX";
    /**
     * These are parameter keys for the events above. Each string equals its constant name.
     */
    public static final String EVT_KEY_VIDEO_ROTATION = "EVT_KEY_VIDEO_ROTATION";
    public static final String EVT_KEY_SELECT_TRACK_ERROR_CODE = "EVT_KEY_SELECT_TRACK_ERROR_CODE";

    /*====================点播播放相关的参数 EVENT PARAM ====================*/
    public static final String EVT_KEY_SEI_DATA = "EVT_KEY_SEI_DATA";
    /**
     * These keys are read together: the SEI data, its type and its size.
     */
    public static final String EVT_KEY_SEI_TYPE = "EVT_KEY_SEI_TYPE";
    public static final String EVT_KEY_SEI_SIZE = "EVT_KEY_SEI_SIZE";

    /**
     * Vod Player点播事件通知
     * 解封装失败
     */
    public static final int VOD_PLAY_ERR_DEMUXER_FAIL = -6003;
    /**
     * Vod Player点播事件通知
     * 解码视频失败
     */
    public static final int VOD_PLAY_ERR_DECODE_VIDEO_FAIL = -6006;
    /**
     * Vod Player点播事件通知
     * 解码 HEVC 资源失败
     */
    public static final int VOD_PLAY_ERR_HEVC_DECODE_FAIL = -2304;
    /**
     * Vod Player点播事件通知
     * 获取点播播放信息失败
     */
    public static final int VOD_PLAY_ERR_GET_PLAYINFO_FAIL = -2306;
    /**
     * Vod Player点播事件通知
     * 播放器通用错误
     */
    public static final int VOD_PLAY_ERR_GENERAL = -6002;
    /**
     * Vod Player点播事件通知
     * 无效的 Licence
     */
    public static final int VOD_PLAY_ERR_INVALID_LICENCE = -5;
    /**
     * Vod Player点播事件通知
     * 播放器未知错误
     */
    public static final int VOD_PLAY_ERR_UNKNOW = -6001;
    /**
     * Vod Player点播事件通知
     * 网络断连
     */
    public static final int VOD_PLAY_ERR_NET_DISCONNECT = -2301;
    /**
     * Vod Player点播事件通知
     * 文件不存在
     */
    public static final int VOD_PLAY_ERR_FILE_NOT_FOUND = -2303;
    /**
     * Vod Player点播事件通知
     * HLS 解密 key 错误
     */
    public static final int VOD_PLAY_ERR_HLS_KEY = -2305;
    /**
     * Vod Player点播事件通知
     * SystemPlayer播放失败
     */
    public static final int VOD_PLAY_ERR_SYSTEM_PLAY_FAIL = -6004;
    /**
     * Vod Player点播事件通知
     * 解封装超时
     */
    public static final int VOD_PLAY_ERR_DEMUXER_TIMEOUT = -6005;
    /**
     * Vod Player点播事件通知
     * 解码音频失败
     */
    public static final int VOD_PLAY_ERR_DECODE_AUDIO_FAIL = -6007;
    /**
     * Vod Player点播事件通知
     * 解码字幕失败
     */
    public static final int VOD_PLAY_ERR_DECODE_SUBTITLE_FAIL = -6008;
    /**
     * Vod Player点播事件通知
     * 渲染失败
     */
    public static final int VOD_PLAY_ERR_RENDER_FAIL = -6009;
    /**
     * Vod Player点播事件通知
     * 下载失败
     */
    public static final int VOD_PLAY_ERR_DOWNLOAD_FAIL = -6011;
    /**
     * Vod Player点播事件通知
     * 处理视频帧失败
     */
    public static final int VOD_PLAY_ERR_PROCESS_VIDEO_FAIL = -6010;
    /**
     * DRM错误
     */
    public static final int VOD_PLAY_ERR_DRM = -6101;

    /**
     * Vod Player点播事件通知
     * 网络断连，启动重连
     */
    public static final int VOD_PLAY_WARNING_RECONNECT = 2103;
    /**
     * Vod Player点播事件通知
     * 硬解开启失败
     */
    public static final int VOD_PLAY_WARNING_HW_ACCELERATION_FAIL = 2106;

    //==================================//点播事件通知结束//==================================/

    /****************************************************************************
     Player 播放相关的事件通知，消息在 TXVodPlayListener 中回调
     ******************************************************************************/

    /**
     * [Player 事件通知]<br>
     * 参数：EVT_MSG
     *
     * @see TXVodPlayListener#onPlayEvent
     */
    public static final String EVT_DESCRIPTION = "EVT_MSG";

    /**
     * [Player 事件通知]<br>
     * 视频的播放进度(s)
     *
     * @see TXVodPlayListener#onPlayEvent
     */
    public static final String EVT_PLAY_PROGRESS = "EVT_PLAY_PROGRESS";

    /**
     * [Player 事件通知]<br>
     * 视频的播放进度(ms)
     */
    public static final String EVT_PLAY_PROGRESS_MS = "EVT_PLAY_PROGRESS_MS";

    /**
     * [Player 事件通知]<br>
     * 时间戳
     *
     * @see TXVodPlayListener#onPlayEvent
     */
    public static final String EVT_UTC_TIME = "EVT_UTC_TIME";
    /**
     * This sits between EVT_UTC_TIME and the duration keys. Its string equals its name.
     */
    public static final String EVT_PLAY_PDT_TIME_MS = "EVT_PLAY_PDT_TIME_MS";

    /**
     * [Player 事件通知]<br>
     * 视频的总长度(ms)
     */
    public static final String EVT_PLAY_DURATION_MS = "EVT_PLAY_DURATION_MS";

    /**
     * [Player 事件通知]<br>
     * 视频的总长度(s)
     */
    public static final String EVT_PLAY_DURATION = "EVT_PLAY_DURATION";
    /**
     * This is a duration key alongside the EVT_PLAY_DURATION keys, and its string equals its name.
     */
    public static final String EVT_BLOCK_DURATION = "EVT_BLOCK_DURATION";

    /**
     * [Player 事件通知]<br>
     * 可播放时长(s)
     */
    public static final String EVT_PLAYABLE_DURATION = "EVT_PLAYABLE_DURATION";

    /**
     * [Player 事件通知]<br>
     * 可播放时长(ms)
     */
    public static final String EVT_PLAYABLE_DURATION_MS = "EVT_PLAYABLE_DURATION_MS";

    /**
     * [Player 事件通知]<br>
     * 可播放比例
     */
    public static final String EVT_PLAYABLE_RATE = "EVT_PLAYABLE_RATE";

    /**
     * [Player 事件通知]<br>
     * 事件参数
     */
    public static final String EVT_PARAM1 = "EVT_PARAM1";
    /**
     * This is the second generic event parameter, paired with EVT_PARAM1.
     */
    public static final String EVT_PARAM2 = "EVT_PARAM2";

    /**
     * In this block each key string equals its constant name. The padding only aligns the values.
     */
    public static final String EVT_TIME                    = "EVT_TIME";
    public static final String EVT_DRM_TYPE                = "EVT_DRM_TYPE";
    public static final String EVT_STREAM_TYPE             = "EVT_STREAM_TYPE";
    public static final String EVT_CODEC_TYPE              = "EVT_CODEC_TYPE";
    public static final String EVT_ERROR_CODE              = "EVT_ERROR_CODE";
    public static final String EVT_PLAY_NAME               = "EVT_PLAY_NAME";
    public static final String EVT_PLAY_DESCRIPTION        = "EVT_PLAY_DESCRIPTION";
    public static final String EVT_PLAY_COVER_URL          = "EVT_PLAY_COVER_URL";
    public static final String EVT_USERID                  = "EVT_USERID";
    public static final String EVT_ID                      = "EVT_ID";
    /**
     * This key uses the EVT_KEY_ prefix in both its name and its string, unlike its neighbours.
     * The string must still match exactly.
     */
    public static final String EVT_KEY_WATER_MARK_TEXT      = "EVT_KEY_WATER_MARK_TEXT";
    public static final String EVT_GET_MSG                 = "EVT_GET_MSG";
    public static final String EVT_PLAY_URL                = "EVT_PLAY_URL";
    /**
     * "IMAGESPRIT" is spelled the same in the name and the string. The string is matched as
     * written, so it must not be changed on its own.
     */
    public static final String EVT_IMAGESPRIT_WEBVTTURL    = "EVT_IMAGESPRIT_WEBVTTURL";
    public static final String EVT_IMAGESPRIT_IMAGEURL_LIST    = "EVT_IMAGESPRIT_IMAGEURL_LIST";
    public static final String EVT_KEY_FRAME_TIME_LIST    = "EVT_KEY_FRAME_TIME_LIST";
    public static final String EVT_KEY_FRAME_CONTENT_LIST    = "EVT_KEY_FRAME_CONTENT_LIST";
    public static final String EVT_REPORT_TOKEN           = "EVT_REPORT_TOKEN";

    /****************************************************************************
     播放器状态信息常量，包括：网络状态（CPU、网速）、视频信息（分辨率、码率、帧率等）。

     ******************************************************************************/
    /**
     * [Player 状态信息]<br>
     * 视频宽度
     */
    public static final String NET_STATUS_VIDEO_WIDTH = "VIDEO_WIDTH";

    /**
     * [Player 状态信息]<br>
     * 视频高度
     */
    public static final String NET_STATUS_VIDEO_HEIGHT = "VIDEO_HEIGHT";

    /**
     * [Player 状态信息]<br>
     * 实时速率
     */
    public static final String NET_STATUS_NET_SPEED = "NET_SPEED";

    /**
     * [Player 状态信息]<br>
     * 服务器ip
     */
    public static final String NET_STATUS_SERVER_IP = "SERVER_IP";

    /**
     * [Player 状态信息]<br>
     * 视频码率
     */
    public static final String NET_STATUS_VIDEO_BITRATE = "VIDEO_BITRATE";

    /**
     * [Player 状态信息]<br>
     * 音频码率
     */
    public static final String NET_STATUS_AUDIO_BITRATE = "AUDIO_BITRATE";

    /**
     * [Player 状态信息]<br>
     * 视频缓冲长度
     */
    public static final String NET_STATUS_VIDEO_CACHE = "VIDEO_CACHE";

    /**
     * [Player 状态信息]<br>
     * 音频缓冲长度
     */
    public static final String NET_STATUS_AUDIO_CACHE = "AUDIO_CACHE";

    /**
     * [Player 状态信息]<br>
     * 网络质量等级
     */
    public static final String NET_STATUS_QUALITY_LEVEL = "NET_QUALITY_LEVEL";

    /**
     * The key string "AUDIO_PLAY_INFO" differs from the constant's name. Code that reads the
     * status map has to use this string, not "AUDIO_INFO".
     */
    public static final String NET_STATUS_AUDIO_INFO = "AUDIO_PLAY_INFO";

    public static final String NET_STATUS_VIDEO_FPS = "VIDEO_FPS";

    public static final String NET_STATUS_VIDEO_GOP = "VIDEO_GOP";

    public static final String NET_STATUS_VIDEO_DPS = "VIDEO_DPS";

    /**
     * This is the CPU usage key in the player status map, and its string drops the NET_STATUS_
     * prefix.
     */
    public static final String NET_STATUS_CPU_USAGE = "CPU_USAGE";

    /**
     * This is the network jitter key, and its string keeps the NET_ part of the name.
     */
    public static final String NET_STATUS_NET_JITTER = "NET_JITTER";

    // 渲染模式
    public static final int RENDER_MODE_FULL_FILL_SCREEN = 0;
    /**
     * The render modes are 0 for fill screen and 1 for adjust resolution. No other mode is defined
     * here.
     */
    public static final int RENDER_MODE_ADJUST_RESOLUTION = 1;

    // 渲染旋转角度
    public static final int RENDER_ROTATION_PORTRAIT = 0;
    /**
     * The rotation is in degrees, and landscape is 270 rather than 90. Portrait is 0, so only
     * these two angles are defined here.
     */
    public static final int RENDER_ROTATION_LANDSCAPE = 270;

    /*********************************播放器常量************************************************************/
    //播放器类型
    /**
     * Vod Player setting
     */
    public static final int PLAYER_SYSTEM_MEDIA_PLAYER = 0;
    /**
     * There are two player types: 0 is the system media player and 1 is this value. No other type
     * is defined here.
     */
    public static final int PLAYER_THUMB_PLAYER        = 1;
    // 媒体类型
    public static final int MEDIA_TYPE_AUTO            = 0;
    /**
     * MEDIA_TYPE_AUTO (0) is the only value that does not name a specific format. Values 1 to 4
     * each fix one format.
     */
    public static final int MEDIA_TYPE_HLS_VOD         = 1;
    public static final int MEDIA_TYPE_HLS_LIVE        = 2;
    public static final int MEDIA_TYPE_FILE_VOD        = 3;
    public static final int MEDIA_TYPE_DASH_VOD        = 4;

    /**
     * This key string is uppercase and equals its name, while VOD_KEY_BACKUP_URL uses the
     * lowercase "backup_url". They are separate keys.
     */
    public static final String VOD_KEY_BACKUP_URL_MEDIA_TYPE   = "VOD_KEY_BACKUP_URL_MEDIA_TYPE";


    /*********************************dash常量************************************************************/
    public static final int INDEX_AUTO = -1;

    //=============== New Tracks Info ===================================================================
    public static final String VOD_PLAY_MIMETYPE_TEXT_SRT = "text/x-subrip";

    /**
     * "text/vtt" is the standard MIME type for WebVTT subtitles. SRT above uses "text/x-subrip".
     */
    public static final String VOD_PLAY_MIMETYPE_TEXT_VTT = "text/vtt";

    /**
     * "video/hevc" is the standard MIME type for H.265 video.
     */
    public static final String VOD_PLAY_MIMETYPE_H265 = "video/hevc";

    // For VOD player, specify the custom data using this key.
    public static final String VOD_KEY_CUSTOM_DATA = "VOD_KEY_CUSTOM_DATA";

    //No Normalization
    public static final float AUDIO_NORMALIZATION_OFF = 1.0f;
    //Loud Normalization
    public static final float AUDIO_NORMALIZATION_HIGH = -10.0f;
    //Standard Normalization
    public static final float AUDIO_NORMALIZATION_STANDARD = -17.0f;
    //Quiet Normalization
    public static final float AUDIO_NORMALIZATION_LOW = -25.0f;

    /** VOD播放器相关的参数配置
     * MP4 加密级别
     */
    public static final int MP4_ENCRYPTION_LEVEL_NONE = 0;
    /**
     * These continue the MP4 encryption levels that start at MP4_ENCRYPTION_LEVEL_NONE (0). The
     * levels run 0 to 2.
     */
    public static final int MP4_ENCRYPTION_LEVEL_L1 = 1;
    public static final int MP4_ENCRYPTION_LEVEL_L2 = 2;
}
