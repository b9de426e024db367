// Stand-in for the TVK player SDK's native player core: the core is a native decoder/renderer that
// can't run here, so it reports itself unavailable, accepts the calls (0 = accepted), keeps the
// source, position and settings it is given, and decodes nothing.
package com.tencent.qqlive.multimedia.tvkplayer.player.self.playernative;

import android.content.Context;
import android.view.Surface;

public class TVKPlayerNative {
    private ITVKPlayerNativeCallBack callBack;
    private String url;
    private long position;
    private long startPos;
    private long endPos;
    private boolean paused;

    public TVKPlayerNative(Context context) {
    }

    public static String getFFmpegVersion() {
        return "";
    }

    public static String getPlayerCoreVersion() {
        return "";
    }

    public static boolean isPlayerAvailable() {
        return false;
    }

    public static int setExtraParameters(int paramId, int intValue, long longValue, long extraLongValue) {
        return 0;
    }

    public int initPlayer(ITVKPlayerNativeCallBack nativeCallBack, int paramLen) {
        callBack = nativeCallBack;
        return 0;
    }

    public int setDataSource(String url, String[] x264Urls, boolean isSubtitleMode) {
        this.url = url;
        position = 0;
        return 0;
    }

    public int switchDefDataSource(String url, String[] x264Urls) {
        this.url = url;
        return 0;
    }

    public int updateDataProperty(String property) {
        return 0;
    }

    public int setExtraStringParam(int paramId, String first, String second, String third, String fourth) {
        return 0;
    }

    public boolean setVideoSurface(Surface surface) {
        return true;
    }

    /**
     * Returns 0 but sends no event through the callback here, whereas the native core reports
     * through its callback once the source is opened.
     */
    public int prepareAsync() {
        return 0;
    }

    public int start() {
        paused = false;
        return 0;
    }

    public int pause() {
        paused = true;
        return 0;
    }

    public int resume() {
        paused = false;
        return 0;
    }

    public int stop() {
        paused = false;
        return 0;
    }

    public void reset() {
        url = null;
        position = 0;
    }

    public int release() {
        callBack = null;
        url = null;
        return 0;
    }

    /**
     * Only records the position, which then holds still, since no playback runs here, while in the
     * native core the position moves on as the stream plays.
     */
    public int seekTo(int type, int msecs) {
        position = msecs;
        return 0;
    }

    public int seekToNextClip() {
        return 0;
    }

    public int setStartAndEndPosition(long startPos, long endPos) {
        this.startPos = startPos;
        this.endPos = endPos;
        position = startPos;
        return 0;
    }

    public int setSeekToStartTimeAndLoopBack(boolean loop, long startTime, long endTime) {
        return setStartAndEndPosition(startTime, endTime);
    }

    public long getCurrentPosition() {
        return position;
    }

    /** Nothing is opened, so the length is unknown (0). */
    public long getDuration() {
        return 0;
    }

    public int getAudioSampleRate() {
        return 0;
    }

    public String[] getAudioTrackList() {
        return new String[0];
    }

    public boolean setCurrentAudioTrack(int id) {
        return false;
    }

    public int setAudioOutputMute(boolean mute) {
        return 0;
    }

    public int setAudioVolumeGain(float gain) {
        return 0;
    }

    public int setPlaySpeedRatio(float ratio) {
        return 0;
    }

    public void setHeadPhonePlug(boolean plugged) {
    }

    public String getHlsTagInfo(String tagPrefix) {
        return "";
    }

    public int getLastErrNO() {
        return 0;
    }

    public long getLongParam(int paramId) {
        return 0;
    }

    public long getPlayerBufferLen() {
        return 0;
    }

    public long getPlayerBufferedDataSize() {
        return 0;
    }

    public int getPlayingSliceNO() {
        return 0;
    }

    public byte[] getStreamDumpInfo() {
        return new byte[0];
    }

    public int initImageCapture(String sourcePath, int immediateMode) {
        return 0;
    }

    /** No frame is decoded here, so each capture fails through the registered callback. */
    public int captureImage(int requestId, long position, int imageWidth, int imageHeight,
                            String imagePath, int bitmapWidth, int bitmapHeight, long timeoutMs) {
        if (callBack != null) {
            callBack.onCaptureFailed(requestId, -1);
        }
        return 0;
    }

    public int stopCaptureImage(int immediateMode) {
        return 0;
    }
}
