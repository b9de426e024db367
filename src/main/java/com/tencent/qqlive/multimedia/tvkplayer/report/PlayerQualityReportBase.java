/*
 * Collects one playback session's figures from player events into a ReportData record and turns
 * them into quality reports sent through StatService under the command given at construction.
 * onPlayerEvent is the entry point: event 15 starts a new session token and clears state, events
 * 107, 108 and 113 send the start report once per session, and event 16 stores a device-info
 * record in the shared ReportStorage under the session token. A stored record is removed by token
 * when playback starts or at event 901. Whatever remains is sent and cleared by the first
 * background task that runs while the shared initialized flag is false. The storage and that flag
 * are static, shared by all instances and guarded by the class lock, and sending and storage work
 * run on TVKThreadPool.
 */
package com.tencent.qqlive.multimedia.tvkplayer.report;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.odk.player.StatService;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.BaseInfo;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.TVKCommParams;
import com.tencent.qqlive.multimedia.tvkcommon.utils.DeviceUtils2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.ReportParams;
import com.tencent.qqlive.multimedia.tvkcommon.utils.ReportStorage;
import com.tencent.qqlive.multimedia.tvkcommon.utils.SessionUtils;
import com.tencent.qqlive.multimedia.tvkcommon.utils.StringUtils2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKThreadPool;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.multimedia.tvkplayer.live.TVKLiveVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.plugin.PlayerPlugin;

import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

//vod，live都继承于此类
//主要功能：1 记录各阶段数据，2 缓存并上报质量数据
public abstract class PlayerQualityReportBase implements PlayerPlugin {
    /**
     * Context handed to StatService for this instance's sends; the shared storage keeps the
     * context of whichever instance created it.
     */
    private Context context = null;

    /**
     * Set once the start report is queued so later start events in the same session send nothing;
     * resetState clears it.
     */
    private boolean startReported = false;

    /**
     * Replaced by a fresh object on each resetState, which keeps only the session token.
     */
    private ReportData reportData = new ReportData();

    /**
     * Extra key/value pairs taken from the video info at event 12 and appended to every report by
     * fillCommonParams; null means there are none.
     */
    private Map<String, String> reportInfoMap = null;

    /**
     * Command name used for the start report and for replaying stored records.
     */
    private String reportCmd = null;

    /**
     * Shared by every instance and created by the first constructor under the class lock; it holds
     * device-info records keyed by session token.
     */
    private static ReportStorage logger;

    public static ReportStorage getLogger() {
        return logger;
    }

    // 是否已发送设备信息上报
    private boolean deviceInfoReported = false;

    // 广告播放开始时间
    private long adPlayStartTime = 0;

    private long lastStatusTime = 0;

    /**
     * Shared across instances: once true, later constructors' tasks skip the replay of stored
     * records. The setter returns the value it stored.
     */
    private static boolean reportInitialized = false;

    public static boolean isReportInitialized() {
        return reportInitialized;
    }

    public static boolean setReportInitialized(boolean param) {
        reportInitialized = param;
        return reportInitialized;
    }

    /**
     * Creates the shared storage at most once, then queues a task that replays and clears the
     * stored records under the same class lock if no earlier task has done so. The lock and flag
     * stop two instances' tasks from sending the same records twice, and the replay uses this
     * instance's command.
     */
    public PlayerQualityReportBase(Context context, String reportCmd) {
        this.context = context;

        synchronized (PlayerQualityReportBase.class) {
            if (logger == null) {
                logger = new ReportStorage(context, "TVKPlayerQualityReportBase");
            }
        }

        this.reportCmd = reportCmd;
        // 首次创建时补发缓存的上报
        TVKThreadPool.executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (PlayerQualityReportBase.class) {
                    if (!isReportInitialized()) {
                        sendCachedReports(context);
                        setReportInitialized(true);
                    }
                }
            }
        });
    }

    private static final String TAG = "TVKPlayerQualityReportBase[TVKPlayerQualityReportBase.java]";

    /**
     * The common fields are filled on the calling thread from the current session data, while
     * network and OS fields are added on the pool thread. The record is stored rather than sent,
     * and it is removed by token when playback starts or at event 901, so only records left behind
     * reach the replay.
     */
    private void reportDeviceInfo() {
        // 设备信息上报
        final ReportParams params = new ReportParams();
        fillCommonParams(params);

        TVKThreadPool.executor.execute(new Runnable() {
            @Override
            public void run() {
                params.put("net_type", DeviceUtils2.getNetType(TVKCommParams.getApplicationContext()));
                params.put("network_type", DeviceUtils2.getNetworkType(TVKCommParams.getApplicationContext()));
                params.put("os_ver", Build.VERSION.RELEASE);
                params.put("dev_model", Build.MODEL);
                // The token is read when the task runs, so a token set by event 15 before then is
                // the one used. The save takes the replay's lock, so the replay's removal can't drop it.
                synchronized (PlayerQualityReportBase.class) {
                    logger.save(ReportData.getSessionToken(reportData), params.toProperties());
                }
            }
        });
    }

    /**
     * Sends at most one start report per session; the flag is set before the send is queued, so a
     * repeated start event arriving before the task runs still sends nothing.
     */
    private void reportStartInfo() {
        if (startReported) {
            return;
        }

        startReported = true;
        //组装参数，发送上报
        ReportParams params = new ReportParams();
        fillCommonParams(params);

        sendReportAsync(context, params, reportCmd);
    }

    /**
     * Adds the time since the last ad start mark to the accumulated ad play time and clears the
     * mark, so a second call without a new event 502 adds nothing. A mark of 0 means no ad is
     * running. Example: a mark of 10,000 ms and a clock of 13,500 ms add 3,500 ms.
     */
    private void accumulateAdPlayTime() {
        if (adPlayStartTime <= 0) {
            return;
        }
        ReportData.setAdPlayTime(reportData, ReportData.getAdPlayTime(reportData)
                + (SystemClock.elapsedRealtime() - adPlayStartTime));
        adPlayStartTime = 0;
    }

    /**
     * Dispatches on msgId, updating session data or triggering sends. Only param4 is read, as the
     * event payload, and its type is checked or cast per event. Unknown ids return without
     * touching any state.
     */
    @Override
    public void onPlayerEvent(int msgId, int param1, int param2,
                              String param3, Object param4) {
        Logger2.info(TAG, "MsgID:" + msgId);

        switch (msgId) {
            case 1: {
                if (param4 instanceof TVKLiveVideoInfo) {
                    final TVKLiveVideoInfo videoInfo = ((TVKLiveVideoInfo) param4);

                    int isPay = videoInfo.getIsPay();
                    int needPay = videoInfo.getNeedPay();

                    // Not paid but needing payment gives 1, paid and needing payment gives 2, and
                    // anything else gives 0; for example isPay 1 with needPay 0 gives 0.
                    if (0 == isPay && 1 == needPay) {
                        ReportData.setPayType(reportData, 1);
                    } else if (1 == isPay && 1 == needPay) {
                        ReportData.setPayType(reportData, 2);
                    } else {
                        ReportData.setPayType(reportData, 0);
                    }
                }
            }
            break;
            case 5: {//获取hotvideoflag字段
                if (param4 != null && (param4 instanceof Map)) {
                    Map<String, String> data = (Map<String, String>) param4;
                    // The current flag is passed as the fallback value for a missing hotvideoflag
                    // key.
                    ReportData.setHotPlayFlag(reportData,
                            StringUtils2.getInt(data, "hotvideoflag", ReportData.getHotPlayFlag(reportData)));
                }
            }
            break;
            case 11: { //获取UserInfo信息
                if (param4 instanceof TVKUserInfo) {
                    TVKUserInfo userInfo = (TVKUserInfo) param4;
                    ReportData.setQq(reportData, userInfo.getUin());
                    ReportData.setVuserId(reportData, userInfo.getVUserId());
                    ReportData.setOpenId(reportData, userInfo.getWxOpenID());
                    ReportData.setVip(reportData, userInfo.isVip());

                    // LOGIN_QQ maps to 1, LOGIN_WX to 2, and any other login type to 0.
                    int loginType = 0;
                    if (TVKUserInfo.LoginType.LOGIN_QQ == userInfo.getLoginType()) {
                        loginType = 1;
                    } else if (TVKUserInfo.LoginType.LOGIN_WX == userInfo.getLoginType()) {
                        loginType = 2;
                    }
                    ReportData.setMainLogin(reportData, loginType);
                }
            }
            break;
            case 12: {
                if (param4 instanceof TVKPlayerVideoInfo) {
                    TVKPlayerVideoInfo playerVideoInfo = (TVKPlayerVideoInfo) param4;
                    //CID不为空且不等于vid时才设置专辑
                    if (!TextUtils.isEmpty(playerVideoInfo.getCid()) && !playerVideoInfo.getCid().equals(
                            playerVideoInfo.getVid())) {
                        ReportData.setAlbum(reportData, playerVideoInfo.getCid());

                    }
                    // Replaced on every event 12, even with a null map, which drops extras kept
                    // from a previous video.
                    reportInfoMap = playerVideoInfo.getReportInfoMap();
                }
            }
            break;
            case 15: {  //清空状态，记录新的会话标识
                if (param4 != null) {
                    // The old token kept by resetState is overwritten right after, so the new
                    // token starts with fresh data. param4 must be a String, and a null payload
                    // leaves both state and token unchanged.
                    resetState();

                    ReportData.setSessionToken(reportData, (String) param4);
                }
            }
            break;
            case 16: {
                if (!deviceInfoReported) { // 发送设备信息上报
                    reportDeviceInfo();
                    // The flag stays set until event 901, so only the first event 16 after
                    // construction or after 901 stores a record; event 15 does not clear it.
                    deviceInfoReported = true;
                }
            }
            break;
            case 107: {
                // Without the switchDefn marker, or with a null payload, event 107 falls through
                // to the start handling below.
                if (null != param4) {
                    Map<String, String> map = (Map<String, String>) param4;
                    String switchDefn = map.get("switchDefn");
                    // 切画质设置的参数，则不上报
                    if (!TextUtils.isEmpty(switchDefn) && switchDefn.equalsIgnoreCase("true")) {
                        break;
                    }
                }
            }
            case 108:
            case 113: {
                // Ends any running ad segment first so the start report's ad play time includes
                // it, then queues removal of this session's stored device-info record.
                accumulateAdPlayTime();
                sendRecordAsync(ReportData.getSessionToken(reportData));
                reportStartInfo();
            }
            break;
            case 105: {
                lastStatusTime = SystemClock.elapsedRealtime();
            }
            break;
            case 103: {
                // For this event, as for 201 and 301, param4 is cast to a Map without a type
                // check; the current status is passed as the fallback value.
                ReportData.setPlayStatus(reportData, StringUtils2.getInt((Map<String, String>) param4, "playstatus",
                        ReportData.getPlayStatus(reportData)));
                lastStatusTime = SystemClock.elapsedRealtime();
            }
            break;
            case 201: {
                ReportData.setPayType(reportData, StringUtils2.getInt((Map<String, String>) param4, "paytype",
                        ReportData.getPayType(reportData)));
            }
            break;
            case 502: {
                // Marks the ad start on the monotonic clock; a second 502 before any accumulate
                // call discards the earlier segment's time.
                adPlayStartTime = SystemClock.elapsedRealtime();
            }
            break;
            case 300: {
                // Stays true until resetState.
                ReportData.setAdCall(reportData, true);
            }
            break;
            case 301: {
                ReportData.setAdTime(reportData, StringUtils2.getLong((Map<String, String>) param4, "adduration",
                        ReportData.getAdTime(reportData)));
            }
            break;
            case 503: {
                accumulateAdPlayTime();

                // Ends the ad segment and moves the step from its default of 50 to 60, which later
                // reports carry until resetState.
                ReportData.setAdPlayStep(reportData, 60);
            }
            break;
            case 900: {
                // Ends the ad segment without sending anything.
                accumulateAdPlayTime();
                break;
            }
            case 901: {
                // Clears the device-info flag so the next event 16 stores a new record, and
                // removes the record stored under the current token.
                deviceInfoReported = false;
                sendRecordAsync(ReportData.getSessionToken(reportData));
                break;
            }
            default: {
                return;
            }
        }
    }

    /**
     * Sends each stored record, then removes the stored records so they are sent only once. If
     * loading fails, the error is logged and nothing is sent; null records are skipped.
     */
    private void sendCachedReports(Context context) {
        ArrayList<Properties> list;
        try {
            // The cast assumes loadAll returns an ArrayList. Any exception, including a failed
            // cast, is logged and leaves the records stored, while the caller still sets the
            // initialized flag.
            list = (ArrayList<Properties>) logger.loadAll();
        } catch (Exception e) {
            Logger2.printException(TAG, e);
            return;
        }

        if (list == null) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            Properties content = list.get(i);
            if (content == null) {
                continue;
            }
            sendReportEvent(context, reportCmd, content);
        }
        // Removal runs after the loop whatever each send did, because sendReportEvent logs
        // tracking exceptions and returns normally.
        logger.removeAll();
    }

    /**
     * Keeps only the current token and clears the start flag, the extra params and the ad start
     * mark. The device-info flag is left as it is.
     */
    public void resetState() {
        String sessionToken = ReportData.getSessionToken(reportData);

        reportData = new ReportData();

        ReportData.setSessionToken(reportData, sessionToken);
        ReportData.setPlayTime(reportData, 0);
        startReported = false;
        reportInfoMap = null;
        adPlayStartTime = 0;
        lastStatusTime = 0;
    }

    /**
     * Writes session fields and app and device identifiers into params on the calling thread.
     * guid, biz_type, album and play are written only when present, with play only above 0.
     * Report-info extras are added last, and any entry with a null key or value is skipped.
     */
    public void fillCommonParams(ReportParams params) {
        params.put("qq", ReportData.getQq(reportData));

        params.put("sta_guid", TVKCommParams.getStaGuid());
        if (DeviceUtils2.getGuid(TVKCommParams.getApplicationContext()) != null) {
            params.put("guid", DeviceUtils2.getGuid(TVKCommParams.getApplicationContext()));
        }
        if (!TextUtils.isEmpty(BaseInfo.getBizType())) {
            params.put("biz_type", BaseInfo.getBizType());
        }
        params.put("app_ver", BaseInfo.getPlayerVersion());
        params.put("th3_app", DeviceUtils2.getThirdAppName(TVKCommParams.getApplicationContext()));
        params.put("player_ver", BaseInfo.getPlayerVersion());

        if (!TextUtils.isEmpty(String.valueOf(DeviceUtils2.getMarketId(TVKCommParams.getApplicationContext())))) {
            params.put("market_id", String.valueOf(DeviceUtils2.getMarketId(TVKCommParams.getApplicationContext())));
        }

        params.put("hot_play_flag", ReportData.getHotPlayFlag(reportData));
        if (!TextUtils.isEmpty(ReportData.getAlbum(reportData))) {
            params.put("ablum", ReportData.getAlbum(reportData));
        }
        params.put("openid", ReportData.getOpenId(reportData));

        if (ReportData.getPlayTime(reportData) > 0) {
            params.put("play", ReportData.getPlayTime(reportData));
        }

        params.put("play_status", ReportData.getPlayStatus(reportData));

        params.put("adcall", ReportData.isAdCall(reportData) ? 1 : 0);
        params.put("ad_time", ReportData.getAdTime(reportData));
        params.put("ad_play_time", ReportData.getAdPlayTime(reportData));
        params.put("ad_play_step", ReportData.getAdPlayStep(reportData));

        params.put("vuserid", ReportData.getVuserId(reportData));
        // Only Boolean.TRUE gives 1; false or a vip never set by event 11 gives 0.
        params.put("is_vip", Boolean.TRUE.equals(ReportData.getVip(reportData)) ? 1 : 0);
        params.put("pay_type", ReportData.getPayType(reportData));
        // Wall-clock time in milliseconds, unlike the ad timings, which use the monotonic clock.
        params.put("realEventTime", System.currentTimeMillis());
        params.put("main_login", ReportData.getMainLogin(reportData));

        if (null == reportInfoMap) {
            return;
        }

        if (reportInfoMap.size() > 0) {
            Set<Map.Entry<String, String>> entries = reportInfoMap.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (key == null || value == null) {
                    continue;
                }
                params.put(key, value);
            }
        }
    }

    /**
     * A tracking failure is logged and not rethrown, so callers such as the replay loop carry on;
     * the content is logged either way.
     */
    private void sendReportEvent(final Context context, final String cmd, final Properties contents) {
        try {
            StatService.trackCustomKVEvent(context, cmd, contents, SessionUtils.getReportedInfo());
        } catch (Exception e) {
            Logger2.printException(TAG, e);
        }
        Logger2.info(TAG, "PlayerQuality, Cmd:" + cmd + ", Msg Content =>{" + contents.toString() + "}");
    }

    private void sendReportAsync(final Context context, final ReportParams params, final String cmd) {
        TVKThreadPool.executor.execute(new Runnable() {
            @Override
            public void run() {
                // Network and OS fields are filled just before sending, so they reflect the moment
                // the task runs rather than when the event arrived.
                params.put("net_type", DeviceUtils2.getNetType(TVKCommParams.getApplicationContext()));
                params.put("network_type", DeviceUtils2.getNetworkType(TVKCommParams.getApplicationContext()));
                params.put("os_ver", Build.VERSION.RELEASE);
                params.put("dev_model", Build.MODEL);
                sendReportEvent(context, cmd, params.toProperties());
                Logger2.info(TAG, "PlayerQuality, Cmd:" + cmd + ", Msg Content =>{" + params.toString() + "}");
            }
        });
    }

    /**
     * Sends nothing: it queues removal of the record stored under the given token, which is the
     * device-info record saved for that session.
     */
    private void sendRecordAsync(final String sessionToken) {
        TVKThreadPool.executor.execute(new Runnable() {
            @Override
            public void run() {
                logger.remove(sessionToken);
            }
        });
    }

    //为了统计全局累计play_time
    public void addPlayTime(long interval) {
        // Accumulates across calls within a session, and resetState sets it back to 0. Example:
        // intervals of 1,500 and 2,500 give 4,000, reported as play, while a total of 0 is left
        // out of reports.
        long nowTime = ReportData.getPlayTime(reportData);
        ReportData.setPlayTime(reportData, nowTime + interval);
    }
    //上报信息
    public static class ReportData {
        /**
         * ReportData holds one session's fields behind static accessor pairs that take the
         * instance, and each setter returns the value it stored. Its constructor is private, so
         * only the outer class creates instances.
         */
        private String qq;

        private String sessionToken;

        private String album;
        private String openId;                // 获取openId信息
        private String vuserId;
        private int hotPlayFlag;
        /**
         * Boxed so it stays null until event 11 sets it.
         */
        private Boolean vip;

        private boolean adCall;                // 是否发送AdCall信令
        private long adTime;                // 广告时长
        private long adPlayTime;            // 广告累积播放时长
        private int playStatus;                // playstatus信息
        /**
         * Default 50 until event 503 sets 60; the fresh object from resetState brings back 50.
         */
        private int adPlayStep = 50;        // 广告播放的状态码

        private int payType;
        private int mainLogin;

        private long playTime;

        private ReportData() {
        }

        public static String getQq(ReportData reportData) {
            return reportData.qq;
        }

        public static String setQq(ReportData reportData, String value) {
            reportData.qq = value;
            return reportData.qq;
        }

        public static String getSessionToken(ReportData reportData) {
            return reportData.sessionToken;
        }

        public static String setSessionToken(ReportData reportData, String value) {
            reportData.sessionToken = value;
            return reportData.sessionToken;
        }

        public static String getAlbum(ReportData reportData) {
            return reportData.album;
        }

        public static String setAlbum(ReportData reportData, String value) {
            reportData.album = value;
            return reportData.album;
        }

        public static String getOpenId(ReportData reportData) {
            return reportData.openId;
        }

        public static String setOpenId(ReportData reportData, String value) {
            reportData.openId = value;
            return reportData.openId;
        }

        public static String getVuserId(ReportData reportData) {
            return reportData.vuserId;
        }

        public static String setVuserId(ReportData reportData, String value) {
            reportData.vuserId = value;
            return reportData.vuserId;
        }

        public static int getHotPlayFlag(ReportData reportData) {
            return reportData.hotPlayFlag;
        }

        public static int setHotPlayFlag(ReportData reportData, int value) {
            reportData.hotPlayFlag = value;
            return reportData.hotPlayFlag;
        }

        public static Boolean getVip(ReportData reportData) {
            return reportData.vip;
        }

        public static Boolean setVip(ReportData reportData, Boolean value) {
            reportData.vip = value;
            return reportData.vip;
        }

        public static boolean isAdCall(ReportData reportData) {
            return reportData.adCall;
        }

        public static boolean setAdCall(ReportData reportData, boolean value) {
            reportData.adCall = value;
            return reportData.adCall;
        }

        public static long getAdTime(ReportData reportData) {
            return reportData.adTime;
        }

        public static long setAdTime(ReportData reportData, long value) {
            reportData.adTime = value;
            return reportData.adTime;
        }

        public static long getAdPlayTime(ReportData reportData) {
            return reportData.adPlayTime;
        }

        public static long setAdPlayTime(ReportData reportData, long value) {
            reportData.adPlayTime = value;
            return reportData.adPlayTime;
        }

        public static int getAdPlayStep(ReportData reportData) {
            return reportData.adPlayStep;
        }

        public static int setAdPlayStep(ReportData reportData, int value) {
            reportData.adPlayStep = value;
            return reportData.adPlayStep;
        }

        public static int getPlayStatus(ReportData reportData) {
            return reportData.playStatus;
        }

        public static int setPlayStatus(ReportData reportData, int value) {
            reportData.playStatus = value;
            return reportData.playStatus;
        }

        public static int getPayType(ReportData reportData) {
            return reportData.payType;
        }

        public static int setPayType(ReportData reportData, int value) {
            reportData.payType = value;
            return reportData.payType;
        }

        public static int getMainLogin(ReportData reportData) {
            return reportData.mainLogin;
        }

        public static int setMainLogin(ReportData reportData, int value) {
            reportData.mainLogin = value;
            return reportData.mainLogin;
        }

        public static long getPlayTime(ReportData reportData) {
            return reportData.playTime;
        }

        public static long setPlayTime(ReportData reportData, long value) {
            reportData.playTime = value;
            return reportData.playTime;
        }
    }
}
