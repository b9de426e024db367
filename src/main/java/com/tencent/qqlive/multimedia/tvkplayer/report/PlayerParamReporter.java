/*
 * Gathers timing, device and decode data for one playback session and sends it as a single
 * key-value custom event through the stat service. onEvent turns player event codes into private
 * message ids and posts them to a handler thread created on first use, though a few codes write
 * fields directly on the caller's thread. ReportHandler measures each stage as a System.nanoTime
 * difference from lastNanos, the mark left by the previous stage. A report goes out only once a
 * flow id is set, and fillBaseParams must run before sendReport because it stamps seq, step and
 * the base fields into the nested ReportParams holder. release stops the thread, and any later
 * post is dropped.
 */
package com.tencent.qqlive.multimedia.tvkplayer.report;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.odk.player.StatService;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.BaseInfo;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.TVKCommParams;
import com.tencent.qqlive.multimedia.tvkcommon.utils.DeviceUtils2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.SessionUtils;
import com.tencent.qqlive.multimedia.tvkcommon.utils.StringUtils2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.ThreadManager;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.logic.PlayStatReporter;
import com.tencent.qqlive.multimedia.tvkplayer.plugin.PlayerPlugin;
import com.tencent.qqlive.multimedia.tvkplayer.player.self.update.DecoderUtils;
import com.tencent.qqlive.multimedia.tvkplayer.vodcgi.TVKVideoInfo;

import java.util.Map;
import java.util.Properties;

public class PlayerParamReporter implements PlayerPlugin, PluginReporter {
    private static final String TAG = "MediaPlayerMgr[TVKPlayerParamReportMgr.java]";
    /**
     * Used for the network, screen and app-version queries in fillBaseParams and passed to the
     * stat call.
     */
    private Context context;
    /**
     * These durations come from System.nanoTime() differences converted to milliseconds. The
     * exception is readHeadMs, which is taken as parsed from the "readheadertime" entry.
     */
    private long vinfoCost = 0, startToFirstPic = 0, openUrlToPreMs = 0, readHeadMs = 0, vinfoToPlayer = 0, createPlayerMs = 0, adCgiMs = 0, prepareToStart = 0;
    /**
     * adErrCode comes from the ad-info-end map; adPlayErr comes from the ad-play-error map, where
     * a Float is truncated to an int.
     */
    private int adErrCode = 0, adPlayErr = 0;
    private boolean isPlayAd = false;
    private String definition = "", sysReason = "";
    /**
     * decMode, subDecMode and renderMode are written by onEvent on the caller's thread, not on the
     * report thread.
     */
    private int  playerType = -1, vencType = -1, audioNoSync = 0, videoNoSync = 0, skipFrame = 0, decMode = -1, subDecMode = -1, renderMode = -1 ;
    /**
     * While this is empty, no report is sent by any path.
     */
    private String flowId = "";
    private int logoType = -1, downloadKit = -1, playType = -1;
    private String vid = "";
    private int deviceType = -1;

    /**
     * startNanos marks the session start, or the start of a definition switch; lastNanos marks the
     * end of the last measured stage; -1 means no mark has been set.
     */
    private long startNanos = -1, lastNanos = -1;
    private long total = -1;
    /**
     * Holds 0 when the stream is HEVC, 3 when H264 was forced, and 2 or 1 depending on whether url
     * parses to a positive int.
     */
    private long noHevcReason = -1;
    /**
     * Once released is true, postMessage drops every message, and nothing in this class sets it
     * back to false.
     */
    private boolean forceH264 = false, released = false;
    private String url = "";
    /**
     * Set by a definition start or change; while it is true, the next report-and-reset is skipped,
     * and that message clears it.
     */
    private boolean switchingDefn = false;


    /**
     * Created on first use inside postMessage, under the reporter's lock.
     */
    private HandlerThread handlerThread;
    private ReportHandler handler;
    private ReportParams params;
    /**
     * seq and step count the reports in the current session and return to 0 on resetState.
     */
    private int seq;
    private int step;
    public PlayerParamReporter(Context context) {
        params = new ReportParams();
        this.context = context;
        seq = 0;
        step = 0;
    }

    /**
     * 基本公共参数设置
     */
    private void fillBaseParams() {
        // seq is post-incremented and step pre-incremented, so the first report of a session
        // carries seq 0 and step 1, and the second carries seq 1 and step 2.
        ReportParams.setSeq(params, seq ++);
        step ++;
        ReportParams.setGuid(params, TVKCommParams.getStaGuid());
        // uip is always sent empty from this method.
        ReportParams.setUip(params, "");
        ReportParams.setDownloadKit(params, downloadKit);

        /*************免流类型配置**************/
        Map<String, String> tvkCommParams = TVKCommParams.freeFlowParams;
        // A non-empty unicomtype takes precedence, and telcom is checked only when unicomtype is
        // null or empty.
        if (null != tvkCommParams) {
            String unicomType = tvkCommParams.get("unicomtype");
            if (null == unicomType || TextUtils.isEmpty(unicomType)) {
                String telCom = TVKCommParams.freeFlowParams.get("telcom");
                // If telcom is also empty, freeType is not written here and keeps the value it
                // held before.
                if (null != telCom && !TextUtils.isEmpty(telCom)) {
                    ReportParams.setFreeType(params, 20); //20:电信
                }
            } else {
                // A non-numeric value yields -1 and falls to the default of 0; for example, "1"
                // maps to 11 and "2" maps to 12.
                int type = StringUtils2.optInt(unicomType, -1);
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
                ReportParams.setFreeType(params, type);
            }
        } else {
            // Without a free-flow map the type is 0, not the -1 used after a reset.
            ReportParams.setFreeType(params, 0);
        }


        ReportParams.setNetwork(params, DeviceUtils2.getNetworkType(context));
        ReportParams.setDevice(params, Build.MODEL);
        // Sent as "width*height", for example "1080*1920".
        ReportParams.setResolution(params,
                String.valueOf(DeviceUtils2.getScreenWidth(context)) + "*"
                        + String.valueOf(DeviceUtils2.getScreenHeight(context)));
        ReportParams.setOsVer(params, Build.VERSION.RELEASE);
        ReportParams.setAppVer(params, DeviceUtils2.getAppVersionName(context));
        ReportParams.setPlayerVer(params, "V7.1.000.4021");

        ReportParams.setPlayType(params, playType);
        ReportParams.setConfId(params, TVKCommParams.getConfid());
        // A non-numeric platform string is sent as 0.
        ReportParams.setPlatform(params, StringUtils2.optInt(BaseInfo.getPlatform(), 0));

        ReportParams.setVid(params, vid);
        ReportParams.setType(params, deviceType);
    }

    /**
     * 全局状态重置
     */
    private void resetState() {
        // This returns the base fields and per-session timings to their initial values. adPlayErr,
        // skipFrame, decMode, subDecMode, renderMode, logoType, playType, definition-switch state
        // and the ad flag are handled as follows: isPlayAd is cleared, but the others listed
        // besides it keep their values into the next session.
        ReportParams.setSeq(params, 0);

        ReportParams.setGuid(params, "");
        ReportParams.setUip(params, "");
        ReportParams.setDownloadKit(params, -1);
        ReportParams.setFreeType(params, -1);

        ReportParams.setNetwork(params, -1);
        ReportParams.setDevice(params, "");
        ReportParams.setResolution(params, "");
        ReportParams.setOsVer(params, "");
        ReportParams.setAppVer(params, "");
        ReportParams.setPlayerVer(params, "");

        ReportParams.setPlayType(params, -1);
        ReportParams.setConfId(params, -1);
        ReportParams.setPlatform(params, 0);

        ReportParams.setVid(params, "");
        ReportParams.setType(params, -1);

        vinfoCost = 0;
        startToFirstPic = 0;
        openUrlToPreMs = 0;
        readHeadMs = 0;
        vinfoToPlayer = 0;
        createPlayerMs = 0;
        adCgiMs = 0;
        prepareToStart = 0;
        isPlayAd = false;
        adErrCode = -1;
        definition = "";
        sysReason = "";
        vencType = -1;
        audioNoSync = -1;
        videoNoSync = -1;
        downloadKit = -1;
        playerType = -1;
        vid = "";
        deviceType = -1;
        startNanos = -1;
        lastNanos = -1;
        step = 0;
        seq = 0;
        // total restarts at 0 here, while the field's declared start value is -1.
        total = 0;
        flowId = "";
        url = "";
        forceH264 = false;
        noHevcReason = -1;
    }

    /**
     * 发起打点上报
     */
    private void sendReport() {
        // Callers also check flowId, so this guard only protects direct calls.
        if (TextUtils.isEmpty(flowId)) {

            return;
        }
        // The fully qualified name is needed because the nested ReportParams class here shadows
        // this utility type.
        com.tencent.qqlive.multimedia.tvkcommon.utils.ReportParams reportMap = new com.tencent.qqlive.multimedia.tvkcommon.utils.ReportParams();

        reportMap.put("vid", ReportParams.getVid(params));
        reportMap.put("seq",ReportParams.getSeq(params));
        reportMap.put("guid", ReportParams.getGuid(params));
        reportMap.put("uip", ReportParams.getUip(params));
        reportMap.put("downloadkit", ReportParams.getDownloadKit(params));
        reportMap.put("confid",ReportParams.getConfId(params));

        reportMap.put("appver", ReportParams.getAppVer(params));
        reportMap.put("device",ReportParams.getDevice(params));
        reportMap.put("freetype", ReportParams.getFreeType(params));

        reportMap.put("platform" , ReportParams.getPlatform(params));

        reportMap.put("playtype" ,ReportParams.getPlayType(params));
        reportMap.put("playerver" ,ReportParams.getPlayerVer(params));
        reportMap.put("osver" ,ReportParams.getOsVer(params));
        reportMap.put("resolution" ,ReportParams.getResolution(params));
        reportMap.put("network" ,ReportParams.getNetwork(params));

        reportMap.put("type" ,ReportParams.getType(params));
        reportMap.put("getvinforesms" ,vinfoCost);
        reportMap.put("starttofirstpic" ,startToFirstPic);
        reportMap.put("openurltoprems" ,openUrlToPreMs);

        reportMap.put("readheadtms" ,readHeadMs);
        reportMap.put("vinfotoplayer" ,vinfoToPlayer);
        reportMap.put("createplayerms" ,createPlayerMs);
        reportMap.put("adcgims" ,adCgiMs);

        reportMap.put("preparetostart" ,prepareToStart);
        // The boolean is sent as the string "true" or "false".
        reportMap.put("isplayad" ,String.valueOf(isPlayAd));
        reportMap.put("aderrcode" ,adErrCode);
        reportMap.put("adplayerr" ,adPlayErr);

        reportMap.put("defn" ,definition);
        // The HEVC levels and Dolby support are read from DecoderUtils at send time, not stored
        // per session.
        reportMap.put("softhevclv" , DecoderUtils.getSoftHevcLevel());
        reportMap.put("hwhevclv" ,DecoderUtils.getHwHevcLevel());
        reportMap.put("playertype" ,playerType);

        reportMap.put("sysrea" , sysReason);
        reportMap.put("venctype" , vencType);
        reportMap.put("audionosync" ,audioNoSync);
        reportMap.put("videonosync" ,videoNoSync);
        reportMap.put("skipframe" ,skipFrame);

        reportMap.put("decmode" , decMode);
        reportMap.put("subdecmode" ,subDecMode);
        // decmoderea is always sent as -1.
        reportMap.put("decmoderea" ,-1);
        reportMap.put("rendermode" ,renderMode);

        reportMap.put("dobly" , String.valueOf(DecoderUtils.getDolbySupport()));
        reportMap.put("logotype" ,logoType);
        reportMap.put("flowid" , flowId);
        reportMap.put("step", step);
        // total, the start-to-header time in ms, is sent under the key "totle".
        reportMap.put("totle", total);
        reportMap.put("nohevcrea", noHevcReason);

        trackEvent(context, reportMap.build());
    }

    /**
     * 通过统计服务上报自定义事件
     */
    private void trackEvent(Context context, Properties properties) {
        // Failures in logging or in the stat call are caught and logged, so the report thread
        // keeps running.
        try {
            Logger2.info(TAG, "TVKPlayerParamReportMgr:report" + (properties == null ? "" : properties.toString()));
            // The properties are sent together with the session info from SessionUtils.
            StatService.trackCustomKVEvent(context, "boss_cmd_player_quality_feitian_player", properties,
                    SessionUtils.getReportInfo());
        } catch (Exception e) {
            Logger2.printException(TAG, e);
        }
    }

	/**
	 * 报表抽象封装
	 */
	public static class ReportParams {
		/**
		 * 会话流水号<br>
		 * 用于将同一次播放的若干次上报串联起来<br>
		 */
		private int seq = 0;

		/**
		 * 播放器guid
		 */
		private String guid = "";

		/**
		 * 用户ip
		 */
		private String uip = "";

		/**
		 * 下载器版本
		 */
		private int downloadKit = -1;

		/**
		 * 免流类型
		 */
		private int freeType = -1;

		/**
		 * 用户网络类型
		 */
		private int network = -1;

		/**
		 * 用户机型
		 */
		private String device = "";

		/**
		 * 此用户的分辨率
		 */
		private String resolution = "";

		/**
		 * 操作系统版本号
		 */
		private String osVer = "";

		/**
		 * 客户端版本号
		 */
		private String appVer = "";

		/**
		 * 播放器版本号
		 */
		private String playerVer = "";

		/**
		 * 播放类型
		 */
		private int playType = -1;

		/**
		 * 配置id
		 */
		private int confId = 0;

		/**
		 * 平台号
		 */
		private int platform = 0;

		/**
		 * 视频id
		 */
		private String vid = "";

		/**
		 * 类型
		 */
		private int type = 0;

		/**
		 * The private constructor means only the enclosing reporter creates instances; the static
		 * setters and getters take the instance explicitly.
		 */
		private ReportParams() {}

		/**
		 * Each setter returns the value it stored.
		 */
		public static int setSeq(ReportParams params, int value) {
			params.seq = value;
			return value;
		}

		public static int setFreeType(ReportParams params, int value) {
			params.freeType = value;
			return value;
		}

		public static int setNetwork(ReportParams params, int value) {
			params.network = value;
			return value;
		}

		public static int setDownloadKit(ReportParams params, int value) {
			params.downloadKit = value;
			return value;
		}

		public static String setGuid(ReportParams params, String value) {
			params.guid = value;
			return value;
		}

		public static String setUip(ReportParams params, String value) {
			params.uip = value;
			return value;
		}

		public static int setConfId(ReportParams params, int value) {
			params.confId = value;
			return value;
		}

		public static int setPlatform(ReportParams params, int value) {
			params.platform = value;
			return value;
		}

		public static String setDevice(ReportParams params, String value) {
			params.device = value;
			return value;
		}

		public static String setResolution(ReportParams params, String value) {
			params.resolution = value;
			return value;
		}

		public static String setOsVer(ReportParams params, String value) {
			params.osVer = value;
			return value;
		}

		public static String setAppVer(ReportParams params, String value) {
			params.appVer = value;
			return value;
		}

		public static String setPlayerVer(ReportParams params, String value) {
			params.playerVer = value;
			return value;
		}

		public static int setPlayType(ReportParams params, int value) {
			params.playType = value;
			return value;
		}

		public static String setVid(ReportParams params, String value) {
			params.vid = value;
			return value;
		}

		public static int setType(ReportParams params, int value) {
			params.type = value;
			return value;
		}

		public static int getDownloadKit(ReportParams params) {
			return params.downloadKit;
		}

		public static int getSeq(ReportParams params) {
			return params.seq;
		}

		public static String getGuid(ReportParams params) {
			return params.guid;
		}

		public static String getUip(ReportParams params) {
			return params.uip;
		}

		public static int getFreeType(ReportParams params) {
			return params.freeType;
		}

		public static int getNetwork(ReportParams params) {
			return params.network;
		}

		public static String getDevice(ReportParams params) {
			return params.device;
		}

		public static String getResolution(ReportParams params) {
			return params.resolution;
		}

		public static String getOsVer(ReportParams params) {
			return params.osVer;
		}

		public static String getAppVer(ReportParams params) {
			return params.appVer;
		}

		public static String getPlayerVer(ReportParams params) {
			return params.playerVer;
		}

		public static int getPlayType(ReportParams params) {
			return params.playType;
		}

		public static int getConfId(ReportParams params) {
			return params.confId;
		}

		public static int getPlatform(ReportParams params) {
			return params.platform;
		}

		public static String getVid(ReportParams params) {
			return params.vid;
		}

		public static int getType(ReportParams params) {
			return params.type;
		}

	}

    /**
     * 将播放器事件转换为上报线程的消息
     */
    @Override
    public void onEvent(int event, int arg1, int arg2, String arg3, Object obj) {
        // Events 200, 502, 5300 and 5302 write fields here on the caller's thread; all other
        // fields are written on the report thread.
        int msgId = -1;
        // Codes not listed return at once with no effect.
        switch (event) {
            case 0:
                msgId = EVENT_SETDATA_VIDEO_INFO;
                break;
            case 1:
                msgId = EVENT_SETDATA_START_GET_KEY;
                break;
            case 5:
                // For code 5, a null obj falls back to arg3, so the handler receives the URL
                // string as msg.obj.
                if (obj == null) {
                    obj = arg3;
                }
                msgId = EVENT_SETDATA_START_GET_INFO;
                break;
            case 12:
            {
                msgId = EVENT_SETDATA_PLAYER_VIDEO_INFO;
                break;
            }
            case 15:
                msgId = EVENT_SETDATA_ACTION_FLOWID;
                break;
            case 100:
                msgId = EVENT_SETDATA_VINFO_TO_PLAYER;
                break;
            case 101:
                msgId = EVENT_SETDATA_CREATE_PLAYER;
                break;
            case 102:
                msgId = EVENT_SETDATA_READ_HEADER;
                break;
            case 103:
                msgId = EVENT_SETDATA_PREPARE_TO_START;
                break;
            case 107:
                msgId = EVENT_DEFINITION_CHANGE;
                break;
            case 200:
                // This expects obj to be a Map holding an Integer under "downloadkit"; the value
                // is stored without posting a message.
                downloadKit = (Integer) ((Map) obj).get("downloadkit");
                break;
            case 201:
                msgId = EVENT_SETDATA_GET_INFO_OK;
                break;
            case 301:
                msgId = EVENT_SETDATA_GET_AD_INFO_END;
                break;
            case 502:
                // The ad flag is set directly and cleared only by resetState.
                isPlayAd = true;
                break;
            case 503:
                msgId = EVENT_SETDATA_AD_PLAY_ERROR;
                break;
            case 800:
                msgId = EVENT_SETDATA_DEFINITION_START;
                break;
            case 1000:
                msgId = EVENT_RELEASE;
                break;
            case 2001:
                msgId = EVENT_SETDATA_REPORT_AND_RESET;
                break;
            case 5300:
                decMode = (Integer) obj;
                // A decode mode of 2 suppresses the report; any other value triggers an immediate
                // report without a reset.
                if (decMode != 2) {
                    Logger2.info(TAG, "TVKPlayerParamReportMgr:report15300");
                    msgId = EVENT_SETDATA_DOWNLOADKIT_REPORT;
                }
                break;
            case 5301:
                msgId = EVENT_VIDEO_FRAME_SKIP;
                break;
            case 5302:
                subDecMode = arg1;
                // A sub-decode mode of 1 or 5 gives render mode 1; every other value gives 0.
                if (arg1 == 1 || arg1 == 5) {
                    renderMode = 1;
                } else {
                    renderMode = 0;
                }
                Logger2.info(TAG, "TVKPlayerParamReportMgr:report25302");
                msgId = EVENT_SETDATA_DOWNLOADKIT_REPORT;
                break;
            default:
                return;
        }
        // msgId stays -1 for codes 200 and 502 and for code 5300 with mode 2, so nothing is posted
        // for them.
        if (msgId > 0) {
            postMessage(msgId, obj);
        }
    }

    public void postMessage(int what, Object obj) {
        // Locking on the reporter keeps posts and release from interleaving, so no message is sent
        // to a thread that has been quit.
        synchronized (this) {
            if (released) return;

            // If thread creation throws, this message is dropped and the next call tries again.
            if (handlerThread == null) {
                try {
                    handlerThread = ThreadManager.getInstance().obtainHandlerThread("TVK_PRSync");
                    handler = new ReportHandler(handlerThread.getLooper());
                } catch (Exception e) {
                    Logger2.printException(TAG, e);
                    return;
                }
            }

            Message message = Message.obtain();
            message.what = what;
            message.obj = obj;
            handler.sendMessage(message);
        }
    }

    /**
     * Also called from the handler thread through EVENT_RELEASE; after this call, postMessage
     * returns early for good.
     */
    public void release() {
        synchronized (this) {
            released = true;
            if (handlerThread != null) {
                ThreadManager.getInstance().quitHandlerThread(handlerThread, handler);
                handlerThread = null;
            }
        }
    }

    /**
     * These message ids are internal and separate from the player event codes that onEvent
     * receives.
     */
    private static final int EVENT_SETDATA_DOWNLOADKIT_REPORT = 4098;
    private static final int EVENT_SETDATA_START_GET_INFO = 4099;
    private static final int EVENT_SETDATA_ACTION_FLOWID = 4100;
    private static final int EVENT_SETDATA_GET_INFO_OK = 4101;
    private static final int EVENT_SETDATA_READ_HEADER = 4102;
    private static final int EVENT_SETDATA_START_GET_KEY = 4103;
    private static final int EVENT_SETDATA_VIDEO_INFO = 4104;
    private static final int EVENT_SETDATA_CREATE_PLAYER = 4105;
    private static final int EVENT_SETDATA_VINFO_TO_PLAYER = 4106;
    private static final int EVENT_SETDATA_DEFINITION_START = 4107;
    private static final int EVENT_SETDATA_PREPARE_TO_START = 4108;
    private static final int EVENT_SETDATA_GET_AD_INFO_END = 4109;
    private static final int EVENT_SETDATA_AD_PLAY_ERROR = 4110;
    private static final int EVENT_VIDEO_FRAME_SKIP = 4111;
    private static final int EVENT_SETDATA_REPORT_AND_RESET = 4117;
    private static final int EVENT_RELEASE = 4118;
    private static final int EVENT_DEFINITION_CHANGE = 4119;
    private static final int EVENT_SETDATA_PLAYER_VIDEO_INFO = 4120;

    public class ReportHandler extends Handler {
        public ReportHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case EVENT_SETDATA_PLAYER_VIDEO_INFO: {
                    // This expects msg.obj to be a TVKPlayerVideoInfo; it supplies the playType
                    // and vid that are reported.
                    TVKPlayerVideoInfo playerVideoInfo = (TVKPlayerVideoInfo) msg.obj;

                    playType = playerVideoInfo.getPlayType();
                    vid = playerVideoInfo.getVid();
                    break;
                }
                // This sends the current snapshot mid-session and keeps all state, unlike
                // EVENT_SETDATA_REPORT_AND_RESET.
                case EVENT_SETDATA_DOWNLOADKIT_REPORT:
                    if (!TextUtils.isEmpty(flowId)) {
                        fillBaseParams();
                        sendReport();
                    }
                    break;
                case EVENT_SETDATA_START_GET_INFO:
                    try {
                        Object obj = msg.obj;

                        // A non-String obj is swallowed and leaves url unchanged.
                        url = (String)obj;
                    } catch (Exception e) {
                    }
                    // Both marks start here, which begins the timing chain for the session.
                    startNanos = System.nanoTime();

                    lastNanos = System.nanoTime();
                    break;
                case EVENT_SETDATA_ACTION_FLOWID:
                    try {
                        Object flowId = msg.obj;
                        if (null != flowId) {
                            String strFlowId = (String)flowId;
                            PlayerParamReporter.this.flowId = strFlowId;
                        }
                    } catch (Exception e) {

                    }
                    break;
                case EVENT_SETDATA_GET_INFO_OK:
                    // vinfoCost is also written by EVENT_SETDATA_START_GET_KEY, so whichever of
                    // the two runs later sets the reported value. For example, with lastNanos at
                    // 0, a message at 350 ms gives 350.
                    vinfoCost = (System.nanoTime() - lastNanos) / 1000000;
                    lastNanos = System.nanoTime();
                    break;
                case EVENT_SETDATA_READ_HEADER:
                    try {
                        Object obj = msg.obj;
                        if (null != obj) {
                            // The header time is parsed from a string; a missing or non-numeric
                            // value leaves the previous readHeadMs.
                            readHeadMs = Long.valueOf((String) ((Map) obj).get("readheadertime")).longValue();
                        }
                    } catch (Exception e) {
                    }
                    // This stage does not move lastNanos. total runs from startNanos, so a start
                    // at 0 and a header at 1200 ms gives 1200.
                    openUrlToPreMs = (System.nanoTime() - lastNanos) / 1000000;
                    total = (System.nanoTime() - startNanos) / 1000000;
                    break;
                case EVENT_SETDATA_START_GET_KEY:
                    vinfoCost = (System.nanoTime() - lastNanos) / 1000000;
                    lastNanos = System.nanoTime();
                    break;
                case EVENT_SETDATA_VIDEO_INFO: {
                    TVKVideoInfo info = null;
                    try {
                        info = (TVKVideoInfo) msg.obj;
                    } catch (Exception e) {
                    }

                    // A null or non-TVKVideoInfo obj leaves every field unchanged.
                    if (null == info) break;

                    // The logo type is 2 when a logo URL exists, 1 when only a non-empty logo list
                    // exists, and 0 otherwise.
                    if (!TextUtils.isEmpty(info.getLogoUrl()))  {
                        logoType = 2;
                    } else if (info.getLogoList() != null && info.getLogoList().size() > 0) {
                        logoType = 1;
                    } else {
                        logoType = 0;
                    }

                    if (info.getCurDefinition() != null) {
                        definition = info.getCurDefinition().getDefn();
                    }

                    if (info.isHevc()) {
                        vencType = 2;
                        noHevcReason = 0;
                    } else {
                        vencType = 1;
                        if (forceH264) {
                            noHevcReason = 3;
                        } else {
                            // url is parsed as an int with a default of 0; a positive result gives
                            // reason 2, and anything else gives 1.
                            if (PlayStatReporter.optInt(url, 0) > 0) {
                                noHevcReason = 2;
                            } else {
                                noHevcReason = 1;
                            }
                        }
                    }
                    // This value is sent under the report key "type".
                    deviceType = info.getVideoType();
                    break;
                }
                case EVENT_SETDATA_CREATE_PLAYER: {
                    createPlayerMs = (System.nanoTime() - lastNanos) / 1000000;
                    lastNanos = System.nanoTime();
                    Map cmdExtendDict = (Map) msg.obj;
                    // This expects a Map with an Integer under "createplayertype"; sysReason is
                    // read only when the type is 1, so otherwise it keeps its earlier value.
                    playerType = ((Integer) cmdExtendDict.get("createplayertype")).intValue();
                    if (playerType == 1) {
                        sysReason = (String) ((Map) msg.obj).get("usesysreason");
                    }
                    break;
                }
                case EVENT_SETDATA_VINFO_TO_PLAYER:
                    vinfoToPlayer = (System.nanoTime() - lastNanos) / 1000000;
                    lastNanos = System.nanoTime();
                    break;
                case EVENT_SETDATA_DEFINITION_START:
                    // Only startNanos is reset here; lastNanos continues from the previous stage.
                    startNanos = System.nanoTime();

                    try {
                        Object obj = msg.obj;

                        // forceH264 is set only on the exact string "true" and stays set until
                        // resetState.
                        if (null != obj && "true".equals(((Map) obj).get("forceh264"))) {
                            forceH264 = true;
                        }
                    } catch (Exception e) {
                    }
                    switchingDefn = true;
                    break;
                case EVENT_SETDATA_PREPARE_TO_START:
                    prepareToStart = (System.nanoTime() - lastNanos) / 1000000;
                    lastNanos = System.nanoTime();
                    break;
                case EVENT_SETDATA_GET_AD_INFO_END:
                    // The ad request time is measured from startNanos, not from lastNanos.
                    adCgiMs = (System.nanoTime() - startNanos) / 1000000;
                    try {
                        Map map = (Map) msg.obj;

                        // A missing or non-numeric "adcode" string gives 0.
                        adErrCode = StringUtils2.optInt((String) map.get("adcode"), 0);
                    } catch (Exception e) {
                    }
                    break;
                case EVENT_SETDATA_AD_PLAY_ERROR:
                    try {
                        // The code must be a Float; any other type is swallowed and leaves
                        // adPlayErr unchanged.
                        adPlayErr = ((Float) ((Map) msg.obj).get("adcode")).intValue();
                    } catch (Exception e) {
                    }
                    break;
                case EVENT_VIDEO_FRAME_SKIP:
                    // This counts skip events and is not cleared by resetState.
                    skipFrame ++;
                    break;
                case EVENT_SETDATA_REPORT_AND_RESET:
                    // Report, then reset. For example, code 800 followed by code 2001 sends
                    // nothing and clears the flag, and the next 2001 reports.
                    if (!switchingDefn && !TextUtils.isEmpty(flowId)) {
                        fillBaseParams();
                        sendReport();
                        resetState();
                    }
                    switchingDefn = false;
                    break;
                case EVENT_RELEASE:
                    // This runs on the report thread itself and quits that thread's looper.
                    PlayerParamReporter.this.release();
                    break;
                case EVENT_DEFINITION_CHANGE: {
                    String change = null;
                    Object obj = msg.obj;
                    if (null != obj) {
                        change = (String) ((Map) obj).get("switchDefn");
                    }

                    // Only the exact value "true" marks a switch; anything else, including a
                    // missing map, clears it.
                    if (null != change && !TextUtils.isEmpty(change) && change.equals("true")) {
                        switchingDefn = true;
                    } else {
                        switchingDefn = false;
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
