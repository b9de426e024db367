/*
 * Forwards each call to one TVKPlayerNative instance and catches any Throwable, including linkage
 * errors from the native library, so callers get a fallback value instead of an exception. Each
 * failure is logged under TAG with the method name and the throwable's text. The fallback differs
 * by method: -1 for start, pause, resume, stop, seek, capture, init and release; 0 for queries and
 * most setters; an empty string for version and HLS tag lookups; null for arrays; and false for
 * boolean setters. Callers that check for failure must know which value each method uses.
 */
package com.tencent.qqlive.multimedia.tvkplayer.player.self.playernative;

import android.content.Context;
import android.view.Surface;

import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;

/**
 * java 层wrapper native层播放器
 */
public class TVKPlayerNativeWrapper {

    private static final String TAG = "MediaPlayerMgr[PlayerWrapper.java]";

    /**
     * The single native player behind this wrapper. It is created in the constructor and never
     * reassigned, so every instance call works on the same native object.
     */
    private TVKPlayerNative mPlayer = null;

    /**
     * Not wrapped in try/catch, so anything TVKPlayerNative's constructor throws reaches the
     * caller.
     */
    public TVKPlayerNativeWrapper(final Context context) {
        mPlayer = new TVKPlayerNative(context);
    }

    /**
     * Static, so it can be called before any wrapper exists. If the native library cannot be
     * linked, the Throwable is caught and "" is returned instead of a version.
     */
    public static String getFFmpegVersion() {
        try {
            return TVKPlayerNative.getFFmpegVersion();
        } catch (Throwable e) {
            Logger2.e(TAG, "getFFmpegVersion " + e.toString());
            return "";
        }
    }

    /**
     * Uses the same fallback as getFFmpegVersion: "" on any Throwable.
     */
    public static String getPlayerCoreVersion() {
        try {
            return TVKPlayerNative.getPlayerCoreVersion();
        } catch (Throwable e) {
            Logger2.e(TAG, "getPlayerCoreVersion failed: " + e.toString());
            return "";
        }
    }

    /**
     * Unlike every other method here, this has no try/catch, so a Throwable from the native check
     * propagates to the caller.
     */
    public static boolean isPlayerAvailable() {
        return TVKPlayerNative.isPlayerAvailable();
    }

    /**
     * Returns -1 if the native call throws. Otherwise the native result is passed back unchanged.
     */
    public int captureImage(int requestId, long position, int imageWidth, int imageHeight,
            String imagePath, int bitmapWidth, int bitmapHeight, long timeoutMs) {
        try {
            return mPlayer.captureImage(requestId, position, imageWidth, imageHeight, imagePath,
                    bitmapWidth, bitmapHeight, timeoutMs);
        } catch (Throwable e) {
            Logger2.e(TAG, "captureImage " + e.toString());
            return -1;
        }
    }

    /**
     * Returns 0 on failure, so a failed query looks the same as an unknown sample rate.
     */
    public int getAudioSampleRate() {
        try {
            return mPlayer.getAudioSampleRate();
        } catch (Throwable e) {
            Logger2.e(TAG, "getAudioSampleRate " + e.toString());
            return 0;
        }
    }

    /**
     * Returns null on failure, so callers must null-check before iterating the track list.
     */
    public String[] getAudioTrackList() {
        try {
            return mPlayer.getAudioTrackList();
        } catch (Throwable e) {
            Logger2.e(TAG, "getAudioTrackList " + e.toString());
            return null;
        }
    }

    /**
     * Returns 0 on failure, which cannot be told apart from a real position at the start of the
     * media.
     */
    public long getCurrentPosition() {
        try {
            return mPlayer.getCurrentPosition();
        } catch (Throwable e) {
            Logger2.e(TAG, "getCurrentPositionMs " + e.toString());
            return 0;
        }
    }

    /**
     * A failed query also yields 0 here, the same as a zero duration.
     */
    public long getDuration() {
        try {
            return mPlayer.getDuration();
        } catch (Throwable e) {
            Logger2.e(TAG, "getDurationMs " + e.toString());
            return 0;
        }
    }

    /**
     * Returns "" rather than null when the lookup throws.
     */
    public String getHlsTagInfo(String tagPrefix) {
        try {
            return mPlayer.getHlsTagInfo(tagPrefix);
        } catch (Throwable e) {
            Logger2.e(TAG, "getHlsTagInfo " + e.toString());
            return "";
        }
    }

    /**
     * If fetching the error number itself throws, 0 is returned.
     */
    public int getLastErrNO() {
        try {
            return mPlayer.getLastErrNO();
        } catch (Throwable e) {
            Logger2.e(TAG, "getLastErrNO " + e.toString());
            return 0;
        }
    }

    /**
     * The paramId is passed through unchecked. A failure yields 0.
     */
    public long getLongParam(int paramId) {
        try {
            return mPlayer.getLongParam(paramId);
        } catch (Throwable e) {
            Logger2.e(TAG, "getLongParam " + e.toString());
            return 0;
        }
    }

    /**
     * Forwards to the native getPlayerBufferLen and returns 0 on failure.
     */
    public long getPlayerBufferLenMs() {
        try {
            return mPlayer.getPlayerBufferLen();
        } catch (Throwable e) {
            Logger2.e(TAG, "getPlayerBufferLenMs " + e.toString());
            return 0;
        }
    }

    public long getPlayerBufferedDataSize() {
        try {
            return mPlayer.getPlayerBufferedDataSize();
        } catch (Throwable e) {
            Logger2.e(TAG, "getPlayerBufferedDataSize " + e.toString());
            return 0;
        }
    }

    public int getPlayingSliceNO() {
        try {
            return mPlayer.getPlayingSliceNO();
        } catch (Throwable e) {
            Logger2.e(TAG, "getPlayingSliceNO " + e.toString());
            return 0;
        }
    }

    /**
     * Returns null on failure, as getAudioTrackList does.
     */
    public byte[] getStreamDumpInfo() {
        try {
            return mPlayer.getStreamDumpInfo();
        } catch (Throwable e) {
            Logger2.e(TAG, "getStreamDumpInfo " + e.toString());
            return null;
        }
    }

    /**
     * Returns -1 on failure. The log message spells the name "InitImageCapture" with a capital I.
     */
    public int initImageCapture(String sourcePath, int immediateMode) {
        try {
            return mPlayer.initImageCapture(sourcePath, immediateMode);
        } catch (Throwable e) {
            Logger2.e(TAG, "InitImageCapture " + e.toString());
            return -1;
        }
    }

    /**
     * Passes the callback object straight to the native player. Returns -1 if the native init
     * throws.
     */
    public int initPlayer(ITVKPlayerNativeCallBack nativeCallBack, int paramLen) {
        try {
            return mPlayer.initPlayer(nativeCallBack, paramLen);
        } catch (Throwable e) {
            Logger2.e(TAG, "initPlayer " + e.toString());
            return -1;
        }
    }

    public int pause() {
        try {
            return mPlayer.pause();
        } catch (Throwable e) {
            Logger2.e(TAG, "pause " + e.toString());
            return -1;
        }
    }

    public int prepareAsync() {
        try {
            return mPlayer.prepareAsync();
        } catch (Throwable e) {
            Logger2.e(TAG, "prepareAsync " + e.toString());
            return -1;
        }
    }

    /**
     * Returns -1 on failure. mPlayer keeps its reference afterwards, so later calls still go to
     * the same native object.
     */
    public int release() {
        try {
            return mPlayer.release();
        } catch (Throwable e) {
            Logger2.e(TAG, "release " + e.toString());
            return -1;
        }
    }

    /**
     * Has no return value, so a failure is visible only in the log.
     */
    public void reset() {
        try {
            mPlayer.reset();
        } catch (Throwable e) {
            Logger2.e(TAG, "reset " + e.toString());
        }
    }

    public int resume() {
        try {
            return mPlayer.resume();
        } catch (Throwable e) {
            Logger2.e(TAG, "resume " + e.toString());
            return -1;
        }
    }

    public int seekTo(int type, int msecs) {
        try {
            return mPlayer.seekTo(type, msecs);
        } catch (Throwable e) {
            Logger2.e(TAG, "seekTo " + e.toString());
            return -1;
        }
    }

    public int seekToNextClip() {
        try {
            return mPlayer.seekToNextClip();
        } catch (Throwable e) {
            Logger2.e(TAG, "seekToNextClip " + e.toString());
            return -1;
        }
    }

    public int setAudioOutputMute(boolean isMute) {
        try {
            return mPlayer.setAudioOutputMute(isMute);
        } catch (Throwable e) {
            Logger2.e(TAG, "setAudioOutputMute " + e.toString());
            return -1;
        }
    }

    /**
     * Falls back to 0, not -1, unlike the other audio control setAudioOutputMute.
     */
    public int setAudioVolumeGain(float fVolume) {
        try {
            return mPlayer.setAudioVolumeGain(fVolume);
        } catch (Throwable e) {
            Logger2.e(TAG, "setAudioVolumeGain " + e.toString());
            return 0;
        }
    }

    /**
     * Returns false if switching the track throws.
     */
    public boolean setCurrentAudioTrack(int newAudioID) {
        try {
            return mPlayer.setCurrentAudioTrack(newAudioID);
        } catch (Throwable e) {
            Logger2.e(TAG, "setCurrentAudioTrack " + e.toString());
            return false;
        }
    }

    /**
     * Passes the main URL, the extra URL array and the subtitle flag through. Returns 0 on
     * failure.
     */
    public int setDataSource(String url, String[] x264Urls, boolean isSubtitleMode) {
        try {
            return mPlayer.setDataSource(url, x264Urls, isSubtitleMode);
        } catch (Throwable e) {
            Logger2.e(TAG, "setDataSource " + e.toString());
            return 0;
        }
    }

    /**
     * The public name differs from the forwarded setExtraParameters, and the log uses the
     * forwarded name. Returns 0 on failure.
     */
    public int setExtraIntegerParameters(int paramId, int intValue, long longValue,
            long extraLongValue) {
        try {
            return mPlayer.setExtraParameters(paramId, intValue, longValue, extraLongValue);
        } catch (Throwable e) {
            Logger2.e(TAG, "setExtraParameters " + e.toString());
            return 0;
        }
    }

    /**
     * Forwards all four strings to setExtraStringParam and returns 0 on failure.
     */
    public int setExtraStringParameters(int paramId, String firstValue, String secondValue,
            String thirdValue, String fourthValue) {
        try {
            return mPlayer.setExtraStringParam(paramId, firstValue, secondValue, thirdValue,
                    fourthValue);
        } catch (Throwable e) {
            Logger2.e(TAG, "setExtraStringParam " + e.toString());
            return 0;
        }
    }

    /**
     * Void call, so a failure is only logged.
     */
    public void setHeadPhonePlug(boolean isHeadSetPlugged) {
        try {
            mPlayer.setHeadPhonePlug(isHeadSetPlugged);
        } catch (Throwable e) {
            Logger2.e(TAG, "setHeadPhonePlug " + e.toString());
        }
    }

    /**
     * Returns 0 on failure, not -1.
     */
    public int setPlaySpeedRatio(float fSpeedRatio) {
        try {
            return mPlayer.setPlaySpeedRatio(fSpeedRatio);
        } catch (Throwable e) {
            Logger2.e(TAG, "setPlaySpeedRatio " + e.toString());
            return 0;
        }
    }

    /**
     * Returns -1 on failure, while the related setStartAndEndPosition returns 0.
     */
    public int setSeekToStartTimeAndLoopBack(boolean loop, long startTime, long endTime) {
        try {
            return mPlayer.setSeekToStartTimeAndLoopBack(loop, startTime, endTime);
        } catch (Throwable e) {
            Logger2.e(TAG, "setSeekToStartTimeAndLoopBack " + e.toString());
            return -1;
        }
    }

    public int setStartAndEndPosition(long startPos, long endPos) {
        try {
            return mPlayer.setStartAndEndPosition(startPos, endPos);
        } catch (Throwable e) {
            Logger2.e(TAG, "setStartAndEndPosition " + e.toString());
            return 0;
        }
    }

    /**
     * Returns false if the surface cannot be handed to the native player.
     */
    public boolean setVideoSurface(Surface surface) {
        try {
            return mPlayer.setVideoSurface(surface);
        } catch (Throwable e) {
            Logger2.e(TAG, "setVideoSurface " + e.toString());
            return false;
        }
    }

    public int start() {
        try {
            return mPlayer.start();
        } catch (Throwable e) {
            Logger2.e(TAG, "start " + e.toString());
            return -1;
        }
    }

    public int stop() {
        try {
            return mPlayer.stop();
        } catch (Throwable e) {
            Logger2.e(TAG, "stop " + e.toString());
            return -1;
        }
    }

    /**
     * Returns -1 on failure, matching initImageCapture.
     */
    public int stopCaptureImage(int immediateMode) {
        try {
            return mPlayer.stopCaptureImage(immediateMode);
        } catch (Throwable e) {
            Logger2.e(TAG, "stopCaptureImage " + e.toString());
            return -1;
        }
    }

    /**
     * Unlike setDataSource, this takes no subtitle flag. Returns 0 on failure.
     */
    public int switchDefDataSource(String url, String[] x264Urls) {
        try {
            return mPlayer.switchDefDataSource(url, x264Urls);
        } catch (Throwable e) {
            Logger2.e(TAG, "switchDefDataSource " + e.toString());
            return 0;
        }
    }

    /**
     * The property string is forwarded as is. Returns 0 on failure.
     */
    public int updateDataProperty(String property) {
        try {
            return mPlayer.updateDataProperty(property);
        } catch (Throwable e) {
            Logger2.e(TAG, "updateDataProperty " + e.toString());
            return 0;
        }
    }
}
