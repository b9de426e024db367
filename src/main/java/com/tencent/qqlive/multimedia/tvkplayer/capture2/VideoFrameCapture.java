/*
 * Captures decoded video frames by running a muted, software-decoded player and passing each
 * RGB565 frame to the registered frame-out listeners. A capture starts from a URL, a media asset
 * or a video id. A video id is first resolved through a play manager request whose result is then
 * opened. The public capture calls check their input, build a RequestParams, start a work thread
 * and move an atomic state: the vid path goes IDEL, CGIING, CGIED, PREPARING, while the URL and
 * asset paths jump straight to PREPARING, then PREPARED and RUNNING. Player events and CGI results
 * are posted to the WorkHandler, which checks state (and for CGI results the request id) before
 * acting. reset() tears a capture down to IDEL; release() also clears listeners and leaves the
 * object in RELEASED.
 */
package com.tencent.qqlive.multimedia.tvkplayer.capture2;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.ITVKPlayManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.multimedia.tvkcommon.api.ITVKMediaAssert;
import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.ThreadManager;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKThreadPool;
import com.tencent.qqlive.multimedia.tvkcommon.utils.StringUtils2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.DeviceUtils2;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoFrameCapture;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.multimedia.tvkplayer.logic.CaptureListener;
import com.tencent.qqlive.multimedia.tvkplayer.logic.FormatMapper;
import com.tencent.qqlive.multimedia.tvkplayer.logic.MediaPlayerHandler;
import com.tencent.qqlive.multimedia.tvkplayer.logic.PlayManagerFactory;
import com.tencent.qqlive.multimedia.tvkplayer.logic.TVKPlayerStrategy;
import com.tencent.qqlive.multimedia.tvkplayer.player.ITVKPlayerBase;
import com.tencent.qqlive.multimedia.tvkplayer.player.TVKPlayerBaseFactory;
import com.tencent.qqlive.multimedia.tvkplayer.vodcgi.TVKVideoInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Every capture entry point requires IDEL, and reset() does nothing in RELEASED, so after
 * release() the instance cannot start another capture.
 */
public class VideoFrameCapture implements ITVKVideoFrameCapture {
    private static final String TAG = "MediaPlayerMgr[TVKVideoFrameCapture.java]";

    /**
     * work handler messages
     */
    private static final int MSG_STOP    = 1000001;    // stop work
    private static final int MSG_RELEASE = 1000002;    // release work
    /**
     * These two codes share the handler's what space with the raw player event codes forwarded by
     * playerCallback, so they must stay distinct from 0, 1, 2, 21, 22 and the 1121xx codes matched
     * in handleMessage.
     */
    private static final int CGI_INFO_DATA  = 900004;  // cgi info data arrives
    private static final int CGI_INFO_ERROR = 900005;  // cgi info error arrives

    /**
     * capture states
     */
    private static final int CAPTURE_STATE_IDEL      = 0;
    /**
     * Values are only ever compared for equality, never ordered, so they just need to be distinct
     * and present in stateNames for logging.
     */
    private static final int CAPTURE_STATE_CGIING    = 1;
    private static final int CAPTURE_STATE_CGIED     = 2;
    private static final int CAPTURE_STATE_PREPARING = 3;
    private static final int CAPTURE_STATE_PREPARED  = 4;
    private static final int CAPTURE_STATE_RUNNING   = 5;
    private static final int CAPTURE_STATE_COMPLETE  = 6;
    private static final int CAPTURE_STATE_RELEASED  = 7;

    /**
     * capture errors
     */
    private static final int CAPTURE_ERROR_UNSUPPORT_ERROR = 1;
    /**
     * These values are what OnCaptureErrorListener.onError receives, paired with the text from
     * errorNames.
     */
    private static final int CAPTURE_ERROR_PARAM_ERROR     = 2;
    private static final int CAPTURE_ERROR_STATE_ERROR     = 3;
    private static final int CAPTURE_ERROR_CGI_ERROR       = 4;
    private static final int CAPTURE_ERROR_PLAYER_ERROR    = 5;

    /**
     * Work thread
     */
    private HandlerThread workThread   = null;
    /**
     * Null before the first capture and after reset or release; stop(), release(),
     * captureVideoByVid and playerCallback use that null to choose a synchronous path or to drop
     * events.
     */
    private WorkHandler   workHandler  = null;
    private Map<Integer, String> stateNames;            // capture state and name
    private Map<Integer, String> errorNames;            // capture error and name
    private FormatMapper formatter;                     // format converter
    /**
     * Read both by public methods on the caller's thread and by handlers on the work thread;
     * setState replaces the value with getAndSet.
     */
    private AtomicInteger         state          = new AtomicInteger(0); // capture state
    private Context               context        = null;                 // external context
    /**
     * Created by createPlayer for each capture and set to null by reset, so a null player means no
     * capture is open.
     */
    private ITVKPlayerBase        player         = null;                 // player imp
    /**
     * Holds the current capture's inputs; for a vid capture it also owns the play manager and the
     * request id that CGI responses are matched against.
     */
    private RequestParams         request        = null;                 // request params

    // listeners
    private List<OnCaptureFrameOutListener> frameOutListeners;
    /**
     * Each list is used as its own lock. A non-empty preparedListeners makes handlePrepared wait
     * for an explicit start(), and an empty frameOutListeners makes every capture call fail its
     * parameter check.
     */
    private List<OnCapturePreparedListener> preparedListeners;
    private List<OnCaptureErrorListener> errorListeners;
    private List<OnCaptureBufferedListener> bufferedListeners;
    private List<OnCaptureSeekCompleteListener> seekCompleteListeners;
    private List<OnCaptureCompletionListener> completionListeners;

    /**
     * player base callback
     */
    private ITVKPlayerBase.IPlayerBaseCallBack playerCallback = new ITVKPlayerBase.IPlayerBaseCallBack() {
        @Override
        public void onEvent(int event, int extra1, int extra2, Object obj) {
            // The player's event code becomes the message's what value unchanged, which is why
            // handleMessage switches on raw numbers; events arriving after reset, when workHandler
            // is null, are dropped.
            if (null != workHandler) {
                TVKThreadPool.sendMessage(workHandler, event, extra1, extra2, obj);
            }
        }
    };

    /**
     * record av stream frame data
     */
    private ITVKPlayerBase.AVFrameOutCallBack avFrameCallback = new ITVKPlayerBase.AVFrameOutCallBack() {
        @Override
        public void onVideoFrameOut(byte[] byteBuffer, int uKBytes, int tStampsMs, int pixFmt, long duration) {
            // 录制过程中
            onPlayerFrame(byteBuffer, uKBytes, tStampsMs, pixFmt, duration);
        }

        // Audio and YUV output are ignored; createPlayer mutes the player and asks only for RGB565
        // video frames, which arrive through onVideoFrameOut.
        @Override
        public void onAudioFrameOut(byte[] pBuffer, int uKBytes, int sampleCount, long tStampsMs) {
            // do nothing now.
        }

        @Override
        public void onYuvFrameOut(byte[] yBuff, byte[] uBuff, byte[] vBuff, int width, int height,
                int size, long tStampsMs) {
            // do nothing now.
        }
    };

    /**
     * play info callback , include cgi failed, open remote or local video failed
     */
    private MediaPlayerHandler playInfoCallback = new MediaPlayerHandler() {
        @Override
        public void onPlayInfoData(int playId, TVKVideoInfo videoInfo) {
            // First filter on the callback's thread; handlePlayInfoData repeats the state check on
            // the work thread because stop or release may change state before the message is
            // handled.
            if (state.get() != CAPTURE_STATE_CGIING) {
                Logger.w(TAG, "onPlayInfoData , state error :"
                        + stateNames.get(state.get()));
                return;
            }

            if (null == workHandler) {
                Logger.w(TAG, "onPlayInfoData , work handler is null .");
                return;
            }

            // The playId travels in arg1 so the handler can drop responses that belong to an
            // earlier request.
            Message msg = workHandler.obtainMessage(CGI_INFO_DATA);
            msg.arg1 = playId;
            msg.obj  = videoInfo;
            workHandler.sendMessage(msg);
        }

        @Override
        public void onPlayInfoError(int playId, int errCode, Object errMsg) {
            // Same filtering as the data path; the error code is carried in arg2 and the message
            // object in obj.
            if (state.get() != CAPTURE_STATE_CGIING) {
                Logger.w(TAG, "onPlayInfoError , state error :"
                        + stateNames.get(state.get()));
                return;
            }

            if (null == workHandler) {
                Logger.w(TAG, "onPlayInfoData , work handler is null .");
                return;
            }

            Message msg = workHandler.obtainMessage(CGI_INFO_ERROR);
            msg.arg1 = playId;
            msg.arg2 = errCode;
            msg.obj  = errMsg;
            workHandler.sendMessage(msg);
        }
    };

    public VideoFrameCapture() {
        Logger.i(TAG, "Create TVKVideoFrameCapture .");
        formatter = new FormatMapper();
        // Must run before setState, which looks up stateNames to log the transition.
        initNameMaps();
        initListeners();
        setState(CAPTURE_STATE_IDEL);
    }

    /**
     * Worker handler
     */
    public class WorkHandler extends Handler {
        /**
         * Worker handler constructor
         * @param looper looper
         */
        public WorkHandler(Looper looper) {
            super(looper);
        }

        /**
         * Message handle
         * @param message message obj
         */
        @Override
        public void handleMessage(Message message) {
            // Stop and release are logged here, before dispatch, so the log shows when the queued
            // message actually runs.
            final int cmd = message.what;

            if (cmd == MSG_STOP) {
                Logger.i(TAG, "capture, msg arrives: STOP");
            } else if (cmd == MSG_RELEASE) {
                Logger.i(TAG, "capture, msg arrives: RELEASE");
            }

            // Cases 0, 1, 2, 21, 22 and the 1121xx group are player event codes forwarded by
            // playerCallback; the remaining cases are this class's own messages.
            switch (message.what) {
                case 0:
                    handleComplete();
                    break;

                case 1:
                    handleSeekComplete();
                    break;

                case 2:
                    handlePrepared();
                    break;

                // start / end of buffering
                case 21:
                case 22:
                    handleBuffering(message.what);
                    break;

                // player error events
                case 112100:
                case 112101:
                case 112105:
                case 112106:
                case 112107:
                case 112111:
                case 112112:
                case 112113:
                case 112141:
                case 112142:
                    // All of these player error codes reset the capture and notify the error
                    // listeners.
                    handleError(CAPTURE_ERROR_PLAYER_ERROR);
                    break;

                // The response data is handled here on the work thread, where the request id set
                // by requestCgi can be compared.
                case CGI_INFO_DATA:
                    handlePlayInfoData(message.arg1, (TVKVideoInfo) message.obj);
                    break;

                case CGI_INFO_ERROR:
                    handlePlayInfoError(message.arg1, message.arg2, message.obj);
                    break;

                case MSG_STOP:
                    handleStop();
                    break;

                case MSG_RELEASE:
                    handleRelease();
                    break;

                // Any other player event code is ignored.
                default:
                    break;
            }
        }
    }

    /**
     * player frame out handler
     * @param byteBuffer
     * @param uKBytes
     * @param tStampsMs
     * @param pixFmt
     * @param duration
     */
    private void onPlayerFrame(byte[] byteBuffer, int uKBytes, int tStampsMs,
            int pixFmt, long duration) {
        // call back frame data and time stamp now.
        if (state.get() != CAPTURE_STATE_RUNNING) {
            // Frames arriving before start() (state PREPARED) or after a reset to IDEL are
            // dropped.
            return;
        }

        // The listener's duration argument is always 0, and the player's duration value divided by
        // 1000 becomes frameTimeMs; with integer division 5,999 becomes 5.
        notifyVideoFrame(byteBuffer, uKBytes, tStampsMs, pixFmt, 0, duration / 1000);
    }

    /**
     * Support rests only on TVKPlayerStrategy.isSelfPlayerAvailable, which matches createPlayer
     * asking only the factory for the self-developed player.
     */
    public static boolean isDeviceSupported(Context context) {
        // now only use software decode
        return (TVKPlayerStrategy.isSelfPlayerAvailable(context));
    }

    /**
     * check parameter valid or not
     * @param context
     * @param url
     * @param startPos
     * @return
     */
    private boolean checkUrlParams(Context context, String url, long startPos) {
        // Checks stop at the first failure and log which input was rejected; endPos is not checked
        // here because captureVideoByUrl clamps it and the asset path fixes it at 0.
        if (null == context) {
            Logger.e(TAG, "capture by url , context can't be null !");
            return false;
        }

        if (TextUtils.isEmpty(url)) {
            Logger.e(TAG, "capture by url , url can't be null !");
            return false;
        }

        if (startPos < 0) {
            Logger.e(TAG, "capture by url, start position can't less than 0L !");
            return false;
        }

        // Locked because the add methods may change the list from another thread at the same time.
        synchronized (frameOutListeners) {
            if (frameOutListeners.isEmpty()) {
                Logger.e(TAG, "capture by url , must set a onCaptureFrameOutListener !");
                return false;
            }
        }

        return true;
    }

    private boolean checkVidParams(Context context, TVKUserInfo userInfo,
            TVKPlayerVideoInfo videoInfo, String definition, long startPos) {
        // userInfo and definition are not checked: RequestParams replaces a null userInfo with a
        // new TVKUserInfo and an empty definition with "hd".
        if (null == context) {
            Logger.e(TAG, "capture by vid , context can't be null !");
            return false;
        }

        if (null == videoInfo) {
            Logger.e(TAG, "capture by vid , videoInfo can't be null !");
            return false;
        }

        if (TextUtils.isEmpty(videoInfo.getVid())) {
            Logger.e(TAG, "capture by vid, vid can't be null !");
            return false;
        }

        // Only play types 2 and 3 pass; any other type is a parameter error.
        if (videoInfo.getPlayType() != 2
                && videoInfo.getPlayType() != 3) {
            Logger.e(TAG, "capture by vid, only support player_type_online_vod !");
            return false;
        }

        if (startPos < 0) {
            Logger.e(TAG, "capture by vid, start position can't less than 0L !");
            return false;
        }

        synchronized (frameOutListeners) {
            if (frameOutListeners.isEmpty()) {
                Logger.e(TAG, "capture by vid , must set a onCaptureFrameOutListener !");
                return false;
            }
        }

        return true;
    }

    /**
     * handle play info error
     * @param playId
     * @param errCode
     * @param errMsg
     */
    private void handlePlayInfoError(int playId, int errCode, Object errMsg) {
        // Accepts CGIED as well as CGIING because handlePlayInfoData calls it while still CGIING
        // and openWithVideoInfo calls it after moving to CGIED.
        Logger.e(TAG, "handleOnPlayInfoError (playId:" + playId
                + ", errorCode:-" + errCode
                + "-" + formatter.describe(5, errCode) +")");

        if (state.get() != CAPTURE_STATE_CGIING
                && state.get() != CAPTURE_STATE_CGIED) {
            Logger.e(TAG, "handleOnPlayInfoError , error state :" + stateNames.get(state.get()));
            return;
        }

        // A null request means reset already ran, so nothing is left to tear down.
        if (null == request) {
            Logger.e(TAG, "handleOnPlayInfoError , request params is null ,may be stop or release called .");
            return;
        }

        // A response for an earlier request id is ignored so it cannot abort the current capture.
        if (request.getRequestId() != playId) {
            Logger.w(TAG, "handleOnPlayInfoError , CGI ID not equal , requestId:" +
                    request.getRequestId() + ",returnId:" + playId);
            return;
        }

        // A CGI error resets the capture to IDEL and then notifies the error listeners.
        handleError(CAPTURE_ERROR_CGI_ERROR);
    }

    /**
     * handle play info success
     * @param playId
     * @param videoInfo
     */
    private void handlePlayInfoData(int playId, TVKVideoInfo videoInfo) {
        // Only the first valid response counts; once the state has moved to CGIED, a late
        // duplicate stops here.
        if (state.get() != CAPTURE_STATE_CGIING) {
            Logger.w(TAG, "handleOnPlayInfoData , error state :"
                    + stateNames.get(state.get())
                    + ", do nothing !");
            return;
        }

        if (null == request) {
            Logger.w(TAG, "handleOnPlayInfoData , request param is null now , maybe stop called or release called .");
            return;
        }

        if (request.getRequestId() != playId) {
            Logger.w(TAG, "handleOnPlayInfoData , CGI ID not equal , requestId:"
                    + request.getRequestId() + ",returnId:" + playId);
            return;
        }

        // Missing data is handled like a CGI failure with code 10005; the state is still CGIING,
        // which handlePlayInfoError accepts.
        if (null == videoInfo) {
            Logger.e(TAG, "handleOnPlayInfoData , data is null , notify error .");
            handlePlayInfoError(playId, 10005, "");
            return;
        }

        Logger.i(TAG, "process info data, state: "
                + stateNames.get(state.get())
                + " playId: " + playId + ", data is null : false");

        // CGIED must be set first because openWithVideoInfo refuses any other state.
        setState(CAPTURE_STATE_CGIED);
        openWithVideoInfo(videoInfo);
    }

    /**
     * open play core and play by url
     * @param videoInfo
     */
    private void openWithVideoInfo(TVKVideoInfo videoInfo) {
        // The state and null checks repeat those of the caller because this method also returns
        // quietly when stop or release has cleared the request.
        if (state.get() != CAPTURE_STATE_CGIED) {
            Logger.e(TAG, "captureWithGetRet error state: " + stateNames.get(state.get()));
            return;
        }

        if (null == request) {
            Logger.w(TAG, "captureWithGetRet , request param is null now , maybe stop called or release called .");
            return;
        }

        // release2 sets the play manager to null, so a null here means the request was already
        // released.
        if (request.getPlayManager() == null) {
            Logger.w(TAG, "captureWithGetRet , download proxy is null now , may be reset by stop or release called .");
            return;
        }

        // The primary URL and the backup URL list are both built by the play manager from the
        // stored request id; the format value below is used only for logging.
        String lpszUrl = request.getPlayManager().buildPlayURLMP4(request.getRequestId(), false);
        String[] strUrl = request.getPlayManager().buildPlayURLMP4Back(request.getRequestId());
        int format = TVKPlayerStrategy.getServerPreferredFormat(videoInfo);

        Logger.i(TAG, "captureWithGetRet, Open PlayerCore finally...| format="
                + formatter.describe(2, format)
                + " | definition :"
                + videoInfo.getCurDefinition().getDefnName()
                + " | startPos=" + request.getStartPos()
                + " | ishevc="  + videoInfo.isHevc()
                + " | url=" + lpszUrl);

        // open failed
        if (TextUtils.isEmpty(lpszUrl)) {
            // An empty primary URL is reported as a CGI failure with code 10005 while the state is
            // CGIED, so the capture resets to IDEL.
            handlePlayInfoError(request.getRequestId(), 10005, "");
            return;
        }

        // PREPARING is set before the player exists so that the prepared event (player event 2)
        // passes handlePrepared's state check.
        setState(CAPTURE_STATE_PREPARING);
        if (!createPlayer()) {
            // fatal error
            handleError(CAPTURE_ERROR_UNSUPPORT_ERROR);
            return;
        }

        // open and prepare
        try {
            // The primary URL is opened with the backup URLs and the requested start and end
            // positions; a thrown exception counts as a player error and resets the capture.
            player.openPlayerByURL(lpszUrl,
                    strUrl,
                    request.getStartPos(),
                    request.getEndPos());
        } catch (Exception e) {
            Logger.e(TAG, "capture by vid ,open error: " + e.toString());
            handleError(CAPTURE_ERROR_PLAYER_ERROR);
        }
    }

    private void notifyVideoFrame(byte[] byteBuffer, int uKBytes, int tStampsMs,
            int pixFmt, int duration, long frameTimeMs) {
        // Listeners run on the calling thread while this list's lock is held, so an add call from
        // another thread waits until delivery ends.
        synchronized (frameOutListeners) {
            for (OnCaptureFrameOutListener listener : frameOutListeners) {
                listener.onVideoFrame(byteBuffer, uKBytes,
                        tStampsMs, pixFmt, duration, frameTimeMs);
            }
        }
    }

    private void notifyError(int error) {
        synchronized (errorListeners) {
            for (OnCaptureErrorListener listener : errorListeners) {
                // Each listener receives this instance, the error code and its name from
                // errorNames.
                listener.onError(this, error, errorNames.get(error));
            }
        }
    }

    private void notifySeekComplete() {
        synchronized (seekCompleteListeners) {
            for (OnCaptureSeekCompleteListener listener: seekCompleteListeners) {
                listener.onCaptureSeekComplete(this);
            }
        }
    }

    private void notifyEndOfBuffering() {
        synchronized (bufferedListeners) {
            // One buffered listener list serves both the start and end notifications.
            for (OnCaptureBufferedListener listener : bufferedListeners) {
                listener.onEndOfBuffering(this);
            }
        }
    }

    private void notifyStartBuffering() {
        synchronized (bufferedListeners) {
            for (OnCaptureBufferedListener listener : bufferedListeners) {
                listener.onStartBuffering(this);
            }
        }
    }

    private void notifyPrepared() {
        synchronized (preparedListeners) {
            // Called only from handlePrepared, on the work thread.
            for (OnCapturePreparedListener listener : preparedListeners) {
                listener.onCapturePrepared(this);
            }
        }
    }

    private void notifyCompletion() {
        synchronized (completionListeners) {
            // Called by handleComplete after reset, so listeners see the state as IDEL and may
            // start a new capture.
            for (OnCaptureCompletionListener listener : completionListeners) {
                listener.onCaptureCompletion(this);
            }
        }
    }

    private void clearListeners() {
        // Each list is cleared under its own lock, the same lock that the add and notify methods
        // take.
        synchronized (completionListeners) {
            completionListeners.clear();
        }

        synchronized (frameOutListeners) {
            frameOutListeners.clear();
        }

        synchronized (preparedListeners) {
            preparedListeners.clear();
        }

        synchronized (seekCompleteListeners) {
            seekCompleteListeners.clear();
        }

        synchronized (bufferedListeners) {
            bufferedListeners.clear();
        }

        synchronized (errorListeners) {
            errorListeners.clear();
        }
    }

    private void initListeners() {
        // The lists are created once here and never reassigned, which lets each list object serve
        // as its own lock.
        frameOutListeners = new ArrayList<OnCaptureFrameOutListener>();
        preparedListeners = new ArrayList<OnCapturePreparedListener>();
        errorListeners = new ArrayList<OnCaptureErrorListener>();
        bufferedListeners = new ArrayList<OnCaptureBufferedListener>();
        seekCompleteListeners = new ArrayList<OnCaptureSeekCompleteListener>();
        completionListeners = new ArrayList<OnCaptureCompletionListener>();
    }

    /**
     * set state
     * @param newState
     */
    private void setState(int newState) {
        if (null == state) {
            state = new AtomicInteger(newState);
        }

        // getAndSet returns the previous state only so the transition can be logged as old to new.
        int oldState = state.getAndSet(newState);

        Logger.i(TAG, "Set video capture state " + stateNames.get(oldState)
                + " | ----> | " + stateNames.get(state.get()));
    }

    /**
     * state and name map
     */
    private void initNameMaps() {
        stateNames = new HashMap<Integer, String>(7);
        stateNames.put(CAPTURE_STATE_IDEL,      "IDEL");
        stateNames.put(CAPTURE_STATE_CGIING,    "CGIING");
        stateNames.put(CAPTURE_STATE_CGIED,     "CGIED");
        stateNames.put(CAPTURE_STATE_PREPARING, "PREPARING");
        stateNames.put(CAPTURE_STATE_PREPARED,  "PREPARED");
        stateNames.put(CAPTURE_STATE_RUNNING,   "RUNNING");
        stateNames.put(CAPTURE_STATE_COMPLETE,  "COMPLETE");
        stateNames.put(CAPTURE_STATE_RELEASED,  "RELEASED");

        // error and name map
        errorNames = new HashMap<Integer, String>();
        // Codes outside this map log and deliver a null name.
        errorNames.put(CAPTURE_ERROR_UNSUPPORT_ERROR,   "CAPTURE_UNSUPPORT_ERROR");
        errorNames.put(CAPTURE_ERROR_PARAM_ERROR,       "CAPTURE_PARAM_ERROR");
        errorNames.put(CAPTURE_ERROR_STATE_ERROR,       "CAPTURE_STATE_ERROR");
        errorNames.put(CAPTURE_ERROR_CGI_ERROR,         "CAPTURE_CGI_ERROR");
        errorNames.put(CAPTURE_ERROR_PLAYER_ERROR,      "CAPTURE_PLAYER_ERROR");
    }

    /**
     * create media player
     * @return
     */
    private boolean createPlayer() {
        // create player
        try {
            // Any exception from the factory returns false, and every caller then reports
            // CAPTURE_ERROR_UNSUPPORT_ERROR.
            player = TVKPlayerBaseFactory.CreateSelfDevelopedMediaPlayer(context);
        } catch (Exception e) {
            Logger.e(TAG, "create soft self player fail, notify error !");
            return false;
        }

        // set listeners
        player.setPlayerCallBack(playerCallback);
        // Both callbacks are registered before the player is opened, so events and frames produced
        // by openPlayerByURL reach this object.
        player.setAVFrameOutCallBack(avFrameCallback);

        // set params
        player.setOutputMute(true);
        // Audio is muted, video frames come out as RGB565, and decoding is forced to software,
        // matching isDeviceSupported's check on the self-developed player.
        player.setVideoFrameOutput(ITVKPlayerBase.PLAYER_AVFRAME_TYPE.PLAYER_AVFRAME_OUTPUT_FORMAT_V_RGB565);
        player.forcedToSoftwareDecoder();

        // The timing values below are scaled by 1000 before they are passed, so a configured
        // max_play_timeout of 30 becomes 30000.
        player.setExtraParameters(56, 1);

        // max retry time and timeout
        player.setExtraParameters(45,
                TVKMediaPlayerConfig.PlayerConfig.max_play_timeout.getValue() * 1000,
                TVKMediaPlayerConfig.PlayerConfig.max_retry_times.getValue(), 0L);

        // min buffering time
        player.setExtraParameters(1,
                0, TVKMediaPlayerConfig.PlayerConfig.min_buffering_time.getValue() * 1000, 0L);

        // max buffering time
        player.setExtraParameters(2,
                0, TVKMediaPlayerConfig.PlayerConfig.max_buffering_time.getValue() * 1000, 0L);

        // retry times one url
        player.setExtraParameters(6,
                TVKMediaPlayerConfig.PlayerConfig.primary_url_retry_times.getValue());

        // retry times other url
        player.setExtraParameters(7,
                TVKMediaPlayerConfig.PlayerConfig.bak_url_retry_times.getValue());

        // retry times once
        player.setExtraParameters(8,
                TVKMediaPlayerConfig.PlayerConfig.max_retry_times_once.getValue());

        player.setExtraParameters(54, 1);

        player.setExtraParameters(55, 7);

        player.setExtraParameters(62, 0);

        player.setExtraParameters(75, 1);

        player.setExtraParameters(57, 0);

        // least buffer size for seeking
        if (TVKMediaPlayerConfig.PlayerConfig.least_buffer_size_for_seeking.getValue() > 0) {
            // A configured value of 0 or less leaves this parameter unset, so the player keeps its
            // own setting.
            player.setExtraParameters(21,
                    TVKMediaPlayerConfig.PlayerConfig.least_buffer_size_for_seeking.getValue());
        }

        // hls keep alive
        if (TVKMediaPlayerConfig.PlayerConfig.hls_keep_alive.getValue()) {
            // Keys 31 and 40 are set only when their configuration flags are true; otherwise they
            // are not sent at all.
            player.setExtraParameters(31, 1);
        }

        // calculate sample diff
        if (TVKMediaPlayerConfig.PlayerConfig.is_calculate_sample_diff.getValue()) {
            player.setExtraParameters(40, 1);
        }

        Logger.i(TAG, "create soft player success , set all params complete .");
        // A true result means the player exists and is configured, but it has not been opened yet.
        return true;
    }

    /**
     * create work handler and work thread
     */
    private void createWorkHandler() {
        Logger.i(TAG, "create new work handler , first release it");
        // Any earlier handler and its queued messages are discarded first, so one capture never
        // has two work threads.
        releaseWorkHandler();
        try {
            // If this throws, workHandler stays null; captureVideoByVid then calls requestCgi
            // directly, stop and release run inline, and playerCallback drops player events.
            workThread = ThreadManager.getInstance().obtainHandlerThread("TVK_VFrameCap");
            workHandler = new WorkHandler(workThread.getLooper());
        } catch (Exception ex) {
            Logger.i(TAG, "createWorkHandler ex:" + ex.toString());
        }
    }

    /**
     * release work handler and work thread
     */
    private void releaseWorkHandler() {
        Logger.i(TAG, "release work handler");

        if (null != workHandler) {
            // Pending messages are removed before the thread is handed back, so queued player
            // events or CGI results do not run after a reset.
            workHandler.removeCallbacksAndMessages(null);
        }

        if (null != workThread) {
            ThreadManager.getInstance().quitHandlerThread(workThread, workHandler);
        }

        // Both fields are cleared so later callbacks and public calls see the null and take their
        // no-handler paths.
        workHandler = null;
        workThread  = null;
    }

    /**
     * get play url by cgi
     */
    private void requestCgi() {
        // Runs on the work thread when posted by captureVideoByVid; the state may already have
        // changed by then.
        if (state.get() != CAPTURE_STATE_CGIING) {
            Logger.w(TAG, "processCGI  , error state :" + stateNames.get(state.get()));
            return;
        }

        if (null == request) {
            Logger.w(TAG, "processCGI , inner request param is null , may be released .");
            return;
        }

        // Only vid requests carry user info, video info and a play manager, so URL requests stop
        // here.
        if (request.getType() != RequestParams.TYPE_VID) {
            Logger.w(TAG, "processCGI , inner request param not vid type , may be changed .");
            return;
        }

        final TVKUserInfo userInfo = request.getUserInfo();
        TVKPlayerVideoInfo videoInfo  = request.getVideoInfo();
        ITVKPlayManager   playManager = request.getPlayManager();

        // A null play manager means PlayManagerFactory returned null when RequestParams was built;
        // this counts as a CGI error and resets the capture.
        if (null == playManager) {
            Logger.e(TAG, "processCGI, download proxy create failed !");
            handleError(CAPTURE_ERROR_CGI_ERROR);
            return;
        }

        // The start position is sent in whole units of 1000, so a startPos of 65,500 is sent as
        // "65".
        videoInfo.addProxyExtraMap("play_start_time",
                String.valueOf(request.getStartPos() / 1000));

        // init download proxy param
        if (TVKMediaPlayerConfig.PlayerConfig.use_proxy.getValue()
                && (TVKFactoryManager.getPlayManager() != null)) {
            // Credentials and user data go to the global play manager from TVKFactoryManager, not
            // to the request's own manager, and only when use_proxy is enabled and that global
            // manager exists.
            TVKFactoryManager.getPlayManager().setCookie(request.getUserInfo().getLoginCookie());
            TVKFactoryManager.getPlayManager().setOpenApi(
                    request.getUserInfo().getOpenId(),
                    userInfo.getAccessToken(),
                    userInfo.getOauthConsumeKey(),
                    userInfo.getPf());
            TVKFactoryManager.getPlayManager().setIsVip(userInfo.isVip());
            TVKFactoryManager.getPlayManager().pushEvent(6);

            // A configured vod_device_level above 0 wins; 0 or less falls back to
            // DeviceUtils2.getDeviceLevel().
            int level = TVKMediaPlayerConfig.PlayerConfig.vod_device_level.getValue();
            if (level <= 0) {
                level = DeviceUtils2.getDeviceLevel();
            }

            Logger.i(TAG, "processCGI | wxOpenId:" + userInfo.getWxOpenID() +
                         " | playCapacityLevel: " + level);

            Map<String, Object> map = new HashMap<String, Object>();
            // A missing WeChat open id is sent as an empty string, and play_hevc is always 0.
            map.put("wx_open_id",
                    TextUtils.isEmpty(userInfo.getWxOpenID()) ? "" : userInfo.getWxOpenID());
            map.put("pfversion", Build.VERSION.RELEASE);
            map.put("ckey_version",
                    String.valueOf(TVKMediaPlayerConfig.PlayerConfig.encrypt_ver.getValue()));
            map.put("play_capacity_level", level);
            map.put("play_hevc", 0);
            TVKFactoryManager.getPlayManager().setUserData(map);
        }

        // The result comes back through playInfoCallback, which posts CGI_INFO_DATA or
        // CGI_INFO_ERROR to the work handler.
        CaptureListener dl = new CaptureListener(playInfoCallback);
        String useCacheFlag = videoInfo.getConfigMapValue("usecacheflag", "");
        // The usecacheflag config value is parsed as an int, with 0 as the fallback value.
        int cflag = StringUtils2.parseInt(useCacheFlag, 0);

        try {
            int playId = playManager.startOnlineOrOfflinePlay(
                    context,
                    request.getFormat(),
                    videoInfo.getCid(),
                    videoInfo.getVid(),
                    request.getDefinition(),
                    videoInfo.isNeedCharge(),
                    false,
                    cflag,
                    dl,
                    videoInfo.getProxyExtraMap(),
                    videoInfo.getExtraRequestParamsMap());
            // Both result handlers drop any response whose playId differs from this stored id.
            request.setRequestId(playId);
            Logger.i(TAG, "processCGI，send out request | vid=" + videoInfo.getVid()
                    +" | def=" + request.getDefinition()
                    +" | type=" + formatter.describe(4, request.getFormat())
                    + " | playDWID = " + playId);
        } catch (Throwable e) {
            // Any Throwable, not just an Exception, from starting the request is treated as a CGI
            // error and resets the capture.
            Logger.e(TAG, "processCGI, download start failed, " + e.toString());
            handleError(CAPTURE_ERROR_CGI_ERROR);
        }
    }

    /**
     * 缓冲处理
     */
    private void handleBuffering(int msg) {
        // Buffering events are passed on only while running; those arriving during preparation or
        // after a reset are dropped.
        if (state.get() != CAPTURE_STATE_RUNNING) {
            Logger.e(TAG, "handleBuffering, state error: " + stateNames.get(state.get()));
            return;
        }

        if (msg == 21) {
            Logger.i(TAG, "handleStartBuffering");
            notifyStartBuffering();
        } else if (msg == 22) {
            Logger.i(TAG, "handleEndOfBuffering");
            notifyEndOfBuffering();
        }
    }

    /**
     * prepared callback
     */
    private void handlePrepared() {
        // Only the first prepared event after opening is acted on; the state is PREPARED
        // afterwards, so a second one is rejected.
        if (state.get() != CAPTURE_STATE_PREPARING) {
            Logger.e(TAG, "handlePrepared, state error: " + stateNames.get(state.get()));
            return;
        }

        Logger.i(TAG, "handle prepared .");
        setState(CAPTURE_STATE_PREPARED);

        // if there has no listener , start directly .
        synchronized (preparedListeners) {
            // With no prepared listener, start() runs here on the work thread; with one, nothing
            // plays until the listener's owner calls start().
            if (!preparedListeners.isEmpty()) {
                notifyPrepared();
            } else {
                Logger.i(TAG, "handlePrepared, have no prepared listener , start directly . ");
                start();
            }
        }
    }

    /**
     * complete callback
     */
    private void handleComplete() {
        // Completion is accepted from any active state, including CGIING and PREPARING.
        if (state.get() == CAPTURE_STATE_IDEL
                || state.get() == CAPTURE_STATE_COMPLETE
                || state.get() == CAPTURE_STATE_RELEASED) {
            Logger.e(TAG, "handleComplete, state error: " + stateNames.get(state.get()));
            return;
        }

        Logger.i(TAG, "handle complete .");
        // COMPLETE is only transient: reset() runs right after it and sets IDEL before the
        // completion listeners are called.
        setState(CAPTURE_STATE_COMPLETE);
        reset();
        notifyCompletion();
    }

    /**
     * seek complete callback
     */
    private void handleSeekComplete() {
        // Seek completion is reported only while a player is open and prepared or running.
        if (state.get() != CAPTURE_STATE_PREPARED
                && state.get() != CAPTURE_STATE_RUNNING) {
            Logger.e(TAG, "handleSeekComplete, state error: " + stateNames.get(state.get()));
            return;
        }

        notifySeekComplete();
    }

    /**
     * player error occurred and need stop
     */
    private void handlePlayerError() {
        // IDEL, COMPLETE and RELEASED have nothing to tear down.
        if (state.get() != CAPTURE_STATE_IDEL
                && state.get() != CAPTURE_STATE_COMPLETE
                && state.get() != CAPTURE_STATE_RELEASED) {
            // reset() stops the player, releases the request and the work thread, and leaves the
            // state IDEL.
            Logger.i(TAG, "handlePlayerError , current mMgrState: " + stateNames.get(state.get()));
            reset();
            return;
        }

        Logger.e(TAG, "handlePlayerError, state error: " + stateNames.get(state.get()));
    }

    /**
     * error callback
     * @param errType
     */
    private void handleError(int errType) {
        Logger.w(TAG, "handleOnError, error : " + errorNames.get(errType));

        // Only a player error or a CGI error resets the capture, and a player error does so only
        // when a capture is active. Every other error type only notifies the error listeners.
        if (errType == CAPTURE_ERROR_PLAYER_ERROR) {
            handlePlayerError();
            // For an active capture the reset happens first, so error listeners see IDEL and may
            // start a new capture.
            notifyError(errType);
        } else if (errType == CAPTURE_ERROR_CGI_ERROR) {
            reset();
            notifyError(errType);
        } else {
            notifyError(errType);
        }
    }

    /**
     * stop async
     */
    private void handleStop() {
        // Stop is a no-op when nothing is active; CGIING and CGIED have no player, so they take
        // the null-player branch and only reset.
        if (state.get() == CAPTURE_STATE_IDEL
                || state.get() == CAPTURE_STATE_COMPLETE
                || state.get() == CAPTURE_STATE_RELEASED) {
            Logger.w(TAG, "handle stop, error state: " + stateNames.get(state.get()));
            return;
        }

        if (null == player) {
            Logger.w(TAG, "handle stop, mediaPlayer is null !!");
            reset();
            return;
        }

        Logger.i(TAG, "handle stop , current state :" + stateNames.get(state.get()));
        try {
            // reset() runs in finally, so the capture returns to IDEL even when stopAsync throws.
            player.stopAsync();
        } catch (Exception e) {
            Logger.e(TAG, "handle stop, exception happened :" + e.toString());
        } finally {
            reset();
        }
    }

    /**
     * release
     */
    private void handleRelease() {
        Logger.i(TAG, "handleRelease");
        // reset() must run before RELEASED is set because it does nothing once the state is
        // RELEASED.
        reset();
        setState(CAPTURE_STATE_RELEASED);
        clearListeners();
        releaseWorkHandler();
        context = null;
        formatter = null;
    }

    /**
     * reset work
     */
    private void reset() {
        // IDEL and RELEASED have nothing to tear down, so repeated resets are harmless.
        if (state.get() == CAPTURE_STATE_IDEL || state.get() == CAPTURE_STATE_RELEASED) {
            Logger.e(TAG, "Reset, state error  : "
                    + stateNames.get(state.get()));
            return;
        }

        Logger.i(TAG, "Reset |  state :" + stateNames.get(state.get())
                + " | player stop | request params released .");
        // Exceptions from stopAsync are logged and ignored so the rest of the teardown still runs.
        if (null != player) {
            try {
                player.stopAsync();
            } catch (Exception e) {
                Logger.e(TAG, "Reset , exception happened : " + e.toString());
            }

            player = null;
        }

        if (null != request) {
            // release2 stops the play manager request and detaches its listener before the request
            // is dropped.
            request.release2();
            request = null;
        }

        // release work handler
        releaseWorkHandler();

        // set state
        setState(CAPTURE_STATE_IDEL);
    }

    /**
     * seek operation
     * @param position
     * @param isAccurate
     */
    private void seekInternal(int position, boolean isAccurate) {
        // Seeking needs an open, prepared player; in earlier states there is nothing to seek.
        if (state.get() != CAPTURE_STATE_RUNNING
                && state.get() != CAPTURE_STATE_PREPARED) {
            Logger.w(TAG, "SeekTo, state error: " + stateNames.get(state.get()));
            return;
        }

        if (null == player) {
            Logger.w(TAG, "SeekTo, mediaPlayer is null .");
            return;
        }

        Logger.i(TAG, "SeekTo | state: " + stateNames.get(state.get())
                    + " | position : " + position + " | isAccurate: " + isAccurate);
        // A failed seek is only logged and produces no error callback.
        try {
            // seek work accurate or not
            int seekMode = 2;
            if (isAccurate) {
                seekMode = 18;
            }

            // send seek
            player.seekTo(position, seekMode);
        } catch (Exception e) {
            Logger.w(TAG, "SeekTo, Exception happened: " + e.toString());
        }
    }

    /**
     * Checks run in this order: parameters, device support, then state. A parameter error is
     * therefore reported even while another capture is active, and that capture is left untouched.
     */
    @Override
    public void captureVideoByUrl(Context ctx, String url, long startPos, long endPos) {
        // check parameters
        if (!checkUrlParams(ctx, url, startPos)) {
            handleError(CAPTURE_ERROR_PARAM_ERROR);
            return;
        }

        // device supported
        if (!isDeviceSupported(ctx)) {
            Logger.e(TAG, "capture by url , device unsupported !");
            handleError(CAPTURE_ERROR_UNSUPPORT_ERROR);
            return;
        }

        // Only IDEL accepts a new capture; a running one must end by completion, stop or an error
        // first.
        if (state.get() != CAPTURE_STATE_IDEL) {
            Logger.e(TAG, "capture by url , state error , state :"
                    + stateNames.get(state.get()));
            handleError(CAPTURE_ERROR_STATE_ERROR);
            return;
        }

        Logger.i(TAG, "capture by url | url :" + url
                + " | start position : " + startPos
                + " | skip end position :" + endPos);

        // create work handler
        createWorkHandler();

        // set external parameters
        context = ctx;

        // end position : Attention: [ endPos <= 0 ]
        if (endPos <= 0) {
            // Any end position of 0 or less is stored as 0; for example, -1 becomes 0.
            endPos = 0L;
        }

        // set request params
        request = new RequestParams(url, startPos, endPos);

        // set state now
        setState(CAPTURE_STATE_PREPARING);

        // URL captures skip the CGI step and create the player at once, in PREPARING.
        if (!createPlayer()) {
            // fatal error
            handleError(CAPTURE_ERROR_UNSUPPORT_ERROR);
            return;
        }

        // open player and play by url now.
        try {
            Logger.i(TAG, "open player | url :" + url
                    + " | start position : " + request.getStartPos()
                    + " | end position :" + request.getEndPos());
            // No backup URLs are given for a direct URL, so null is passed.
            player.openPlayerByURL(request.getUrl(),
                    null,
                    request.getStartPos(),
                    request.getEndPos());
        } catch (Exception e) {
            Logger.e(TAG, "capture by url ,open error: " + e.toString());
            handleError(CAPTURE_ERROR_PLAYER_ERROR);
        }
    }

    /**
     * Unlike the URL path, this stores the application context and defers the player until the CGI
     * response has been handled.
     */
    @Override
    public void captureVideoByVid(Context ctx, TVKUserInfo userInfo,
            TVKPlayerVideoInfo playerVideoInfo, String definition, long startPos, long endPos) {
        // check parameters
        if (!checkVidParams(ctx, userInfo, playerVideoInfo, definition, startPos)) {
            handleError(CAPTURE_ERROR_PARAM_ERROR);
            return;
        }

        // device supported
        if (!isDeviceSupported(ctx)) {
            Logger.e(TAG, "capture by vid , device unsupported !");
            handleError(CAPTURE_ERROR_UNSUPPORT_ERROR);
            return;
        }

        if (state.get() != CAPTURE_STATE_IDEL) {
            Logger.e(TAG, "capture by url , state error , state :"
                    + stateNames.get(state.get()));
            handleError(CAPTURE_ERROR_STATE_ERROR);
            return;
        }

        // create work handler
        createWorkHandler();

        // set parameters
        context        = ctx.getApplicationContext();
        // The RequestParams constructor picks the first-try format and creates the play manager,
        // which requestCgi later uses.
        request        = new RequestParams(context, userInfo, playerVideoInfo,
                                           definition, startPos, endPos);

        Logger.i(TAG, "capture by vid , |  vid :" + request.getVideoInfo().getVid()
                + " | definition :" + definition
                + " | start position : " + startPos
                + " | end position :" + endPos);

        // set state
        setState(CAPTURE_STATE_CGIING);
        // The player is created only after the CGI response arrives, in openWithVideoInfo. The
        // request is sent from the work thread, so its id is stored before a response is handled.
        if (null != workHandler) {
            // requestCgi is posted to the work thread so the request, its stored id and the
            // response handling all run on that thread.
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    requestCgi();
                }
            });
        } else {
            requestCgi();
        }
    }

    @Override
    public void pause() {
        // Pause is a no-op when nothing is active, and in CGIING or CGIED the null-player check
        // below returns.
        if (state.get() == CAPTURE_STATE_IDEL
                || state.get() == CAPTURE_STATE_COMPLETE
                || state.get() == CAPTURE_STATE_RELEASED) {
            Logger.w(TAG, "Pause, error state: " + stateNames.get(state.get()));
            return;
        }

        if (null == player) {
            Logger.w(TAG, "Pause, mediaPlayer is null ");
            return;
        }

        Logger.i(TAG, "Pause , state :" + stateNames.get(state.get()));
        try {
            // Pause leaves the state unchanged, so a later start() sees RUNNING and starts the
            // player again.
            player.pause();
        } catch (Exception e) {
            Logger.w(TAG, "Pause, exception happened : " + e.toString());
        }
    }

    @Override
    public void release() {
        // With a work thread the release is queued behind any pending messages, and the state
        // stays as it is until handleRelease runs.
        if (null != workHandler) {
            Logger.i(TAG, "Release | Async | listeners removed "
                    + " | workHandler quit"
                    + " | params cleared"
                    + " | constants set null"
                    + " | capture can't be used !");
            workHandler.sendMessage(workHandler.obtainMessage(MSG_RELEASE));
        } else {
            Logger.i(TAG, "Release | Sync | listeners removed "
                    + " | workHandler quit"
                    + " | params cleared"
                    + " | constants set null"
                    + " | capture can't be used !");

            // reset , sync
            reset();

            // set state
            setState(CAPTURE_STATE_RELEASED);

            // other
            clearListeners();
            releaseWorkHandler();
            context = null;
            formatter = null;
        }
    }

    @Override
    public void seekTo(int position) {
        // Plain seek passes mode 2 to the player; seekToAccuratePos passes mode 18.
        seekInternal(position, false);
    }

    @Override
    public void seekToAccuratePos(int position) {
        seekInternal(position, true);
    }

    @Override
    public void start() {
        // RUNNING is accepted as well as PREPARED, so start() after pause() calls player.start()
        // again.
        if (state.get() != CAPTURE_STATE_PREPARED
                && state.get() != CAPTURE_STATE_RUNNING) {
            Logger.e(TAG, "start, error state: " + stateNames.get(state.get()));
            return;
        }

        if (null == player) {
            Logger.e(TAG, "start, mediaPlayer is null now !");
            return;
        }

        Logger.i(TAG, "Start , state :" + stateNames.get(state.get()));
        // RUNNING is set before player.start() so frames delivered at once pass onPlayerFrame's
        // state check.
        setState(CAPTURE_STATE_RUNNING);

        try {
            player.start();
        } catch (Exception e) {
            Logger.e(TAG, "start, exception happened: " + e.toString());
            try {
                // The failure is handled as a player error, which resets the capture and
                // notifies listeners.
                player.stopAsync();
            } catch (Exception ignored) {

            }
            // The state is RUNNING here, so handleError resets the capture to IDEL before
            // notifying.
            handleError(CAPTURE_ERROR_PLAYER_ERROR);
        }
    }

    @Override
    public void stop() {
        // Like pause, stop is ignored when no capture is active.
        if (state.get() == CAPTURE_STATE_IDEL
                || state.get() == CAPTURE_STATE_COMPLETE
                || state.get() == CAPTURE_STATE_RELEASED) {
            Logger.w(TAG, "Stop, error state: " + stateNames.get(state.get()));
            return;
        }

        if (null != workHandler) {
            try {
                Logger.i(TAG, "Stop , async , current state :"
                        + stateNames.get(state.get()));
                // The stop is queued on the work thread and the state stays the same until
                // handleStop runs there.
                workHandler.sendMessage(workHandler.obtainMessage(MSG_STOP));
            } catch (Exception ex) {
                Logger.i(TAG, "stop ex :" + ex.toString());
            }
        } else {
            Logger.i(TAG, "Stop , sync,  current state :"
                    + stateNames.get(state.get()));
            // Without a work thread the stop runs on the caller's thread, and reset() runs in
            // every case.
            if (null == player) {
                Logger.w(TAG, "Stop, mediaPlayer is null !!");
                reset();
                return;
            }

            try {
                player.stopAsync();
            } catch (Exception e) {
                Logger.e(TAG, "Stop, exception happened :" + e.toString());
            } finally {
                reset();
            }
        }
    }

    @Override
    public boolean addOnCaptureErrorListener(OnCaptureErrorListener listener) {
        // Null and duplicate listeners are rejected with false; the same rule holds for each add
        // method below.
        if (null == listener) {
            return false;
        }

        synchronized (errorListeners) {
            if (errorListeners.contains(listener)) {
                return false;
            }

            errorListeners.add(listener);
        }

        return true;
    }

    @Override
    public boolean addOnCaptureBufferedListener(OnCaptureBufferedListener listener) {
        if (null == listener) {
            return false;
        }

        // The same list receives both the start and the end of buffering notifications.
        synchronized (bufferedListeners) {
            if (bufferedListeners.contains(listener)) {
                return false;
            }

            bufferedListeners.add(listener);
        }

        return true;
    }

    @Override
    public boolean addOnCaptureCompletionListener(OnCaptureCompletionListener listener) {
        if (null == listener) {
            return false;
        }

        // Completion listeners are called after the reset, once the state is back to IDEL.
        synchronized (completionListeners) {
            if (completionListeners.contains(listener)) {
                return false;
            }

            completionListeners.add(listener);
        }

        return true;
    }

    @Override
    public boolean addOnCaptureFrameOutListener(OnCaptureFrameOutListener listener) {
        // Must be called before any capture call, because the parameter checks reject a capture
        // that has no frame-out listener.
        if (null == listener) {
            return false;
        }

        synchronized (frameOutListeners) {
            if (frameOutListeners.contains(listener)) {
                return false;
            }

            frameOutListeners.add(listener);
        }

        return true;
    }

    @Override
    public boolean addOnCapturePreparedListener(OnCapturePreparedListener listener) {
        // Adding one means handlePrepared no longer starts playback by itself; the listener's
        // owner must call start().
        if (null == listener) {
            return false;
        }

        synchronized (preparedListeners) {
            if (preparedListeners.contains(listener)) {
                return false;
            }

            preparedListeners.add(listener);
        }

        return true;
    }

    @Override
    public boolean addOnCaptureSeekCompleteListener(OnCaptureSeekCompleteListener listener) {
        if (null == listener) {
            return false;
        }

        // Called only when a seek finishes while the state is PREPARED or RUNNING.
        synchronized (seekCompleteListeners) {
            if (seekCompleteListeners.contains(listener)) {
                return false;
            }

            seekCompleteListeners.add(listener);
        }

        return true;
    }

    @Override
    public void captureVideoByMediaAssert(Context context, ITVKMediaAssert mediaAssert,
            int frameWidth, int frameHeight) {
        // check parameters
        String url = null;
        // A null mediaAssert leaves the URL null, which checkUrlParams rejects as a parameter
        // error.
        if (null != mediaAssert) {
            url = mediaAssert.getUrl();
        }
        // Start and end positions are both 0, because the RequestParams below receives startPos
        // twice.
        long startPos = 0L;
        if (!checkUrlParams(context, url, startPos)) {
            handleError(CAPTURE_ERROR_PARAM_ERROR);
            return;
        }

        // device supported
        if (!isDeviceSupported(context)) {
            Logger.e(TAG, "captureVideoByMediaAssert , device unsupported !");
            handleError(CAPTURE_ERROR_UNSUPPORT_ERROR);
            return;
        }

        if (state.get() != CAPTURE_STATE_IDEL) {
            Logger.e(TAG, "captureVideoByMediaAssert, state error , state :"
                    + stateNames.get(state.get()));
            handleError(CAPTURE_ERROR_STATE_ERROR);
            return;
        }

        Logger.i(TAG, "captureVideoByMediaAssert | start ");

        // create work handler
        createWorkHandler();

        // set external parameters
        this.context = context.getApplicationContext();

        // set request params
        request = new RequestParams(url, startPos, startPos);

        // set state now
        setState(CAPTURE_STATE_PREPARING);

        if (!createPlayer()) {
            // fatal error
            handleError(CAPTURE_ERROR_UNSUPPORT_ERROR);
            return;
        }

        // open player and play by url now.
        try {
            // set extra parameters
            setCaptureSize(frameWidth, frameHeight);

            Logger.i(TAG, "open player | url :" + url
                    + " | start position : " + request.getStartPos()
                    + " | end position :" + request.getEndPos());
            player.openPlayerByURL(request.getUrl(),
                    null,
                    request.getStartPos(),
                    request.getEndPos());
        } catch (Exception e) {
            Logger.e(TAG, "capture by url ,open error: " + e.toString());
            handleError(CAPTURE_ERROR_PLAYER_ERROR);
        }
    }

    /**
     * 设置文件截图相关参数
     * @param width 截图宽度
     * @param height 截图高度
     */
    private void setCaptureSize(int width, int height) {
        // Uses player directly, so it may only run after createPlayer has returned true.
        player.setExtraParameters(3, 9);

        // screen shot width and height
        player.setExtraParameters(504, width);
        player.setExtraParameters(505, height);
    }

    /**
     * request outside parameters
     */
    public static class RequestParams {
        // request type vid
        public static final int TYPE_VID = 2;

        // request type url
        public static final int TYPE_URL = 1;

        /**
         * 构造函数
         * @param url url地址
         * @param startPos 开始地址
         * @param endPos 结束地址
         */
        public RequestParams(String url, long startPos, long endPos) {
            // URL requests get an empty TVKUserInfo so getUserInfo does not return null; they have
            // no play manager and no video info.
            this.type       = TYPE_URL;
            this.url        = url;
            this.startPos   = startPos;
            this.endPos     = endPos;
            this.userInfo    = new TVKUserInfo();
        }

        /**
         * 释放外部资源
         */
        public void release2() {
            // The play request is stopped by its id and its listener detached before the manager
            // is dropped, so no more CGI callbacks arrive for it.
            if (null != playManager) {
                playManager.stopPlay(getRequestId());
                playManager.setPlayListener(null);
                playManager = null;
            }

            // Every field returns to its null or zero value, so a stale reference to this object
            // yields no request data.
            context       = null;
            url           = null;
            userInfo       = null;
            videoInfo     = null;
            definition    = null;
            startPos      = 0;
            endPos        = 0;
            format        = 0;
            requestId    = 0;
        }

        public RequestParams(Context context, TVKUserInfo userInfo,
                TVKPlayerVideoInfo videoInfo, String definition,
                long startPos, long endPos) {
            // The vid constructor receives the application context from captureVideoByVid.
            this.context    = context;
            this.type       = TYPE_VID;
            this.userInfo    = userInfo;
            this.videoInfo  = videoInfo;
            this.definition = definition;
            this.startPos   = startPos;
            this.endPos     = endPos;

            // corrective definition , set default "hd"
            if (TextUtils.isEmpty(definition)
                    || "auto".equalsIgnoreCase(definition)) {
                // An empty definition or "auto" (any case) is replaced with "hd"; the format
                // lookup below uses this corrected value.
                this.definition = "hd";
            }

            // A null userInfo is replaced with an empty one so the credential calls below and in
            // requestCgi have an object to read.
            if (null == this.userInfo) {
                this.userInfo = new TVKUserInfo();
            }

            // Decide the best format (by first try) now.
            this.format = TVKPlayerStrategy.getFirstTryFormatForVOD(
                                    context, videoInfo, this.definition);

            // If the factory returns null, the credentials are skipped here and requestCgi later
            // reports a CGI error.
            playManager = PlayManagerFactory.createPlayManager();

            if (null == playManager) {
                return;
            }

            // The user's VIP flag, cookie and open API credentials are set on this request's own
            // play manager.
            playManager.setIsVip(this.userInfo.isVip());
            playManager.setCookie(this.userInfo.getLoginCookie());
            playManager.setOpenApi(this.userInfo.getOpenId(),
                    this.getUserInfo().getAccessToken(),
                    this.userInfo.getOauthConsumeKey(), this.userInfo.getPf());
        }

        public int getType() {
            return type;
        }

        public TVKUserInfo getUserInfo() {
            return userInfo;
        }

        public TVKPlayerVideoInfo getVideoInfo() {
            return videoInfo;
        }

        public String getUrl() {
            return url;
        }

        public String getDefinition() {
            return definition;
        }

        public long getStartPos() {
            return startPos;
        }

        public long getEndPos() {
            return endPos;
        }

        public int getFormat() {
            return format;
        }

        public ITVKPlayManager getPlayManager() {
            return playManager;
        }

        public int getRequestId() {
            return requestId;
        }

        public void setRequestId(int requestId1) {
            // Set by requestCgi from the value returned by startOnlineOrOfflinePlay; it is 0
            // before that and after release2.
            this.requestId = requestId1;
        }

        private int                  type;
        /**
         * The id CGI responses are matched against; 0 until requestCgi stores the started
         * request's id.
         */
        private int                  requestId;
        private Context              context;
        private TVKUserInfo           userInfo;
        private TVKPlayerVideoInfo    videoInfo;
        private String               url;
        private String               definition;
        private long                 startPos;
        private long                 endPos;
        private int                  format;
        /**
         * Null for URL requests and after release2; openWithVideoInfo and requestCgi both treat a
         * null here as a stopped request.
         */
        private ITVKPlayManager      playManager;
    }
}
