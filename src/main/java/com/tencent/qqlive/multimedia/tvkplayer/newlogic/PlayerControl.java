/*
 * Declares the contract a player implementation offers to its callers: lifecycle calls (open,
 * prepare, start2, stop2, reset), queries for position, duration, size, buffering, bitrate, URL,
 * state and error code, and setters for playback options such as looping, volume, mute and speed.
 * Callbacks are registered through nested single-method or small interfaces. Those that report on
 * a player receive the PlayerControl that raised them, so one listener object can serve several
 * players. Many methods declare TVKPlayerException, while others such as reset, getState and the
 * listener setters do not.
 */
package com.tencent.qqlive.multimedia.tvkplayer.newlogic;

import android.graphics.Bitmap;

import com.tencent.qqlive.multimedia.tvkmonet.api.ITVKPlayerProcess;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.player.PlayerView;

import java.util.Map;

public interface PlayerControl {
    /**
     * Takes the request info and the resolved net info together with keyFlag and playerParam, the
     * same kinds of inputs PlayerBackupList uses to build its try list.
     */
    void open(TVKPlayerVideoInfo videoInfo, TVKNetVideoInfo netVideoInfo,
        int keyFlag, String playerParam, Map<String, String> extras,
        boolean firstMatch) throws TVKPlayerException;

    void start2() throws TVKPlayerException;
    void stop2() throws TVKPlayerException;
    void reset();
    void prepare() throws TVKPlayerException;

    long getCurrentPosition() throws TVKPlayerException;
    long getDuration2();
    int getVideoWidth();
    int getVideoHeight();
    int getBufferPercent2() throws TVKPlayerException;
    boolean isPlaying2() throws TVKPlayerException;
    boolean isPaused() throws TVKPlayerException;

    int getBitrate() throws TVKPlayerException;
    long getDownloadSize() throws TVKPlayerException;
    String getCurrentUrl() throws TVKPlayerException;
    int getState();
    int getErrorCode() throws TVKPlayerException;

    void setPreparedListener(PreparedListener listener);
    void setFrameListener(FrameListener listener);
    void setStateListener(StateListener listener);
    void setReleaseListener(ReleaseListener listener);
    void setSeekListener(SeekListener listener);
    void setInterceptListener(InterceptListener listener);
    void setEventFilter(EventFilter filter);
    void setByteStore(ByteStore store);

    void setViewSize(int width, int height) throws TVKPlayerException;
    void updateProgress(long current, long duration);

    void setOption(String key, String value);
    void setHeaderList(String key, String value, String[] header);
    void setPlayerParams(String key, String[] params) throws TVKPlayerException;
    void setPlayerRange(String url, String[] params, long start, long end) throws TVKPlayerException;
    void onNetworkChanged(boolean connected, long currentMs, long totalMs);

    boolean setLooping(boolean loop);
    void setVolume(float volume);
    void setMute(boolean mute) throws TVKPlayerException;
    void setSpeed(float speed);

    boolean isLive();
    ITVKPlayerProcess getProcess();

    int openSource(String sourceName, int keyFlag, int version1, int version2,
        int version3, int version4, long duration) throws TVKPlayerException;

    String getPlayInfo(String key) throws TVKPlayerException;
    long getTotalSize() throws TVKPlayerException;

    void setInnerListener(PlayerView listener);

    /**
     * Push-style sink for raw media: each call carries a byte buffer with an explicit size and a
     * timestamp, plus a type and sequence for frames and packets or a channel count for audio.
     */
    interface MediaDataSink {
        void feedFrame(byte[] data, byte[] header, byte[] footer,
            int size, int frameType, int sequence, long timestamp);
        void feedPacket(byte[] data, int size, int packetType, int sequence, long timestamp);
        void feedAudio(byte[] data, int size, int channels, long timestamp);
    }

    interface PreparedListener {
        void onPrepared(PlayerControl player);
    }

    /**
     * onFrameCaptured delivers both the raw size and timestamp and a Bitmap with its dimensions
     * and pts; onSizeChanged reports only new dimensions.
     */
    interface FrameListener {
        void onFrameCaptured(int size, long timestamp, int width, int height,
            Bitmap bitmap, long pts);
        void onSizeChanged(int width, int height);
    }

    /**
     * Both the previous and the new state are passed as ints, matching the int returned by
     * getState.
     */
    interface StateListener {
        void onStateChanged(PlayerControl player, int fromState, int toState);
    }

    interface ReleaseListener {
        void onRelease(PlayerControl player);
    }

    interface SeekListener {
        void onSeekComplete(PlayerControl player);
    }

    /**
     * Same signature as EventFilter: the player, an event code and its argument, answered with a
     * boolean. The two are registered separately through setInterceptListener and setEventFilter.
     */
    interface InterceptListener {
        boolean shouldIntercept(PlayerControl player, int event, Object arg);
    }

    interface EventFilter {
        boolean acceptEvent(PlayerControl player, int event, Object arg);
    }

    /**
     * Byte storage addressed by a string key: writeChunk takes a buffer, a length and an offset
     * and returns a long, and the other two methods query size and offset per key.
     */
    interface ByteStore {
        long writeChunk(String key, byte[] data, int len, long offset);
        long getFileSize(String key);
        long getOffset(String key);
    }
}
