/*
 * Collects quality statistics for one live playback and sends them as custom key-value events
 * through StatService. Player events arrive in onPlayerEvent on the caller's thread, and a few
 * fields are written there directly. Once event 12 with play type 1 has started a handler thread,
 * each event that does not return early is re-posted to ReportHandler with MSG_REPORT_MASK added
 * to its id. The handler updates the ReportData record and the play, block and loading timers. It
 * sends cmd 205 when playback starts, cmd 263 every 60 seconds after that through a
 * self-rescheduling MSG_MOCK_STOP, and a final 150 or 263 just before releasing the thread. The
 * lock guards the handler, its thread and the started flag.
 */
package com.tencent.qqlive.multimedia.tvkplayer.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.odk.player.StatService;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.BaseInfo;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.TVKCommParams;
import com.tencent.qqlive.multimedia.tvkcommon.utils.DeviceUtils2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.ReportParams;
import com.tencent.qqlive.multimedia.tvkcommon.utils.SessionUtils;
import com.tencent.qqlive.multimedia.tvkcommon.utils.StringUtils2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.ThreadManager;
import com.tencent.qqlive.multimedia.tvkcommon.utils.UrlUtils;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.multimedia.tvkplayer.live.TVKLiveVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.logic.TVKPlayerStrategy;
import com.tencent.qqlive.multimedia.tvkplayer.plugin.PlayerPlugin;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A PlayerPlugin whose instance holds the state of one report session; after release it ignores
 * all later events for good, because released is never cleared and reportStarted is never reset.
 */
public class TVKLivePlayerQualityReport implements PlayerPlugin
{
    private static final String TAG = "TVKLivePlayerQualityReport[TVKLivePlayerQualityReport.java]";
    /**
     * Internal message ids 1 to 3 stay far below MSG_REPORT_MASK, so they never collide with
     * forwarded player events, whose ids are offset by the mask; player event 1, for example,
     * becomes 0x10000001.
     */
    private static final int MSG_START = 1;
    private static final int MSG_RELEASE = 2;
    //periodic report, sent again every minute while playing
    private static final int MSG_MOCK_STOP = 3;
    /**
     * Offset added to every forwarded player event id; the handler's case labels subtract nothing
     * and match on mask plus the raw event id.
     */
    private static final int MSG_REPORT_MASK = 0x10000000;
    /**
     * 60000 ms serves both as the delay between periodic reports and as the upper bound applied to
     * the reported blocktime.
     */
    private static final int NORMAL_TIMEOUT_THRESHOLD = 60 * 1000;

    /**
     * Two-state markers whose idle value is 2, not 0; the start methods check for the start value
     * to ignore repeats, and the stop methods check for the none value to ignore a stop without a
     * start.
     */
    private static final int VIDEO_LOADING_NONE = 2;
    private static final int VIDEO_LOADING_START = 1;
    private static final int BLOCK_START = 1;
    private static final int BLOCK_NONE = 2;
    private static final int PLAY_START = 1;
    private static final int PLAY_NONE = 2;

    /**
     * Current report record; renewData replaces it on each MSG_START, and it is written both on
     * the caller's thread (inside onPlayerEvent) and on the report thread.
     */
    private ReportData data = new ReportData();
    private Context context;
    /**
     * handlerThread and handler are created together in startReportThread and cleared together in
     * releaseReporter, both under lock.
     */
    private HandlerThread handlerThread;
    private Handler handler;
    /**
     * The loading start time comes from the event map and not from the clock, so it must use the
     * same time base as the end time sent with event 102.
     */
    private int videoLoadingState = VIDEO_LOADING_NONE;
    private long videoLoadingsTime = 0;
    /**
     * Block state and start time; blockStartTime keeps its last value after a block ends and is
     * only replaced by the next block's stime.
     */
    private int blockState = BLOCK_NONE;
    private long blockStartTime = 0;
    /**
     * playStartTime is an elapsedRealtime value in ms, or 0 while the timer is stopped.
     */
    private int playState = PLAY_NONE;
    private long playStartTime = 0;
    /**
     * Set before the lock is taken in releaseReporter and checked at the top of handleMessage, so
     * messages still queued at release are dropped.
     */
    private boolean released = false;
    /**
     * Stays true after release, so startReportThread cannot create a second thread for the same
     * instance.
     */
    private boolean reportStarted = false;
    private Object lock = new Object();
    /**
     * elapsedRealtime of the latest event 202; event 1 subtracts it to get urlTime, so if 202
     * never came, urlTime equals the whole elapsedRealtime value.
     */
    private long lastEventTime = 0;
    /**
     * Optional source of the current download speed; it is read once per report in
     * buildReportParams.
     */
    private SpeedProvider speedProvider = null;

    /**
     * Runs on the report thread and turns internal and forwarded messages into updates of data and
     * the timers; each payload case checks the type of msg.obj before casting, and a null or wrong
     * payload simply skips the case.
     */
    @SuppressLint("HandlerLeak")
    public class ReportHandler extends Handler
    {
        public ReportHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Drops every message once released, including a periodic MSG_MOCK_STOP that was
            // already being dispatched.
            if (isReleased(TVKLivePlayerQualityReport.this)) {
                return;
            }
            switch (msg.what) {
                case MSG_START:
                    if (msg.obj != null && msg.obj instanceof TVKPlayerVideoInfo) {
                        // Order matters here: renewData must run first so that the guid, the
                        // defaults and the video info are written to the new record, not to the
                        // one being replaced.
                        renewDataStatic(TVKLivePlayerQualityReport.this);
                        ensureGuidStatic(TVKLivePlayerQualityReport.this);
                        fillDefaultInfoStatic(TVKLivePlayerQualityReport.this);
                        setVideoInfoStatic(TVKLivePlayerQualityReport.this, (TVKPlayerVideoInfo) msg.obj);
                    }
                    break;
                case MSG_RELEASE:
                    releaseStatic(TVKLivePlayerQualityReport.this);
                    break;
                // Periodic cycle. Stopping the play timer first adds the running interval to
                // prdLength, and the report then sends that value. resetFields zeroes the counters
                // and the timer restarts for the next minute. reportBlockTimeout also queues the
                // next MSG_MOCK_STOP, so the cycle repeats until release.
                case MSG_MOCK_STOP:
                    stopPlayTimerStatic(TVKLivePlayerQualityReport.this);
                    reportBlockTimeoutStatic(TVKLivePlayerQualityReport.this);
                    resetFieldsStatic(TVKLivePlayerQualityReport.this);
                    startPlayTimerStatic(TVKLivePlayerQualityReport.this);
                    break;
                // Forwarded event 1, the same event whose arrival already set urlTime in
                // onPlayerEvent; here its payload, when it is a TVKLiveVideoInfo, fills the stream
                // fields.
                case MSG_REPORT_MASK + 1:
                    if (msg.obj != null && msg.obj instanceof TVKLiveVideoInfo) {
                        setLiveInfoStatic(TVKLivePlayerQualityReport.this, (TVKLiveVideoInfo) msg.obj);
                    }
                    break;
                case MSG_REPORT_MASK + 5:
                    if (msg.obj != null && msg.obj instanceof Map<?, ?>) {
                        setDolbyToAacStatic(TVKLivePlayerQualityReport.this, (Map<String, Object>) msg.obj);
                    }
                    break;
                case MSG_REPORT_MASK + 11:
                    if (msg.obj != null && msg.obj instanceof TVKUserInfo) {
                        setUserInfoStatic(TVKLivePlayerQualityReport.this, (TVKUserInfo) msg.obj);
                    }
                    break;
                // Events 600 and 102 bracket video loading; loadingTime is computed only when a
                // 102 follows a 600.
                case MSG_REPORT_MASK + 102:
                    if (msg.obj != null && msg.obj instanceof Map<?, ?>) {
                        endVideoLoadingStatic(TVKLivePlayerQualityReport.this, (Map<String, Object>) msg.obj);
                    }
                    break;
                // Forwarded event 103 starts the play timer and sends cmd 205, which also
                // schedules the first periodic report 60 s later. It then clears the per-playback
                // counters, so the periodic reports count from this point on.
                case MSG_REPORT_MASK + 103:
                    startPlayTimerStatic(TVKLivePlayerQualityReport.this);
                    reportPlayStartStatic(TVKLivePlayerQualityReport.this);
                    resetPlaybackFieldsStatic(TVKLivePlayerQualityReport.this);
                    break;
                // Events 104, 900, 5303, 5401 and 5308 stop the play timer, and 105, 901, 5304 and
                // 5402 restart it; since both timer methods ignore repeated calls, only the time
                // between a start and the next stop is added to prdLength.
                case MSG_REPORT_MASK + 104:
                    stopPlayTimerStatic(TVKLivePlayerQualityReport.this);
                    break;
                case MSG_REPORT_MASK + 105:
                    startPlayTimerStatic(TVKLivePlayerQualityReport.this);
                    break;
                // Final events 107, 108 and 113 stop the timer so that prdLength includes the last
                // interval, send the result report and then release, after which no more messages
                // are handled. A 107 carrying switchDefn "true" never reaches this case, because
                // onPlayerEvent returns before forwarding it.
                case MSG_REPORT_MASK + 107:
                case MSG_REPORT_MASK + 108:
                case MSG_REPORT_MASK + 113:
                    if (msg.obj != null && msg.obj instanceof Map<?, ?>) {
                        stopPlayTimerStatic(TVKLivePlayerQualityReport.this);
                        TVKLivePlayerQualityReport.
                                handleResultCodeStatic(TVKLivePlayerQualityReport.this, (Map<String, Object>) msg.obj);
                        releaseStatic(TVKLivePlayerQualityReport.this);
                    }
                    break;
                case MSG_REPORT_MASK + 503:
                    if (msg.obj != null && msg.obj instanceof Map) {
                        setAdLoadingDurationStatic(TVKLivePlayerQualityReport.this, (Map<String, Object>) msg.obj);
                    }
                    break;
                case MSG_REPORT_MASK + 600:
                    if (msg.obj != null && msg.obj instanceof Map<?, ?>) {
                        startVideoLoadingStatic(TVKLivePlayerQualityReport.this, (Map<String, Object>) msg.obj);
                    }
                    break;
                // Copies the current progId into extraId, which buildReportParams sends under the
                // "switch" key.
                case MSG_REPORT_MASK + 800:
                    ReportData.setExtraId(data, ReportData.getProgId(data));
                    break;
                case MSG_REPORT_MASK + 900:
                    stopPlayTimerStatic(TVKLivePlayerQualityReport.this);
                    break;
                case MSG_REPORT_MASK + 901:
                    startPlayTimerStatic(TVKLivePlayerQualityReport.this);
                    break;
                case MSG_REPORT_MASK + 5303:
                case MSG_REPORT_MASK + 5401:
                    stopPlayTimerStatic(TVKLivePlayerQualityReport.this);
                    break;
                case MSG_REPORT_MASK + 5304:
                case MSG_REPORT_MASK + 5402:
                    startPlayTimerStatic(TVKLivePlayerQualityReport.this);
                    break;
                case MSG_REPORT_MASK + 5308:
                    stopPlayTimerStatic(TVKLivePlayerQualityReport.this);
                    break;
                // Events 5310 and 5311 bracket a block; their maps carry the stime and etime
                // values read by startBlock and stopBlockTimer.
                case MSG_REPORT_MASK + 5310:
                    if (msg.obj != null && msg.obj instanceof Map<?, ?>) {
                        startBlockStatic(TVKLivePlayerQualityReport.this, (Map<String, Object>) msg.obj);
                    }
                    break;
                case MSG_REPORT_MASK + 5311:
                    if (msg.obj != null && msg.obj instanceof Map<?, ?>) {
                        stopBlockTimerStatic(TVKLivePlayerQualityReport.this, (Map<String, Object>) msg.obj);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Only stores the context; no thread exists until event 12 arrives, so earlier events update
     * only the fields that onPlayerEvent writes directly.
     */
    public TVKLivePlayerQualityReport(Context context) {
        this.context = context;
    }

    /**
     * Runs on the caller's thread. A few events update data here, before any thread exists. If the
     * reporter has started and is not released, the event is then forwarded as eventID +
     * MSG_REPORT_MASK with its p1, p2 and obj. Events 202 and 12, and a 107 whose map has
     * switchDefn "true", return without forwarding; chinfo is not used.
     */
    @Override
    public void onPlayerEvent(int eventID, int p1, int p2, String chinfo, Object obj) {
        long curTime = 0;
        switch (eventID) {
            // urlTime is the gap since the last event 202; for example, 202 at 10000 ms followed
            // by 1 at 10350 ms gives 350.
            case 1:
                curTime = SystemClock.elapsedRealtime();
                ReportData.setUrlTime(data, curTime - lastEventTime);
                break;
            // A switchDefn value of "true", in any case, returns here, so the handler never stops
            // the timer or releases on this 107.
            case 107:
                if (obj != null) {
                    Map<String, String> map = (Map<String, String>) obj;
                    String swithDefinition = map.get("switchDefn");
                    if (!TextUtils.isEmpty(swithDefinition) && swithDefinition.equalsIgnoreCase("true")) {
                        return;
                    }
                }
                break;
            // Keeps the previous player type when the map has no createplayertype entry.
            case 101:
                if (obj != null) {
                    ReportData.setPlayerType(data, StringUtils2.getInt((Map<String, Object>) obj, "createplayertype", ReportData.getPlayerType(data)));
                }
                break;
            case 15:
                if (obj != null) {
                    ReportData.setPlayNo(data, (String) obj);
                }
                break;
            // Only records the time; 202 itself is never forwarded.
            case 202:
                curTime = SystemClock.elapsedRealtime();
                lastEventTime = curTime;
                return;
            // Play type 1 starts the reporting thread; any other play type never starts it, and
            // this instance then sends nothing. The obj is cast to TVKPlayerVideoInfo without a
            // type check.
            case 12: {
                TVKPlayerVideoInfo info = (TVKPlayerVideoInfo) obj;
                if (info.getPlayType() == 1) {
                    startReportThread(info);
                }
                return;
            }
            // Keeps only the first connect time after a reset: a later 5600 is ignored while
            // connectTime is positive, and resetFields puts it back to 0 at every period.
            case 5600:
                if (ReportData.getConnectTime(data) <= 0) {
                    ReportData.setConnectTime(data, p1);
                }
                break;
            case 5601:
                ReportData.setSyncFrameDuration(data, p1);
                break;
            case 5602:
                ReportData.setStreamDataDuration(data, p1);
                break;
            default:
                break;
        }

        // Checked under lock so that releaseReporter cannot clear the handler between this test
        // and obtainMessage.
        synchronized (lock) {
            if (reportStarted && !released) {
                Message msg = handler.obtainMessage(eventID + MSG_REPORT_MASK, p1, p2, obj);
                msg.sendToTarget();
            }
        }
    }

    /**
     * Creates the thread and handler once per instance and queues MSG_START with the video info; a
     * second call does nothing, because reportStarted stays true, even after release.
     */
    private void startReportThread(TVKPlayerVideoInfo info) {
        synchronized (lock) {
            if (!reportStarted) {
                handlerThread = ThreadManager.getInstance().obtainHandlerThread("TVK_LPQReport");
                handler = new ReportHandler(handlerThread.getLooper());
                Message msg = handler.obtainMessage(MSG_START, 0, 0, info);
                msg.sendToTarget();
                reportStarted = true;
            }
        }
    }

    /**
     * Called on the report thread, by MSG_RELEASE or a final event. Setting released first makes
     * handleMessage drop any message still queued. The thread then goes back to ThreadManager, and
     * pending messages, including a scheduled MSG_MOCK_STOP, are removed.
     */
    private void releaseReporter() {
        released = true;
        synchronized (lock) {
            if (handlerThread != null) {
                ThreadManager.getInstance().quitHandlerThread(handlerThread, handler);
                handlerThread = null;
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
        }
    }

    /**
     * Reads the flag without taking the lock.
     */
    public static boolean isReleased(TVKLivePlayerQualityReport obj) {
        return obj.released;
    }

    //new data for a new play
    private void renewData() {
        // Events 15 and 101 write playNo and playerType on the caller's thread, possibly before
        // MSG_START runs, so these two are carried into the new record while everything else, seq
        // included, goes back to defaults.
        ReportData oldData = data;
        ReportData newData = new ReportData();
        //keep the play number and player type
        ReportData.setPlayNo(newData, ReportData.getPlayNo(oldData));
        ReportData.setPlayerType(newData, ReportData.getPlayerType(oldData));
        data = newData;
    }

    public static void renewDataStatic(TVKLivePlayerQualityReport obj) {
        obj.renewData();
    }

    /**
     * Keeps a guid already present and otherwise takes the shared one from TVKCommParams; after
     * renewData the field is always empty, so each MSG_START fetches it.
     */
    private void ensureGuid() {
        if (TextUtils.isEmpty(ReportData.getGuid(data))) {
            ReportData.setGuid(data, TVKCommParams.getStaGuid());
        }
    }

    public static void ensureGuidStatic(TVKLivePlayerQualityReport obj) {
        obj.ensureGuid();
    }

    /**
     * Takes progId from the vid, and optional keys from the extra request params: livepid becomes
     * extraUrl, viewid becomes liveId, and a playbacktime key marks lookback whatever its value.
     * setLiveInfo may later replace progId with the number parsed from the stream URL.
     */
    private void setVideoInfo(TVKPlayerVideoInfo info) {
        // videoId
        ReportData.setProgId(data, info.getVid());
        if (info.getExtraRequestParamsMap() != null) {
            Map<String, String> map = info.getExtraRequestParamsMap();
            if (map.containsKey("livepid"))
                ReportData.setExtraUrl(data, map.get("livepid"));
            if (map.containsKey("viewid"))
                ReportData.setLiveId(data, map.get("viewid"));
            if (map.containsKey("playbacktime"))
                ReportData.setLookBack(data, true);
        }
    }

    public static void setVideoInfoStatic(TVKLivePlayerQualityReport obj, TVKPlayerVideoInfo info) {
        obj.setVideoInfo(info);
    }

    /**
     * A second start before the end is ignored, so the first start time wins; a map without
     * videoloadingstime keeps the previous start time.
     */
    private void startVideoLoading(Map<String, Object> map) {
        if (videoLoadingState == VIDEO_LOADING_START)
            return;
        videoLoadingsTime = StringUtils2.getLong(map,"videoloadingstime", videoLoadingsTime);
        videoLoadingState = VIDEO_LOADING_START;
    }

    public static void startVideoLoadingStatic(TVKLivePlayerQualityReport obj, Map<String, Object> map) {
        obj.startVideoLoading(map);
    }

    /**
     * Does nothing without a pending start. loadingTime is the difference of the two map times;
     * for example, start 2000 and end 2750 give 750. dolby, vr and encFormat are read from the
     * same map, each falling back to its current value.
     */
    private void endVideoLoading(Map<String, Object> map) {
        if (videoLoadingState == VIDEO_LOADING_NONE)
            return;

        long videoLoadingeTime = 0;

        videoLoadingeTime = StringUtils2.getLong(map, "videoloadingetime", videoLoadingeTime);
        ReportData.setDolby(data, StringUtils2.getBoolean(map, "dolby", ReportData.isDolby(data)));
        ReportData.setVr(data, StringUtils2.getBoolean(map, "vr", ReportData.isVr(data)));
        ReportData.setEncFormat(data, StringUtils2.getInt(map, "encformat", ReportData.getEncFormat(data)));

        videoLoadingState = VIDEO_LOADING_NONE;
        ReportData.setLoadingTime(data, videoLoadingeTime - videoLoadingsTime);
    }

    public static void endVideoLoadingStatic(TVKLivePlayerQualityReport obj, Map<String, Object> map) {
        obj.endVideoLoading(map);
    }

    /**
     * retryType is 1 only when DolbyToAAC is true in the map and 0 otherwise, so a later event
     * without the flag clears it.
     */
    private void setDolbyToAac(Map<String, Object> map) {
        ReportData.setRetryType(data, StringUtils2.getBoolean(map, "DolbyToAAC", false) ? 1 : 0);
    }

    public static void setDolbyToAacStatic(TVKLivePlayerQualityReport obj, Map<String, Object> map) {
        obj.setDolbyToAac(map);
    }

    /**
     * A map with a code key, in any case, gives cmd 150 with that code; without one, cmd 263 is
     * sent with "0". A non-zero code is stored raw as errorcode and sent prefixed as fullecode:
     * "1234" gives errorcode "1234" and fullecode "101234". The value under code is cast to
     * String.
     */
    private void handleResultCode(Map<String, Object> map) {
        int errorEventId = 263;
        String errorCode = "0";
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (!TextUtils.isEmpty(entry.getKey())) {
                if (entry.getKey().equalsIgnoreCase("code")) {
                    errorCode = (String) entry.getValue();
                    errorEventId = 150;
                }
            }
        }
        if (!errorCode.equalsIgnoreCase("0")) {
            ReportData.setErrorCode(data, errorCode);
            errorCode = formatErrorCode(errorCode);
        }
        buildAndReport(errorEventId, errorCode);
    }

    public static void handleResultCodeStatic(TVKLivePlayerQualityReport obj, Map<String, Object> map) {
        obj.handleResultCode(map);
    }

    /**
     * The login type picks the id field: QQ logins fill iqq, WX logins fill openId, and other
     * types leave both unchanged.
     */
    private void setUserInfo(TVKUserInfo userInfo) {
        if (TVKUserInfo.LoginType.LOGIN_QQ == userInfo.getLoginType()) {
            ReportData.setIqq(data, userInfo.getUin());
        } else if (TVKUserInfo.LoginType.LOGIN_WX == userInfo.getLoginType()) {
            ReportData.setOpenId(data, userInfo.getWxOpenID());
        }
        if (TVKCommParams.freeFlowParams != null) {
            String unicomtype = TVKCommParams.freeFlowParams.get("unicomtype");
            // unicomtype values 0, 1 and 2 map to free types 10, 11 and 12; any other value gives
            // 0, including text that parseInt turns into -1. Returning here means telcom is not
            // checked whenever unicomtype is set.
            if (unicomtype != null && !TextUtils.isEmpty(unicomtype)) {
                int type = StringUtils2.parseInt(unicomtype, -1);
                switch (type) {
                    case 0:
                        type = 10;
                        break;
                    case 1:
                        type = 11;
                        break;
                    case 2:
                        type = 12;
                        break;
                    default:
                        type = 0;
                        break;
                }
                ReportData.setFreeType(data, type);
                return;
            }
            // Without unicomtype, any non-empty telcom value gives free type 20; with neither key,
            // freeType keeps its value.
            unicomtype = TVKCommParams.freeFlowParams.get("telcom");
            if (unicomtype != null && !TextUtils.isEmpty(unicomtype)) {
                ReportData.setFreeType(data, 20);
            }
        }
    }

    public static void setUserInfoStatic(TVKLivePlayerQualityReport obj, TVKUserInfo userInfo) {
        obj.setUserInfo(userInfo);
    }

    /**
     * Stores the ad duration as given, which buildReportParams multiplies by 1000 for the playad
     * key (1.5 becomes 1500); a missing key stores 0.
     */
    private void setAdLoadingDuration(Map<String, Object> map) {
        ReportData.setPlayAd(data, StringUtils2.getFloat(map, "adloadingplayduration", 0.0f));
    }

    public static void setAdLoadingDurationStatic(TVKLivePlayerQualityReport obj,
            Map<String, Object> map) {
        obj.setAdLoadingDuration(map);
    }

    /**
     * Copies the stream fields from the live info, then derives cdn, sdtfrom, progId and dsIp from
     * the play URL, the p2p flags from the p2p config, and the p2p version from the play manager.
     */
    private void  setLiveInfo(TVKLiveVideoInfo liveInfo) {
        ReportData.setFplayerVer(data, liveInfo.getPlayerVersion());
        ReportData.setDurl(data, liveInfo.getPlayUrl());
        ReportData.setSwitchCount(data, liveInfo.getNeedPay());
        ReportData.setIsUserPay(data, liveInfo.getIsPay());
        ReportData.setEncFormat(data, TVKPlayerStrategy.getServerLiveFormat(liveInfo));

        if (!TextUtils.isEmpty(ReportData.getDurl(data))) {
            ReportData.setCdn(data, UrlUtils.getQueryParam(ReportData.getDurl(data), "cdn"));
            ReportData.setSdtFrom(data, UrlUtils.getQueryParam(ReportData.getDurl(data), "sdtfrom"));
            try {
                // Takes the digits just before .m3u8? as progId, so .../12345.m3u8?cdn=x gives
                // 12345; without a match, the progId from setVideoInfo stays.
                String progIdRegex = "/([0-9]+).m3u8\\?";
                Pattern pattern = Pattern.compile(progIdRegex);
                Matcher matcher = pattern.matcher(ReportData.getDurl(data));
                if (matcher.find()) {
                    ReportData.setProgId(data, matcher.group(1));
                }
                String dsIpRegex = "(?<=//|)((\\w)+\\.)+\\w+";
                pattern = Pattern.compile(dsIpRegex);
                matcher = pattern.matcher(ReportData.getDurl(data));
                if (matcher.find()) {
                    ReportData.setDsIp(data, matcher.group());
                }
            } catch (Exception e) {
                Logger2.e(TAG, "setLiveProgInfo" + e.toString());
            }
        }
        // An empty config leaves useP2p as it was; otherwise the parsed boolean sets it to 1 or 0.
        String vcp2p = liveInfo.getP2pConfig();
        if (!TextUtils.isEmpty(vcp2p)) {
            boolean useP2p = StringUtils2.parseBoolean(vcp2p);
            if (useP2p) {
                ReportData.setUseP2p(data, 1);
            } else {
                ReportData.setUseP2p(data, 0);
            }
        }
        // The version is fetched only while p2pVer is empty, and every "P2P." substring is
        // removed, so "P2P.1.2" becomes "1.2".
        if (TextUtils.isEmpty(ReportData.getP2pVer(data))) {
            if (TVKFactoryManager.getPlayManager() != null) {
                ReportData.setP2pVer(data, TVKFactoryManager.getPlayManager().getCurrentVersion());
                if (!TextUtils.isEmpty(ReportData.getP2pVer(data)) && ReportData.getP2pVer(data).contains("P2P.")) {
                    ReportData.setP2pVer(data, ReportData.getP2pVer(data).replace("P2P.", ""));
                }
            }
        }
        // This only ever sets p2pPlay to 1; nothing in this method puts it back to 0.
        if (ReportData.getUseP2p(data) == 1 && liveInfo.getHlsp2p() == 1)
            ReportData.setP2pPlay(data, 1);
    }

    public static void setLiveInfoStatic(TVKLivePlayerQualityReport obj, TVKLiveVideoInfo liveInfo) {
        obj.setLiveInfo(liveInfo);
    }

    /**
     * Building the params consumes a seq number, so every call produces a distinct report, even
     * one with the same cmd.
     */
    private void buildAndReport(int cmd, String errorCode) {
        ReportParams params = buildReportParams(cmd, errorCode);
        reportEvent(params, context);
    }

    /**
     * Mobile types 4, 3 and 2 from getMobileNetType are returned unchanged and take precedence;
     * otherwise network type 1 gives 1, 5 gives 100, and anything else gives 0.
     */
    private int getNetType(Context context) {
        int netInfo = DeviceUtils2.getMobileNetType(context);
        int wlanType = DeviceUtils2.getNetworkType(context);
        if (4 == netInfo) {
            return 4;
        } else if (3 == netInfo) {
            return 3;
        } else if (2 == netInfo) {
            return 2;
        } else if (wlanType == 1) {
            return 1;
        } else if (wlanType == 5) {
            return 100;
        }
        return 0;
    }

    /**
     * Every report goes out under the same event name whatever its cmd; the cmd key is what tells
     * them apart.
     */
    private void reportEvent(ReportParams report, Context context) {
        String eventName = "boss_cmd_player_hit_tap_process";
        trackEvent(context, eventName, report.toProperties());
    }

    /**
     * A failure in StatService is logged and swallowed, and the properties are logged either way,
     * so a failed report is not retried.
     */
    private void trackEvent(Context context, String eventName, Properties prop) {
        try {
            StatService.trackCustomKVEvent(context, eventName, prop, SessionUtils.getReportedInfo());
        } catch (Exception e) {
            Logger2.printException(TAG, e);
        }
        Logger2.info(TAG, "NEW LIVE Event Msg ==> (" + prop.toString() + ")");
    }

    /**
     * Fills only empty fields; after renewData all three are empty, so each MSG_START sets them.
     * setLiveInfo may later overwrite fplayerVer with the stream's player version.
     */
    private void fillDefaultInfo() {
        if (TextUtils.isEmpty(ReportData.getFplayerVer(data))) {
            ReportData.setFplayerVer(data, BaseInfo.getPlayerVersion());
        }
        if (TextUtils.isEmpty(ReportData.getAppVer(data))) {
            ReportData.setAppVer(data, DeviceUtils2.getAppVersion(context));
        }
        if (TextUtils.isEmpty(ReportData.getAppPackage(data))) {
            ReportData.setAppPackage(data, DeviceUtils2.getPackageName());
        }
    }

    public static void fillDefaultInfoStatic(TVKLivePlayerQualityReport obj) {
        obj.fillDefaultInfo();
    }

    /**
     * Starts from the common params, adds this record's fields, then lets non-empty entries from
     * TVKCommParams.getReportInfoMap override or extend them. Each call consumes a seq number and
     * may raise maxSpeed, so building the params changes data.
     */
    private ReportParams buildReportParams(int cmd, String errorCode) {
        ReportParams report = new ReportParams(CommonReportParams.buildCommonParams().getParams());
        report.put("cmd", cmd);                                    //事件名称
        // getAndIncSeq returns the old value, so the first report of a record carries seq 0 and
        // the next one 1.
        report.put("seq", ReportData.getAndIncSeq(data));                //seq
        report.put("switch", ReportData.getExtraId(data));               //switch
        report.put("livepid", ReportData.getExtraUrl(data));
        report.put("viewid", ReportData.getLiveId(data));
        report.put("playtime", ReportData.getDownloadDuration(data));
        // isuserpay comes from isUserPay, which setLiveInfo fills from getIsPay; ispay comes from
        // switchCount, which it fills from getNeedPay.
        report.put("isuserpay", ReportData.getIsUserPay(data));
        report.put("ispay", ReportData.getSwitchCount(data));
        report.put("openid", ReportData.getOpenId(data));                 //openid
        report.put("devtype", 2);                      //系统类型
        report.put("nettype", getNetType(context));                 //网络类型
        report.put("freetype", ReportData.getFreeType(data));
        report.put("fplayerver", ReportData.getFplayerVer(data));          //player版本
        report.put("guid", ReportData.getGuid(data));                //用户id
        report.put("playno", ReportData.getPlayNo(data));
        report.put("progid", ReportData.getProgId(data));
        report.put("iqq", ReportData.getIqq(data));                                      //iqq id
        report.put("wx_openid", ReportData.getOpenId(data));               //wx_openid
        report.put("sdtfrom", ReportData.getSdtFrom(data));
        report.put("cdn", ReportData.getCdn(data));                    //cdn
        report.put("dsip", ReportData.getDsIp(data));                  //cdn地址
        report.put("durl", ReportData.getDurl(data));                  //durl
        report.put("appver", ReportData.getAppVer(data));                  //appver
        report.put("biz", BaseInfo.getBiz());

        report.put("use_p2p", ReportData.getUseP2p(data));
        report.put("blockcount", ReportData.getBlockCount(data));
        // Caps the accumulated block time at 60000, so 75000 is sent as 60000.
        int blockTime = ReportData.getBlockTime(data) <= NORMAL_TIMEOUT_THRESHOLD ? ReportData.getBlockTime(data) : NORMAL_TIMEOUT_THRESHOLD;
        report.put("blocktime", blockTime);
        report.put("errorcode", ReportData.getErrorCode(data));
        report.put("recnncount", 0);
        // prdLength is kept in ms of elapsedRealtime; integer division drops the remainder, so
        // 59999 is sent as 59.
        report.put("prdlength", ReportData.getPrdLength(data) / 1000);   //second
        report.put("loadingtime", ReportData.getLoadingTime(data));
        report.put("playad", (int) (ReportData.getPlayAd(data) * 1000));  //ms
        report.put("geturltime", ReportData.getUrlTime(data));
        report.put("lookback", ReportData.isLookBack(data) ? 1 : 0);
        report.put("app_package", ReportData.getAppPackage(data));
        report.put("retry_type", ReportData.getRetryType(data));
        report.put("p2p_play", ReportData.getP2pPlay(data));
        report.put("p2pver", ReportData.getP2pVer(data));
        report.put("playertype", ReportData.getPlayerType(data));

        // These entries are written after the fixed keys, so an entry with the same name replaces
        // the value set above.
        Map<String, String> reportInfo = TVKCommParams.getReportInfoMap();
        if (reportInfo != null) {
            Iterator<Map.Entry<String, String>> infoSet = reportInfo.entrySet().iterator();
            while (infoSet.hasNext()) {
                Map.Entry<String, String> entery = infoSet.next();
                if (!TextUtils.isEmpty(entery.getKey()) && !TextUtils.isEmpty(entery.getValue())) {
                    report.put(entery.getKey(), entery.getValue());
                }
            }
        }

        // Reads the provider field once into a local; with no provider, downspeed is 0. maxSpeed
        // is the largest value seen by any report of this record, since renewData resets it but
        // resetFields does not.
        int downSpeed = 0;
        SpeedProvider provider = speedProvider;
        if (provider != null) {
            downSpeed = provider.getDownSpeed();
        }
        if (downSpeed > ReportData.getMaxSpeed(data))
            ReportData.setMaxSpeed(data, downSpeed);
        report.put("downspeed", downSpeed);
        report.put("maxspeed", ReportData.getMaxSpeed(data));

        report.put("get_stream_data_duration", ReportData.getStreamDataDuration(data));
        report.put("get_sync_frame_duration", ReportData.getSyncFrameDuration(data));
        report.put("cnntime", ReportData.getConnectTime(data));

        // errorCode here is the formatted code from handleResultCode or "0"; null, empty and "0"
        // all send "0".
        if (!TextUtils.isEmpty(errorCode) && !errorCode.equalsIgnoreCase("0")) {
            report.put("fullecode", errorCode);
        } else {
            report.put("fullecode", "0");
        }
        report.put("xserverip", "");
        report.put("clientip", "");
        //bit 4: enc format 2, bit 3: flag not 1, bit 2: flag 1, bit 1: vr, bit 0: dolby
        int liveType = 0;
        // With encFormat 2, flag 0, no vr and dolby true, the bits are 16 + 8 + 0 + 0 + 1, so
        // live_type is "25"; a fresh record without dolby gives "24".
        liveType = ((ReportData.getEncFormat(data) == 2 ? 1 : 0) << 1 |
                (ReportData.getLiveTypeFlag(data) != 1 ? 1 : 0)) << 2 |
                (ReportData.getLiveTypeFlag(data) == 1 ? 1 : 0) << 1 |
                (ReportData.isVr(data) ? 1 : 0);
        liveType = liveType << 1 | (ReportData.isDolby(data) ? 1 : 0);
        String liveTypeString = String.valueOf(liveType);
        report.put("live_type", liveTypeString);
        return report;
    }

    /**
     * Holds one play's report values behind a private constructor, so only the outer class creates
     * it. Every accessor is static and takes the record, and each setter returns the value it
     * stored. The defaults matter: errorCode starts as "0", encFormat as 2 and playerType as -1.
     */
    public static class ReportData
    {
        private String iqq = "";
        private String progId = "";
        private String extraId = "";
        private String extraUrl = "";
        private String liveId = "";
        private String playNo = "";
        private String fplayerVer = "";
        private String appVer = "";
        private String appPackage = "";
        private String guid = "";
        private String openId = "";
        private int useP2p = 0;
        private int seq = 0;     // for continous report seq
        private String dsIp = "";
        private long urlTime = 0;
        private int reserved = 0;
        private String errorCode = "0";
        private String durl = "";
        private long downloadDuration = 0;
        private int switchCount = 0;
        private int isUserPay = 0;
        /**
         * Set only by the first 5600 event after a reset and sent under the cnntime key.
         */
        private int connectTime = 0;
        private String cdn = "";
        private String sdtFrom = "";
        private int freeType = 0;      // freetype
        private int streamDataDuration = 0;
        private int syncFrameDuration = 0;
        private int retryType = 0;
        private boolean lookBack = false;
        private int encFormat = 2;
        private int liveTypeFlag = 0;
        private int blockCount = 0;    //block_count
        private int blockTime = 0;    //block_time
        private long prdLength = 0;     //in_live_time
        private int ioError = 0;
        private int maxSpeed = 0;
        /**
         * Ad duration in the units of the adloadingplayduration map value; playad sends it
         * multiplied by 1000.
         */
        private float playAd = 0;
        private long loadingTime = 0;
        private boolean vr = false;
        private boolean dolby = false;
        private int p2pPlay = 0;
        private String p2pVer = "";
        private int playerType = -1;

        private ReportData() {
        }

        public static String getIqq(ReportData data) {
            return data.iqq;
        }

        public static String getProgId(ReportData data) {
            return data.progId;
        }

        public static String getExtraUrl(ReportData data) {
            return data.extraUrl;
        }

        public static String getSdtFrom(ReportData data) {
            return data.sdtFrom;
        }

        public static String getCdn(ReportData data) {
            return data.cdn;
        }

        public static String setFplayerVer(ReportData data, String fplayerver) {
            data.fplayerVer = fplayerver;
            return fplayerver;
        }

        public static String getFplayerVer(ReportData data) {
            return data.fplayerVer;
        }

        public static String setAppVer(ReportData data, String appver) {
            data.appVer = appver;
            return appver;
        }

        public static String getAppVer(ReportData data) {
            return data.appVer;
        }

        public static String getAppPackage(ReportData data) {
            return data.appPackage;
        }

        public static String setAppPackage(ReportData data, String appPackage) {
            data.appPackage = appPackage;
            return appPackage;
        }

        public static String setIqq(ReportData data, String iqq) {
            data.iqq = iqq;
            return iqq;
        }

        public static String setOpenId(ReportData data, String openId) {
            data.openId = openId;
            return openId;
        }

        public static String setDurl(ReportData data, String durl) {
            data.durl = durl;
            return durl;
        }

        public static String getDurl(ReportData data) {
            return data.durl;
        }

        public static String setCdn(ReportData data, String cdn) {
            data.cdn = cdn;
            return cdn;
        }

        public static String setSdtFrom(ReportData data, String sdtFrom) {
            data.sdtFrom = sdtFrom;
            return sdtFrom;
        }

        public static int getSwitchCount(ReportData data) {
            return data.switchCount;
        }

        public static int setSwitchCount(ReportData data, int switchCount) {
            data.switchCount = switchCount;
            return switchCount;
        }

        public static int getIsUserPay(ReportData data) {
            return data.isUserPay;
        }

        public static int setIsUserPay(ReportData data, int isUserPay) {
            data.isUserPay = isUserPay;
            return isUserPay;
        }

        public static int getFreeType(ReportData data) {
            return data.freeType;
        }

        public static int setFreeType(ReportData data, int freeType) {
            data.freeType = freeType;
            return freeType;
        }

        public static long getDownloadDuration(ReportData data) {
            return data.downloadDuration;
        }

        public static int getConnectTime(ReportData data) {
            return data.connectTime;
        }

        public static int setConnectTime(ReportData data, int connectTime) {
            data.connectTime = connectTime;
            return connectTime;
        }

        public static int getStreamDataDuration(ReportData data) {
            return data.streamDataDuration;
        }

        public static int setStreamDataDuration(ReportData data, int streamDataDuration) {
            data.streamDataDuration = streamDataDuration;
            return streamDataDuration;
        }

        public static int getSyncFrameDuration(ReportData data) {
            return data.syncFrameDuration;
        }

        public static int setSyncFrameDuration(ReportData data, int syncFrameDuration) {
            data.syncFrameDuration = syncFrameDuration;
            return syncFrameDuration;
        }

        public static int setRetryType(ReportData data, int retryType) {
            data.retryType = retryType;
            return retryType;
        }

        public static int getRetryType(ReportData data) {
            return data.retryType;
        }

        public static boolean isLookBack(ReportData data) {
            return data.lookBack;
        }

        public static boolean setLookBack(ReportData data, boolean lookBack) {
            data.lookBack = lookBack;
            return lookBack;
        }

        public static int setEncFormat(ReportData data, int encFormat) {
            data.encFormat = encFormat;
            return encFormat;
        }

        public static int getEncFormat(ReportData data) {
            return data.encFormat;
        }

        public static int getLiveTypeFlag(ReportData data) {
            return data.liveTypeFlag;
        }

        public static int getBlockCount(ReportData data) {
            return data.blockCount;
        }

        public static int setBlockCount(ReportData data, int blockCount) {
            data.blockCount = blockCount;
            return blockCount;
        }

        /**
         * Returns the count before the increment; startBlock ignores the returned value.
         */
        public static int getAndIncBlockCount(ReportData data) {
            return data.blockCount++;
        }

        public static int getBlockTime(ReportData data) {
            return data.blockTime;
        }

        public static int setBlockTime(ReportData data, int blockTime) {
            data.blockTime = blockTime;
            return blockTime;
        }

        public static String getErrorCode(ReportData data) {
            return data.errorCode;
        }

        public static String setErrorCode(ReportData data, String errorCode) {
            data.errorCode = errorCode;
            return errorCode;
        }

        public static long getPrdLength(ReportData data) {
            return data.prdLength;
        }

        public static long setPrdLength(ReportData data, long prdLength) {
            data.prdLength = prdLength;
            return prdLength;
        }

        public static int getMaxSpeed(ReportData data) {
            return data.maxSpeed;
        }

        public static int setMaxSpeed(ReportData data, int maxSpeed) {
            data.maxSpeed = maxSpeed;
            return maxSpeed;
        }

        public static float getPlayAd(ReportData data) {
            return data.playAd;
        }

        public static float setPlayAd(ReportData data, float playAd) {
            data.playAd = playAd;
            return playAd;
        }

        public static long getLoadingTime(ReportData data) {
            return data.loadingTime;
        }

        public static long setLoadingTime(ReportData data, long loadingTime) {
            data.loadingTime = loadingTime;
            return loadingTime;
        }

        public static long getUrlTime(ReportData data) {
            return data.urlTime;
        }

        public static long setUrlTime(ReportData data, long urlTime) {
            data.urlTime = urlTime;
            return urlTime;
        }

        public static long setDownloadDuration(ReportData data, long downloadDuration) {
            data.downloadDuration = downloadDuration;
            return downloadDuration;
        }

        public static boolean isVr(ReportData data) {
            return data.vr;
        }

        public static boolean setVr(ReportData data, boolean vr) {
            data.vr = vr;
            return vr;
        }

        public static boolean isDolby(ReportData data) {
            return data.dolby;
        }

        public static boolean setDolby(ReportData data, boolean dolby) {
            data.dolby = dolby;
            return dolby;
        }

        public static int setUseP2p(ReportData data, int useP2p) {
            data.useP2p = useP2p;
            return useP2p;
        }

        public static int getUseP2p(ReportData data) {
            return data.useP2p;
        }

        public static int setP2pPlay(ReportData data, int p2pPlay) {
            data.p2pPlay = p2pPlay;
            return p2pPlay;
        }

        public static int getP2pPlay(ReportData data) {
            return data.p2pPlay;
        }

        public static String setP2pVer(ReportData data, String p2pVer) {
            data.p2pVer = p2pVer;
            return p2pVer;
        }

        public static String getP2pVer(ReportData data) {
            return data.p2pVer;
        }

        public static int setPlayerType(ReportData data, int type) {
            data.playerType = type;
            return type;
        }

        public static int getPlayerType(ReportData data) {
            return data.playerType;
        }


        /**
         * Post-increment: returns the current value and advances the counter by one for the next
         * report.
         */
        public static int getAndIncSeq(ReportData data) {
            return data.seq++;
        }

        public static String setProgId(ReportData data, String progId) {
            data.progId = progId;
            return progId;
        }

        public static String setExtraUrl(ReportData data, String extraUrl) {
            data.extraUrl = extraUrl;
            return extraUrl;
        }

        public static String getLiveId(ReportData data) {
            return data.liveId;
        }

        public static String setLiveId(ReportData data, String liveId) {
            data.liveId = liveId;
            return liveId;
        }

        public static String setPlayNo(ReportData data, String playNo) {
            data.playNo = playNo;
            return playNo;
        }

        public static String setDsIp(ReportData data, String dsip) {
            data.dsIp = dsip;
            return dsip;
        }

        public static String getGuid(ReportData data) {
            return data.guid;
        }

        public static String setGuid(ReportData data, String guid) {
            data.guid = guid;
            return guid;
        }

        public static String getPlayNo(ReportData data) {
            return data.playNo;
        }

        public static String getDsIp(ReportData data) {
            return data.dsIp;
        }

        public static String getOpenId(ReportData data) {
            return data.openId;
        }

        public static String getExtraId(ReportData data) {
            return data.extraId;
        }

        public static String setExtraId(ReportData data, String extraId) {
            data.extraId = extraId;
            return extraId;
        }
    }

    /**
     * Supplies the current download speed; it is queried on the report thread each time a report
     * is built.
     */
    public interface SpeedProvider
    {
        public int getDownSpeed();
    }

    /**
     * May be called at any time; the next report built uses the new provider, and null brings the
     * reported speed back to 0.
     */
    public void setSpeedProvider(SpeedProvider provider) {
        speedProvider = provider;
    }

    /**
     * Sends cmd 205 and queues the first MSG_MOCK_STOP 60 seconds later; each later cycle is
     * queued by reportBlockTimeout.
     */
    private void reportPlayStart() {
        synchronized (lock) {
            buildAndReport(205, "0");
            handler.sendEmptyMessageDelayed(MSG_MOCK_STOP, NORMAL_TIMEOUT_THRESHOLD);
        }
    }

    public static void reportPlayStartStatic(TVKLivePlayerQualityReport obj) {
        obj.reportPlayStart();
    }

    /**
     * Sends the periodic cmd 263 with error "0" and queues the next MSG_MOCK_STOP, which keeps the
     * cycle going every 60 seconds until release removes the pending messages.
     */
    private void reportBlockTimeout() {
        synchronized (lock) {
            buildAndReport(263, "0");
            handler.sendEmptyMessageDelayed(MSG_MOCK_STOP, NORMAL_TIMEOUT_THRESHOLD);
        }
    }

    public static void reportBlockTimeoutStatic(TVKLivePlayerQualityReport obj) {
        obj.reportBlockTimeout();
    }

    /**
     * Counts each block once: a repeated start while a block is open is ignored, so blockCount and
     * blockStartTime come from the first start. Without stime, the previous start time is kept.
     */
    private void startBlock(Map<String, Object> map) {
        if (blockState == BLOCK_START)
            return;

        blockStartTime = StringUtils2.getLong(map, "stime", blockStartTime);
        ReportData.getAndIncBlockCount(data);
        blockState = BLOCK_START;
    }

    public static void startBlockStatic(TVKLivePlayerQualityReport obj, Map<String, Object> map) {
        obj.startBlock(map);
    }

    /**
     * Adds this block's length to the running blockTime; stime 5000 and etime 5600 add 600. An
     * etime of 0, or a missing key, uses the current elapsedRealtime instead, so the map times
     * must share that clock for the sum to hold.
     */
    private void stopBlockTimer(Map<String, Object> map) {
        if (blockState == BLOCK_NONE)
            return;
        blockState = BLOCK_NONE;

        long eTime = 0;
        eTime = StringUtils2.getLong(map, "etime", eTime);
        if (eTime == 0) {
            eTime = SystemClock.elapsedRealtime();
        }
        long blockTime = eTime - blockStartTime;
        // The total is narrowed to int when stored; buildReportParams caps it at 60000 only when
        // sending.
        ReportData.setBlockTime(data, (int) (ReportData.getBlockTime(data) + blockTime));
    }

    public static void stopBlockTimerStatic(TVKLivePlayerQualityReport obj, Map<String, Object> map) {
        obj.stopBlockTimer(map);
    }

    /**
     * Ignored while the timer is already running, so nested start events do not move the start
     * time.
     */
    private void startPlayTimer() {
        if (playState == PLAY_START)
            return;

        playStartTime = SystemClock.elapsedRealtime();
        playState = PLAY_START;
    }

    public static void startPlayTimerStatic(TVKLivePlayerQualityReport obj) {
        obj.startPlayTimer();
    }

    /**
     * Adds the interval since startPlayTimer to prdLength; a start at 40000 and a stop at 100000
     * add 60000 ms. Non-positive intervals and a zero start time are skipped, and either way the
     * timer ends up stopped.
     */
    private void stopPlayTimer() {
        if (playState == PLAY_NONE)
            return;

        long endTime = SystemClock.elapsedRealtime();
        long playTime = endTime - playStartTime;
        if (playTime > 0 && playStartTime > 0)
            ReportData.setPrdLength(data, ReportData.getPrdLength(data) + playTime);
        playStartTime = 0;

        playState = PLAY_NONE;
    }

    public static void stopPlayTimerStatic(TVKLivePlayerQualityReport obj) {
        obj.stopPlayTimer();
    }

    public static void releaseStatic(TVKLivePlayerQualityReport obj) {
        obj.releaseReporter();
    }

    public static void resetFieldsStatic(TVKLivePlayerQualityReport obj) {
        obj.resetFields();
    }

    public static void resetPlaybackFieldsStatic(TVKLivePlayerQualityReport obj) {
        obj.resetPlaybackFields();
    }

    /**
     * Clears the per-period values after each periodic report; identity fields, seq, maxSpeed,
     * playAd and stream info stay. The play timer is stopped before this and restarted after, so
     * each period's prdLength covers only that period.
     */
    private void resetFields() {
        ReportData.setPrdLength(data, 0);
        ReportData.setBlockTime(data, 0);
        ReportData.setBlockCount(data, 0);
        ReportData.setErrorCode(data, "0");
        ReportData.setLoadingTime(data, 0);
        ReportData.setUrlTime(data, 0);
        ReportData.setConnectTime(data, 0);
        ReportData.setStreamDataDuration(data, 0);
        ReportData.setSyncFrameDuration(data, 0);
    }

    /**
     * Called after the start report: clears the same counters as resetFields and also playAd, so
     * an ad duration set before event 103 appears in the 205 report and not in later ones, unless
     * a later 503 sets it again.
     */
    private void resetPlaybackFields() {
        //reset common fileds
        resetFields();

        ReportData.setPlayAd(data, 0);
        ReportData.setBlockTime(data, 0);
        ReportData.setBlockCount(data, 0);
        ReportData.setErrorCode(data, "0");
    }

    /**
     * Used only for the fullecode key; the errorcode key keeps the raw code without the 10 prefix.
     */
    private String formatErrorCode(String errorCode) {
        return String.format("%s%s", Integer.valueOf(10), errorCode);
    }

}
