/*
 * Declares a single player contract with three kinds of methods: control calls (open by URL,
 * start, pause, seekTo, stop), queries for position, size, buffering and errors, and setters that
 * register the four callback interfaces declared inside it. Those four interfaces cover events,
 * data reading, decoded audio/video frames and screenshots. The int constants fall into groups:
 * event codes 0–13, info codes 20–40, seek modes that are powers of two from 1 to 32, and player
 * description ids 0–3. The error codes form a 113000–113017 block and a 1121xx block whose
 * constants are declared out of numeric order. The groups reuse small values: 1 is the
 * seek-completed event, a seek mode and a player id all at once. So a number means something only
 * next to the method or parameter it is passed with.
 */
package com.tencent.qqlive.multimedia.tvkplayer.player;

import android.graphics.Bitmap;

import com.tencent.qqlive.multimedia.tvkmonet.processor.MonetProcess;

import java.util.Map;

/**
 * Interface fields are implicitly public static final, so every constant here is a compile-time
 * int that the compiler inlines into callers. Changing a value therefore takes effect only in code
 * that is rebuilt.
 */
public interface ITVKPlayerBase {

    /**
     * 播放完成.
     */
    int PLAYER_BASE_COMPLETE = 0;

    /**
     * seek完成.
     */
    int PLAYER_BASE_SEEK_COMPLETED = 1;

    /**
     * 播放器成功Open之后，返回回来。
     */
    int PLAYER_BASE_PREPARED = 2;

    /**
     * 播放器的分辨率大小改变啦，需要更新窗口大小。
     * <p>
     * 回调中可以调用getVideoWidth/getVideoHeight获取。
     */
    int PLAYER_BASE_SIZE_CHANGE = 3;

    /**
     * 权限超时.
     */
    int PLAYER_BASE_PERMISSION_TIMEOUT = 4;

    /**
     * 当前子播放完成.
     */
    int PLAYER_BASE_SUB_FINISH = 5;

    /**
     * 当前子播放有异常.
     */
    int PLAYER_BASE_SUB_ERROR = 6;

    /**
     * 跳过很多帧了。
     */
    int PLAYER_BASE_SKIP_LOTS_OF_FRAMES = 7;

    /**
     * 准备切换清晰度.
     */
    int PLAYER_BASE_READY_TO_SWITCH_DEF = 8;

    /**
     * 清晰度切换完成.
     */
    int PLAYER_BASE_SWITCH_DEF_DONE = 9;

    /**
     * 循环段设置结束.
     */
    int PLAYER_BASE_LOOPBACK_CHANGED = 10;

    /**
     * 一个循环结束.
     */
    int PLAYER_BASE_ONE_LOOP_COMPLETE = 11;

    /**
     * 开始一个循环.
     */
    int PLAYER_BASE_LOOPBACK_START_ONE_LOOP = 12;

    /**
     * 音轨切换完毕.
     */
    int PLAYER_BASE_SWITCH_AUDIOTRACK_DONE = 13;

    /**
     * 播放器信息事件.
     */
    int PLAYER_BASE_INFO_UNKNOW = 20;
    /**
     * Info codes begin at 21, right after PLAYER_BASE_INFO_UNKNOW (20), and stay above the event
     * codes 0–13, so an info value and an event value never coincide.
     */
    int PLAYER_BASE_INFO_START_BUFFERING = 21;
    /**
     * Counterpart of START_BUFFERING; the pair takes the adjacent values 21 and 22.
     */
    int PLAYER_BASE_INFO_ENDOF_BUFFERING = 22;
    int PLAYER_BASE_INFO_START_RENDERING = 23;
    int PLAYER_BASE_INFO_SUCC_SET_DECODER_MODE = 24;
    /**
     * Numbering jumps from 24 to 26 here, and no constant in this interface has the value 25, so
     * the info codes do not form one unbroken range.
     */
    int PLAYER_BASE_INFO_NOMORE_DATA = 26;
    int PLAYER_BASE_INFO_REDIRECT_IPADDR = 27;
    int PLAYER_BASE_INFO_RETRY_CONNECT = 28;
    /**
     * TCP_CONNECT_TIME, GET_STREAM_DATA_TIME and GET_SYNC_FRAME_TIME take the consecutive values
     * 29, 30 and 31.
     */
    int PLAYER_BASE_INFO_TCP_CONNECT_TIME = 29;
    int PLAYER_BASE_INFO_GET_STREAM_DATA_TIME = 30;
    int PLAYER_BASE_INFO_GET_SYNC_FRAME_TIME = 31;
    int PLAYER_BASE_INFO_USE_DOLBY_DECODE = 32;
    int PLAYER_BASE_INFO_SKIP_CURRENT_TS = 33;
    int PLAYER_BASE_INFO_SW_DECODE_SLOW_FPS = 34;
    int PLAYER_BASE_INFO_HW_DECODE_SLOW_FPS = 35;
    int PLAYER_BASE_INFO_NATIVE_SET_DECODER_MODE = 36;
    int PLAYER_BASE_INFO_SKIP_MANY_FRAMES = 37;
    /**
     * Every value up to 40 is in use except 25.
     */
    int PLAYER_BASE_INFO_PRIVATE_HLS_M3U8_TAG = 38;
    int PLAYER_BASE_INFO_FIRST_VIDEO_FRAME_RENDERED = 39;
    /**
     * 40 is the highest info code. Inside 20–40 only 25 is free, so a new info constant must take
     * 25 or a value above 40 to avoid clashing.
     */
    int PLAYER_BASE_INFO_FIRST_AUDIO_FRAME_RENDERED = 40;

    /**
     * 文件位置
     */
    int PLAYER_SEEK_MODE_FILEPOSITION = 1;

    /**
     * 播放时长
     */
    int PLAYER_SEEK_MODE_TIMESTAMP = 2;

    /**
     * 百分比
     */
    int PLAYER_SEEK_MODE_PERCENT = 4;

    /**
     * 序号
     */
    int PLAYER_SEEK_MODE_SEQNUMNBER = 8;

    /**
     * 精准seek.
     */
    int PLAYER_SEEK_MODE_AccuratePos = 16;

    /**
     * 快速解码帧.
     */
    int PLAYER_SEEK_MODE_FrameFastDecode = 32;

    /**
     * 播放器的描述id.
     */
    int PLAYER_DESC_ID_UNKNOWN = 0;

    /**
     * 这表示是AndroidPlayer.
     */
    int PLAYER_DESC_ID_ANDROIDPLAYER = 1;

    /**
     * 这表示是FFmpeg的播放器.
     */
    int PLAYER_DESC_ID_FFMPEGPLAYER = 2;

    /**
     * 这表示是FFmpeg的软件解码的播放器.
     */
    int PLAYER_DESC_ID_FFMPEGPLAYER_SOFT_DEC = 3;

    /**
     * 未知错误.
     */
    int PLAYER_BASE_ERR_SYSPLAYER_UNKNOW = 113000;

    /**
     * prepare超时.
     */
    int PLAYER_BASE_ERR_SYSPLAYER_PREPARE_TIMEOUT = 113001;

    /**
     * prepare完成，但是没有数据.
     */
    int PLAYER_BASE_ERR_SYSPLAYER_PREPARED_BUT_NODATA = 113002;

    /**
     * 非法状态异常.
     */
    int PLAYER_BASE_ERR_SYSPLAYER_OPEN_ILLEGALSTATE_EXCEPTION = 113003;

    /**
     * 非法参数异常.
     */
    int PLAYER_BASE_ERR_SYSPLAYER_OPEN_ILLEGALARGUMENT_EXCEPTION = 113004;

    /**
     * 安全异常.
     */
    int PLAYER_BASE_ERR_SYSPLAYER_OPEN_SECURITY_EXCEPTION = 113005;

    /**
     * 113006–113008 fill the system-player block between the open-exception codes 113003–113005
     * and 113009. That block runs from 113000 to 113017 with no gaps and no repeats.
     */
    int PLAYER_BASE_ERR_SYSPLAYER_MALFORMED = 113006;

    /**
     * Its value, 113007, is one above MALFORMED.
     */
    int PLAYER_BASE_ERR_SYSPLAYER_UNSUPPORTED = 113007;

    /**
     * The last of the three codes that have no Javadoc. 113009 follows it.
     */
    int PLAYER_BASE_ERR_SYSPLAYER_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK = 113008;

    /**
     * Position 没办法发生改变
     */
    int PLAYER_BASE_ERR_SYSPLAYER_POSITION_NO_CHANGE_LAST_TOO_LONG = 113009;

    /**
     * 超时
     */
    int PLAYER_BASE_ERR_SYSPLAYER_TIMEOUT = 113010;

    /**
     * 服务挂掉
     */
    int PLAYER_BASE_ERR_SYSPLAYER_SVR_DIED = 113011;

    /**
     * Open类型IO异常
     */
    int PLAYER_BASE_ERR_SYSPLAYER_OPEN_IO_EXCEPTION = 113012;

    /**
     * Open类型普通异常
     */
    int PLAYER_BASE_ERR_SYSPLAYER_OPEN_GENERAL_EXCEPTION = 113013;

    /**
     * buffering阶段持续了太久了.
     */
    int PLAYER_BASE_ERR_SYSPLAYER_BUFFER_LAST_TOO_LONG = 113014;

    /**
     * 早退.
     */
    int PLAYER_BASE_ERR_SYSPLAYER_EARLY_ONCOMPLETE = 113015;

    /**
     * 播放过程中网络错误
     */
    int PLAYER_BASE_ERR_SYSPLAYER_ON_ERROR_NET_ERR = 113016;

    /**
     * 代理错误
     */
    int PLAYER_BASE_ERR_SYSPLAYER_PROXY_ERR = 113017;

    /**
     * 未知错误.
     */
    int PLAYER_BASE_ERR_SELFPLAYER_UNKNOW = 112100;

    /**
     * 音视频源错误.
     */
    int PLAYER_BASE_ERR_SELFPLAYER_AVSRC_ERROR = 112101;

    /**
     * 文件打开失败.
     */
    int PLAYER_BASE_ERR_SELFPLAYER_OPEN_FAILED = 112112;

    /**
     * 开始就出现异常.
     */
    int PLAYER_BASE_ERR_SELFPLAYER_START_EXCE = 112113;

    /**
     * 网络错误.
     */
    int PLAYER_BASE_ERR_SELFPLAYER_NETWORK_ERR = 112141;

    /**
     * 超时.
     */
    int PLAYER_BASE_ERR_SELFPLAYER_TIMEOUT = 112142;

    /**
     * 解码器初始化错误.
     */
    int PLAYER_BASE_ERR_SELFPLAYER_DECODER_FAILED = 112106;

    /**
     * 设置解码器错误.
     */
    int PLAYER_BASE_ERR_SELFPLAYER_SET_DEC_FAILED = 112105;

    /**
     * 杜比解码错误.
     */
    int PLAYER_BASE_ERR_SELFPLAYER_DOLBY_FAILED = 112107;

    /**
     * HEVC 解码失败.
     */
    int PLAYER_BASE_ERR_SELFPLAYER_HEVC_FAILED = 112108;

    /**
     * URL错误.
     */
    int PLAYER_BASE_ERR_SELFPLAYER_URL_ERROR = 112111;

    /**
     * 系统时间出现了突变.
     */
    int PLAYER_BASE_ERR_SELFPLAYER_SYS_CLOCK_BIG_JUMP = 112161;

    /**
     * 播放器buffering超时.
     */
    int PLAYER_BASE_ERR_SELFPLAYER_BUFFERING_TIMEOUT = 112160;

    /**
     * 播放器prepared状态超时.
     */
    int PLAYER_BASE_ERR_SELFPLAYER_PREPARED_TIMEOUT = 112162;

    /**
     * 渲染初始化失败.
     */
    int PLAYER_BASE_ERR_SELFPLAYER_RENDER_INITFAILED = 112163;

    /**
     * 强制使用软件解码.
     */
    void forcedToSoftwareDecoder();

    /**
     * 强制使用硬件解码.
     */
    void forcedToHardareDecoder();

    /**
     * 返回对应的播放器的ID.
     *
     * @return id;
     */
    int getPlayerDescriptionId();

    /**
     * 设置AVFrameOutCallBack, 接收来自播放器的音视频数据.
     */
    void setAVFrameOutCallBack(ITVKPlayerBase.AVFrameOutCallBack event);

    /**
     * 提供Reader给播放器，播放器从Reader获取数据.
     */
    void setIOReaderCallBack(ITVKPlayerBase.IOReaderCallBack event);

    /**
     * 播放器添加callback,事件监听.
     */
    void setPlayerCallBack(ITVKPlayerBase.IPlayerBaseCallBack listener);

    /**
     * 设置解码后的视频帧输出类型.
     */
    void setVideoFrameOutput(ITVKPlayerBase.PLAYER_AVFRAME_TYPE type);

    /**
     * 设置解码后的音频PCM输出类型.
     */
    void setAudioPcmOutput(ITVKPlayerBase.PLAYER_AVFRAME_TYPE type);

    /**
     * 设置循环模式.
     */
    void setLoopback(boolean loop, long startPosMs, long endPosMs);

    /**
     * 设置开始和结束位置.
     */
    void setStartAndEndPosition(long nStartPos, long nEndPos);

    /**
     * 更新数据属性.
     */
    int updateDataProperty(String sFileSwitchName);

    /**
     * 设置截图回调.
     */
    void setVideoCaptureCallBack(ITVKPlayerBase.VideoCaptureCallBack listener);

    /**
     * 设置云控信息.
     */
    void setConfigMap(String key, String value);

    /**
     * 设置额外参数.
     */
    void setExtraParameters(int parameterType, int params);

    /**
     * 设置HttpHeader头.
     */
    void setHttpHeader(Map<String, String> incomeHttpHeader);

    /**
     * 设置播放速率.
     *
     * @param ratio ratio
     * @return return
     */
    int setPlaySpeedRatio(float ratio);

    /**
     * 设置额外参数.
     */
    void setExtraParameters(int parameterType, int enable, long startPosMs, long endPosMs);

    /**
     * 设置额外参数.
     */
    void setExtraParameters(
            int parameterType, String key0, String data3, String domain, String streamid);

    /**
     * 暂停播放.
     */
    void pause();

    /**
     * 获取当前播放的分片序号.
     */
    int getPlayingSliceNO();

    /**
     * 设置seek位置.
     *
     * @param player_seek_mode PLAYER_SEEK_MODE_*
     */
    void seekTo(int player_seek_mode, int seekTo);

    /**
     * 开始播放.
     */
    void start();

    /**
     * 停止播放.
     */
    void stop() throws InterruptedException;

    /**
     * setOutputMute，true：静音 , false：有声音.
     */
    boolean setOutputMute(boolean mute);

    /**
     * isOutputMute.
     */
    boolean isOutputMute();

    /**
     * 是否正在暂停.
     */
    boolean isPausing();

    /**
     * 是否正在播放.
     */
    boolean isPlaying();

    /**
     * 获取当前位置.
     */
    long getCurrentPositionMs();

    /**
     * 获取视频宽高信息.
     */
    int getVideoWidth();

    /**
     * Height companion of getVideoWidth; the Javadoc above getVideoWidth covers both methods.
     */
    int getVideoHeight();

    /**
     * 旋转角度.
     */
    int getVideoRotation();

    /**
     * 获取时长.
     */
    long getDurationMs();

    /**
     * 获取当前缓冲率.
     */
    int getBufferPercent();

    /**
     * 获取播放器buffer的时间.
     */
    long getPlayerBufferLenMs();

    /**
     * 获取播放器已缓冲数据.
     */
    long getPlayerBufferedDataSize();

    /**
     * 获取播放器打开文件时间.
     */
    long getOpenFileTimeMs();

    /**
     * 获取最后一次的错误码.
     */
    int getLastErrNO();

    /**
     * 异步停止播放.
     */
    void stopAsync() throws InterruptedException;

    /**
     * 获取详细流数据.
     */
    String getStreamDumpInfo();

    /**
     * 获取hls m3u8 tag信息.
     */
    String getHlsTagInfo(String tagName);

    /**
     * 设置CGI返回的时长.
     */
    void setCgiDurationMs(long CgiDurationMs);

    /**
     * 设置CGI返回的视频宽高.
     */
    void setCgiVideoHW(int width, int height);

    /**
     * 通过URL打开播放器.
     */
    void openPlayerByURL(String videoUrl, String[] urls, long startPos, long endPos);

    /**
     * 通过URL打开播放器.
     */
    void openPlayerByURL(
            String videoUrl,
            String[] urls,
            long startPos,
            long endPos,
            boolean enable);

    /**
     * 播放时，切换音轨.
     */
    void switchAudioTrackForURL(
            String audioFilePath, String originalAudioUrl, String[] accompanyAudioUrls);

    /**
     * 音频的增益.
     *
     * @param fCurrentAudioRatio 当前值
     */
    void setAudioGainRatio(float fCurrentAudioRatio);

    /**
     * 插拔耳机.
     *
     * @param plug true表示插入;
     */
    void setHeadPhonePlug(boolean plug);

    /**
     * 播放时，设置切清晰度.
     */
    void switchDefForURL(String videoUrl, String[] urls);

    /**
     * 设置seek到开始时间以及循环播放.
     */
    void setSeekToStartTimeAndLoopBack(boolean bSeekTo, long nSeekToTimeMs, long nLoopbackServerTimeMs);

    /**
     * 跳到下一个片段.
     */
    void seekToNextClip();

    /**
     * 设置MonetProcess.
     */
    void setMonetProcess(MonetProcess monet);

    /**
     * 更新渲染的Surface.
     */
    void updateRenderSurface(PlayerView surface);

    /**
     * 立马响应截图.
     */
    int captureImageInTime(String path, int width, int height, int times,
                           int timeout, int format, long delay);

    /**
     * Player Info Event.
     */
    interface IPlayerBaseCallBack {

        /**
         * All four parameters are plain int/int/int/Object. The interface does not fix which
         * constant arrives in playerDetailID or what arg1, arg2 and obj then hold. Callers and
         * implementations must agree on that pairing themselves.
         */
        void onEvent(int playerDetailID, int arg1, int arg2, Object obj);
    }

    /**
     * 播放器从这里读取音视频数据.
     */
    interface IOReaderCallBack {

        /**
         * 读取数据.
         */
        long readData(String key, byte[] buffer, int dataLenWanted, long streamPos);

        /**
         * 获取数据总大小.
         */
        long getDataTotalSize(String key);

        /**
         * 关闭数据流.
         */
        long closeData(String key);
    }

    /**
     * 音视频帧输出回调.
     */
    interface AVFrameOutCallBack {

        /**
         * 视频帧输出.
         */
        void onVideoFrameOut(byte[] buffer, int width, int stride, int height, long nTimestampMs);

        /**
         * 分平面的YUV视频帧输出.
         */
        void onYuvFrameOut(byte[] yBuffer, byte[] uBuffer, byte[] vBuffer,
                           int width, int height, int stride, long nTimestampMs);

        /**
         * PCM音频数据输出.
         */
        void onAudioFrameOut(byte[] buffer, int size, int channel, long nTimestampMs);
    }

    /**
     * 截图相关.
     */
    interface VideoCaptureCallBack {

        /**
         * 截图帧返回函数.
         */
        void onCaptureFrame(int captureIndex, long frameTimeMs, int frameWidth, int frameHeight,
                            Bitmap bitmap, long pTbitmap);

        /**
         * 截图结果通知函数.
         */
        void onCaptureResult(int status, int nTotalFrame);
    }

    /**
     * 音视频帧输出格式.
     */
    enum PLAYER_AVFRAME_TYPE {
        /**
         * Declaration order sets each constant's ordinal: NONE is 0 and A_PCM is 3. Any code that
         * maps these by ordinal shifts if a constant is inserted or reordered.
         */
        PLAYER_AVFRAME_OUTPUT_FORMAT_NONE,
        /**
         * Ordinal 1.
         */
        PLAYER_AVFRAME_OUTPUT_FORMAT_V_RGB565,
        /**
         * Ordinal 2.
         */
        PLAYER_AVFRAME_OUTPUT_FORMAT_V_YUV,
        /**
         * Ordinal 3, the last constant. The same enum type is accepted by both setVideoFrameOutput
         * and setAudioPcmOutput.
         */
        PLAYER_AVFRAME_OUTPUT_FORMAT_A_PCM,
    }

    /**
     * 播放器状态.
     */
    enum PlayerState {
        /**
         * IDLE is ordinal 0 and STOPPED ordinal 9. No transitions between these ten states are
         * declared here, so their order matters only through ordinal() or compareTo.
         */
        IDLE,
        INITIALIZED,
        PREPARING,
        PREPARED,
        STARTED,
        PAUSED,
        /**
         * Seeking is split into two constants, PAUSED_SEEKING and STARTED_SEEKING, rather than
         * one.
         */
        PAUSED_SEEKING,
        STARTED_SEEKING,
        STOPPING,
        /**
         * Last constant; it has no trailing comma, unlike the PLAYER_AVFRAME_TYPE list.
         */
        STOPPED
    }
}
