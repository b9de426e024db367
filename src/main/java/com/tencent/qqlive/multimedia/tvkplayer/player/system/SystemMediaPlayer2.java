/*
 * Wraps Android's MediaPlayer behind the ITVKPlayerBase interface and turns its asynchronous
 * prepare, seek, info, error and completion callbacks into numbered events for an
 * IPlayerBaseCallBack. Most public calls, such as open, pause, seek, speed change and stop, post
 * messages to a PlayerEventHandler on a pooled HandlerThread, so the queued work on the
 * MediaPlayer runs in order on that thread. A shared playerState tracks the lifecycle across those
 * threads. One-shot tasks on a shared executor watch for prepare timeouts, playback that never
 * advances and buffering that lasts too long, while a 400 ms ticker derives position and buffering
 * state. Failures and the end of playback go through a reset-and-release message that frees the
 * player, stops proxy tasks, recycles the thread and reports the code. Switching the audio track
 * reopens the player on a proxy URL that pairs the video URL with the track's audio URL.
 */
package com.tencent.qqlive.multimedia.tvkplayer.player.system;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.BaseInfo;
import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.DeviceUtils2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKThreadPool;
import com.tencent.qqlive.multimedia.tvkcommon.utils.ThreadManager;
import com.tencent.qqlive.multimedia.tvkmonet.processor.MonetProcess;
import com.tencent.qqlive.multimedia.tvkplayer.capture.ImageCapture;
import com.tencent.qqlive.multimedia.tvkplayer.capture.SurfaceViewCapture;
import com.tencent.qqlive.multimedia.tvkplayer.capture.ViewImageCapture;
import com.tencent.qqlive.multimedia.tvkplayer.player.ITVKPlayerBase;
import com.tencent.qqlive.multimedia.tvkplayer.player.PlayerView;
import com.tencent.qqlive.multimedia.tvkplayer.proxy.TVKProxyManager;
import com.tencent.qqlive.multimedia.tvkplayer.proxy.proxynative.TVKProxyMediaInfo;
import com.tencent.qqlive.multimedia.tvkplayer.proxy.proxynative.TVKProxyTaskParams;

import app.AppLog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class SystemMediaPlayer2 implements ITVKPlayerBase
{
    // messages handled by PlayerEventHandler
    private static final int PLAYER_SYSPLAYER_OPEN_MSG              = 1;
    private static final int PLAYER_SYSPLAYER_START_MSG             = 2;
    private static final int PLAYER_SYSPLAYER_PAUSE_MSG             = 3;
    private static final int PLAYER_SYSPLAYER_SEEK_MSG              = 4;
    private static final int PLAYER_SYSPLAYER_STOP_MSG              = 5;
    /**
     * The reset-and-release message carries an error code in obj (0, or no obj, for a plain end),
     * a position in arg1 and usually a PlayerState ordinal in arg2. handleResetAndRelease2
     * forwards these values to the callback.
     */
    private static final int PLAYER_SYSPLAYER_RESET_RELEASE_MSG     = 6;
    private static final int PLAYER_SYSPLAYER_GETPROFILE_MSG        = 7;
    private static final int PLAYER_SYSPLAYER_OPEN_WITH_SURFACE_MSG = 8;
    private static final int PLAYER_SYSPLAYER_SETSPEED_MSG          = 9;

    private final String             logTag                         = "MediaPlayerMgr[TVKSystemMediaPlayer.java]";
    private PlayerView               renderView;                                                                  // surface view
    /**
     * Proxy tasks keyed by audio-track URL. Each entry holds the track's source audio URL and,
     * once a proxy task has started, its task id and the proxy URL that plays video and track
     * together. registerProxyTask fills the map and clearProxyTasks empties it.
     */
    private Map<String, ProxyTaskInfo> proxyTasks;

    /**
     * Record for one proxy task. proxyUrl is filled only when startProxyTask returns an id above
     * -1. clearProxyTasks sets taskId back to -1 and proxyUrl to null.
     */
    public static class ProxyTaskInfo
    {
        int taskId;
        String proxyUrl;
        String sourceUrl;

        private ProxyTaskInfo()
        {
        }
    }

    /**
     * Lifecycle state shared by the caller thread, the handler thread, MediaPlayer callbacks and
     * executor tasks. Most writes take no lock. stateLock guards only startPlayback, handlePause,
     * the check-and-set in stop and onSeekComplete.
     */
    private PlayerState     playerState           = PlayerState.IDLE;
    private PlayerEventHandler eventHandler       = null;
    private Context         context               = null;
    /**
     * onPrepared seeks to this position in ms when it is above 0. It comes from the open call or,
     * before preparation, from a position seek. It is also the position reported while PREPARED
     * and the reference the no-progress check compares against.
     */
    private int             startPositionMs       = 0;       // startTime which transferred from openMediaPlayByUrl interface
    /**
     * Length in ms trimmed from the end. Once 100 ms or less remain before durationMs minus this
     * value, the progress ticker ends playback as a normal finish. A value of 0 turns the check
     * off.
     */
    private long            skipEndMs             = 0;       // skip-end time which transferred from openMediaPlayByUrl interface
    private boolean         outputMuted           = false;        // indicates if the output is mute
    private boolean         looping               = false;            // 是否循环播放
    private float           audioGain             = 1.0f;
    private boolean         bufferCheckDisabled   = false;          // 关闭buffer check算法
    /**
     * Duration supplied through setCgiDurationMs. It replaces MediaPlayer.getDuration when
     * vinfo_duration_enable is on, and handleSeek and onCompletion fall back to it. The value -1
     * means none was supplied.
     */
    private long            cgiDurationMs         = -1L;
    private float           playSpeed             = 1.0f;
    /**
     * Last value returned by getCurrentPositionMs. It is the fallback when a computed position is
     * past the duration, or equals the seek target during a stall.
     */
    private int             lastPositionMs        = 0;
    private int             durationMs            = 0;
    /**
     * Raw position. getSystemPosition refreshes it from MediaPlayer, and getCurrentPositionMs
     * overwrites it with the start position or seek target in PREPARED and seeking states.
     */
    private int             positionMs            = 0;
    /**
     * Smoothed progress position, also set directly by seeks. The ticker follows a forward jump of
     * 1500 ms or more only after two readings in a row agree, so one stray reading is ignored.
     * handlePause freezes this value, and stall errors and onError report it.
     */
    private long            seekPositionMs        = 0;
    /**
     * Position read on the previous progress tick. It is used to confirm large forward jumps.
     */
    private long            prevPositionMs        = 0;
    /**
     * Target of the last handleSeek. getCurrentPositionMs reports it while seeking, unless stalled
     * is set.
     */
    private long            seekTargetMs          = 0;
    private long            pausedPositionMs      = 0;         // 记录当前播放暂停时的播放位置，便于获取暂停时的currentPosition
    private int             videoWidth            = 0;
    private int             videoHeight           = 0;
    private int             bufferPercent         = 0;
    /**
     * Position captured when the buffer timer was armed, or moved to a seek target while the timer
     * runs. If the timer fires and the position still equals it, playback is treated as stuck.
     */
    private long            bufferCheckPosition   = 0;
    /**
     * True while a buffering period is open, meaning event 21 was sent (or MediaPlayer reported
     * buffering start) and no matching end has been seen yet. The ticker, the stall task and
     * onPrepared read it.
     */
    private boolean         bufferCheckActive     = false;
    /**
     * True for one second after updateRenderSurface. An error from MediaPlayer inside that window
     * reopens the player instead of reporting the error.
     */
    private boolean         surfaceChanged        = false;
    /**
     * Counts 400 ms ticks, so the skip-end and buffering checks run on every fourth tick, about
     * every 1600 ms.
     */
    private int             progressTickCount     = 0;
    /**
     * True when the open asked for a start position. The first onSeekComplete is then recognised
     * as onPrepared's own seek and does not emit the seek-complete event.
     */
    private boolean         hasStartPosition      = false;
    private Object          prepareLock           = new Object();
    private Object          checkStatusLock       = new Object();
    private Object          stallLock             = new Object();
    private Object          bufferLock            = new Object();
    private Object          progressLock          = new Object();
    /**
     * Set once the position moves away from startPositionMs while the duration is known. Until
     * then, the no-progress check and the start auto-seek treat playback as not yet started.
     */
    private boolean         progressStarted       = false;
    private boolean         surfaceWaitStart      = false;    // 为了解决调用start之前surface view还没有准备好的问题
    private boolean         renderUpdatePending   = false;  // surface 切换时等待新surface准备好
    /**
     * Set when the open must wait for a surface. onSurfaceCreated clears it and posts the
     * open-with-surface message.
     */
    private boolean         surfaceWaitOpen       = false;
    /**
     * Set by the auto-seek in start() when no progress has been seen. While it is set,
     * getCurrentPositionMs does not report the seek target. It is cleared when progress starts.
     */
    private boolean         stalled               = false;
    /**
     * Delay before the prepare timeout fires. The initial value comes from configuration, and
     * setExtraParameters key 46 replaces it.
     */
    private long            prepareTimeoutMs      = Integer.valueOf(
            TVKMediaPlayerConfig.PlayerConfig.time_interval_checkpreparing.getValue()).intValue();
    /**
     * Delay in ms shared by the position-based buffer timer and the info-based stall check.
     * setExtraParameters key 44 replaces it.
     */
    private long            bufferTimeoutMs       = 12000L;
    /**
     * Delay of the no-progress status check. The auto-seek in start() runs only when this exceeds
     * 10000 ms, so with the default it needs key 44 to raise it.
     */
    private long            stallTimeoutMs        = 10000L;
    /**
     * The stop() caller waits on this monitor, for at most 2500 ms, when stops are asynchronous.
     * handleStop2 notifies it after the release.
     */
    private final Object    stopLock              = new Object();
    private Object          stateLock             = new Object();
    private HandlerThread   handlerThread         = null;
    private ITVKPlayerBase.IPlayerBaseCallBack playerCallBack;                                                   // 由业务层通过TVKPlayer设置，用于进行Info和Error的回调
    private MediaPlayer     mediaPlayer;
    /**
     * Set by an audio-track switch, so onPrepared restores the earlier play or pause state and
     * reports the switch instead of a plain prepared event.
     */
    private boolean         startAfterPrepare     = false;
    /**
     * State captured just before an audio-track switch releases the player. onPrepared and
     * reopenWithUrl read it.
     */
    private PlayerState     stateBeforeAudioSwitch = PlayerState.IDLE;
    private TVKProxyManager proxyManager          = null;
    /**
     * URL given to an open that had no audio track selected. Switching back to the default track
     * reopens it, and new proxy tasks pair it with a track's audio.
     */
    private String          originalUrl           = null;
    private String          url;
    /**
     * Key of the selected audio track in proxyTasks, or null for the default track.
     */
    private String          audioTrackUrl         = null;
    private Map<String, String>        httpHeaders;                                                             // 播放URL httpheaders

    /**
     * Surface View 状态变化, SurfaceView回调
     */
    private PlayerView.SurfaceCallback surfaceListener = new PlayerView.SurfaceCallback()
    {
        @Override
        public void onSurfaceDestroyed(Object render)
        {

        }


        @Override
        public void onSurfaceChanged(Object render)
        {

        }


        // Handles one waiting reason per surface creation, in this priority: a waiting open, then
        // a waiting start, then a waiting surface swap. Each one acts 50 ms later on the handler
        // thread. Its flag is cleared first, so a later creation does not repeat it.
        @Override
        public void onSurfaceCreated(Object render)
        {
            Logger2.c(
                    logTag,
                    "onSurfaceCreated, mIsNeedStartWhenSurfaceCreated: " + surfaceWaitStart + ", needupdateview: "
                            + renderUpdatePending);

            // 调用openAndPreparedWithSurface设置surface
            if (surfaceWaitOpen)
            {
                surfaceWaitOpen = false;
                if (null != eventHandler)
                {
                    eventHandler.sendEmptyMessageDelayed(PLAYER_SYSPLAYER_OPEN_WITH_SURFACE_MSG, 50);
                }

                return;
            }

            // 调用start设置surface
            if (surfaceWaitStart)
            {
                surfaceWaitStart = false;
                if (null != eventHandler)
                {
                    // surface 创建后延时一下再start
                    eventHandler.postDelayed(new Runnable()
                    {
                        public void run()
                        {
                            try
                            {
                                // start() runs again with the surface now ready, so it passes the
                                // readiness check, attaches the surface and posts the start
                                // message.
                                start();
                            }
                            catch (Exception localException)
                            {
                                Logger2.a(logTag, localException);
                            }
                        }
                    }, 50);
                }

                return;
            }

            if (renderUpdatePending)
            {
                // 重新设置surface
                renderUpdatePending = false;
                if (null != eventHandler)
                {
                    eventHandler.postDelayed(new Runnable()
                    {
                        public void run()
                        {
                            // Reapplies the current view, whose surface is now ready, so
                            // updateRenderSurface takes its attach branch.
                            updateRenderSurface(renderView);
                        }
                    }, 50);
                }

                return;
            }
        }
    };

    private ITVKPlayerBase.VideoCaptureCallBack videoCaptureCallBack;

    /**
     * <p>
     * Title: eventHandler
     * </p>
     * <p>
     * Description:MediaPlayer Event Handler
     * </p>
     */
    public class PlayerEventHandler extends Handler
    {
        /**
         * Built on the looper of the pooled handler thread. Every open creates a new handler.
         */
        public PlayerEventHandler(Looper looper)
        {
            super(looper);
        }


        /**
         * Runs each posted command on the handler thread, one at a time, in posting order. Stop is
         * an exception: stop() posts it at the front of the queue.
         */
        @Override
        public void handleMessage(Message msg)
        {
            Logger2.c(logTag, "EventHandler msg msg.what: " + msg.what + ", value: " + msg.what + ", arg1: "
                    + msg.arg1 + ", arg2: " + msg.arg2);

            switch (msg.what)
            {
            case PLAYER_SYSPLAYER_STOP_MSG:
                handleStop2();
                break;
            case PLAYER_SYSPLAYER_PAUSE_MSG:
                handlePause();
                break;
            case PLAYER_SYSPLAYER_START_MSG:
                startPlayback();
                break;
            case PLAYER_SYSPLAYER_SETSPEED_MSG:
                applyPlaybackSpeed((Float) msg.obj);
                break;
            case PLAYER_SYSPLAYER_RESET_RELEASE_MSG:
                handleResetAndRelease2(msg);
                break;
            case PLAYER_SYSPLAYER_SEEK_MSG:
                // arg1 is the seek value (ms or percent) and arg2 the seek mode, as posted by
                // seekTo.
                handleSeek(msg.arg1, msg.arg2);
                break;
            case PLAYER_SYSPLAYER_GETPROFILE_MSG:
                updateVideoSize();
                break;
            case PLAYER_SYSPLAYER_OPEN_MSG:
                Logger2.c(logTag, "eventHandler OPEN_MSG");
                openAndPrepared();
                break;
            case PLAYER_SYSPLAYER_OPEN_WITH_SURFACE_MSG:
                Logger2.c(logTag, "eventHandler OPEN_WITH_SUFACE_MSG");
                openWithSurface();
                break;
            default:
                Logger2.c(logTag, "eventHandler unknow msg");
                break;
            }

        }

    }


    /**
     * dispatchEvent
     *
     * @param msgId
     * @param arg1
     * @param arg2
     * @param obj
     */
    private void dispatchEvent(int msgId, int arg1, int arg2, Object obj)
    {
        // Forwards an event to the upper layer when a callback is set. Anything the callback
        // throws is logged and swallowed, so it cannot escape into the handler thread or a
        // MediaPlayer callback.
        if (null != playerCallBack)
        {
            try
            {
                playerCallBack.onEvent(msgId, arg1, arg2, obj);
            }
            catch (Throwable localException)
            {
                Logger2.a(logTag, localException);
            }

        }
    }

    /**
     * fetchProxyUrl
     *
     * @param url video url
     * @param proxyTask audio track task info
     */
    private void fetchProxyUrl(String url, ProxyTaskInfo proxyTask) {
        // Needs both a URL and a task record; otherwise the record is left unchanged. The proxy
        // manager singleton is fetched on first use.
        if (TextUtils.isEmpty(url) || proxyTask == null) {
            return;
        }
        if (null == proxyManager) {
            proxyManager = TVKProxyManager.getInstance();
        }
        // Builds a proxy task with two inputs, the video URL as media type 0 and the track's audio
        // URL as type 1, and stores the returned id and proxy URL in the record. An id of -1 or
        // below leaves proxyUrl null, and switchAudioTrackForURL treats that as a failed switch.
        TVKProxyMediaInfo mainMediaInfo = new TVKProxyMediaInfo();
        mainMediaInfo.mUrl = url;
        mainMediaInfo.mMediaType = 0;
        TVKProxyMediaInfo audioTrackInfo = new TVKProxyMediaInfo();
        audioTrackInfo.mUrl = proxyTask.sourceUrl;
        audioTrackInfo.mMediaType = 1;
        TVKProxyTaskParams params = new TVKProxyTaskParams();
        params.mMediaInfos = new TVKProxyMediaInfo[]{mainMediaInfo, audioTrackInfo};
        params.mProxyTaskType = 0;
        int taskId = proxyManager.startProxyTask(params);
        String proxyUrl = taskId > -1 ? proxyManager.getProxyUrl(taskId) : null;
        proxyTask.taskId = taskId;
        proxyTask.proxyUrl = proxyUrl;
        Logger2.c(logTag, "getProxyUrl , taskId: " + taskId + ", proxy url: " + proxyUrl);
    }

    /**
     * <p>
     * Title: OpenandPrepared
     * </p>
     * <p>
     * Description:打开URL数据源并异步prepare, 状态置为PREPARING
     * </p>
     */
    private void openAndPrepared()
    {
        // Registers every listener before setting the data source, then starts asynchronous
        // preparation with no surface attached. In this mode start() attaches the surface later.
        if (null == mediaPlayer)
        {
            Logger2.e(logTag, "openAndPrepared() error, null pointer: ");
            return;
        }

        Logger2.c(logTag, "openAndPrepared()");
        mediaPlayer.setOnPreparedListener(onPreparedListener);
        mediaPlayer.setOnCompletionListener(onCompletionListener);
        mediaPlayer.setOnErrorListener(onErrorListener);
        mediaPlayer.setOnInfoListener(onInfoListener);
        mediaPlayer.setOnBufferingUpdateListener(onBufferingUpdateListener);
        mediaPlayer.setOnSeekCompleteListener(onSeekCompleteListener);
        mediaPlayer.setOnVideoSizeChangedListener(onVideoSizeChangedListener);

        try
        {
            Logger2.c(logTag, "mUrl = " + url);

            // A non-empty header map needs the Context and Uri overload of setDataSource. A null
            // or empty map uses the plain string overload.
            if (httpHeaders != null && httpHeaders.size() >= 1)
            {
                Uri uri = Uri.parse(url);
                mediaPlayer.setDataSource(context, uri, httpHeaders);
            }
            else
            {
                mediaPlayer.setDataSource(url);
            }

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // The state becomes PREPARING before prepareAsync because onPrepared accepts only
            // PREPARING and would drop an early callback.
            playerState = PlayerState.PREPARING;
            mediaPlayer.prepareAsync();

            if (looping)
            {
                mediaPlayer.setLooping(looping);
            }

            // Arms the prepare timeout. If the state is still PREPARING when it fires, error
            // 113001 resets the player.
            startPrepareTimeout();
        }
        catch (IllegalStateException localIllegalStateException)
        {
            // Each exception type maps to its own error code. The code goes out through the
            // reset-and-release message with the start position and the PREPARING ordinal, so the
            // failure is reported asynchronously and the player is freed.
            cancelPrepareTimeout();
            Logger2.a(logTag, localIllegalStateException);
            Logger2.c(logTag,
                    "OpenPlayerByURL() IllegalStateException: " + localIllegalStateException.toString());
            if (null != eventHandler)
            {
                Message message = Message.obtain(eventHandler);
                message.what = PLAYER_SYSPLAYER_RESET_RELEASE_MSG;
                message.obj = 113003;
                message.arg1 = startPositionMs;
                message.arg2 = PlayerState.PREPARING.ordinal();
                message.sendToTarget();
            }

        }
        catch (IllegalArgumentException localIllegalArgumentException)
        {
            Logger2.a(logTag, localIllegalArgumentException);
            Logger2.c(logTag, "OpenPlayerByURL() IllegalArgumentException: "
                    + localIllegalArgumentException.toString());
            if (null != eventHandler)
            {
                Message message = Message.obtain(eventHandler);
                message.what = PLAYER_SYSPLAYER_RESET_RELEASE_MSG;
                message.obj = 113004;
                message.arg1 = startPositionMs;
                message.arg2 = PlayerState.PREPARING.ordinal();
                message.sendToTarget();
            }

        }
        catch (SecurityException localSecurityException)
        {
            Logger2.a(logTag, localSecurityException);
            Logger2.c(logTag,
                    "OpenPlayerByURL() SecurityException: " + localSecurityException.toString());
            if (null != eventHandler)
            {
                Message message = Message.obtain(eventHandler);
                message.what = PLAYER_SYSPLAYER_RESET_RELEASE_MSG;
                message.obj = 113005;
                message.arg1 = startPositionMs;
                message.arg2 = PlayerState.PREPARING.ordinal();
                message.sendToTarget();
            }

        }
        catch (IOException localIOException)
        {
            Logger2.a(logTag, localIOException);
            Logger2.c(logTag, "OpenPlayerByURL() IOException: " + localIOException.toString());
            if (null != eventHandler)
            {
                Message message = Message.obtain(eventHandler);
                message.what = PLAYER_SYSPLAYER_RESET_RELEASE_MSG;
                message.obj = 113012;
                message.arg1 = startPositionMs;
                message.arg2 = PlayerState.PREPARING.ordinal();
                message.sendToTarget();
            }

        }
        catch (Exception localException)
        {
            Logger2.a(logTag, localException);
            Logger2.c(logTag, "OpenPlayerByURL() Exception: " + localException.toString());
            if (null != eventHandler)
            {
                Message message = Message.obtain(eventHandler);
                message.what = PLAYER_SYSPLAYER_RESET_RELEASE_MSG;
                message.obj = 113013;
                message.arg1 = startPositionMs;
                message.arg2 = PlayerState.PREPARING.ordinal();
                message.sendToTarget();
            }

        }

    }


    /**
     * Works like openAndPrepared but attaches the view's surface before prepareAsync; it is used
     * when the surface-on-open configuration is on. A failure to attach the surface is only
     * logged, and preparation still goes ahead.
     */
    @SuppressLint("NewApi")
    private void openWithSurface()
    {
        if (null == mediaPlayer)
        {
            Logger2.e(logTag, "openAndPreparedWithSurface() error, null pointer: ");
            return;
        }

        Surface surface;

        try
        {
            Logger2.c(logTag, "openAndPreparedWithSurface()");
            mediaPlayer.setOnPreparedListener(onPreparedListener);
            mediaPlayer.setOnCompletionListener(onCompletionListener);
            mediaPlayer.setOnErrorListener(onErrorListener);
            mediaPlayer.setOnInfoListener(onInfoListener);
            mediaPlayer.setOnBufferingUpdateListener(onBufferingUpdateListener);
            mediaPlayer.setOnSeekCompleteListener(onSeekCompleteListener);
            mediaPlayer.setOnVideoSizeChangedListener(onVideoSizeChangedListener);

            Logger2.c(logTag, "url = " + url);

            if (httpHeaders != null && httpHeaders.size() >= 1)
            {
                Uri uri = Uri.parse(url);
                mediaPlayer.setDataSource(context, uri, httpHeaders);
            }
            else
            {
                mediaPlayer.setDataSource(url);
            }

            try
            {
                if (null != renderView && null != mediaPlayer)
                {
                    Logger2.c(logTag, "openAndPreparedWithSurface, set display or surface");
                    // The render object may be a SurfaceHolder (passed to setDisplay), a
                    // SurfaceTexture (wrapped in a new Surface) or a Surface (used as is). Any
                    // other type leaves the player without video output. Invalid surfaces are
                    // logged but still passed on.
                    Object renderObject = renderView.getRenderObject();
                    if (null != renderObject && renderObject instanceof SurfaceHolder)
                    {
                        mediaPlayer.setDisplay((SurfaceHolder) renderObject);

                        if (null == ((SurfaceHolder) renderObject).getSurface()
                                || false == ((SurfaceHolder) renderObject).getSurface().isValid())
                        {
                            Logger2.e(logTag, "getSurfaceHolder is invalid");
                        }

                    }
                    else if (null != renderObject && renderObject instanceof SurfaceTexture)
                    {
                        surface = new Surface((SurfaceTexture) renderObject);
                        mediaPlayer.setSurface(surface);
                        if (false == surface.isValid())
                        {
                            Logger2.e(logTag, "surface is invalid for surfaceTexture");
                        }

                    }
                    else if (null != renderObject && renderObject instanceof Surface)
                    {
                        surface = (Surface) renderObject;
                        mediaPlayer.setSurface(surface);
                        if (false == surface.isValid())
                        {
                            Logger2.e(logTag, "surface is invalid");
                        }
                    }
                }
                else
                {
                    Logger2.c(logTag, "start Error, view is null");
                }

            }
            catch (Exception ex)
            {
                Logger2.a(logTag, ex);
                Logger2.d(logTag, "openAndPreparedWithSurface(), " + ex.toString());
            }

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            playerState = PlayerState.PREPARING;
            mediaPlayer.prepareAsync();

            if (looping)
            {
                mediaPlayer.setLooping(looping);
            }

            startPrepareTimeout();
        }
        catch (IllegalStateException localIllegalStateException)
        {
            cancelPrepareTimeout();
            Logger2.a(logTag, localIllegalStateException);
            Logger2.c(logTag, "openAndPreparedWithSurface() IllegalStateException: "
                    + localIllegalStateException.toString());
            if (null != eventHandler)
            {
                Message message = Message.obtain(eventHandler);
                message.what = PLAYER_SYSPLAYER_RESET_RELEASE_MSG;
                message.obj = 113003;
                message.arg1 = startPositionMs;
                message.arg2 = PlayerState.PREPARING.ordinal();
                message.sendToTarget();
            }

        }
        catch (IllegalArgumentException localIllegalArgumentException)
        {
            Logger2.a(logTag, localIllegalArgumentException);
            Logger2.c(logTag, "openAndPreparedWithSurface() IllegalArgumentException: "
                    + localIllegalArgumentException.toString());
            if (null != eventHandler)
            {
                Message message = Message.obtain(eventHandler);
                message.what = PLAYER_SYSPLAYER_RESET_RELEASE_MSG;
                message.obj = 113004;
                message.arg1 = startPositionMs;
                message.arg2 = PlayerState.PREPARING.ordinal();
                message.sendToTarget();
            }

        }
        catch (SecurityException localSecurityException)
        {
            Logger2.a(logTag, localSecurityException);
            Logger2.c(logTag, "openAndPreparedWithSurface() SecurityException: "
                    + localSecurityException.toString());
            if (null != eventHandler)
            {
                Message message = Message.obtain(eventHandler);
                message.what = PLAYER_SYSPLAYER_RESET_RELEASE_MSG;
                message.obj = 113005;
                message.arg1 = startPositionMs;
                message.arg2 = PlayerState.PREPARING.ordinal();
                message.sendToTarget();
            }

        }
        catch (IOException localIOException)
        {
            Logger2.a(logTag, localIOException);
            Logger2.c(logTag, "openAndPreparedWithSurface() IOException: " + localIOException.toString());
            if (null != eventHandler)
            {
                Message message = Message.obtain(eventHandler);
                message.what = PLAYER_SYSPLAYER_RESET_RELEASE_MSG;
                message.obj = 113012;
                message.arg1 = startPositionMs;
                message.arg2 = PlayerState.PREPARING.ordinal();
                message.sendToTarget();
            }

        }
        catch (Exception localException)
        {
            Logger2.a(logTag, localException);
            Logger2.c(logTag, "openAndPreparedWithSurface() Exception: " + localException.toString());
            if (null != eventHandler)
            {
                Message message = Message.obtain(eventHandler);
                message.what = PLAYER_SYSPLAYER_RESET_RELEASE_MSG;
                message.obj = 113013;
                message.arg1 = startPositionMs;
                message.arg2 = PlayerState.PREPARING.ordinal();
                message.sendToTarget();
            }
        }
    }


    /**
     * Runs on the handler thread for the first start and for every resume. The stored speed is
     * applied again because applyPlaybackSpeed may only have saved it while the player was not yet
     * playable, and durationMs is refreshed.
     */
    private void startPlayback()
    {
        synchronized (stateLock)
        {
            mediaPlayer.start();
            applyPlaybackSpeed(playSpeed);

            if (TVKMediaPlayerConfig.PlayerConfig.vinfo_duration_enable.getValue())
            {
                durationMs = (int) cgiDurationMs;
            }
            else
            {
                durationMs = mediaPlayer.getDuration();
            }

            Logger2.c(logTag, "mBaseDuration=" + durationMs);

            // A seek made while paused leaves PAUSED_SEEKING. Resuming during that seek moves to
            // STARTED_SEEKING, so onSeekComplete later settles on STARTED.
            if (playerState == PlayerState.PAUSED_SEEKING)
            {
                playerState = PlayerState.STARTED_SEEKING;
            }
            else
            {
                playerState = PlayerState.STARTED;
            }
        }
    }


    /**
     * <p>
     * Title: handlePause
     * </p>
     */
    private void handlePause()
    {
        Logger2.c(logTag, "handlePause");
        synchronized (stateLock)
        {
            // Only a playing state can be paused. Any other state, including PAUSED itself, is
            // logged and ignored.
            if (playerState == PlayerState.STARTED || playerState == PlayerState.STARTED_SEEKING)
            {
                // 记录当前已经播放到的位置，以便于通过getCurrentPositionMs获取当前位置
                if (playerState == PlayerState.STARTED_SEEKING)
                {
                    playerState = PlayerState.PAUSED_SEEKING;
                }
                else
                {
                    // The smoothed position is frozen here so getCurrentPositionMs keeps returning
                    // it while paused. During a seek it is left alone, and onSeekComplete records
                    // the seek result instead.
                    pausedPositionMs = seekPositionMs;
                    playerState = PlayerState.PAUSED;
                }

                Logger2.c(logTag, "pause()");
                try
                {
                    mediaPlayer.pause();
                }
                catch (Exception ee)
                {
                    Logger2.e(logTag, "[handlPause] " + ee.toString());
                }
            }
            else
            {
                Logger2.e(logTag, "handlePause, current state:" + playerState + ", no support pause.");
            }

        }
    }


    /**
     * <p>
     * Title: handleStop2
     * </p>
     */
    private void handleStop2()
    {
        // Runs on the handler thread, or on the caller's thread when stops are synchronous or no
        // handler exists. The release runs through handleResetAndRelease2 with no message, so
        // nothing is reported to the callback.
        if (playerState == PlayerState.STOPPED)
        {
            Logger2.d(logTag, "Stop:error state: " + playerState);
        }

        playerState = PlayerState.STOPPED;

        try
        {
            Logger2.c(logTag, "handleStop()");
            handleResetAndRelease2(null);
            clearProxyTasks();
        }
        catch (Exception localException)
        {
            Logger2.e(logTag, "stop_Async exception: ");
        }

        // Wakes the stop() caller waiting on stopLock. In synchronous mode nobody waits, so no
        // notify is sent.
        if (TVKMediaPlayerConfig.PlayerConfig.sys_player_asyn_stop.getValue())
        {
            synchronized (stopLock)
            {
                stopLock.notify();
            }
            Logger2.e(logTag, "MediaPlayer release finish.");
        }
    }


    /**
     * <p>
     * Title: startCheckStatusTimer
     * </p>
     * <p>
     * Description: 检测播放状态
     * </p>
     */
    private void startCheckStatusTimer()
    {
        // One-shot check armed by start() when position checks are allowed; the null test keeps at
        // most one pending. After stallTimeoutMs it raises error 113002 when all of these hold:
        // the position still equals the start position, progress never began, the duration is
        // known and the player is not paused.
        synchronized (checkStatusLock)
        {
            if (null == checkStatusFuture)
            {
                checkStatusFuture = TVKThreadPool.getScheduledExecutor().schedule(new Runnable() {
                    public void run()
                    {
                        if (null != mediaPlayer)
                        {
                            long currentPosition = getCurrentPositionMs();

                            if ((currentPosition == startPositionMs) && !progressStarted
                                    && getDurationMs() > 0 && playerState != PlayerState.PAUSED)
                            {
                                Logger2.e(logTag, "mCheckStatus, post PLAYER_SYSPLAYER_PREPARED_BUT_NODATA");
                                if (null != eventHandler)
                                {
                                    Message message = Message.obtain(eventHandler);
                                    message.what = PLAYER_SYSPLAYER_RESET_RELEASE_MSG;
                                    message.obj = 113002;
                                    message.arg1 = startPositionMs;
                                    message.arg2 = PlayerState.STARTED.ordinal();
                                    message.sendToTarget();
                                }

                            }
                        }

                    }
                }, stallTimeoutMs, TimeUnit.MILLISECONDS);
            }

        }

    }


    /**
     * <p>
     * Title: cancelCheckStatusTimer
     * </p>
     * <p>
     * Description: 取消检测状态
     * </p>
     */
    private synchronized void cancelCheckStatusTimer()
    {
        // Cancels with interruption and clears the future, so the next start can arm a fresh
        // check. The release paths call it too.
        synchronized (checkStatusLock)
        {
            if (null != checkStatusFuture)
            {
                checkStatusFuture.cancel(true);
                checkStatusFuture = null;
            }

        }
    }


    /**
     * <p>
     * Title: startPrepareTimeout
     * </p>
     * <p>
     * Description: 如果超时后依旧处于PREPARING状态，则发出prepare超时错误
     * </p>
     */
    private void startPrepareTimeout()
    {
        // Arms only when none is pending. The task checks the state when it fires instead of being
        // told of success, so after onPrepared a late run does nothing.
        synchronized (prepareLock)
        {
            if (null == prepareTimeoutFuture)
            {
                prepareTimeoutFuture = TVKThreadPool.getScheduledExecutor().schedule(new Runnable() {
                    public void run()
                    {
                        if (playerState == PlayerState.PREPARING)
                        {
                            Logger2.e(logTag, "mCheckPreparingStatus, post PLAYER_SYSPLAYER_PREPARE_TIMEOUT");
                            if (null != eventHandler)
                            {
                                Message message = Message.obtain(eventHandler);
                                message.what = PLAYER_SYSPLAYER_RESET_RELEASE_MSG;
                                message.obj = 113001;
                                message.arg1 = startPositionMs;
                                message.arg2 = PlayerState.PREPARING.ordinal();
                                message.sendToTarget();
                            }

                        }

                    }
                }, prepareTimeoutMs, TimeUnit.MILLISECONDS);

            }

        }
    }


    /**
     * Called from onPrepared, from the IllegalStateException branch of the open paths and from
     * both release paths.
     */
    private synchronized void cancelPrepareTimeout()
    {
        synchronized (prepareLock)
        {
            if (null != prepareTimeoutFuture)
            {
                prepareTimeoutFuture.cancel(true);
                prepareTimeoutFuture = null;
            }

        }
    }


    /**
     * <p>
     * Title: startBufferCheckTimer
     * </p>
     * <p>
     * Description:Start BufferCheckTimer
     * </p>
     */
    private void startBufferCheckTimer()
    {
        // Opens a position-based buffering watch. The reference is the current position, or the
        // start position when the current reading is 0.
        Logger2.c(logTag, "startCheckBufferTimer");

        bufferCheckPosition = getCurrentPositionMs();
        if (0 == bufferCheckPosition)
        {
            bufferCheckPosition = startPositionMs;
        }
        bufferCheckActive = true;
        synchronized (bufferLock)
        {
            if (null == bufferCheckFuture)
            {
                bufferCheckFuture = TVKThreadPool.getScheduledExecutor().schedule(new Runnable() {
                    public void run()
                    {
                        // Fires once after bufferTimeoutMs. If the position moved, buffering is
                        // over and event 22 is sent. If it did not move and the player is paused,
                        // the watch ends quietly. Otherwise error 113009 is raised with the stuck
                        // position.
                        if (bufferCheckPosition != getCurrentPositionMs())
                        {
                            Logger2.c(logTag, "mCheckBufferStatus, position not equal");
                            cancelBufferCheckTimer();
                            lastBufferPosition = getCurrentPositionMs();
                            bufferCheckActive = false;
                            dispatchEvent(22, 0, 0, null);
                            Logger2.c(logTag, "mCheckBufferStatus: PLAYER_INFO_ENDOF_BUFFERING.");
                        }
                        else
                        {
                            if (PlayerState.PAUSED == playerState)
                            {
                                Logger2.c(logTag, "mCheckBufferStatus, paused state");
                                bufferCheckActive = false;
                                cancelBufferCheckTimer();
                                return;
                            }

                            Logger2.c(logTag, "mCheckBufferStatus post error");
                            if (null != eventHandler)
                            {
                                Message message = Message.obtain(eventHandler);
                                message.what = PLAYER_SYSPLAYER_RESET_RELEASE_MSG;
                                message.obj = 113009;
                                message.arg1 = (int) bufferCheckPosition;
                                message.arg2 = playerState.ordinal();
                                message.sendToTarget();
                            }

                            bufferCheckActive = false;
                        }

                    }
                }, bufferTimeoutMs, TimeUnit.MILLISECONDS);

            }

        }
    }


    /**
     * <p>
     * Title: cancelCheckBufferTimer
     * </p>
     * <p>
     * Description: Destroy the Timer
     * </p>
     */
    private synchronized void cancelBufferCheckTimer()
    {
        // Closes the buffering watch as well as the timer. Callers that must report the end of
        // buffering still send event 22 themselves.
        Logger2.c(logTag, "destroyCheckBufferTimer");
        bufferCheckActive = false;
        synchronized (bufferLock)
        {
            if (null != bufferCheckFuture)
            {
                bufferCheckFuture.cancel(true);
                bufferCheckFuture = null;
            }

        }
    }

    private Future<?> progressFuture = null;
    /**
     * Runs onProgressTick every 400 ms on the shared executor, starting at once. start() arms it,
     * and only the release paths cancel it.
     */
    private void startProgressTimer() {
        synchronized (progressLock) {
            if (null == progressFuture)
            {
                progressFuture = TVKThreadPool.getScheduledExecutor().scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        onProgressTick();
                    }
                }, 0, 400, TimeUnit.MILLISECONDS);
            }
        }
    }

    private synchronized void cancelProgressTimer() {
        synchronized (progressLock) {
            if (null != progressFuture) {
                progressFuture.cancel(true);
                progressFuture = null;
            }
        }
    }

    /**
     * Position seen at the last buffering or stall check. While STARTED, the same value at two
     * checks in a row means playback is stuck.
     */
    private long lastBufferPosition = 0;
    /**
     * Set by onSeekComplete after a seek during playback, so the next stall check that finds an
     * unchanged position is skipped once.
     */
    private boolean skipNextStallCheck = false;

    /**
     * Runs every 400 ms on an executor thread. It first refreshes the smoothed position. Once
     * there is a position and a known duration, it marks progress as started, and every fourth
     * tick it checks the skip-end point. It then closes an open buffering period, or opens one
     * when a STARTED position has stopped moving.
     */
    private void onProgressTick() {
        positionMs = (int) getSystemPosition();
        if ((positionMs != seekPositionMs) && (positionMs > 0))
        {
            // Example: with seekPositionMs 10000, a reading of 13000 while prevPositionMs is 0 is
            // ignored. The next reading of 13400 is within 1500 of 13000, so seekPositionMs
            // becomes 13400. Any positive reading behind seekPositionMs is taken at once.
            if (positionMs - seekPositionMs >= 1500)
            {
                if (prevPositionMs > 0 && positionMs - prevPositionMs < 1500)
                {
                    seekPositionMs = positionMs;
                }
            }
            else
            {
                seekPositionMs = positionMs;
            }
        }

        prevPositionMs = positionMs;

        // The null check comes after the position refresh because getSystemPosition and
        // getCurrentPositionMs already handle a missing player.
        long currentPosition = getCurrentPositionMs();
        if (null == mediaPlayer)
        {
            return;
        }

        if (currentPosition > 0 || progressStarted == true)
        {
            if (getDurationMs() > 0)
            {
                // Progress counts as started only when the position differs from the start
                // position, so sitting at the resume point does not count.
                if (!progressStarted && currentPosition != startPositionMs) {
                    progressStarted = true;
                    if (stalled) {
                        stalled = false;
                    }
                }

                progressTickCount++;
                // every fourth tick
                if ((progressTickCount % 4) == 0)
                {
                    progressTickCount = 0;

                    //如果是跳尾播放
                    if (durationMs > 0 && skipEndMs > 0)
                    {
                        // Example: durationMs 600000, skipEndMs 60000 and position 539950 give
                        // 600000 - 539950 - 60000 = 50, which is at most 100. A reset with code 0
                        // then ends playback as a normal finish.
                        if ((durationMs - currentPosition - skipEndMs) <= 100)
                        {
                            Logger2.c(logTag, "checkBuffingEvent, skip end, mBaseDuration: " + durationMs
                                    + ", curPosition:" + currentPosition + ", mSkipEndMilsec:"
                                    + skipEndMs);
                            if (null != eventHandler)
                            {
                                Message message = Message.obtain(eventHandler);
                                message.what = PLAYER_SYSPLAYER_RESET_RELEASE_MSG;
                                // An obj of 0 means no error. The release stops the player and
                                // dispatches event id 0 with zero arguments.
                                message.obj = 0;
                                message.sendToTarget();
                            }

                            return;
                        }
                    }
                    if (isBufferCheckAllowed()) {
                        // check buffering
                        if (bufferCheckActive) {
                            // A buffering period still open in a non-playing state is closed at
                            // once, with the current position in arg1.
                            if (playerState == PlayerState.IDLE ||
                                    playerState == PlayerState.INITIALIZED ||
                                    playerState == PlayerState.PREPARING ||
                                    playerState == PlayerState.PREPARED ||
                                    playerState == PlayerState.PAUSED ||
                                    playerState == PlayerState.STOPPING ||
                                    playerState == PlayerState.STOPPED) {
                                cancelBufferCheckTimer();
                                lastBufferPosition = currentPosition;
                                bufferCheckActive = false;
                                dispatchEvent(22, (int) currentPosition, 0, null);

                                Logger2.c(logTag, "checkBuffing(): PLAYER_INFO_ENDOF_BUFFERING is sent in status " + playerState);
                            } else if (playerState == PlayerState.PAUSED_SEEKING ||
                                    playerState == PlayerState.STARTED_SEEKING) {
                                Logger2.c(logTag, "checkBuffing(): SEEKING's END_OF_BUFFERING will be sent in onSeekComplete, status " + playerState);
                            } else if (playerState == PlayerState.STARTED) {
                                // While STARTED, any movement since the last check closes the
                                // buffering period.
                                if (lastBufferPosition != currentPosition) {
                                    cancelBufferCheckTimer();
                                    lastBufferPosition = currentPosition;
                                    bufferCheckActive = false;
                                    dispatchEvent(22, 0, 0, null);
                                    Logger2.c(logTag, "checkBuffing(): PLAYER_INFO_ENDOF_BUFFERING is sent because pos is changed.");
                                }
                            } else {
                                Logger2.d(logTag, "checkBuffing(): We find a unproceeded status " + playerState);
                            }
                        } else {
                            // check stall
                            if (playerState == PlayerState.IDLE ||
                                    playerState == PlayerState.INITIALIZED ||
                                    playerState == PlayerState.PREPARING ||
                                    playerState == PlayerState.PREPARED ||
                                    playerState == PlayerState.PAUSED ||
                                    playerState == PlayerState.STOPPED ||
                                    playerState == PlayerState.PAUSED_SEEKING ||
                                    playerState == PlayerState.STARTED_SEEKING) {
                                // nothing to do now
                            } else if (playerState == PlayerState.STARTED) {
                                // A stall needs all of these: the position unchanged across two
                                // checks about 1600 ms apart, a non-zero position, no seek just
                                // completed, and a position not equal to the duration (the end).
                                // Then event 21 is sent and the buffer timer decides between
                                // recovery and error.
                                if (lastBufferPosition != currentPosition) {
                                    lastBufferPosition = currentPosition;
                                    // nothing to do now
                                } else {
                                    if (currentPosition == 0) {
                                        // nothing to do now
                                    } else {
                                        if (skipNextStallCheck) {
                                            // let playback continue
                                            skipNextStallCheck = false;
                                        } else {
                                            // durationMs may still be 0 here. It is refilled so
                                            // that stopping exactly at the end is not mistaken for
                                            // a stall.
                                            if (durationMs == 0) {
                                                try {
                                                    if (TVKMediaPlayerConfig.PlayerConfig.vinfo_duration_enable.getValue()) {
                                                        durationMs = (int) cgiDurationMs;
                                                    } else {
                                                        durationMs = mediaPlayer.getDuration();
                                                    }
                                                } catch (Exception e) {
                                                    Logger2.a(logTag, e);
                                                }
                                            }
                                            // check end position
                                            if (durationMs != currentPosition) {
                                                bufferCheckActive = true;
                                                dispatchEvent(21, 0, 0, null);
                                                startBufferCheckTimer();
                                            }
                                        }
                                    }
                                }
                            } else {
                                Logger2.d(logTag, "checkBuffing(): We find a unproceeded status " + playerState);
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * <p>
     * Title: handleGetProfile
     * </p>
     * <p>
     * Description:Get Video Profile
     * </p>
     */
    private void updateVideoSize()
    {
        // Runs on the handler thread after onPrepared. It refreshes durationMs. When MediaPlayer
        // reports a positive size that differs from the cache, it updates the cache and dispatches
        // event 3 with width and height.
        try
        {
            // video size
            int width;
            int height;
            if (null != mediaPlayer)
            {
                width = mediaPlayer.getVideoWidth();
                height = mediaPlayer.getVideoHeight();
                if (TVKMediaPlayerConfig.PlayerConfig.vinfo_duration_enable.getValue())
                {
                    durationMs = (int) cgiDurationMs;
                }
                else
                {
                    durationMs = mediaPlayer.getDuration();
                }

                if ((height != videoHeight || width != videoWidth) && height > 0 && width > 0)
                {
                    videoHeight = height;
                    videoWidth = width;
                    dispatchEvent(3, videoWidth, videoHeight, null);
                }

            }

        }
        catch (Throwable ee)
        {
            Logger2.c(logTag, "handleGetProfile() : " + ee.toString());
        }

    }

    /**
     * 从系统播放器获取当前播放进度
     */
    private long getSystemPosition()
    {
        // Starts from the cached positionMs. In playable states it replaces that with
        // MediaPlayer's reading, but only when the reading lies between 0 and getDurationMs.
        // Before preparation and after stop it returns the cache, and in PREPARED it returns the
        // start position.
        long systemPositionMs = positionMs;
        if (null != mediaPlayer)
        {
            if (playerState == PlayerState.IDLE || playerState == PlayerState.INITIALIZED
                    || playerState == PlayerState.PREPARING || playerState == PlayerState.STOPPED)
            {

            }
            else if (playerState == PlayerState.PREPARED)
            {
                systemPositionMs = startPositionMs;
            }
            else
            {
                try
                {
                    int playPositionMs = mediaPlayer.getCurrentPosition();
                    if (playPositionMs >= 0 && playPositionMs <= getDurationMs())
                    {
                        systemPositionMs = playPositionMs;
                        positionMs = playPositionMs;
                    }
                }
                catch (Exception e)
                {
                    Logger2.c(logTag, "TVKSystemMediaPlayer.getSystemCurrentPosition =" + e.toString());
                }
            }
        }

        return systemPositionMs;
    }

    /**
     * Chooses between two buffering mechanisms. true means the ticker and timers check positions
     * themselves; false means onInfo forwards MediaPlayer's own buffering info and arms the stall
     * check.
     */
    private boolean isBufferCheckAllowed()
    {
        if (bufferCheckDisabled)
        {
            return false;
        }

        // Position checks are off while the duration is unknown in the playing, paused and seeking
        // states.
        if ((durationMs <= 0) && (
                (playerState == PlayerState.STARTED)
                        || (playerState == PlayerState.PAUSED)
                        || (playerState == PlayerState.PAUSED_SEEKING)
                        || (playerState == PlayerState.STARTED_SEEKING)))
        {
            return false;
        }

        // buffer check is turned off for this platform id
        if (BaseInfo.getPlatform().equalsIgnoreCase("210603"))
        {
            return false;
        }

        return TVKMediaPlayerConfig.PlayerConfig.check_buffer_by_position.getValue();
    }

    private Future<?> stallFuture = null;

    /**
     * Armed from onInfo when MediaPlayer reports buffering start while position checks are off. If
     * buffering has not ended after bufferTimeoutMs and the player is not paused, error 113014
     * resets the player with the smoothed position and the STARTED ordinal.
     */
    private void scheduleStallCheck() {
        synchronized (stallLock) {
            if (null == stallFuture) {
                stallFuture = TVKThreadPool.getScheduledExecutor().schedule(new Runnable() {
                    @Override
                    public void run() {
                        if (playerState != PlayerState.PAUSED) {
                            if (bufferCheckActive) {
                                Logger2.e(logTag, "startCheckBufferTimerByInfo, buffer last too long");
                                if (eventHandler != null) {
                                    TVKThreadPool.sendMessage(eventHandler, PLAYER_SYSPLAYER_RESET_RELEASE_MSG,
                                            (int) seekPositionMs,
                                            PlayerState.STARTED.ordinal(),
                                            Integer.valueOf(113014));
                                }
                            }
                        }
                    }
                }, bufferTimeoutMs, TimeUnit.MILLISECONDS);
            }
        }
    }

    private synchronized void cancelStallCheck() {
        synchronized (stallLock) {
            if (null != stallFuture) {
                stallFuture.cancel(true);
                stallFuture = null;
            }
        }
    }

    /**
     * Releases the MediaPlayer for an audio-track switch but keeps the handler thread, event
     * handler, proxy tasks and surface callbacks, so reopenWithUrl can reuse them. Nothing is
     * reported.
     */
    private void stopForAudioSwitch()
    {
        if (playerState == PlayerState.STOPPED)
        {
            Logger2.d(logTag, "Stop:error state: " + playerState);
        }

        playerState = PlayerState.STOPPED;

        try
        {
            Logger2.c(logTag, "stopForSwitchDolbyAudio()");
            releasePlayer();
        }
        catch (Exception localException)
        {
            Logger2.e(logTag, "stop_Async exception: ");
        }
    }

    /**
     * Stops and releases the current MediaPlayer, drops the reference and cancels all five
     * scheduled tasks. No events are sent.
     */
    private void releasePlayer()
    {
        if (null != mediaPlayer)
        {
            try
            {
                String model = Build.MODEL;
                // On the listed device models, the listeners are detached first, and the messages
                // of the player's mA2dpHandler field, read by reflection, are removed before stop.
                // Any exception in this block goes to the catch below, and the reference is still
                // dropped afterwards.
                if ("N1W".equalsIgnoreCase(model) || "X909T".equalsIgnoreCase(model)
                        || "X909".equalsIgnoreCase(model) || "N1T".equalsIgnoreCase(model))
                {
                    // detach the listeners and clear the A2DP handler before stop on these models
                    mediaPlayer.setOnPreparedListener(null);
                    mediaPlayer.setOnCompletionListener(null);
                    mediaPlayer.setOnErrorListener(null);
                    mediaPlayer.setOnInfoListener(null);
                    mediaPlayer.setOnBufferingUpdateListener(null);
                    mediaPlayer.setOnSeekCompleteListener(null);
                    mediaPlayer.setOnVideoSizeChangedListener(null);
                    Field a2dpfield;
                    a2dpfield = mediaPlayer.getClass().getDeclaredField("mA2dpHandler");
                    Handler temphandler = (Handler) a2dpfield.get(mediaPlayer);

                    temphandler.removeCallbacksAndMessages(null);
                }

                mediaPlayer.stop();
                try
                {
                    // The calling thread sleeps 100 ms between stop and release. An interruption
                    // is only logged.
                    Thread.sleep(100);
                }
                catch (Exception e)
                {
                    Logger2.d(logTag, "exception = " + e.toString());
                }
                Logger2.c(logTag, "release before");
                mediaPlayer.release();
                Logger2.c(logTag, "release, after");
            }
            catch (Exception localException)
            {
                Logger2.d(logTag, "exception = " + localException.toString());
            }
            mediaPlayer = null;

        }

        progressTickCount = 0;
        cancelCheckStatusTimer();
        cancelPrepareTimeout();
        cancelBufferCheckTimer();
        cancelProgressTimer();
        cancelStallCheck();
    }

    /**
     * <p>
     * Title: handleResetAndRelease2
     * </p>
     * <p>
     * Description: 释放系统播放器, 如果消息带有错误码则回调给上层
     * </p>
     */
    private void handleResetAndRelease2(Message msg)
    {
        // The state becomes STOPPED first, so callbacks and scheduled tasks that check the state
        // stop acting on this player.
        playerState = PlayerState.STOPPED;

        Logger2.c(logTag, "handleResetAndRelease()");

        // errorCode stays 0 for a plain release and for a message whose obj is 0.
        int errorCode = 0;
        if (null != msg && null != msg.obj)
        {
            errorCode = (Integer) msg.obj;
            Logger2.c(logTag, "msg.obj = " + errorCode);
        }

        if (null != mediaPlayer)
        {
            try
            {
                String model = Build.MODEL;
                if ("N1W".equalsIgnoreCase(model) || "X909T".equalsIgnoreCase(model)
                        || "X909".equalsIgnoreCase(model) || "N1T".equalsIgnoreCase(model))
                {
                    // detach the listeners and clear the A2DP handler before stop on these models
                    mediaPlayer.setOnPreparedListener(null);
                    mediaPlayer.setOnCompletionListener(null);
                    mediaPlayer.setOnErrorListener(null);
                    mediaPlayer.setOnInfoListener(null);
                    mediaPlayer.setOnBufferingUpdateListener(null);
                    mediaPlayer.setOnSeekCompleteListener(null);
                    mediaPlayer.setOnVideoSizeChangedListener(null);
                    Field a2dpfield;
                    a2dpfield = mediaPlayer.getClass().getDeclaredField("mA2dpHandler");
                    Handler temphandler = (Handler) a2dpfield.get(mediaPlayer);

                    temphandler.removeCallbacksAndMessages(null);
                }
                // stop only without error or on the timeout errors
                if (msg == null || msg.obj == null
                        || errorCode == 0
                        || 113009 == errorCode
                        || 113001 == errorCode
                        || 113002 == errorCode)
                {
                    // Example: code 113009 from the buffer timer stops and then releases the
                    // player. Code 113006 from onError skips stop and only releases.
                    mediaPlayer.stop();
                }

                try
                {
                    Thread.sleep(100);
                }
                catch (Exception e)
                {
                    Logger2.d(logTag, "exception = " + e.toString());
                }
                Logger2.c(logTag, "release before");
                mediaPlayer.release();
                Logger2.c(logTag, "release, after");
            }
            catch (Exception localException1)
            {
                Logger2.d(logTag, "exception = " + localException1.toString());
            }
            mediaPlayer = null;

        }

        // Proxy tasks are stopped on every release, so a later audio-track switch registers new
        // ones.
        clearProxyTasks();

        progressTickCount = 0;
        cancelCheckStatusTimer();
        cancelPrepareTimeout();
        cancelBufferCheckTimer();
        cancelProgressTimer();
        cancelStallCheck();

        Logger2.c(logTag, "callback is" + (null == playerCallBack));

        if (null != msg && null != msg.obj)
        {
            // The error code goes out as the event id and again as arg2. arg1 carries the
            // position, and obj receives arg2 boxed, normally a PlayerState ordinal. A code of 0
            // goes out as event 0.
            dispatchEvent((Integer) msg.obj, msg.arg1, (Integer) msg.obj, msg.arg2);
        }

        // The handler thread is returned to ThreadManager, and the handler drops every pending
        // message and delayed runnable, so a later open must obtain both again.
        if (null != handlerThread)
        {
            ThreadManager.getInstance().recycle(handlerThread, eventHandler);
            handlerThread = null;
        }

        if (null != eventHandler)
        {
            eventHandler.removeCallbacksAndMessages(null);
            eventHandler = null;
        }

        // The start-wait flag and the view callback are cleared, so a surface created later does
        // not start a released player.
        surfaceChanged = false;
        surfaceWaitStart = false;
        if (null != renderView)
        {
            renderView.removeSurfaceCallBack(surfaceListener);
        }

    }


    @TargetApi(23)
    private void applyPlaybackSpeed(float speed)
    {
        // In these states MediaPlayer cannot take playback params, so the speed is only stored.
        // startPlayback applies it after start.
        if (playerState == PlayerState.STOPPED || playerState == PlayerState.STOPPING || playerState == PlayerState.IDLE
                || playerState == PlayerState.INITIALIZED)
        {
            // 状态不对时先保存, 等到start时再设置
            Logger2.d(logTag, "handlePlaySpeed, state error:" + playerState);
            playSpeed = speed;
            return;
        }

        Logger2.c(logTag, "handlePlaySpeed play speed:" + speed);

        try
        {
            // The params are written back only when the speed differs, for example 1.5 after 1.0.
            // Any exception is logged.
            PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
            if (playbackParams.getSpeed() != speed)
            {
                playbackParams.setSpeed(speed);
                mediaPlayer.setPlaybackParams(playbackParams);
            }

        }
        catch (Exception e)
        {
            Logger2.a(logTag, e);
        }

    }

    /**
     * <p>
     * Title: SystemMediaPlayer2
     * </p>
     * <p>
     * Description:VOD Media play constructor
     * </p>
     *
     * @param renderView the view to render into
     */
    public SystemMediaPlayer2(Context context, PlayerView renderView)
    {
        // The proxy-task map and a player are created at once, so setters such as mute, gain and
        // loop have a player to act on before open. The handler thread is obtained only when a URL
        // is opened.
        proxyTasks = new HashMap<String, ProxyTaskInfo>();
        this.renderView = renderView;
        if (null != renderView)
        {
            renderView.readyRender();
        }

        this.context = context;

        mediaPlayer = new SystemMediaPlayer();
    }


    @Override
    public void setExtraParameters(int key, int value)
    {
        setExtraParameters(key, value, 0, 0);
    }


    @Override
    public void setExtraParameters(int key, int value, long value_ex, long value_sub_1)
    {
        // Key 44 divides value_ex by 1000 and uses the result for both the buffer timeout and the
        // no-progress timeout; for example, 15000000 gives 15000 ms. Key 3 turns position checks
        // off for value 1 or 2 and back on for any other value. Key 46 sets the prepare timeout
        // from value. Other keys are ignored.
        if (44 == key)
        {
            // PLAYER_BASE_KEY_BUFFER_TIMEOUT
            try
            {
                Logger2.c(logTag, "setExtraParameters() PLAYER_BASE_KEY_BUFFER_TIMEOUT: " + value_ex);
                bufferTimeoutMs = value_ex / 1000;
                stallTimeoutMs = value_ex / 1000;
            }
            catch (Exception e)
            {
                Logger2.c(logTag, "setExtraParameters() PLAYER_BASE_KEY_BUFFER_TIMEOUT, exception");
            }

        }
        else if (3 == key)
        {
            if (1 == value || 2 == value)
            {
                bufferCheckDisabled = true;
            }
            else
            {
                bufferCheckDisabled = false;
            }
        }
        else if (46 == key)
        {
            // PLAYER_BASE_KEY_PREPARING_TIMEOUT
            Logger2.c(logTag, "setExtraParameters() PLAYER_BASE_KEY_PREPARING_TIMEOUT: " + value);
            prepareTimeoutMs = value;
        }
    }


    @Override
    public void setExtraParameters(int key, String value, String value1, String value2,
            String value3)
    {
        return;
    }


    /**
     * <p>
     * Title: openMediaPlayerByUrl
     * </p>
     * <p>
     * Description:Normal play streaming media play
     * </p>
     *
     * @param url          URL地址
     * @param startTimeMs  Start time, support for streaming media inside the skip Head position, default is 0
     * @param durationMs   Skip-end time, support for streaming media inside the skip the Tail, 0 means no Skip
     */
    public void openPlayerByURL(String url, String[] fileURLList, long startTimeMs, long durationMs)
    {
        // Opening is allowed only from IDLE, STOPPING or STOPPED. A wrong state or an empty URL
        // throws a checked Exception through sneakyThrow, even though the method declares none.
        if ((PlayerState.IDLE != playerState) && (PlayerState.STOPPING != playerState)
                && (PlayerState.STOPPED != playerState))
        {
            Logger2.d(logTag, "OpenPlayerByURL errPlayerState:" + playerState);
            throw sneakyThrow(new Exception("OpenPlayerByURL:player error state: " + playerState));
        }

        if (TextUtils.isEmpty(url))
        {
            Logger2.d(logTag, "OpenPlayerByURL url is null");
            throw sneakyThrow(new Exception("OpenPlayerByURL:emptyURL: " + url));
        }

        try
        {
            // A handler thread still held, as after an audio-track switch, is reused; otherwise
            // one comes from ThreadManager. A new PlayerEventHandler is made either way.
            if (null == handlerThread)
            {
                handlerThread = ThreadManager.getInstance().obtainHandlerThread("TVK_SysMP");
            }

            eventHandler = new PlayerEventHandler(handlerThread.getLooper());

        }
        catch (Throwable ee)
        {
            throw sneakyThrow(new Exception("OpenPlayerByURL failed, err: " + ee.toString()));
        }

        playerState = PlayerState.INITIALIZED;
        // A player is created only when a release has dropped the previous one.
        if (null == mediaPlayer)
        {
            mediaPlayer = new SystemMediaPlayer();
        }
        surfaceChanged = false;
        // With an audio track selected, the player opens the track's proxy URL; when none is
        // cached, it is fetched with this URL as the video input. Without a track, the given URL
        // is opened and kept as originalUrl.
        if (!TextUtils.isEmpty(audioTrackUrl))
        {
            if (proxyTasks.get(audioTrackUrl) != null && !TextUtils.isEmpty(proxyTasks.get(audioTrackUrl).proxyUrl))
            {
                // 已经缓存了proxy 音轨的代理url
                this.url = proxyTasks.get(audioTrackUrl).proxyUrl;
            }
            else
            {
                fetchProxyUrl(url, proxyTasks.get(audioTrackUrl));
                this.url = proxyTasks.get(audioTrackUrl).proxyUrl;
                originalUrl = url;
            }
        }
        else
        {
            // 节目正常第一次打开
            this.url = url;
            originalUrl = url;
        }

        startPositionMs = (int) startTimeMs;
        skipEndMs = durationMs;

        // Resets the per-open position state. seekPositionMs starts at the start position, so a
        // pause or stall report before any progress uses that value.
        hasStartPosition = startPositionMs > 0;
        this.durationMs = 0;
        positionMs = 0;
        prevPositionMs = 0;
        pausedPositionMs = 0;
        seekPositionMs = startTimeMs;
        progressTickCount = 0;
        progressStarted = false;

        // With surface-on-open, the surface is attached before prepare, waiting for surface
        // creation if needed. Otherwise the open message prepares without a surface and start()
        // attaches it.
        if (TVKMediaPlayerConfig.PlayerConfig.system_player_set_surface_on_open.getValue())
        {
            if (null != renderView && !renderView.isSurfaceReady())
            {
                // 调用openAndPreparedWithSurface设置surface
                surfaceWaitOpen = true;
                Logger2.e(logTag, "openPlayerByURL, surface not ready, so wait, : " + playerState);
                renderView.addSurfaceCallBack(surfaceListener);
            }
            else
            {
                try
                {
                    if (null != eventHandler)
                    {
                        Message msg = Message.obtain(eventHandler);
                        msg.what = PLAYER_SYSPLAYER_OPEN_WITH_SURFACE_MSG;
                        msg.sendToTarget();
                    }
                }
                catch (Exception ex)
                {
                    Logger2.a(logTag, ex);
                    Logger2.e(logTag, "openAndPreparedWithSurface() Exception: " + ex.toString());
                    if (null != eventHandler)
                    {
                        Message message = Message.obtain(eventHandler);
                        message.what = PLAYER_SYSPLAYER_RESET_RELEASE_MSG;
                        message.obj = 113013;
                        message.arg1 = startPositionMs;
                        message.arg2 = PlayerState.PREPARING.ordinal();
                        message.sendToTarget();
                    }
                }
            }

        }
        else
        {
            // 正常openAndPrepared流程, 给eventHandler发消息实现与stop和reset等其他异步流程的统一
            if (null != eventHandler)
            {
                Message message = Message.obtain(eventHandler);
                message.what = PLAYER_SYSPLAYER_OPEN_MSG;
                message.sendToTarget();
            }
        }
    }


    @Override
    public void openPlayerByURL(String url, String[] fileURLList, long startTimeMs, long durationMs,
            boolean useExternalIO)
    {
        // External IO is not supported by this player. Such a request is only reported, and
        // nothing is opened.
        if (!useExternalIO)
        {
            openPlayerByURL(url, fileURLList, startTimeMs, durationMs);
            return;
        }

        AppLog.report("OpenPlayerByURL, system mediaplayer cannot support external io");
    }


    @Override
    public void setVideoFrameOutput(PLAYER_AVFRAME_TYPE intType)
    {

    }


    @Override
    public void setAudioPcmOutput(PLAYER_AVFRAME_TYPE intType)
    {

    }


    /**
     * <p>
     * Title: start
     * </p>
     *
     * @see ITVKPlayerBase#start()
     */
    @SuppressLint("NewApi")
    public void start()
    {
        // Only PREPARED (first start) and PAUSED or PAUSED_SEEKING (resume) act. In any other
        // state, PREPARING included, the call does nothing.
        if (playerState == PlayerState.PREPARED)
        {
            // surface 已在打开时设置过的情况下, 这里不再设置
            if (!TVKMediaPlayerConfig.PlayerConfig.system_player_set_surface_on_open.getValue())
            {
                // When the surface is not ready, start is deferred: onSurfaceCreated calls start()
                // again 50 ms after the surface exists.
                if (null != renderView && !renderView.isSurfaceReady())
                {
                    surfaceWaitStart = true;
                    Logger2.e(logTag, "start, surface not ready, so wait, : " + playerState);
                    renderView.addSurfaceCallBack(surfaceListener);
                    return;
                }

                try
                {
                    if (null != renderView && null != mediaPlayer)
                    {
                        Logger2.c(logTag, "start, set display or surface");
                        Object renderObject = renderView.getRenderObject();
                        if (null != renderObject && renderObject instanceof SurfaceHolder)
                        {
                            mediaPlayer.setDisplay((SurfaceHolder) renderObject);

                            if (null == ((SurfaceHolder) renderObject).getSurface()
                                    || false == ((SurfaceHolder) renderObject).getSurface().isValid())
                            {
                                Logger2.e(logTag, "getSurfaceHolder is invalid");
                            }

                        }
                        else if (null != renderObject && renderObject instanceof SurfaceTexture)
                        {
                            Surface surface = new Surface((SurfaceTexture) renderObject);
                            mediaPlayer.setSurface(surface);
                            if (false == surface.isValid())
                            {
                                Logger2.e(logTag, "surface is invalid for surfaceTexture");
                            }

                        }
                        else if (null != renderObject && renderObject instanceof Surface)
                        {
                            Surface surface = (Surface) renderObject;
                            mediaPlayer.setSurface(surface);
                            if (false == surface.isValid())
                            {
                                Logger2.e(logTag, "surface is invalid");
                            }
                        }

                    }
                    else
                    {
                        Logger2.c(logTag, "start Error");
                    }
                }
                catch (IllegalStateException e)
                {
                    Logger2.d(logTag, "onPrepared(), " + e.toString());
                }
            }

            // On these two DeviceUtils2.getDeviceBoard() values the display is set again right before start,
            // even when it was set at open.
            if ("rtd299x".equalsIgnoreCase(DeviceUtils2.getDeviceBoard()) || "rtd299o".equalsIgnoreCase(DeviceUtils2.getDeviceBoard()))
            {
                // On these two board values the SurfaceHolder is set again, even when the surface
                // was attached at open. Only a SurfaceHolder render object is handled here.
                try
                {
                    Object renderObject = renderView.getRenderObject();
                    if (null != renderObject && renderObject instanceof SurfaceHolder)
                    {
                        // 这些平台在start前再设置一次display
                        Logger2.c(logTag, "Acmetv setDisplay again");
                        mediaPlayer.setDisplay((SurfaceHolder) renderObject);

                        if (null == ((SurfaceHolder) renderObject).getSurface()
                                || false == ((SurfaceHolder) renderObject).getSurface().isValid())
                        {
                            Logger2.e(logTag, "getSurfaceHolder is invalid");
                        }

                    }

                }
                catch (Exception e)
                {
                    Logger2.d(logTag, "setDisplay:" + e.toString());
                }
            }

            // MediaPlayer.start happens later on the handler thread. Progress tracking restarts
            // here, so the ticker begins before playback does.
            eventHandler.sendEmptyMessage(PLAYER_SYSPLAYER_START_MSG);
            progressStarted = false;
            startProgressTimer();
            Logger2.c(logTag, "start(), isAllowCheckBufferByPosition = " + isBufferCheckAllowed());
            // With position checks on, start also arms the no-progress check and a delayed nudge.
            // If nothing has moved after start_auto_seek_delay_time, stalled is set and a position
            // seek 500 ms past the smoothed position runs on the handler thread.
            if (isBufferCheckAllowed())
            {
                startCheckStatusTimer();

                // 起播后迟迟没有进度时, 向后seek一点
                eventHandler.postDelayed(new Runnable() {
                    @Override
                    public void run()
                    {
                        if (!progressStarted && stallTimeoutMs > 10000 && playerState != PlayerState.PAUSED)
                        {
                            stalled = true;
                            handleSeek((int) (seekPositionMs + 500), 2);
                        }
                    }
                }, TVKMediaPlayerConfig.PlayerConfig.start_auto_seek_delay_time.getValue());
            }
        }
        else if ((playerState == PlayerState.PAUSED) || (playerState == PlayerState.PAUSED_SEEKING))
        {
            Logger2.c(logTag, "Resume");
            eventHandler.sendEmptyMessage(PLAYER_SYSPLAYER_START_MSG);
        }

    }


    /**
     * <p>
     * Title: pause
     * </p>
     */
    public void pause()
    {
        Logger2.c(logTag, "pause");
        // Posted like the other commands, so the pause runs after any queued start or seek. With
        // no handler, before open or after release, it does nothing.
        if (null != eventHandler)
        {
            Message postMessage = Message.obtain(eventHandler);
            postMessage.what = PLAYER_SYSPLAYER_PAUSE_MSG;
            postMessage.sendToTarget();
        }
        return;
    }

    /**
     * <p>
     * Title: handleSeek
     * </p>
     *
     * @param ms seek时间点, ms, 或者百分点值
     * @param seekMode 拖动模式
     */
    private void handleSeek(int ms, int seekMode)
    {
        // Runs on the handler thread, including calls from start()'s auto-seek. It accepts
        // PREPARED, playing, paused and seeking states. A seek while playing becomes
        // STARTED_SEEKING, a seek while paused becomes PAUSED_SEEKING, and PREPARED keeps its
        // state.
        Logger2.c(logTag, "system player handleSeek state:" + playerState + ", value" + ms);
        int duration;

        if ((playerState != PlayerState.STARTED) && (playerState != PlayerState.PAUSED)
                && playerState != PlayerState.STARTED_SEEKING && playerState != PlayerState.PAUSED_SEEKING && playerState != PlayerState.PREPARED)
        {
            Logger2.d(logTag, "SeekTo:error state:" + playerState);
            return;
        }

        if (playerState == PlayerState.STARTED || playerState == PlayerState.STARTED_SEEKING)
        {
            playerState = PlayerState.STARTED_SEEKING;
        }
        else if ((playerState == PlayerState.PAUSED) || (playerState == PlayerState.PAUSED_SEEKING))
        {
            playerState = PlayerState.PAUSED_SEEKING;
        }

        // The duration matters only for percent seeks. A missing player duration falls back to the
        // one supplied through setCgiDurationMs.
        if (durationMs <= 0)
        {
            if (TVKMediaPlayerConfig.PlayerConfig.vinfo_duration_enable.getValue())
            {
                durationMs = (int) cgiDurationMs;
            }
            else
            {
                durationMs = mediaPlayer.getDuration();
            }
        }
        duration = durationMs;
        if (duration <= 0 && cgiDurationMs > 0) {
            Logger2.c(logTag, "handleSeek: system duration :" + duration + ", use cgi duration: " + cgiDurationMs);
            duration = (int)cgiDurationMs;
        }

        Logger2.c(logTag, "In SysPlayer SeekTo: value= " + ms + " mode= " + seekMode + " duration= " + duration);
        switch (seekMode)
        {
        // Modes 2, 16 and 18 treat ms as an absolute position. An open buffering watch just moves
        // its reference to the target. Otherwise, with position checks on, event 21 is sent and
        // the buffer timer is armed, so a seek that never lands raises 113009.
        case 2:
        case 16:
        case 18:
            // position seek
            seekPositionMs = ms;
            seekTargetMs = ms;
            mediaPlayer.seekTo(ms);

            if (bufferCheckActive)
            {
                bufferCheckPosition = ms;
            }
            else
            {
                if (isBufferCheckAllowed())
                {
                    bufferCheckActive = true;
                    dispatchEvent(21, 0, 0, null);
                    startBufferCheckTimer();
                }

            }
            break;
        // Mode 4 turns a percentage into ms with integer arithmetic, for example duration 200000
        // and 25 give 50000, then continues like a position seek.
        case 4:
            // percent seek
            ms = (duration * ms) / (100);
            seekPositionMs = ms;
            seekTargetMs = ms;
            mediaPlayer.seekTo(ms);

            if (bufferCheckActive)
            {
                bufferCheckPosition = ms;
            }
            else
            {
                if (isBufferCheckAllowed())
                {
                    bufferCheckActive = true;
                    dispatchEvent(21, 0, 0, null);
                    startBufferCheckTimer();
                }

            }
            break;
        default:
            Logger2.d(logTag, "Wrong Seek Mode: " + seekMode);
            break;
        }

    }


    /**
     * <p>
     * Title: seekTo
     * </p>
     *
     * @param seekTime seek时间点, ms, 或者百分点值
     * @param seekMode seek模式, 位置或百分点
     */
    public void seekTo(int seekTime, int seekMode)
    {
        // not prepared yet: remember the start position
        if (PlayerState.IDLE == playerState || PlayerState.INITIALIZED == playerState
                || PlayerState.PREPARING == playerState)
        {
            Logger2.c(logTag, "system player seekto state:" + playerState + ", value" + seekTime);
            // Before preparation only a mode-2 seek is kept, as the start position that onPrepared
            // will seek to. Other modes are dropped.
            if (2 == seekMode)
            {
                seekPositionMs = seekTime;
                startPositionMs = seekTime;
            }

            return;
        }

        // After preparation the seek is posted, so handleSeek runs on the handler thread in order
        // with the other commands.
        if (null != eventHandler)
        {
            Message SeekMessage = Message.obtain(eventHandler);
            SeekMessage.what = PLAYER_SYSPLAYER_SEEK_MSG;
            SeekMessage.arg1 = seekTime;
            SeekMessage.arg2 = seekMode;
            SeekMessage.sendToTarget();
        }

        return;
    }

    @Override
    public void setVideoCaptureCallBack(VideoCaptureCallBack callball)
    {
        videoCaptureCallBack = callball;
    }


    /**
     * <p>
     * Title: stop
     * </p>
     *
     * @throws InterruptedException InterruptedException
     * @see ITVKPlayerBase#stop()
     */
    public void stop() throws InterruptedException
    {
        // The check and the move to STOPPING happen under stateLock, so two concurrent stop calls
        // cannot both go ahead.
        synchronized (stateLock)
        {
            if((playerState == PlayerState.STOPPING)
                    || (playerState == PlayerState.STOPPED))
            {
                Logger2.d(logTag, "Stop:error state: "+ playerState);
                return;
            }
            playerState = PlayerState.STOPPING;
        }
        if (TVKMediaPlayerConfig.PlayerConfig.sys_player_asyn_stop.getValue())
        {
            if (null != eventHandler)
            {
                // 发送stop消息并等待释放完成
                synchronized (stopLock)
                {
                    // The stop message jumps the queue, and the caller waits on stopLock for up to
                    // 2500 ms. The lock is held while posting, so handleStop2 cannot notify before
                    // the wait begins. After a timeout the method returns while the release may
                    // still be running.
                    Message StopMessage = Message.obtain();
                    StopMessage.what = PLAYER_SYSPLAYER_STOP_MSG;
                    eventHandler.sendMessageAtFrontOfQueue(StopMessage);
                    stopLock.wait(2500);
                }
            }
            else
            {
                handleStop2();
            }

        }
        else
        {
            // In synchronous mode the release runs on the caller's thread.
            handleStop2();
        }

        return;
    }


    @Override
    public void stopAsync() throws InterruptedException
    {
        // Same as stop(), and it blocks the same way when stops are asynchronous.
        stop();
        return;
    }


    /**
     * setOutputMute函数用来设置输出音量增益
     *
     * @param mute true: 设置为静音
     *             false: 恢复当前音量
     * @return ture 成功
     * false 失败
     */
    @Override
    public boolean setOutputMute(boolean mute)
    {
        // Without a player, the requested mute state is stored and false is returned; onPrepared
        // applies a stored mute to the next player. Unmuting restores the gain set by
        // setAudioGainRatio, not full volume.
        if (null == mediaPlayer)
        {
            Logger2.c(logTag, "setOutputMute, player is null");
            outputMuted = mute;
            return false;
        }

        try
        {
            if (mute)
            {
                mediaPlayer.setVolume((float) 0.0, (float) 0.0);
                outputMuted = true;
                Logger2.c(logTag, "setOutputMute, true");
            }
            else
            {
                mediaPlayer.setVolume(audioGain, audioGain);
                outputMuted = false;
                Logger2.c(logTag, "setOutputMute, false, mAudioGain: " + audioGain);
            }

            return true;
        }
        catch (Exception e)
        {
            Logger2.c(logTag, "setOutputMute, Exception: " + e.toString());
        }

        return false;
    }


    /**
     * <p>
     * Title: isOutputMute
     * </p>
     *
     * @return indicates audio is muted or not
     * @see ITVKPlayerBase#isOutputMute()
     */
    @Override
    public boolean isOutputMute()
    {
        return outputMuted;
    }

    @Override
    public int setPlaySpeedRatio(float speedRatio)
    {
        Logger2.c(logTag, "setPlaySpeedRatio play speed:" + speedRatio);
        // The speed is stored before posting, so startPlayback applies it later even if the posted
        // message can only store it in an early state.
        playSpeed = speedRatio;
        if (null != eventHandler)
        {
            TVKThreadPool.sendMessage(eventHandler, PLAYER_SYSPLAYER_SETSPEED_MSG, 0, 0, Float.valueOf(speedRatio));
        }
        return 0;
    }

    @Override
    public void setCgiDurationMs(long cgiDuration) {
        // startPlayback, updateVideoSize, onPrepared, handleSeek, getDurationMs and the stall
        // check read this value.
        cgiDurationMs = cgiDuration;
    }

    @Override
    public void setCgiVideoHW(int videoWidth, int videoHeight) {
        // The supplied size seeds the cache only while nothing is known. Later sizes from
        // MediaPlayer replace it.
        if (this.videoHeight == 0 && this.videoWidth == 0) {
            this.videoHeight = videoHeight;
            this.videoWidth = videoWidth;
        }
    }

    @Override
    public void setHttpHeader(Map<String, String> headers)
    {
        // Used by the next open. A non-empty map selects the Uri overload of setDataSource.
        httpHeaders = headers;
    }

    /**
     * <p>
     * Title: setLoopback
     * </p>
     *
     * @param isLoop 是否循环播放
     * @see ITVKPlayerBase#setLoopback(boolean, long, long)
     */
    public void setLoopback(boolean isLoop, long startTimeMs, long durationMs)
    {
        Logger2.c(logTag, "setLoopback : " + isLoop);
        // Applied only when a player exists and the value changes; without a player the request is
        // dropped. The open paths apply looping again after prepareAsync.
        if (null != mediaPlayer && looping != isLoop)
        {
            looping = isLoop;
            mediaPlayer.setLooping(looping);
        }

    }


    public void setSeekToStartTimeAndLoopBack(boolean isLoop, long startTimeMs, long durationMs)
    {
        Logger2.c(logTag, "setLoopback : " + isLoop);
        // Only the loop flag is applied, the same way as setLoopback.
        if (null != mediaPlayer && looping != isLoop)
        {
            looping = isLoop;
            mediaPlayer.setLooping(looping);
        }
    }


    @Override
    public void seekToNextClip()
    {

    }


    @Override
    public int getVideoWidth()
    {
        // Returns 0 before preparation and after stop. Otherwise it fills the cache from
        // MediaPlayer the first time it is asked while the cache is empty. getVideoHeight works
        // the same way.
        if ((null == mediaPlayer) || (playerState == PlayerState.IDLE || playerState == PlayerState.INITIALIZED
                || playerState == PlayerState.PREPARING || playerState == PlayerState.STOPPED))
        {
            Logger2.c(logTag, "getVideoWidth() is called in improper situation: " + playerState);
            return 0;
        }

        if (videoWidth <= 0)
        {
            videoWidth = mediaPlayer.getVideoWidth();
        }

        return videoWidth;
    }


    @Override
    public int getVideoHeight()
    {
        if ((null == mediaPlayer) || (playerState == PlayerState.IDLE || playerState == PlayerState.INITIALIZED
                || playerState == PlayerState.PREPARING || playerState == PlayerState.STOPPED))
        {
            Logger2.c(logTag, "getVideoHeight() is called in improper situation: " + playerState);
            return 0;
        }

        if (videoHeight <= 0)
        {
            videoHeight = mediaPlayer.getVideoHeight();
        }

        return videoHeight;
    }


    @Override
    public int getVideoRotation()
    {
        if ((null == mediaPlayer) || (playerState == PlayerState.IDLE || playerState == PlayerState.INITIALIZED
                || playerState == PlayerState.PREPARING || playerState == PlayerState.STOPPED))
        {
            Logger2.c(logTag, "getVideoRotation() is called in improper situation: " + playerState);
            return 0;
        }

        Logger2.c(logTag, "getVideoRotation() is unsupported by system player");
        return 0;
    }


    /**
     * <p>
     * Title: switchDefForURL
     * </p>
     *
     * @param url         URL地址
     * @param fileURLList url list
     */
    public void switchDefForURL(String url, String[] fileURLList)
    {
        return;
    }


    /**
     * <p>
     * Title: switchAudioTrackForURL
     * </p>
     *
     * @param url         audio track
     * @param audioUrl    URL of the audio track
     * @param fileURLList url list
     */
    public void switchAudioTrackForURL(String url, String audioUrl, String[] fileURLList)
    {
        // A switch to the track already selected, default to default included, is ignored. A
        // non-empty track needs its audio URL. An empty url means switching back to the default
        // track.
        if (TextUtils.isEmpty(audioTrackUrl) && TextUtils.isEmpty(url)
                || !TextUtils.isEmpty(audioTrackUrl) && audioTrackUrl.equals(url))
        {
            Logger2.c(logTag, "switchAudioTrackForURL ,current audio track is same : " + audioTrackUrl);
            return;
        }

        if (!TextUtils.isEmpty(url) && TextUtils.isEmpty(audioUrl))
        {
            Logger2.e(logTag, "switchAudioTrackForURL , audioUrl is null! ");
            return;
        }

        audioTrackUrl = url;

        // The track is recorded and its proxy task registered even while IDLE, so the next open
        // plays through the proxy.
        registerProxyTask(url, audioUrl);

        if (playerState == PlayerState.IDLE)
        {
            Logger2.c(logTag, "switchAudioTrackForURL ,player state is error : " + playerState);
            return;
        }

        // The labelled block lets the failure paths leave early with break.
        any:
        {
            int errorCode = 0;
            Logger2.c(logTag, "switchAudioTrackForURL, state: " + playerState + ", switch to track:"
                    + url);
            String playUrl;
            // The play URL is the track's proxy URL, or originalUrl when returning to the default
            // track.
            if (!TextUtils.isEmpty(url))
            {
                playUrl = proxyTasks.get(url).proxyUrl;
            }
            else
            {
                playUrl = originalUrl;
            }

            if (TextUtils.isEmpty(playUrl))
            {
                Logger2.c(logTag, "switchAudioTrackForURL , playUrl is null ");
                // When a real track has no proxy URL, its proxy task is stopped and error 113017
                // is reported. Here arg2 carries the proxy's error code instead of a state
                // ordinal.
                if (TextUtils.isEmpty(url) || null == proxyManager)
                {
                    break any;
                }

                // 停止该音轨的proxy task
                errorCode = proxyManager.stopTaskAndGetErrorCode(proxyTasks.get(url).taskId);
                if (null != eventHandler)
                {
                    Message message = Message.obtain(eventHandler);
                    message.what = PLAYER_SYSPLAYER_RESET_RELEASE_MSG;
                    message.arg1 = (int) getCurrentPositionMs();
                    message.arg2 = errorCode;
                    message.obj = 113017;
                    message.sendToTarget();
                }

                break any;
            }

            // The switch sends event 21 with the current position, records the state, releases the
            // player while keeping the thread and proxies, and reopens at that position.
            // onPrepared then reports the switch.
            if (null != mediaPlayer)
            {
                long currentPosition = getCurrentPositionMs();
                dispatchEvent(21, (int) currentPosition, 0, null);
                stateBeforeAudioSwitch = playerState;
                stopForAudioSwitch();
                startAfterPrepare = true;
                reopenWithUrl(playUrl, currentPosition);
            }

        }

        return;
    }

    private void reopenWithUrl(String playUrl, long positionMs)
    {
        // Setting IDLE lets openPlayerByURL pass its state check. Any exception from the open,
        // including those thrown through sneakyThrow, becomes error 113000 with the state from
        // before the switch.
        playerState = PlayerState.IDLE;
        mediaPlayer = new SystemMediaPlayer();
        try
        {
            Logger2.c(logTag, "reopen systemplayer, position: " + positionMs);
            openPlayerByURL(playUrl, null, positionMs, skipEndMs);
        }
        catch (Exception e)
        {
            Logger2.c(logTag, "OnError," + e.toString());
            if (null != eventHandler)
            {
                Message message = Message.obtain(eventHandler);
                message.what = PLAYER_SYSPLAYER_RESET_RELEASE_MSG;
                message.arg1 = (int) positionMs;
                message.arg2 = stateBeforeAudioSwitch.ordinal();
                message.obj = 113000;
                message.sendToTarget();
            }
        }
    }

    /**
     * @param url       audio track
     * @param sourceUrl URL of the audio track
     */
    private void registerProxyTask(String url, String sourceUrl)
    {
        // Each track gets one proxy task: empty inputs and tracks already registered are skipped.
        // The proxy starts only when originalUrl is known; otherwise proxyUrl stays null until
        // openPlayerByURL fetches it.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(sourceUrl) || proxyTasks.containsKey(url))
        {
            return;
        }

        ProxyTaskInfo proxyTask = new ProxyTaskInfo();
        proxyTask.sourceUrl = sourceUrl;
        if (!TextUtils.isEmpty(originalUrl))
        {
            fetchProxyUrl(originalUrl, proxyTask);
        }
        proxyTasks.put(url, proxyTask);

        return;
    }

    /**
     *  clear proxy tasks
     */
    private void clearProxyTasks()
    {
        // Nothing is done while proxyManager is still null, since fetchProxyUrl creates it on
        // first use. In that case the map and audioTrackUrl are kept.
        if (null == proxyManager || proxyTasks.size() <= 0)
        {
            return;
        }

        for (Map.Entry<String, ProxyTaskInfo> entry : proxyTasks.entrySet())
        {
            ProxyTaskInfo proxyTask = entry.getValue();
            if (null != proxyTask && proxyTask.taskId > -1)
            {
                proxyManager.stopProxyTask(proxyTask.taskId);
                proxyTask.taskId = -1;
                proxyTask.proxyUrl = null;
            }
        }

        // Clearing audioTrackUrl returns later opens to the default track.
        proxyTasks.clear();
        audioTrackUrl = null;
        return;
    }

    /**
     * @param startTimeMs 播放开始点
     * @param durationMs  播放时长
     */
    public void setStartAndEndPosition(long startTimeMs, long durationMs)
    {

    }


    private MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener()
    {
        @Override
        public void onPrepared(MediaPlayer mp)
        {
            // Accepted only in PREPARING, so a callback arriving after a reset, stop or timeout is
            // ignored.
            if (PlayerState.PREPARING != playerState)
            {
                Logger2.c(logTag, "onPrepared() is called in a wrong situation, mState=" + playerState);
                return;
            }
            cancelPrepareTimeout();
            playerState = PlayerState.PREPARED;
            if (null != eventHandler)
            {
                // Video size and duration are read on the handler thread through the profile
                // message.
                Message getProfileMsg = Message.obtain(eventHandler);
                getProfileMsg.what = PLAYER_SYSPLAYER_GETPROFILE_MSG;
                getProfileMsg.sendToTarget();
            }

            int playerDuration = 0;
            if (null != mediaPlayer)
            {
                if (TVKMediaPlayerConfig.PlayerConfig.vinfo_duration_enable.getValue())
                {
                    playerDuration = (int) cgiDurationMs;
                }
                else
                {
                    playerDuration = mediaPlayer.getDuration();
                }

            }
            Logger2.c(logTag, "onPrepared() , mStartPosition=" + startPositionMs + ", duration: "
                    + playerDuration);

            // With surface-on-open the view gets the known size now. In the other mode,
            // onVideoSizeChanged skips PREPARING and PREPARED, so the size is applied later.
            if (null != renderView && TVKMediaPlayerConfig.PlayerConfig.system_player_set_surface_on_open.getValue())
            {
                applyFixedSize(videoWidth, videoHeight);
            }

            // Seeks to the start position before reporting prepared; hasStartPosition makes
            // onSeekComplete treat this seek as internal. positionMs is set now, so reads before
            // the seek completes show the start position.
            if (startPositionMs > 0)
            {
                Logger2.c(logTag, "onPrepared(), and seekto:" + startPositionMs);
                try
                {
                    mp.seekTo(startPositionMs);
                }
                catch (Exception e)
                {
                    Logger2.a(logTag, e);
                }

                positionMs = startPositionMs;
            }

            if (outputMuted)
            {
                mp.setVolume(0.0f, 0.0f);
                Logger2.c(logTag, "onPrepared, setOutputMute, true");
            }

            // After an audio-track switch, a player that was playing before is restarted;
            // otherwise event 2 is sent. Event 13 with the new track key and event 22 follow,
            // closing the buffering period the switch opened with event 21. If start() throws, the
            // flag stays set and neither event is sent.
            if (startAfterPrepare)
            {
                // 切换音轨后, 恢复切换前的播放状态
                if (stateBeforeAudioSwitch == PlayerState.STARTED
                        || stateBeforeAudioSwitch == PlayerState.STARTED_SEEKING)
                {
                    try
                    {
                        start();
                        startAfterPrepare = false;
                    }
                    catch (Exception e)
                    {
                        Logger2.c(logTag,
                                "onPrepared \uff0cstart has exception:"
                                        + e.toString());
                        return;
                    }
                }
                else
                {
                    dispatchEvent(2, 0, 0, null);
                    startAfterPrepare = false;
                }

                dispatchEvent(13, 0, 0, audioTrackUrl);

                dispatchEvent(22, 0, 0, null);
            }
            else
            {
                // prepared
                dispatchEvent(2, 0, 0, null);
            }

            // When a buffering period is open and info-driven buffering applies, event 21 is sent
            // again after the prepared event.
            if (bufferCheckActive && !isBufferCheckAllowed())
            {
                dispatchEvent(21, 0, 0, null);
            }
        }
    };


    MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            Logger2.c(logTag, "onCompletion()," + "mState=" + playerState
                    + ", position: " + positionMs + "duration:"
                   + getDurationMs());
            // Ignored unless the player is prepared, playing, paused or seeking. Example: with a
            // threshold of 3000 ms, duration 100000 and position 40000, both the position and the
            // 60000 ms remaining exceed it, so error 113015 is raised. Otherwise a reset with code
            // 0 reports a normal end.
            if (PlayerState.PREPARED == playerState || PlayerState.STARTED == playerState
                    || PlayerState.PAUSED == playerState
                    || PlayerState.STARTED_SEEKING == playerState
                    || PlayerState.PAUSED_SEEKING == playerState)
            {
                // do nothing
            }
            else
            {
                Logger2.c(logTag, "onCompletion() is called in a wrong situation, mState="
                        + playerState);
                return;
            }

            // A negative duration falls back to the supplied duration. A duration of 0 skips the
            // early-end test.
            long duration = getDurationMs();
            if (duration < 0) {
                duration = cgiDurationMs;
            }
            if (getCurrentPositionMs() >  TVKMediaPlayerConfig.PlayerConfig.on_completion_threshold.getValue() && duration > 0 &&
                    duration - getCurrentPositionMs() > TVKMediaPlayerConfig.PlayerConfig.on_completion_threshold.getValue()) {
                // completion far before the end is reported as an error
                int errorState = playerState.ordinal();
                if (null != eventHandler)
                {
                    Message message = Message.obtain(eventHandler);
                    message.what = PLAYER_SYSPLAYER_RESET_RELEASE_MSG;
                    message.arg1 = (int) getCurrentPositionMs();
                    message.arg2 = errorState;
                    message.obj = 113015;
                    message.sendToTarget();
                }
            }
            else if (null != eventHandler)
            {
                Message message = Message.obtain(eventHandler);
                message.what = PLAYER_SYSPLAYER_RESET_RELEASE_MSG;
                message.obj = 0;
                message.sendToTarget();
            }
        }
    };


    private MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener()
    {
        // Maps MediaPlayer's extra code first, then its what code, to an error code, and reports
        // the smoothed seekPositionMs as the position. Returning true tells MediaPlayer the error
        // was handled, so it does not also call OnCompletion.
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra)
        {
            Logger2.c(logTag, "OnError: mState= " + playerState + " what = " + what + " extra = " + extra
                    + ", position: " + seekPositionMs);

            // The buffer timer is stopped at once, so it cannot raise its own error for the same
            // failure.
            cancelBufferCheckTimer();

            int errorCode;
            int currentState = playerState.ordinal();
            int errorPosition = (int) seekPositionMs;

            // -110, -1005, -1004 and -1003 all fall through to code 113016.
            switch (extra)
            {
            case -1010:
                // MEDIA_ERROR_UNSUPPORTED
                errorCode = 113007;
                break;
            case -1007:
                // MEDIA_ERROR_MALFORMED
                errorCode = 113006;
                break;
            case -110:
                // MEDIA_ERROR_TIMED_OUT
            case -1005:
            case -1004:
                // MEDIA_ERROR_IO
            case -1003:
                errorCode = 113016;
                break;
            default:
                if (MediaPlayer.MEDIA_ERROR_SERVER_DIED == what)
                {
                    errorCode = 113011;
                }
                else if (MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK == what)
                {
                    errorCode = 113008;
                }
                else
                {
                    errorCode = 113000;
                }
                break;
            }

            // Within one second of a surface swap, the player is released and reopened at the
            // error position with the same skip-end value. The release recycled the thread, so the
            // reopen obtains a new one. Only a failing reopen reports an error, 113000.
            if (surfaceChanged) {
                // surface 切换期间出错, 重新打开系统播放器
                handleResetAndRelease2(null);
                playerState = PlayerState.IDLE;
                mediaPlayer = new SystemMediaPlayer();

                try {
                    Logger2.c(logTag, "reopen systemplayer, position: " + errorPosition);

                    openPlayerByURL(url, null, errorPosition, skipEndMs);
                } catch (Exception e) {
                    Logger2.c(logTag, "OnError," + e.toString());
                    if (null != eventHandler) {
                        Message message = Message.obtain(eventHandler);
                        message.what = PLAYER_SYSPLAYER_RESET_RELEASE_MSG;
                        message.arg1 = errorPosition;
                        message.arg2 = currentState;
                        message.obj = 113000;
                        message.sendToTarget();
                    }
                }
            }
            else {
                if (null != eventHandler) {
                    Message message = Message.obtain(eventHandler);
                    message.what = PLAYER_SYSPLAYER_RESET_RELEASE_MSG;
                    message.arg1 = errorPosition;
                    message.arg2 = currentState;
                    message.obj = errorCode;
                    message.sendToTarget();
                }
            }


            return true;
        }
    };


    private MediaPlayer.OnInfoListener onInfoListener = new MediaPlayer.OnInfoListener()
    {
        public boolean onInfo(MediaPlayer mp, int what, int extra)
        {
            Logger2.c(logTag, "onInfo, what: " + what + ", extra: " + extra);

            int bufferInfo;
            // Three MediaPlayer info codes become events 21, 22 and 23, and every other code
            // becomes 20. With position checks off, events 21, 22 and 23 are forwarded. With them
            // on, only 23 is forwarded, because the ticker produces 21 and 22 itself.
            switch (what)
            {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                bufferInfo = 21;
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                bufferInfo = 22;
                break;
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                bufferInfo = 23;
                break;
            default:
                bufferInfo = 20;
                break;
            }

            // Buffering start and end open and close the period and arm or cancel the stall check.
            // The state range compares enum ordinals, so it depends on PlayerState declaring
            // PREPARING before STOPPED, with the active states in between.
            if ((bufferInfo == 21) && isBufferCheckAllowed() == false
                    && (playerState.ordinal() >= PlayerState.PREPARING.ordinal())
                    && (playerState.ordinal() < PlayerState.STOPPED.ordinal()))
            {
                bufferCheckActive = true;
                scheduleStallCheck();
            }
            else if ((bufferInfo == 22)
                    && isBufferCheckAllowed() == false
                    && (playerState.ordinal() >= PlayerState.PREPARING.ordinal())
                    && (playerState.ordinal() < PlayerState.STOPPED.ordinal()))
            {
                bufferCheckActive = false;
                cancelStallCheck();
            }

            if (20 != bufferInfo)
            {
                // 如果不是BUFFER检测流程，则所有info都进行发送
                if (false == isBufferCheckAllowed())
                {
                    if ((21 == bufferInfo)
                            && (playerState.ordinal() >= PlayerState.PREPARING.ordinal())
                            && (playerState.ordinal() < PlayerState.STOPPED.ordinal()))
                    {
                        Logger2.c(logTag, "onInfo, msg id:" + bufferInfo);
                    }

                    dispatchEvent(bufferInfo, 0, 0, null);
                }
                else if (23 == bufferInfo)
                {
                    // 发送渲染出首帧数据
                    dispatchEvent(bufferInfo, 0, 0, null);
                }

            }

            // On the first rendered frame the size is read again. A change is reported with event
            // 3 and applied to the view.
            if (bufferInfo == 23)
            {
                int updateVideoWidth = mp.getVideoWidth();
                int updateVideoHeight = mp.getVideoHeight();
                if ((updateVideoHeight != videoHeight || updateVideoWidth != videoWidth)
                        && updateVideoHeight > 0 && updateVideoWidth > 0)
                {
                    videoHeight = updateVideoHeight;
                    videoWidth = updateVideoWidth;
                    dispatchEvent(3, updateVideoWidth, updateVideoHeight, null);
                    applyFixedSize(videoWidth, videoHeight);
                }

            }

            return true;
        }
    };


    private MediaPlayer.OnSeekCompleteListener onSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener()
    {
        @Override
        public void onSeekComplete(MediaPlayer mp)
        {
            boolean isFirstSeekAfterOpen = false;
            boolean hasNotifyBufferingInfo = false;
            // Under stateLock it settles the seek: PAUSED_SEEKING becomes PAUSED with
            // pausedPositionMs at the result, and STARTED_SEEKING becomes STARTED. Event 22 (when
            // a position-based watch was closed) and event 1 are sent after the lock is released.
            synchronized (stateLock)
            {
                if (null == mediaPlayer)
                {
                    return;
                }

                // The first completion after an open with a start position is onPrepared's seek,
                // so the start position is taken as the result instead of a player reading.
                isFirstSeekAfterOpen = hasStartPosition;
                if (hasStartPosition)
                {
                    hasStartPosition = false;
                    positionMs = startPositionMs;
                }
                else
                {
                    positionMs = (int) getCurrentPositionMs();
                }

                if (PlayerState.PAUSED_SEEKING != playerState && PlayerState.STARTED_SEEKING != playerState
                        && PlayerState.PREPARED != playerState)
                {
                    Logger2.c(logTag, "onSeekComplete() is called in a wrong situation, mState="
                            + playerState + ", position:" + positionMs);
                    return;
                }

                Logger2.c(logTag, "onSeekComplete(), and position:" + positionMs);
                // Resets the stall reference to the new position, so the next check compares from
                // here.
                lastBufferPosition = getCurrentPositionMs();

                //如果是用户暂停调用seek
                if (PlayerState.PAUSED_SEEKING == playerState)
                {
                    if (isBufferCheckAllowed())
                    {
                        bufferCheckActive = false;
                        cancelBufferCheckTimer();
                        hasNotifyBufferingInfo = true;
                    }
                    pausedPositionMs = (long) positionMs;
                    // With seek_complete_pause on, a pause message is posted as well.
                    if (TVKMediaPlayerConfig.PlayerConfig.seek_complete_pause.getValue() && null != eventHandler)
                    {
                        Message pauseMsg = Message.obtain(eventHandler);
                        pauseMsg.what = PLAYER_SYSPLAYER_PAUSE_MSG;
                        pauseMsg.sendToTarget();
                    }
                    playerState = PlayerState.PAUSED;
                }
                else if (PlayerState.STARTED_SEEKING == playerState)
                {
                    if (isBufferCheckAllowed())
                    {
                        bufferCheckActive = false;
                        cancelBufferCheckTimer();
                        hasNotifyBufferingInfo = true;
                    }

                    skipNextStallCheck = true;
                    playerState = PlayerState.STARTED;
                }

            }

            if (hasNotifyBufferingInfo)
            {
                dispatchEvent(22, 0, 0, null);
            }

            // Event 1 is only for seeks the caller asked for. It is not sent for the internal
            // start seek or while still PREPARED.
            if (!isFirstSeekAfterOpen && (PlayerState.PREPARED != playerState))
            {
                // seek complete
                dispatchEvent(1, 0, 0, null);
            }
        }
    };


    private MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener()
    {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent)
        {
            // Keeps the last buffered percentage for getBufferPercent and getPlayerBufferLenMs.
            bufferPercent = percent;
        }
    };


    private MediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener()
    {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int Width, int Height)
        {
            try
            {
                // Event 3 is sent only for a changed size, and the cache is then updated even with
                // zeros. The view is resized only for positive sizes in active states, and in the
                // surface-at-start mode not before start.
                if (Width != videoWidth || Height != videoHeight)
                {
                    dispatchEvent(3, Width, Height, null);
                }
            }
            catch (Exception e)
            {
                Logger2.d(logTag, e.toString());
            }

            videoWidth = Width;
            videoHeight = Height;

            Logger2.c(logTag, "onVideoSizeChanged(), width:" + Width + " height:" + Height
                    + ", system player state:" + playerState);

            if (null != renderView
                    && playerState != PlayerState.IDLE && playerState != PlayerState.INITIALIZED && playerState != PlayerState.STOPPED
                    && videoWidth > 0 && videoHeight > 0) {
                if (TVKMediaPlayerConfig.PlayerConfig.system_player_set_surface_on_open.getValue()
                        || (playerState != PlayerState.PREPARING && playerState != PlayerState.PREPARED))
                {
                    applyFixedSize(videoWidth, videoHeight);
                }
            }

        }
    };


    /**
     * Ignores non-positive sizes and a missing view.
     */
    private void applyFixedSize(int w, int h)
    {
        if ((w > 0) && (h > 0) && null != renderView)
        {
            renderView.setFixedSize(w, h);
        }
    } // End of applyFixedSize



    /**
     * Futures of the one-shot status, prepare and buffer tasks. null means none is pending, and
     * the start methods use that to avoid arming twice.
     */
    private Future<?> checkStatusFuture = null;
    private Future<?> prepareTimeoutFuture = null;
    private Future<?> bufferCheckFuture = null;

    /**
     * @return current position in ms
     * @see ITVKPlayerBase#getCurrentPositionMs()
     */
    @Override
    public long getCurrentPositionMs()
    {
        // Picks a position by state: the start position while PREPARED, the seek target while
        // seeking (unless stalled), the frozen pause position while PAUSED, and otherwise the last
        // raw reading. The result is then checked: a value past a known duration, or equal to the
        // seek target during a stall, is replaced by the previous answer.
        if ((null != mediaPlayer) &&
            (playerState != PlayerState.IDLE && playerState != PlayerState.INITIALIZED
              && playerState != PlayerState.PREPARING && playerState != PlayerState.STOPPED))
        {
            if (playerState == PlayerState.PREPARED)
            {
                positionMs = startPositionMs;
            }
            else if (playerState == PlayerState.STARTED_SEEKING || playerState == PlayerState.PAUSED_SEEKING)
            {
                if (!stalled) {
                    positionMs = (int)seekTargetMs;
                }
            }
            else if (playerState == PlayerState.PAUSED && pausedPositionMs > 0)
            {
                return pausedPositionMs;
            }
        }

        // Example: durationMs 100000, positionMs 100400 and lastPositionMs 99900 return 99900.
        if ((positionMs > durationMs)&& (durationMs > 0))
        {
            Logger2.c(logTag, "getCurrentPositionMs, position error , posi: "
                    + positionMs + ", lastPosi: " + lastPositionMs + ", duration: "
                    + durationMs);

            positionMs = lastPositionMs;
        }

        if (stalled && positionMs == (int)seekTargetMs) {
            positionMs = lastPositionMs;
        }

        // Each answer is kept as the fallback for the next call.
        lastPositionMs = positionMs;
        return lastPositionMs;
    }

    /**
     * @return 返回流转格式
     * @see ITVKPlayerBase#getStreamDumpInfo()
     */
    @Override
    public String getStreamDumpInfo()
    {
        return "";
    }


    /**
     * @return duration in ms
     * @see ITVKPlayerBase#getDurationMs()
     */
    @Override
    public long getDurationMs()
    {
        // Before start and after stop, it returns the cached value, which updateVideoSize fills
        // after preparation. In later states a missing value is filled on demand from the supplied
        // duration or from MediaPlayer.
        if ((null == mediaPlayer) || (playerState == PlayerState.IDLE || playerState == PlayerState.INITIALIZED
                     || playerState == PlayerState.PREPARING || playerState == PlayerState.PREPARED || playerState == PlayerState.STOPPED))
        {
            return durationMs;
        }

        if (durationMs <= 0)
        {
            try
            {
                if (TVKMediaPlayerConfig.PlayerConfig.vinfo_duration_enable.getValue())
                {
                    durationMs = (int) cgiDurationMs;
                }
                else
                {
                    durationMs = mediaPlayer.getDuration();
                }

            }
            catch (Exception e)
            {
                Logger2.a(logTag, e);
            }

        }

        return durationMs;
    }


    /**
     * getBufferPercent
     *
     * @return buffered percent
     */
    @Override
    public int getBufferPercent()
    {
        return bufferPercent;
    }


    /**
     * 播放器是否正在播放
     *
     * @return 是否正在播放
     */
    @Override
    public boolean isPlaying()
    {
        if (null == mediaPlayer)
        {
            Logger2.c(logTag, "isPlaying() is called when mMediaPlayer is null!");
            return false;
        }

        // A seek started during playback still counts as playing.
        return (playerState == PlayerState.STARTED) || (playerState == PlayerState.STARTED_SEEKING);
    }


    /**
     * 播放器是否处于暂停状态
     *
     * @return 是否暂停
     */
    @Override
    public boolean isPausing()
    {
        return (PlayerState.PAUSED == playerState) || (PlayerState.PAUSED_SEEKING == playerState);
    }

    @Override
    public int updateDataProperty(String key) {
        return 0;
    }

    ImageCapture.CaptureCallBack captureListener = new  ImageCapture.CaptureCallBack() {

        @Override
        public void onFrameCaptured(int type, long videoTimeSec, int pixelW, int pixelH, Bitmap bitmap, long captureTime) {

          Logger2.c(logTag, "onCaptureSucceed , id: " + type + ", width: "
                  + pixelW + " height: " + pixelH + ", times: " + captureTime);

          // Capture results go to the callback set by setVideoCaptureCallBack and are dropped when
          // none is set.
          if (null != videoCaptureCallBack) {
              videoCaptureCallBack.onCaptureFrame(type, videoTimeSec, pixelW, pixelH, bitmap, captureTime);
          }
        }

        @Override
        public void onCaptureStatus(int type, int errCode) {

            Logger2.e(logTag, "onCaptureFailed , id: " + type + ", errCode: " + errCode);
            if (null != videoCaptureCallBack) {
                videoCaptureCallBack.onCaptureResult(type, errCode);
            }
        }
    };


    @Override
    public int captureImageInTime(String filepath, int id, int x, int y, int w, int h, long timeOut){
        // A TextureView is captured from the view itself. Any other display goes through the
        // SurfaceView capture with no view passed. Both receive the current position and the relay
        // listener.
        if (renderView != null && renderView.getCurrentDisplayView() != null && renderView.getCurrentDisplayView() instanceof TextureView) {
            Logger2.c(logTag, "CaptureImageWithPosition, get textureview bitmap ");

            return ViewImageCapture.getInstance(context).captureImageWithPosition(captureListener, renderView.getCurrentDisplayView(), filepath, id, getCurrentPositionMs(), x, y, w);
        }

        return SurfaceViewCapture.getInstance(context).captureImageWithPosition(captureListener, null, filepath, id, getCurrentPositionMs(), x, y, w);
    }



    @Override
    public void setIOReaderCallBack(IOReaderCallBack reader) { }


    @Override
    public long getOpenFileTimeMs() {
        return 0;
    }

    @Override
    public long getPlayerBufferedDataSize() {
        return 0;
    }

    /**
     * 获取正在播放文件在容器里的序号
     *
     * @return 播放的文件在容器里的序号
     */
    @Override
    public int getPlayingSliceNO() {
        return 0;
    }

    /**
     * 获取播放实例的最新错误码
     *
     * @return 0
     */
    @Override
    public int getLastErrNO()
    {
        return 0;
    }


    @Override
    public void setConfigMap(String key, String value)
    {

    }


    @Override
    public void setAVFrameOutCallBack(AVFrameOutCallBack callBack) {

    }

    @Override
    public void setHeadPhonePlug(boolean pluged)
    {

    }

    @Override
    public void setMonetProcess(MonetProcess mon)
    {

    }

    @Override
    public void setPlayerCallBack(IPlayerBaseCallBack callBack)
    {
        this.playerCallBack = callBack;
    }

    @Override
    public long getPlayerBufferLenMs()
    {
        // Estimates the buffered time ahead as the buffered share of the duration minus the
        // position, for example 200000 * 30 / 100 - 40000 = 20000 ms. The result can be negative.
        return getDurationMs() * getBufferPercent() / 100L - getCurrentPositionMs();
    }
    @Override
    public String getHlsTagInfo(String tagName)
    {
        return "";
    }
    @Override
    public void setAudioGainRatio(float gainRatio)
    {
        // The gain is stored first so that unmuting can restore it. Only IllegalStateException
        // from the player is caught.
        audioGain = gainRatio;
        try
        {
            if (null != mediaPlayer)
            {
                mediaPlayer.setVolume(audioGain, audioGain);
            }

        }
        catch (IllegalStateException e)
        {
            Logger2.c(logTag, "setAudioGainRatio ex : " + e.toString());
        }

    }

    @Override
    public void updateRenderSurface(PlayerView view)
    {
        Logger2.c(
                logTag,
                new StringBuilder()
                        .append("updateRenderSurface, dispView is null: ")
                        .append(null == view).toString());
        // Swaps the render view. The old view's callback is removed, the surfaceChanged window
        // opens for one second, and the new surface is attached now or, if not ready, once
        // onSurfaceCreated fires.
        PlayerView oldView = renderView;

        // 先remove之前的view的回调，然后再设置一遍。
        if (null != renderView)
        {
            renderView.removeSurfaceCallBack(surfaceListener);
        }
        renderView = view;
        // The flag is reset on the shared executor after 1000 ms. Errors before then are handled
        // in onError by reopening the player.
        surfaceChanged = true;
        TVKThreadPool.getScheduledExecutor().schedule(new Runnable() {
            @Override
            public void run() {
                surfaceChanged = false;
            }
        }, 1000, TimeUnit.MILLISECONDS);

        // While waiting, the player is detached from its current output. setDisplay(null) or
        // setSurface(null) is chosen by the type of the new view's render object.
        if ((null != renderView) && (!renderView.isSurfaceReady()))
        {
            renderUpdatePending = true;
            Logger2.e(logTag, "updateRenderSurface, surface not ready, so wait, : " + playerState);
            renderView.addSurfaceCallBack(surfaceListener);

            // 清除系统播放器对旧surface的引用
            if ((null != oldView) && (null != mediaPlayer) && (null != renderView.getRenderObject()))
            {
                if (renderView.getRenderObject() instanceof SurfaceHolder)
                {
                    mediaPlayer.setDisplay(null);

                    return;
                }
                else
                {
                    if (renderView.getRenderObject() instanceof Surface)
                    {
                        mediaPlayer.setSurface(null);

                        return;
                    }

                }
            }
        }
        else
        {
            try
            {
                if (null != renderView)
                {
                    if (null != mediaPlayer)
                    {
                        // readyRender is called on the new view before attaching, as the
                        // constructor does for the first view.
                        renderView.readyRender();

                        Object renderObject = renderView.getRenderObject();
                        if (null != renderObject && renderObject instanceof SurfaceHolder)
                        {
                            mediaPlayer.setDisplay((SurfaceHolder) renderObject);

                            if (null == ((SurfaceHolder) renderObject).getSurface()
                                    || false == ((SurfaceHolder) renderObject).getSurface().isValid())
                            {
                                Logger2.e(logTag, "getSurfaceHolder is invalid");
                            }

                        }
                        else if (null != renderObject && renderObject instanceof SurfaceTexture)
                        {
                            Surface surface = new Surface((SurfaceTexture) renderObject);
                            mediaPlayer.setSurface(surface);
                            if (false == surface.isValid())
                            {
                                Logger2.e(logTag, "surface is invalid for surfaceTexture");
                            }

                        }
                        else if (null != renderObject && renderObject instanceof Surface)
                        {
                            Surface surface = (Surface) renderObject;
                            mediaPlayer.setSurface(surface);
                            if (false == surface.isValid())
                            {
                                Logger2.e(logTag, "surface is invalid");
                            }
                        }

                        // 在主线程上且已知视频尺寸时应用FixedSize
                        if (Looper.myLooper() == Looper.getMainLooper()
                                && videoWidth > 0 && videoHeight > 0) {
                            renderView.setFixedSize(videoWidth, videoHeight);
                        }
                    }

                }

                // A null view detaches the display from the player.
                if (null == renderView)
                {
                    mediaPlayer.setDisplay(null);
                }

            }
            catch (Exception e)
            {
                Logger2.a(logTag, e);
            }

        }

    }


    @Override
    public void forcedToSoftwareDecoder()
    {
    }


    @Override
    public int getPlayerDescriptionId() {
        return 1;
    }


    @Override
    public void forcedToHardareDecoder()
    {
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is erased, so the original checked exception is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...), so the
        // compiler sees that branch end.
        throw (T) thrown;
    }

}
