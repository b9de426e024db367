/*
 * Coordinates three overlay ad slots on a video player, a pause ad, a mid-roll (ivb) ad and a
 * super ivb ad, driven by player state codes passed in through sendCommand. Almost every public
 * call becomes a Message handled on one dedicated HandlerThread, so the ad fields and slot states
 * are written from that thread. Key and touch events are the exception: they run on the caller's
 * thread under the lock, and isAdShowing reads the fields without it. Each FrameAd reports back
 * through one of three inner listener classes, which queue the event for the handler thread and
 * also tell the external Listener at once. Ads are built by AdFactory, tracked by state ints (1
 * when a load starts, 4 when the ad arrives, 0 when closed or destroyed) and dropped through the
 * destroy methods; release() tears the handler down, after which further calls are only logged.
 */
package com.tencent.qqlive.multimedia.tvkplayer.newvideoad.frame;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.multimedia.tvkcommon.config.TVKConfigProcess;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.ThreadManager;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.AdFactory;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.AdTagParser;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.ITVKAdMgr;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.base.AdTickerItem;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.base.IvbEventInfo;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.base.LiveIvbInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FrameAdManager implements FrameAdApi {
    /**
     * Message codes for the handler thread. API commands use 1 to 15 and events queued by the ad
     * listeners use 16 to 23; getCommandName maps the same raw numbers to log prefixes.
     */
    private static final int MSG_AD_CLOSED = 18;
    private static final int MSG_AD_ERROR = 17;
    private static final int MSG_AD_RECEIVED = 16;
    private static final int MSG_CLOSE_AD = 7;
    private static final int MSG_IVB_BREAK_TIMES = 13;
    private static final int MSG_LANDING_VIEW_CLOSED = 20;
    private static final int MSG_LANDING_VIEW_PRESENT = 19;
    private static final int MSG_LANDING_VIEW_REMOVE = 10;
    private static final int MSG_LIVE_IVB_BREAK_TIME = 15;
    private static final int MSG_LOAD_AD = 6;
    private static final int MSG_NOTIFY_COMMAND = 11;
    private static final int MSG_PAUSE_APPLIED = 21;
    private static final int MSG_RELEASE = 12;
    private static final int MSG_RESUME_APPLIED = 22;
    private static final int MSG_SET_CLICK_ENABLE = 9;
    private static final int MSG_SET_DEFINITION = 5;
    private static final int MSG_SET_LISTENER = 1;
    private static final int MSG_SET_REAL_TIME_STRATEGY = 8;
    private static final int MSG_SET_USER_INFO = 4;
    private static final int MSG_SET_VIEW = 2;
    private static final int MSG_SET_VIDEO_INFO = 3;
    private static final int MSG_SUPER_IVB_BREAK_TIME = 14;
    private static final int MSG_VIDEO_AD_COMPLETED = 23;
    private static final String TAG = "MediaPlayerMgr[Ad][TVKFrameAdMgr.java]";
    /**
     * Player state code whose payload is the current playback position as a Long; each one runs
     * the ivb break-point check through onPlayTimeReached.
     */
    private static final int TICK_AD_TYPE = 6000;
    private Context context;
    private String definition;
    private HandlerThread eventThread;
    /**
     * Current mid-roll ad; it is replaced on every new ivb load and is null between ads.
     */
    private FrameAd ivbAd;
    private IvbAdListener ivbCallback;
    /**
     * Break point last matched by shouldRequestIvbAd. It feeds loadIvbAd and blocks a second
     * request for the same break index until a seek clears it.
     */
    private AdTickerItem currentIvbBreak;
    /**
     * Guards eventThread and eventHandler so that calls from any thread see a consistent handler
     * while it is created or recycled; it is also held during key and touch dispatch.
     */
    private final Object lock;

    private AdEventHandler eventHandler;
    private ITVKVideoViewBase playerView;
    private FrameAd pauseAd;
    private PauseAdListener pauseCallback;
    private FrameAdApi.Listener listener;
    private FrameAd superIvbAd;
    private SuperIvbAdListener superIvbCallback;

    private LiveIvbInfo liveBreakTime;
    /**
     * Per-slot state: 1 is set when a load starts, 4 when the ad is received and 0 after a close
     * or destroy. shouldRequestIvbAd and canRequestLiveIvb accept a new ivb request only in state
     * 0 or 5.
     */
    private int pauseAdState;
    private int ivbAdState;
    private int superIvbAdState;
    /**
     * Break lists that the handler-thread setters fill by copying; releaseAll sets both to null.
     */
    private List<AdTickerItem> ivbBreakTimes;
    private List<AdTickerItem> superIvbBreakTimes;

    private TVKPlayerVideoInfo videoInfo;
    private TVKUserInfo userInfo;
    /**
     * Set only when the super ivb ad arrives. While it is true loadSuperIvbAd returns early, and
     * destroySuperIvbAd clears it so that a later play start can request again.
     */
    private boolean superIvbLoaded;  // 超广是否已经申到
    /**
     * Set on play start and cleared on stop, error and completion. loadSuperIvbAd waits for it,
     * and onAdReceived uses it to replay a play start to a super ivb ad that arrives mid-playback.
     */
    private boolean playerPlayed;    // 播放器是否开播了

    /**
     * The three callback objects are built once and reused for every ad instance of their slot.
     * The handler thread is started here, so API calls are queued as soon as construction returns.
     */
    public FrameAdManager(Context context, ITVKVideoViewBase playerView) {
        Logger2.info(TAG, "[frame] ad manager construct");

        this.context = context;
        this.playerView = playerView;
        this.pauseAdState = 0;
        this.ivbAdState = 0;
        this.superIvbAdState = 0;

        this.pauseCallback = new PauseAdListener();
        this.ivbCallback = new IvbAdListener();
        this.superIvbCallback = new SuperIvbAdListener();

        this.ivbBreakTimes = new ArrayList<>();
        this.superIvbBreakTimes = new ArrayList<>();
        this.liveBreakTime = null;
        this.currentIvbBreak = null;
        this.superIvbLoaded = false;
        this.playerPlayed = false;

        this.lock = new Object();
        this.initEventHandler();
    }

    /**
     * Releases any previous handler first so that a repeated call does not leave a second pooled
     * thread behind. The lock is re-entrant, so the nested synchronized block in
     * releaseEventHandler does not block.
     */
    private void initEventHandler() {
        synchronized (this.lock) {
            Logger2.info(TAG, "frame ad process , create event handler");
            this.releaseEventHandler();
            // The thread is taken from ThreadManager's pool and handed back through recycle in
            // releaseEventHandler.
            this.eventThread = ThreadManager.getInstance().obtainHandlerThread("TVK_FrameAdEv");
            this.eventHandler = new AdEventHandler(this.eventThread.getLooper());
        }
    }

    /**
     * Drops every pending message before recycling, so queued commands that have not run yet are
     * discarded. Both fields end null, which makes enqueueMessage and the key and touch
     * dispatchers log and do nothing.
     */
    private void releaseEventHandler() {
        synchronized (this.lock) {
            Logger2.info(TAG, "frame ad process , recycle event handler");
            if (null != this.eventHandler) {
                this.eventHandler.removeCallbacksAndMessages(null);
            }
            if (null != this.eventThread) {
                ThreadManager.getInstance().recycle(this.eventThread, this.eventHandler);
            }

            this.eventThread = null;
            this.eventHandler = null;
        }
    }

    /**
     * Common path for every API call and ad callback: under the lock it builds a Message and sends
     * it to the handler thread. With checkParams set, a null obj is dropped with a log, so setters
     * never deliver null. With removePrevious set, still-queued messages of the same code are
     * dropped first, so only the newest value is applied; for example, two quick setDefinition
     * calls made before the thread runs apply only the second. Sends after release are logged as
     * handler null.
     */
    private void enqueueMessage(int what, int arg1, int arg2, Object obj, boolean checkParams, boolean removePrevious) {
        synchronized (this.lock) {
            if (null != this.eventHandler) {
                if (checkParams && null == obj) {
                    Logger2.info(TAG, this.getCommandName(what) + "send failed , params null");
                    return;
                }

                if (removePrevious) {
                    this.eventHandler.removeMessages(what);
                }

                // obtainMessage binds the message to eventHandler, so sendToTarget queues it on
                // the event thread's looper.
                Message message = this.eventHandler.obtainMessage();
                message.what = what;
                message.arg1 = arg1;
                message.arg2 = arg2;
                message.obj = obj;
                message.sendToTarget();
                return;
            }

            Logger2.info(TAG, this.getCommandName(what) + "send failed , handler null");
        }
    }

    /**
     * Log prefix for a message code, used only when a send is dropped. Code 11 (notify command)
     * has no entry and falls through to the unknown text.
     */
    private String getCommandName(int cmd) {
        if (cmd == 1) {
            return "[frame] ad api , update listener ,";
        } else if (cmd == 2) {
            return "[frame] ad api , update view , ";
        } else if (cmd == 3) {
            return "[frame] ad api , update video info , ";
        } else if (cmd == 4) {
            return "[frame] ad api , update user info , ";
        } else if (cmd == 5) {
            return "[frame] ad api , update definition , ";
        } else if (cmd == 6) {
            return "[frame] ad api , load ad , ";
        } else if (cmd == 7) {
            return "[frame] ad api , close ad , ";
        } else if (cmd == 8) {
            return "[frame] ad api , set real time strategy , ";
        } else if (cmd == 9) {
            return "[frame] ad api , set enable click , ";
        } else if (cmd == 10) {
            return "[frame] ad api , remove landing view , ";
        } else if (cmd == 12) {
            return "[frame] ad api , release , ";
        } else if (cmd == 13) {
            return "[frame] ad api , receive ivb break time , ";
        } else if (cmd == 14) {
            return "[frame] ad api , receive super ivb break time , ";
        } else if (cmd == 15) {
            return "[frame] ad api , receive live ivb break time , ";
        } else if (cmd == 16) {
            return "[frame] ad event , ad received , ";
        } else if (cmd == 17) {
            return "[frame] ad event , ad received error , ";
        } else if (cmd == 18) {
            return "[frame] ad event , ad closed , ";
        } else if (cmd == 19) {
            return "[frame] ad event , landing view will present, ";
        } else if (cmd == 20) {
            return "[frame] ad event , landing view will closed, ";
        } else if (cmd == 21) {
            return "[frame] ad event , pause applied, ";
        } else if (cmd == 22) {
            return "[frame] ad event , resume applied, ";
        } else if (cmd == 23) {
            return "[frame] ad event , ad completed , ";
        } else {
            return "[frame] ad , unknown command ,";
        }
    }

    /**
     * This setter and the ones below queue their value with checkParams and removePrevious both
     * on. A null argument is ignored rather than clearing the stored value, and only the latest
     * pending value survives.
     */
    @Override
    public void setListener(Listener cb) {
        this.enqueueMessage(FrameAdManager.MSG_SET_LISTENER, 0, 0, cb, true, true);
    }

    @Override
    public void setView(ITVKVideoViewBase player) {
        this.enqueueMessage(FrameAdManager.MSG_SET_VIEW, 0, 0, player, true, true);
    }

    @Override
    public void setVideoInfo(TVKPlayerVideoInfo videoInfo) {
        this.enqueueMessage(FrameAdManager.MSG_SET_VIDEO_INFO, 0, 0, videoInfo, true, true);
    }

    @Override
    public void setUserInfo(TVKUserInfo userInfo) {
        this.enqueueMessage(FrameAdManager.MSG_SET_USER_INFO, 0, 0, userInfo, true, true);
    }

    @Override
    public void setDefinition(String definition) {
        this.enqueueMessage(FrameAdManager.MSG_SET_DEFINITION, 0, 0, definition, true, true);
    }

    /**
     * Runs synchronously on the caller's thread instead of through the queue, because the caller
     * needs the consumed flag back. While the lock is held, releaseEventHandler cannot run. After
     * release the handler is null and the result is false.
     */
    @Override
    public boolean onKeyEvent(KeyEvent keyEvent) {
        synchronized (this.lock) {
            if (null != this.eventHandler && null != keyEvent) {
                return this.dispatchKeyEvent(keyEvent);
            }

            Logger2.warn(TAG, "[frame] ad api, on key event failed");
            return false;
        }
    }

    /**
     * Same synchronous path as key events; widget and event must both be non-null and the handler
     * must still exist, otherwise the result is false.
     */
    @Override
    public boolean onTouchEvent(View widget, MotionEvent event) {
        synchronized (this.lock) {
            if (null != this.eventHandler && null != widget && null != event) {
                return this.dispatchTouchEvent(widget, event);
            }

            Logger2.warn(TAG, "[frame] ad api, on touch event failed");
            return false;
        }
    }

    /**
     * Queued with no payload, so checkParams is off. removePrevious collapses repeated close
     * requests that are still waiting in the queue.
     */
    @Override
    public void closeAd() {
        this.enqueueMessage(FrameAdManager.MSG_CLOSE_AD, 0, 0, null, false, true);
    }

    /**
     * All three arguments must be non-null or the call is dropped silently. The definition travels
     * in the vid field of AdLoadParams and the handler reads it back from there. The call only
     * stores the three values; ads are requested later, by player events.
     */
    @Override
    public void loadAd(TVKPlayerVideoInfo videoInfo, String definition, TVKUserInfo userInfo) {
        if (null != videoInfo && null != definition && null != userInfo) {
            AdTagParser.AdLoadParams loadParams = new AdTagParser.AdLoadParams();
            loadParams.videoInfo = videoInfo;
            loadParams.userInfo = userInfo;
            loadParams.vid = definition;
            this.enqueueMessage(FrameAdManager.MSG_LOAD_AD, 0, 0, loadParams, true, true);
        }
    }

    @Override
    public void removeLandingView() {
        this.enqueueMessage(FrameAdManager.MSG_LANDING_VIEW_REMOVE, 0, 0, null, false, true);
    }

    @Override
    public void setRealTimeStrategy(Map<String, Object> strategy) {
        this.enqueueMessage(FrameAdManager.MSG_SET_REAL_TIME_STRATEGY, 0, 0, strategy, true, true);
    }

    /**
     * Reports whether any slot's mid page is present, checking pause, ivb and super ivb in that
     * order. Each field is copied to a local first because the handler thread can replace or null
     * it between the null check and the call.
     */
    @Override
    public boolean isAdShowing() {
        FrameAd pause = this.pauseAd;
        if (null != pause && pause.isMidPagePresent()) {
            return true;
        }

        FrameAd ivb = this.ivbAd;
        if (null != ivb && ivb.isMidPagePresent()) {
            return true;
        }

        FrameAd superIvb = this.superIvbAd;
        return null != superIvb && superIvb.isMidPagePresent();
    }

    /**
     * Entry point for player state codes. removePrevious is off, so every state change is queued
     * and handled in arrival order by onPlayerStateChange. eventCode becomes param1, level is
     * carried in the priority field as param2, and message becomes param3.
     */
    @Override
    public void sendCommand(int eventType, int eventCode, int level, String message, Object obj) {
        AdTagParser.AdEventInfo info = new AdTagParser.AdEventInfo();
        info.eventType = eventType;
        info.eventCode = eventCode;
        info.priority = level;
        info.message = message;
        info.payload = obj;

        this.enqueueMessage(FrameAdManager.MSG_NOTIFY_COMMAND, 0, 0, info, true, false);
    }

    /**
     * Break lists go through the queue; applyIvbBreakTimes copies them into the manager's own list
     * on the handler thread.
     */
    @Override
    public void setIvbBreakTimes(List<AdTickerItem> breakTimes) {
        this.enqueueMessage(FrameAdManager.MSG_IVB_BREAK_TIMES, 0, 0, breakTimes, true, true);
    }

    @Override
    public void setSuperIvbBreakTimes(List<AdTickerItem> breakTimes) {
        this.enqueueMessage(FrameAdManager.MSG_SUPER_IVB_BREAK_TIME, 0, 0, breakTimes, true, true);
    }

    @Override
    public void setLiveBreakTime(LiveIvbInfo breakTime) {
        this.enqueueMessage(FrameAdManager.MSG_LIVE_IVB_BREAK_TIME, 0, 0, breakTime, true, true);
    }

    /**
     * Queued rather than run directly, so commands queued before it are handled first. releaseAll
     * then runs on the handler thread and discards anything queued after it.
     */
    @Override
    public void release() {
        this.enqueueMessage(FrameAdManager.MSG_RELEASE, 0, 0, null, false, true);
    }

    private void updateListener(Listener cb) {
        Logger2.info(TAG, "[frame] ad process, update listener");
        this.listener = cb;
    }

    /**
     * Stores the new view and reattaches every existing ad to it. Later ivb and super ivb loads
     * read playerView for their container.
     */
    private void updateView(ITVKVideoViewBase player) {
        Logger2.info(TAG, "[frame] ad process, update view");
        this.playerView = player;
        if (null != this.pauseAd) {
            this.pauseAd.attachView(player);
        }
        if (null != this.ivbAd) {
            this.ivbAd.attachView(player);
        }
        if (null != this.superIvbAd) {
            this.superIvbAd.attachView(player);
        }
    }

    private void updateVideoInfo(TVKPlayerVideoInfo videoInfo) {
        Logger2.info(TAG, "[frame] ad process , update video info");
        this.videoInfo = videoInfo;
    }

    private void updateUserInfo(TVKUserInfo userInfo) {
        Logger2.info(TAG, "[frame] ad process , update user info");
        this.userInfo = userInfo;
    }

    private void updateDefinition(String definition) {
        Logger2.info(TAG, "[frame] ad process , update definition");
        this.definition = definition;
    }

    /**
     * Only records the three values that later loads use; no ad request is made here.
     */
    private void handleLoadAd(TVKPlayerVideoInfo videoInfo, String definition, TVKUserInfo userInfo) {
        Logger2.info(TAG, "[frame] ad process , load ad");
        this.videoInfo = videoInfo;
        this.definition = definition;
        this.userInfo = userInfo;
    }

    /**
     * Closes whichever ads exist and resets their state to 0, but keeps the instances, so
     * forwarded player events and the mid-page checks still reach them. The destroy methods below
     * also release and drop the instance.
     */
    private void closeAds() {
        // 关闭暂停广
        if (null != this.pauseAd) {
            Logger2.info(TAG, "[frame] [pause] ad process , close ad");
            this.pauseAd.closeAd();
            this.pauseAdState = 0;
        }

        // 关闭中插
        if (null != this.ivbAd) {
            Logger2.info(TAG, "[frame] [ivb] ad process , close ad");
            this.ivbAd.closeAd();
            this.ivbAdState = 0;
        }

        // 关闭超广
        if (null != this.superIvbAd) {
            Logger2.info(TAG, "[frame] [super ivb] ad process , close ad");
            this.superIvbAd.closeAd();
            this.superIvbAdState = 0;
        }
    }

    /**
     * Asks each existing ad to remove its mid page; slot states and instances stay as they are.
     */
    private void removeLandingViews() {
        if (null != this.pauseAd) {
            Logger2.info(TAG, "[frame] [pause] ad process , remove landing view");
            this.pauseAd.removeMidPage();
        }

        if (null != this.ivbAd) {
            Logger2.info(TAG, "[frame] [ivb] ad process , remove landing view");
            this.ivbAd.removeMidPage();
        }

        if (null != this.superIvbAd) {
            Logger2.info(TAG, "[frame] [super ivb] ad process , remove landing view");
            this.superIvbAd.removeMidPage();
        }
    }

    /**
     * Tears down the handler first, so no queued message can run against the fields cleared below.
     * The stored inputs, slot states, ads, callbacks and break lists are then nulled. No shown
     * path re-creates the handler or the lists afterwards, and messages sent later only log
     * handler null.
     */
    private void releaseAll() {
        this.releaseEventHandler();

        this.liveBreakTime = null;

        this.context = null;
        this.definition = null;
        this.playerView = null;
        this.videoInfo = null;
        this.userInfo = null;
        
        this.superIvbLoaded = false;
        this.playerPlayed = false;

        // 释放暂停广
        if (null != this.pauseAd) {
            Logger2.info(TAG, "[frame] [pause] ad process , release");
            this.pauseAdState = 0;
            this.pauseAd.release();
            this.pauseAd = null;
            this.pauseCallback = null;
        }

        // 释放中插
        if (null != this.ivbAd) {
            Logger2.info(TAG, "[frame] [ivb] ad process , release");
            this.ivbAdState = 0;
            this.ivbAd.release();
            this.ivbAd = null;
            this.ivbCallback = null;
        }
        // currentIvbBreak is reset together with the list, because it refers to one of the list's
        // items.
        if (null != this.ivbBreakTimes) {
            this.ivbBreakTimes.clear();
            this.ivbBreakTimes = null;
            this.currentIvbBreak = null;
        }

        // 释放超广
        if (null != this.superIvbAd) {
            Logger2.info(TAG, "[frame] [super ivb] ad process , release");
            this.superIvbAdState = 0;
            this.superIvbAd.release();
            this.superIvbAd = null;
            this.superIvbCallback = null;
        }
        if (null != this.superIvbBreakTimes) {
            this.superIvbBreakTimes.clear();
            this.superIvbBreakTimes = null;
        }
    }

    /**
     * Passes the same strategy map to each existing ad's triggerInstantUI. The map is passed as
     * received, so every ad works on the caller's instance.
     */
    private void applyRealTimeStrategy(Map<String, Object> strategy) {
        if (null != this.pauseAd) {
            Logger2.info(TAG, "[frame] [pause] ad process , set real time strategy");
            this.pauseAd.triggerInstantUI(strategy);
        }

        if (null != this.ivbAd) {
            Logger2.info(TAG, "[frame] [ivb] ad process , set real time strategy");
            this.ivbAd.triggerInstantUI(strategy);
        }

        if (null != this.superIvbAd) {
            Logger2.info(TAG, "[frame] [super ivb] ad process , set real time strategy");
            this.superIvbAd.triggerInstantUI(strategy);
        }
    }

    /**
     * Replaces the list's content rather than its reference, so later changes to the caller's list
     * do not reach the manager. Unlike the super ivb setter, this requests nothing; ivb requests
     * are made on position ticks.
     */
    private void applyIvbBreakTimes(List<AdTickerItem> breakTimes) {
        Logger2.info(TAG, "[frame] [ivb] ad process , receive ivb break time");

        this.ivbBreakTimes.clear();
        this.ivbBreakTimes.addAll(breakTimes);

        Logger2.info(TAG, "[frame] [ivb] ad break time is :" + AdTagParser.describeBreakList(this.ivbBreakTimes));
    }

    /**
     * After storing the list it tries a super ivb load at once, which goes through only if play
     * has already started. Otherwise onPlayerPlay makes the same call later, so the load happens
     * on whichever of the two arrives second.
     */
    private void applySuperIvbBreakTimes(List<AdTickerItem> breakTimes) {
        Logger2.info(TAG, "[frame] [super ivb] ad process , receive super ivb break time ");

        this.superIvbBreakTimes.clear();
        this.superIvbBreakTimes.addAll(breakTimes);
        this.loadSuperIvbAd();

        Logger2.info(TAG, "[frame] [super ivb] ad break time is :" + AdTagParser.describeBreakList(this.superIvbBreakTimes));
    }

    /**
     * Stores the reference as given. shouldRequestIvbAd reads its startTime and interval for play
     * type 1.
     */
    private void updateLiveBreakTime(LiveIvbInfo breakTime) {
        Logger2.info(TAG, "[frame] [live ivb] ad process , receive live break time ");

        this.liveBreakTime = breakTime;

        Logger2.info(TAG, "[frame] [live ivb] ad break time is :" +
                AdTagParser.describeBreakTime(this.liveBreakTime));
    }

    /**
     * Requests a live ivb ad for one parsed tag event. The container is the video info's extra
     * object when that is a ViewGroup, otherwise the player view cast to ViewGroup. A break point
     * is built with request type 18 and the event message stored under liveSpotMsg. Any current
     * ivb ad is destroyed, and the new ad is put in state 1 before loadFrameAd, so later tags are
     * refused by canRequestLiveIvb until the slot returns to 0.
     */
    private void updateLiveBreakTimeAndLoad(IvbEventInfo liveAdEvent) {

        // 检查素材
        if (!this.isMaterialReady()) {
            Logger2.info(TAG, "[frame] [ivb] ad process , load live ivb ad , but material not ready");
            return;
        }

        // 非直播流
        if (1 != this.videoInfo.getPlayType()) {
            Logger2.info(TAG, "[frame] [ivb] ad process , load live ivb ad , but not live video");
            return;
        }

        // 更新播放器视图
        ViewGroup content = (ViewGroup) this.playerView;
        if (null != this.videoInfo.getExtraObject() && this.videoInfo.getExtraObject()
                instanceof ViewGroup) {
            content = (ViewGroup) this.videoInfo.getExtraObject();
        }

        Logger2.info(TAG, "[frame] [ivb] ad process , live ,load live ivb ad ");

        // 构建断点
        AdTickerItem breakTime = new AdTickerItem();
        // Request type 18 and the liveSpotMsg entry make up the whole break description for a live
        // request; no time is set.
        breakTime.requestType = 18;
        breakTime.infoMap = new HashMap<>(1);
        breakTime.infoMap.put("liveSpotMsg", liveAdEvent.eventMsg);

        // 创建
        this.destroyIvbAd();
        this.ivbAd = AdFactory.createIvbAd(this.context, content);
        this.ivbAd.setFrameAdListener(this.ivbCallback);

        // 更新状态
        this.ivbAdState = 1;
        this.ivbAd.loadFrameAd(breakTime, this.videoInfo, this.definition, this.userInfo);
    }

    /**
     * Gate first, then load. Each refusal inside canRequestLiveIvb is logged, except a null event.
     */
    private void handleLiveIvbRequest(IvbEventInfo liveAdEvent) {
        if (!this.canRequestLiveIvb(liveAdEvent)) {
            return;
        }

        this.updateLiveBreakTimeAndLoad(liveAdEvent);
    }

    /**
     * Allows a live ivb request only when video info is set, the screen is landscape (not checked
     * when context is null), the play type is 1 and the ivb slot is in state 0 or 5. Example: with
     * an ivb ad already received (state 4), a new tag is refused and logged with status wrong : 4.
     */
    private boolean canRequestLiveIvb(IvbEventInfo liveAdEvent) {
        // 空事件
        if (null == liveAdEvent) {
            return false;
        }

        // 视频信息
        if (null == this.videoInfo) {
            Logger2.info(TAG, "[frame] [ivb] ad process , request live ivb ad, video info null");
            return false;
        }

        // 横竖屏
        if (null != this.context && Configuration.ORIENTATION_LANDSCAPE !=
                this.context.getResources().getConfiguration().orientation) {
            Logger2.info(TAG, "[frame] [ivb] ad process , request live ivb ad, not landscape screen");
            return false;
        }

        // 回看流
        if (1 != this.videoInfo.getPlayType()) {
            Logger2.info(TAG, "[frame] [ivb] ad process , request live ivb ad, not live video");
            return false;
        }

        // 广告状态
        if (0 != this.ivbAdState && 5 != this.ivbAdState) {
            Logger2.info(TAG, "[frame] [ivb] ad process , request live ivb ad, status wrong : " +
                    this.ivbAdState);
            return false;
        }

        return true;
    }

    /**
     * Offers the key to ivb, then super ivb, then pause, and stops at the first ad that consumes
     * it. The ivb ad is asked only once it has been received (state 4); the other two are asked
     * whenever they exist. Fields are read once into locals because they are written on the
     * handler thread while this runs on the caller's thread.
     */
    private boolean dispatchKeyEvent(KeyEvent keyEvent) {
        FrameAd ivb = this.ivbAd;
        FrameAd superIvb = this.superIvbAd;
        FrameAd pause = this.pauseAd;
        // 中插挂片按键
        if (null != ivb && 4 == this.ivbAdState &&
                ivb.handleKeyEvent(keyEvent)) {
            Logger2.info(TAG, "[frame] [ivb] ad process , key event");
            return true;
        }

        // 超广挂片按键
        if (null != superIvb && superIvb.handleKeyEvent(keyEvent)) {
            Logger2.info(TAG, "[frame] [super ivb] ad process , key event");
            return true;
        }

        // 暂停广挂片按键
        if (null != pause && pause.handleKeyEvent(keyEvent)) {
            Logger2.info(TAG, "[frame] [pause] ad process , key event");
            return true;
        }

        return false;
    }

    /**
     * Same order as key dispatch, but the ivb ad is asked in any state other than 0 or 5, so it
     * can take touches while it is still loading.
     */
    private boolean dispatchTouchEvent(View widget, MotionEvent event) {
        FrameAd ivb = this.ivbAd;
        FrameAd superIvb = this.superIvbAd;
        FrameAd pause = this.pauseAd;
        // 中插广
        if (0 != this.ivbAdState && 5 != this.ivbAdState &&
                null != ivb && ivb.handleTouchEvent(widget, event)) {
            Logger2.info(TAG, "[frame] [ivb] ad process , touch event");
            return true;
        }

        // 超广
        if (null != superIvb && superIvb.handleTouchEvent(widget, event)) {
            Logger2.info(TAG, "[frame] [super ivb] ad process , touch event");
            return true;
        }

        // 暂停广
        if (null != pause && pause.handleTouchEvent(widget, event)) {
            Logger2.info(TAG, "[frame] [pause] ad process , touch event");
            return true;
        }

        return false;
    }

    /**
     * Close, then release, then clear the field and state even when no ad existed, so any player
     * event can call it without checking first.
     */
    private void destroyPauseAd() {
        if (null != this.pauseAd) {
            Logger2.info(TAG, "[frame] [pause] ad process , destroy");
            this.pauseAd.closeAd();
            this.pauseAd.release();
        }
        this.pauseAd = null;
        this.pauseAdState = 0;
    }

    /**
     * Used before each new ivb load, so at most one ivb instance is held. currentIvbBreak is left
     * as it is, so the break that was just shown does not trigger again on the next tick.
     */
    private void destroyIvbAd() {
        if (null != this.ivbAd) {
            Logger2.info(TAG, "[frame] [ivb] ad process , destroy");
            this.ivbAd.closeAd();
            this.ivbAd.release();
        }
        this.ivbAd = null;
        this.ivbAdState = 0;
    }

    /**
     * Also clears superIvbLoaded, so the next play start or new break list may request the super
     * ivb ad again.
     */
    private void destroySuperIvbAd() {
        if (null != this.superIvbAd) {
            Logger2.info(TAG, "[frame] [super ivb] ad process , destroy");
            this.superIvbAd.closeAd();
            this.superIvbAd.release();
        }
        this.superIvbAd = null;
        this.superIvbAdState = 0;
        this.superIvbLoaded = false;
    }

    /**
     * Decides on each position tick whether an ivb ad is due. For non-live types it records the
     * matched break in currentIvbBreak as a side effect. Play types 1 to 5 pass and other types
     * are logged and refused. The slot must be in state 0 or 5. Type 1 needs a live break time
     * with positive startTime and interval, and the other types need a non-empty break list. A
     * portrait screen is refused without a log.
     */
    private boolean shouldRequestIvbAd(long pos) {
        // 视频信息
        if (null == this.videoInfo) {
            Logger2.info(TAG, "[frame] [ivb] ad process , request ad, video info null");
            return false;
        }

        // 横竖屏
        if (null != this.context && Configuration.ORIENTATION_LANDSCAPE !=
                this.context.getResources().getConfiguration().orientation) {
            return false;
        }

        // 流类型，1 为直播
        if (2 == this.videoInfo.getPlayType() ||
                3 == this.videoInfo.getPlayType() ||
                5 == this.videoInfo.getPlayType() ||
                4 == this.videoInfo.getPlayType() ||
                1 == this.videoInfo.getPlayType()) {

            // 广告状态
            if (0 != this.ivbAdState && 5 != this.ivbAdState) {
                Logger2.info(TAG, "[frame] [ivb] ad process , request ad, iv state not allow " +
                        "ivb ad , ivb state : " + this.ivbAdState);
                return false;
            }

            // 直播无断点
            if (1 == this.videoInfo.getPlayType() && null == this.liveBreakTime) {
                return false;
            }

            // 点播回看断点检查
            if (1 != this.videoInfo.getPlayType() && this.ivbBreakTimes.isEmpty()) {
                return false;
            }

            // 直播断点有效
            boolean isLiveBack = 1 == this.videoInfo.getPlayType();
            // isLiveBack is true only for play type 1, where liveBreakTime is known to be non-null
            // from the check just above.
            if (isLiveBack && this.liveBreakTime.startTime > 0 && this.liveBreakTime.interval > 0) {
                Logger2.info(TAG, "[frame] [ivb] ad process , request ad , live video , " +
                        "need request");
                return true;
            }

            // 普通断点检查
            if (!isLiveBack) {
                // The match window is the per-cid active time times 1000 on each side of a break.
                // Example: an active time of 5 gives 5000, so a break at 60000 matches positions
                // 55000 through 65000. Position 56000 matches (61000 >= 60000 and 51000 <= 60000),
                // but 54000 does not (59000 < 60000). Breaks with time 0 or less are skipped.
                long activeTime = TVKConfigProcess.findAdConfigByCid(this.videoInfo.getCid()).get_ivb_ad_active_time * 1000L;
                for (AdTickerItem ivbBreakTime : this.ivbBreakTimes) {
                    int breakPos = ivbBreakTime.time;
                    if (breakPos > 0 && pos + activeTime >= breakPos && pos - activeTime <= breakPos) {
                        // A tick inside the window of the break already requested returns false at
                        // once, so each break triggers one request until onPlayerStartSeek clears
                        // currentIvbBreak. This return also ends the scan, so a later break whose
                        // window overlaps is not checked on that tick.
                        if (null != this.currentIvbBreak && this.currentIvbBreak.index == ivbBreakTime.index) {
                            return false;
                        }

                        this.currentIvbBreak = ivbBreakTime;
                        Logger2.info(TAG, "[frame] [ivb] ad process , request ad , not live video , " +
                                "need request : " + AdTagParser.describeBreak(ivbBreakTime));
                        return true;
                    }
                }
            }
            return false;
        }

        // Play types outside 1 to 5 reach only this log and never request an ivb ad.
        Logger2.info(TAG, "[frame] [ivb] ad process , request ad, play type not allow ivb ad ," +
                " play type : " + this.videoInfo.getPlayType());
        return false;
    }

    /**
     * Builds a fresh ivb ad for the break chosen by shouldRequestIvbAd. Play type 1 returns here
     * without loading, because live requests come from m3u8 tags through
     * updateLiveBreakTimeAndLoad. The old instance is destroyed first, and state becomes 1 only
     * when the factory returns an ad.
     */
    private void loadIvbAd() {
        if (!this.isMaterialReady()) {
            Logger2.info(TAG, "[frame] [ivb] ad process , load ad , but material not ready");
            return;
        }

        // 更新播放器视图
        ViewGroup content = (ViewGroup) this.playerView;
        if (null != this.videoInfo.getExtraObject() && this.videoInfo.getExtraObject()
                instanceof ViewGroup) {
            content = (ViewGroup) this.videoInfo.getExtraObject();
        }

        // 直播流
        if (1 == this.videoInfo.getPlayType()) {
            Logger2.info(TAG, "[frame] [ivb] ad process , live ,load ad");
            return;
        }

        // 断点构建
        if (1 != this.videoInfo.getPlayType()) {
            Logger2.info(TAG, "[frame] [ivb] ad process , live ,load ad , time : " +
                    AdTagParser.describeBreak(this.currentIvbBreak));
        }

        // 创建
        this.destroyIvbAd();
        this.ivbAd = AdFactory.createIvbAd(this.context, content);
        if (null != this.ivbAd) {
            this.ivbAd.setFrameAdListener(this.ivbCallback);

            // 更新状态
            this.ivbAdState = 1;
            this.ivbAd.loadFrameAd(this.currentIvbBreak, this.videoInfo, this.definition,
                    this.userInfo);
        }
    }

    /**
     * Three gates, each logged: the super ivb ad is not already loaded, the break list is
     * non-empty (the list is null after release), and play has started. An existing instance is
     * reused rather than rebuilt, only the first break in the list is requested, and the container
     * is always the player view.
     */
    private void loadSuperIvbAd() {
        if (this.superIvbLoaded) {
            Logger2.info(TAG, "[frame] [super ivb] ad process , super ivb loaded , not load again");
            return;
        }

        if (null == this.superIvbBreakTimes || this.superIvbBreakTimes.size() <= 0) {
            Logger2.info(TAG, "[frame] [super ivb] ad process , load ad , but break times empty");
            return;
        }

        if (!this.playerPlayed) {
            Logger2.info(TAG, "[frame] [super ivb] ad process , load ad , but player not played");
            return;
        }

        // 更新播放器视图
        ViewGroup content = (ViewGroup) this.playerView;
        if (null == this.superIvbAd) {
            Logger2.info(TAG, "[frame] [super ivb] ad process , load ad , create super ivb");
            this.superIvbAd = AdFactory.createFrameAdBase(this.context, content);
        }
        if (null == this.superIvbAd) {
            Logger2.info(TAG, "[frame] [super ivb] ad process , load ad , create super ivb failed");
            return;
        }

        Logger2.info(TAG, "[frame] [super ivb] ad process , load ad");

        // The listener is set on every pass, including when the instance is reused.
        this.superIvbAd.setFrameAdListener(this.superIvbCallback);
        this.superIvbAd.loadFrameAd(this.superIvbBreakTimes.get(0), this.videoInfo, this.definition,
                this.userInfo);
    }

    /**
     * Video info, definition and user info must all have been supplied through the setters or
     * loadAd; the first missing one is logged as a warning.
     */
    private boolean isMaterialReady() {
        if (null == this.videoInfo) {
            Logger2.warn(TAG, "frame ad material not ready , video info null");
            return false;
        }

        if (null == this.definition) {
            Logger2.warn(TAG, "frame ad material not ready , definition null");
            return false;
        }

        if (null == this.userInfo) {
            Logger2.warn(TAG, "frame ad material not ready , user info null");
            return false;
        }

        return true;
    }

    /**
     * Runs on every position tick; the load happens only when the check above returns true.
     */
    private void handleIvbRequest(long pos) {
        if (!this.shouldRequestIvbAd(pos)) {
            return;
        }

        this.loadIvbAd();
    }

    /**
     * Each user pause drops any previous pause ad and builds a new one inside the view passed with
     * the pause event. The ad loads with whatever video info, definition and user info are stored,
     * and its state is 1 from the start of the load.
     */
    private void loadPauseAd(ViewGroup content) {
        Logger2.info(TAG, "[frame] [pause] ad process , load ad");

        this.destroyPauseAd();

        this.pauseAd = AdFactory.createPauseAd(this.context, content);
        this.pauseAd.setFrameAdListener(this.pauseCallback);

        // 更新状态
        this.pauseAdState = 1;
        this.pauseAd.loadPauseAd(this.videoInfo, this.definition, this.userInfo);
    }

    /**
     * Handles the tag string sent with state code 6100. An empty payload, a tag that does not
     * parse, or an event id other than "10001" is logged and ignored; a matching event goes on to
     * the live ivb gate.
     */
    private void handleM3u8Tag(String payload) {
        if (TextUtils.isEmpty(payload)) {
            Logger2.info(TAG, "[frame] ad process , player_m3u8_tag , tag is null");
            return;
        }

        IvbEventInfo liveEvent = AdTagParser.parseEventTag(payload);
        if (null == liveEvent) {
            Logger2.info(TAG, "[frame] ad process , player_m3u8_tag , pare error , no live ad event");
            return;
        }

        // 非中插
        if (!"10001".equals(liveEvent.eventId)) {
            Logger2.info(TAG, "[frame] ad process , player_m3u8_tag , pare error , not live ad event" +
                    " id : " + liveEvent.eventId);
            return;
        }

        this.handleLiveIvbRequest(liveEvent);
    }

    private void onPlayerPrepare() {
    }

    /**
     * Marks play started, removes any pause ad, then tries the super ivb load that was held back
     * until this flag was set.
     */
    private void onPlayerPlay() {
        Logger2.info(TAG, "[frame] ad process , player_play");

        this.playerPlayed = true;

        // 关闭暂停广
        this.destroyPauseAd();

        // 申请超广
        this.loadSuperIvbAd();
    }

    /**
     * The pause ad needs a container, so when the payload is not a ViewGroup no ad is requested.
     */
    private void onUserPause(Object payload) {
        // 用户暂停时在传入的视图上申请暂停广
        if (null != payload && payload instanceof ViewGroup) {
            Logger2.info(TAG, "[frame] ad process , player_user_pause , load pause ad");
            this.loadPauseAd((ViewGroup) payload);
            return;
        }

        Logger2.info(TAG, "[frame] ad process , player_user_pause , view is error");
    }

    private void onPlayerPause() {
        Logger2.info(TAG, "[frame] ad process , player_pause");
    }

    /**
     * Resuming removes the pause ad; a paused state with a new container will build a new one.
     */
    private void onPlayerResume() {
        Logger2.info(TAG, "[frame] ad process , player_resume");

        // 关闭暂停广
        this.destroyPauseAd();
    }

    /**
     * The start and the end of the mid ad count-down both remove the pause ad.
     */
    private void onMidAdStartCountDown() {
        Logger2.info(TAG, "handleOnMidAdStartCountDown");

        // 关闭暂停广
        this.destroyPauseAd();
    }

    private void onMidAdEndCountDown() {
        Logger2.info(TAG, "handleOnMidAdEndCountDown");

        // 关闭暂停广
        this.destroyPauseAd();
    }

    /**
     * Clearing currentIvbBreak lets the break near the seek target, or the same break again,
     * trigger a new request on the next tick.
     */
    private void onPlayerStartSeek() {
        Logger2.info(TAG, "[frame] ad process , player_start_seek");

        // 关闭中插
        this.destroyIvbAd();
        this.currentIvbBreak = null;
    }

    /**
     * Each tick position goes straight to the ivb check; for play type 1 a positive check still
     * ends in loadIvbAd without a load.
     */
    private void onPlayTimeReached(long pos) {
        this.handleIvbRequest(pos);
    }

    private void onPlayerStartBuffer() {
        Logger2.info(TAG, "[frame] ad process , player_start_buffer");
    }

    private void onPlayerSeekComplete() {
        Logger2.info(TAG, "[frame] ad process , player_seek_complete");
    }

    private void onPlayerEndBuffer() {
        Logger2.info(TAG, "[frame] ad process , player_end_buffer");
    }

    /**
     * Stop is the only player state that destroys all three slots. That includes the super ivb ad,
     * so superIvbLoaded is cleared as well.
     */
    private void onPlayerStop() {
        Logger2.info(TAG, "[frame] ad process , player_stop");

        this.playerPlayed = false;
        this.destroyIvbAd();
        this.destroyPauseAd();
        this.destroySuperIvbAd();
    }

    private void onPlayerError() {
        Logger2.info(TAG, "[frame] ad process , player_error");

        // 关闭中插和暂停广，保留超广
        this.playerPlayed = false;
        this.destroyIvbAd();
        this.destroyPauseAd();
    }

    private void onPlayerComplete() {
        Logger2.info(TAG, "[frame] ad process , player_complete");

        // 关闭中插和暂停广，保留超广
        this.playerPlayed = false;
        this.destroyIvbAd();
        this.destroyPauseAd();
    }

    /**
     * Runs on the handler thread after a listener queued the event. A received pause ad destroys
     * the ivb ad, so at most one of the two remains. A super ivb ad that arrives while playing
     * gets state 103 replayed, because the play start it would wait for has already passed;
     * superIvbLoaded then blocks further super ivb loads.
     */
    private void onAdReceived(ITVKAdMgr.AdType type) {
        if (type == ITVKAdMgr.AdType.VIDEO_AD_TYPE_PAUSE) {
            Logger2.info(TAG, "[frame] [pause] ad event , ad received suc");
            this.pauseAdState = 4;

            // 暂停广到达时关闭中插
            this.destroyIvbAd();
        }
        else if (type == ITVKAdMgr.AdType.VIDEO_AD_TYPE_IVB) {
            Logger2.info(TAG, "[frame] [ivb] ad event , ad received suc");
            this.ivbAdState = 4;
        }
        else if (type == ITVKAdMgr.AdType.VIDEO_AD_TYPE_SUPER_IVB) {
            Logger2.info(TAG, "[frame] [super ivb] ad event , ad received suc");

            // 播放状态中，直接报开播
            if (this.playerPlayed && null != this.superIvbAd) {
                this.superIvbAd.onPlayerStateChange(103, -1,
                        -1, null, null);
            }
            this.superIvbAdState = 4;
            this.superIvbLoaded = true;
        }
    }

    /**
     * Landing view events only log here; the callback that queued them has already told the
     * external listener directly.
     */
    private void onLandingViewPresent(ITVKAdMgr.AdType type) {
        if (type == ITVKAdMgr.AdType.VIDEO_AD_TYPE_PAUSE) {
            Logger2.info(TAG, "[frame] [pause] ad event , landing view present");
        }
        else if (type == ITVKAdMgr.AdType.VIDEO_AD_TYPE_IVB) {
            Logger2.info(TAG, "[frame] [ivb] ad event , landing view present");
        }
        else if (type == ITVKAdMgr.AdType.VIDEO_AD_TYPE_SUPER_IVB) {
            Logger2.info(TAG, "[frame] [super ivb] ad event , landing view present");
        }
    }

    private void onLandingViewClosed(ITVKAdMgr.AdType type) {
        if (type == ITVKAdMgr.AdType.VIDEO_AD_TYPE_PAUSE) {
            Logger2.info(TAG, "[frame] [pause] ad event , landing view closed");
        }
        else if (type == ITVKAdMgr.AdType.VIDEO_AD_TYPE_IVB) {
            Logger2.info(TAG, "[frame] [ivb] ad event , landing view closed");
        }
        else if (type == ITVKAdMgr.AdType.VIDEO_AD_TYPE_SUPER_IVB) {
            Logger2.info(TAG, "[frame] [super ivb] ad event , landing view closed");
        }
    }

    /**
     * A close destroys the reporting slot's instance. For ivb, the break stays in currentIvbBreak,
     * so it is not requested again until a seek.
     */
    private void onAdClosed(ITVKAdMgr.AdType type) {
        if (type == ITVKAdMgr.AdType.VIDEO_AD_TYPE_PAUSE) {
            Logger2.info(TAG, "[frame] [pause] ad event , ad closed");
            this.destroyPauseAd();
        }
        else if (type == ITVKAdMgr.AdType.VIDEO_AD_TYPE_IVB) {
            Logger2.info(TAG, "[frame] [ivb] ad event , ad closed");
            this.destroyIvbAd();
        }
        else if (type == ITVKAdMgr.AdType.VIDEO_AD_TYPE_SUPER_IVB) {
            Logger2.info(TAG, "[frame] [super ivb] ad event , ad closed");

            // 将超广关闭
            this.destroySuperIvbAd();
        }
    }

    /**
     * Handled the same way as a close. None of the three callbacks tells the external listener
     * about completion.
     */
    private void onAdCompleted(ITVKAdMgr.AdType type) {
        if (type == ITVKAdMgr.AdType.VIDEO_AD_TYPE_PAUSE) {
            Logger2.info(TAG, "[frame] [pause] ad event , ad complete");
            this.destroyPauseAd();
        }
        else if (type == ITVKAdMgr.AdType.VIDEO_AD_TYPE_IVB) {
            Logger2.info(TAG, "[frame] [ivb] ad event , ad complete");
            this.destroyIvbAd();
        }
        else if (type == ITVKAdMgr.AdType.VIDEO_AD_TYPE_SUPER_IVB) {
            Logger2.info(TAG, "[frame] [super ivb] ad event , ad complete");

            // 将超广关闭
            this.destroySuperIvbAd();
        }
    }

    private void onPauseApplied(ITVKAdMgr.AdType type) {
        if (type == ITVKAdMgr.AdType.VIDEO_AD_TYPE_PAUSE) {
            Logger2.info(TAG, "[frame] [pause] ad event , pause applied");
        }
        else if (type == ITVKAdMgr.AdType.VIDEO_AD_TYPE_IVB) {
            Logger2.info(TAG, "[frame] [ivb] ad event , pause applied");
        }
        else if (type == ITVKAdMgr.AdType.VIDEO_AD_TYPE_SUPER_IVB) {
            Logger2.info(TAG, "[frame] [super ivb] ad event , pause applied");
        }
    }

    private void onResumeApplied(ITVKAdMgr.AdType type) {
        if (type == ITVKAdMgr.AdType.VIDEO_AD_TYPE_PAUSE) {
            Logger2.info(TAG, "[frame] [pause] ad event , resume applied");
        }
        else if (type == ITVKAdMgr.AdType.VIDEO_AD_TYPE_IVB) {
            Logger2.info(TAG, "[frame] [ivb] ad event , resume applied");
        }
        else if (type == ITVKAdMgr.AdType.VIDEO_AD_TYPE_SUPER_IVB) {
            Logger2.info(TAG, "[frame] [super ivb] ad event , resume applied");
        }
    }

    /**
     * reason arrives in the retryCount field and errorMsg in adTag, as the listeners pack them.
     * Only errorMsg is logged, and the failed slot is destroyed; for super ivb this also allows a
     * new load on the next play start or break list.
     */
    private void onAdError(ITVKAdMgr.AdType type, int reason, String errorMsg) {
        if (type == ITVKAdMgr.AdType.VIDEO_AD_TYPE_PAUSE) {
            Logger2.info(TAG, "[frame] [pause] ad event , ad received error , msg : " + errorMsg);
            this.destroyPauseAd();
        }
        else if (type == ITVKAdMgr.AdType.VIDEO_AD_TYPE_IVB) {
            Logger2.info(TAG, "[frame] [ivb] ad event , ad received error, msg : " + errorMsg);
            this.destroyIvbAd();
        }
        else if (type == ITVKAdMgr.AdType.VIDEO_AD_TYPE_SUPER_IVB) {
            Logger2.info(TAG, "[frame] [super ivb] ad event , ad received error, msg : " + errorMsg);
            this.destroySuperIvbAd();
        }
    }

    /**
     * Only logs the flag for each existing ad; the handler passes true when arg1 equals 1.
     */
    private void onClickEnableChanged(boolean enableClick) {
        if (null != this.pauseAd) {
            Logger2.info(TAG, "[frame] [pause] ad process , click enable : " + enableClick);
        }
        if (null != this.ivbAd) {
            Logger2.info(TAG, "[frame] [ivb] ad process , click enable : " + enableClick);
        }
        if (null != this.superIvbAd) {
            Logger2.info(TAG, "[frame] [super ivb] ad process , click enable : " + enableClick);
        }
    }

    /**
     * Handles a state code in the manager first, then forwards the same code and parameters to the
     * super ivb, ivb and pause ads in that order. Because the manager acts first, ads it destroys
     * (all three on 107) do not see the event, and ads it creates do: the pause ad built on 116,
     * or the super ivb ad loaded on 103.
     */
    private void onPlayerStateChange(int playerState, int param1, int param2, String param3, Object payload) {
        switch (playerState) {
            case 102:
                this.onPlayerPrepare();
                break;
            case 103:
                this.onPlayerPlay();
                break;
            case 104:
                this.onPlayerPause();
                break;
            case 105:
                this.onPlayerResume();
                break;
            case 107:
                this.onPlayerStop();
                break;
            case 108:
                this.onPlayerError();
                break;
            case 109:
                this.onPlayerStartSeek();
                break;
            case 110:
                this.onPlayerSeekComplete();
                break;
            case 111:
                this.onPlayerStartBuffer();
                break;
            case 112:
                this.onPlayerEndBuffer();
                break;
            case 113:
                this.onPlayerComplete();
                break;
            case 116:
                this.onUserPause(payload);
                break;
            case 5305:
                this.onMidAdStartCountDown();
                break;
            case 5306:
                this.onMidAdEndCountDown();
                break;
            case TICK_AD_TYPE:
                // The cast unboxes the payload, so a tick must carry a non-null Long.
                this.onPlayTimeReached((long) payload);
                break;
            case 6100:
                // A null payload becomes an empty string, which handleM3u8Tag rejects with its
                // empty check.
                this.handleM3u8Tag(null == payload ? "" : (String) payload);
                break;
            default: break;
        }
        // Forwarding happens for every code, including codes the switch ignores.
        if (null != this.superIvbAd) {
            this.superIvbAd.onPlayerStateChange(playerState, param1, param2, param3, payload);
        }
        if (null != this.ivbAd) {
            this.ivbAd.onPlayerStateChange(playerState, param1, param2, param3, payload);
        }
        if (null != this.pauseAd) {
            this.pauseAd.onPlayerStateChange(playerState, param1, param2, param3, payload);
        }
    }

    /**
     * Runs every queued command and event on the event thread's looper. The casts on msg.obj
     * depend on each code always being sent with the matching payload type by the callers in this
     * class.
     */
    public class AdEventHandler extends Handler {
        public AdEventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FrameAdManager.MSG_SET_LISTENER:
                    FrameAdManager.this.updateListener((Listener) msg.obj);
                    return;
                case FrameAdManager.MSG_SET_VIEW:
                    FrameAdManager.this.updateView((ITVKVideoViewBase) msg.obj);
                    return;
                case FrameAdManager.MSG_SET_VIDEO_INFO:
                    FrameAdManager.this.updateVideoInfo((TVKPlayerVideoInfo) msg.obj);
                    return;
                case FrameAdManager.MSG_SET_USER_INFO:
                    FrameAdManager.this.updateUserInfo((TVKUserInfo) msg.obj);
                    return;
                case FrameAdManager.MSG_SET_DEFINITION:
                    FrameAdManager.this.updateDefinition((String) msg.obj);
                    return;
                case FrameAdManager.MSG_LOAD_AD: {
                    // The vid field carries the definition that loadAd put there.
                    AdTagParser.AdLoadParams adLoadParams = (AdTagParser.AdLoadParams) msg.obj;
                    FrameAdManager.this.handleLoadAd(adLoadParams.videoInfo, adLoadParams.vid, adLoadParams.userInfo);
                    return;
                }
                case FrameAdManager.MSG_CLOSE_AD:
                    FrameAdManager.this.closeAds();
                    return;
                case FrameAdManager.MSG_SET_REAL_TIME_STRATEGY:
                    FrameAdManager.this.applyRealTimeStrategy((Map<String, Object>) msg.obj);
                    return;
                case FrameAdManager.MSG_SET_CLICK_ENABLE:
                    FrameAdManager.this.onClickEnableChanged(msg.arg1 == 1);
                    return;
                case FrameAdManager.MSG_LANDING_VIEW_REMOVE:
                    FrameAdManager.this.removeLandingViews();
                    return;
                case FrameAdManager.MSG_NOTIFY_COMMAND: {
                    AdTagParser.AdEventInfo eventInfo = (AdTagParser.AdEventInfo) msg.obj;
                    FrameAdManager.this.onPlayerStateChange(eventInfo.eventType, eventInfo.eventCode,
                            eventInfo.priority, eventInfo.message, eventInfo.payload);
                    return;
                }
                // releaseAll runs inside this handler and recycles it, which drops the messages
                // still queued behind this one.
                case FrameAdManager.MSG_RELEASE:
                    FrameAdManager.this.releaseAll();
                    return;
                case FrameAdManager.MSG_IVB_BREAK_TIMES:
                    FrameAdManager.this.applyIvbBreakTimes((List<AdTickerItem>) msg.obj);
                    return;
                case FrameAdManager.MSG_SUPER_IVB_BREAK_TIME:
                    FrameAdManager.this.applySuperIvbBreakTimes((List<AdTickerItem>) msg.obj);
                    return;
                case FrameAdManager.MSG_LIVE_IVB_BREAK_TIME:
                    FrameAdManager.this.updateLiveBreakTime((LiveIvbInfo) msg.obj);
                    return;
                case FrameAdManager.MSG_AD_RECEIVED:
                    FrameAdManager.this.onAdReceived(((AdTagParser.AdRequestInfo) msg.obj).adType);
                    return;
                case FrameAdManager.MSG_AD_ERROR: {
                    AdTagParser.AdRequestInfo requestInfo = (AdTagParser.AdRequestInfo) msg.obj;
                    FrameAdManager.this.onAdError(requestInfo.adType, requestInfo.retryCount, requestInfo.adTag);
                    return;
                }
                case FrameAdManager.MSG_AD_CLOSED:
                    FrameAdManager.this.onAdClosed(((AdTagParser.AdRequestInfo) msg.obj).adType);
                    return;
                case FrameAdManager.MSG_LANDING_VIEW_PRESENT:
                    FrameAdManager.this.onLandingViewPresent(((AdTagParser.AdRequestInfo) msg.obj).adType);
                    return;
                case FrameAdManager.MSG_LANDING_VIEW_CLOSED:
                    FrameAdManager.this.onLandingViewClosed(((AdTagParser.AdRequestInfo) msg.obj).adType);
                    return;
                case FrameAdManager.MSG_PAUSE_APPLIED:
                    FrameAdManager.this.onPauseApplied(((AdTagParser.AdRequestInfo) msg.obj).adType);
                    return;
                case FrameAdManager.MSG_RESUME_APPLIED:
                    FrameAdManager.this.onResumeApplied(((AdTagParser.AdRequestInfo) msg.obj).adType);
                    return;
                case FrameAdManager.MSG_VIDEO_AD_COMPLETED:
                    FrameAdManager.this.onAdCompleted(((AdTagParser.AdRequestInfo) msg.obj).adType);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Callbacks from the pause ad. Each one queues the event for the handler thread and, where it
     * reports out, also calls the external listener directly on the calling thread. The client can
     * therefore hear of an event before the manager has processed it.
     */
    public class PauseAdListener implements FrameAdListener {
        private PauseAdListener() {
        }

        @Override
        public void onAdError(ITVKAdMgr.AdType type, int reason, String errorMsg) {
            AdTagParser.AdRequestInfo requestInfo = new AdTagParser.AdRequestInfo();
            requestInfo.adType = type;
            requestInfo.retryCount = reason;
            requestInfo.adTag = errorMsg;
            FrameAdManager.this.enqueueMessage(FrameAdManager.MSG_AD_ERROR, 0, 0,
                    requestInfo, true, false);
            if (null != FrameAdManager.this.listener) {
                FrameAdManager.this.listener.onAdEvent(ITVKAdMgr.AdEvent.AD_EVENT_GET_AD_ERROR, type,
                        reason, 0, null);
            }
        }

        /**
         * Always asks for the pause type's duration, whatever type the ad passes in; returns 0
         * when no listener is set.
         */
        @Override
        public long getAdDuration(ITVKAdMgr.AdType type) {
            if (FrameAdManager.this.listener != null) {
                return FrameAdManager.this.listener.getAdDuration(ITVKAdMgr.AdType.VIDEO_AD_TYPE_PAUSE);
            }
            return 0L;
        }

        @Override
        public void onLandingViewPresent(ITVKAdMgr.AdType type) {
            AdTagParser.AdRequestInfo requestInfo = new AdTagParser.AdRequestInfo();
            requestInfo.adType = type;
            FrameAdManager.this.enqueueMessage(FrameAdManager.MSG_LANDING_VIEW_PRESENT, 0, 0,
                    requestInfo, true, false);
            if (null != FrameAdManager.this.listener) {
                FrameAdManager.this.listener.onLandingViewPresent(type);
            }
        }

        @Override
        public void onLandingViewClosed(ITVKAdMgr.AdType type) {
            AdTagParser.AdRequestInfo requestInfo = new AdTagParser.AdRequestInfo();
            requestInfo.adType = type;
            FrameAdManager.this.enqueueMessage(FrameAdManager.MSG_LANDING_VIEW_CLOSED, 0, 0,
                    requestInfo, true, false);
            if (null != FrameAdManager.this.listener) {
                // The external listener is told with the fixed pause type, not the type the ad
                // reported.
                FrameAdManager.this.listener.onLandingViewClosed(ITVKAdMgr.AdType.VIDEO_AD_TYPE_PAUSE);
            }
        }

        @Override
        public void onPauseApplied(ITVKAdMgr.AdType type) {
            AdTagParser.AdRequestInfo requestInfo = new AdTagParser.AdRequestInfo();
            requestInfo.adType = type;
            FrameAdManager.this.enqueueMessage(FrameAdManager.MSG_PAUSE_APPLIED, 0, 0,
                    requestInfo, true, false);
            if (null != FrameAdManager.this.listener) {
                FrameAdManager.this.listener.onPauseApplied(type);
            }
        }

        @Override
        public void onResumeApplied(ITVKAdMgr.AdType type) {
            AdTagParser.AdRequestInfo requestInfo = new AdTagParser.AdRequestInfo();
            requestInfo.adType = type;
            FrameAdManager.this.enqueueMessage(FrameAdManager.MSG_RESUME_APPLIED, 0, 0,
                    requestInfo, true, false);
            if (null != FrameAdManager.this.listener) {
                FrameAdManager.this.listener.onResumeApplied(type);
            }
        }

        /**
         * Completion is only queued for the manager; the client listener is not called.
         */
        @Override
        public void onAdCompleted(ITVKAdMgr.AdType adType) {
            AdTagParser.AdRequestInfo requestInfo = new AdTagParser.AdRequestInfo();
            requestInfo.adType = adType;
            FrameAdManager.this.enqueueMessage(FrameAdManager.MSG_VIDEO_AD_COMPLETED, 0, 0,
                    requestInfo, true, false);
            // 暂停广不上报客户端
        }

        @Override
        public void onAdReceived(ITVKAdMgr.AdType adType, Object param) {
            AdTagParser.AdRequestInfo requestInfo = new AdTagParser.AdRequestInfo();
            requestInfo.adType = adType;
            FrameAdManager.this.enqueueMessage(FrameAdManager.MSG_AD_RECEIVED, 0, 0,
                    requestInfo, true, false);
            if (null != FrameAdManager.this.listener) {
                FrameAdManager.this.listener.onAdEvent(ITVKAdMgr.AdEvent.AD_EVENT_RECEIVE_AD, adType,
                        0, 0, null);
            }
        }

        /**
         * Returns true right after queuing; the instance is destroyed later, when the handler
         * processes the close.
         */
        @Override
        public boolean onAdClosed(ITVKAdMgr.AdType type) {
            AdTagParser.AdRequestInfo requestInfo = new AdTagParser.AdRequestInfo();
            requestInfo.adType = type;
            FrameAdManager.this.enqueueMessage(FrameAdManager.MSG_AD_CLOSED, 0, 0,
                    requestInfo, true, false);
            return true;
        }

        /**
         * Not queued: the client's answer is returned synchronously, or null when no listener is
         * set, and the pause type is always reported.
         */
        @Override
        public Object onCustomCommand(ITVKAdMgr.AdType type, String command, Object param) {
            Logger2.info(TAG, "frame [pause] ad event , on custom command , type :" + command);
            if (null != FrameAdManager.this.listener) {
                return FrameAdManager.this.listener.onCustomCommand(ITVKAdMgr.AdType.VIDEO_AD_TYPE_PAUSE, command, param);
            }
            return null;
        }
    }

    /**
     * Same pattern as the pause listener, but getAdDuration passes the ad's type through unchanged
     * and custom commands report the ivb type.
     */
    public class IvbAdListener implements FrameAdListener {
        private IvbAdListener() {
        }

        @Override
        public void onAdError(ITVKAdMgr.AdType type, int reason, String errorMsg) {
            AdTagParser.AdRequestInfo requestInfo = new AdTagParser.AdRequestInfo();
            requestInfo.adType = type;
            requestInfo.retryCount = reason;
            requestInfo.adTag = errorMsg;
            FrameAdManager.this.enqueueMessage(FrameAdManager.MSG_AD_ERROR, 0, 0,
                    requestInfo, true, false);
            if (null != FrameAdManager.this.listener) {
                // The client hears of the failure immediately, while slot cleanup waits for the
                // queued error event.
                FrameAdManager.this.listener.onAdEvent(ITVKAdMgr.AdEvent.AD_EVENT_GET_AD_ERROR, type,
                        reason, 0, null);
            }
        }

        @Override
        public long getAdDuration(ITVKAdMgr.AdType type) {
            if (FrameAdManager.this.listener != null) {
                return FrameAdManager.this.listener.getAdDuration(type);
            }
            return 0L;
        }

        @Override
        public void onLandingViewPresent(ITVKAdMgr.AdType type) {
            AdTagParser.AdRequestInfo requestInfo = new AdTagParser.AdRequestInfo();
            requestInfo.adType = type;
            FrameAdManager.this.enqueueMessage(FrameAdManager.MSG_LANDING_VIEW_PRESENT, 0, 0,
                    requestInfo, true, false);
            if (null != FrameAdManager.this.listener) {
                FrameAdManager.this.listener.onLandingViewPresent(type);
            }
        }

        @Override
        public void onLandingViewClosed(ITVKAdMgr.AdType type) {
            AdTagParser.AdRequestInfo requestInfo = new AdTagParser.AdRequestInfo();
            requestInfo.adType = type;
            FrameAdManager.this.enqueueMessage(FrameAdManager.MSG_LANDING_VIEW_CLOSED, 0, 0,
                    requestInfo, true, false);
            if (null != FrameAdManager.this.listener) {
                // The external listener is told with the fixed ivb type.
                FrameAdManager.this.listener.onLandingViewClosed(ITVKAdMgr.AdType.VIDEO_AD_TYPE_IVB);
            }
        }

        @Override
        public void onPauseApplied(ITVKAdMgr.AdType type) {
            AdTagParser.AdRequestInfo requestInfo = new AdTagParser.AdRequestInfo();
            requestInfo.adType = type;
            FrameAdManager.this.enqueueMessage(FrameAdManager.MSG_PAUSE_APPLIED, 0, 0,
                    requestInfo, true, false);
            if (null != FrameAdManager.this.listener) {
                FrameAdManager.this.listener.onPauseApplied(type);
            }
        }

        @Override
        public void onResumeApplied(ITVKAdMgr.AdType type) {
            AdTagParser.AdRequestInfo requestInfo = new AdTagParser.AdRequestInfo();
            requestInfo.adType = type;
            FrameAdManager.this.enqueueMessage(FrameAdManager.MSG_RESUME_APPLIED, 0, 0,
                    requestInfo, true, false);
            if (null != FrameAdManager.this.listener) {
                FrameAdManager.this.listener.onResumeApplied(type);
            }
        }

        @Override
        public void onAdCompleted(ITVKAdMgr.AdType adType) {
            AdTagParser.AdRequestInfo requestInfo = new AdTagParser.AdRequestInfo();
            requestInfo.adType = adType;
            FrameAdManager.this.enqueueMessage(FrameAdManager.MSG_VIDEO_AD_COMPLETED, 0, 0,
                    requestInfo, true, false);
            // 中插不上报自然结束
        }

        @Override
        public void onAdReceived(ITVKAdMgr.AdType adType, Object param) {
            AdTagParser.AdRequestInfo requestInfo = new AdTagParser.AdRequestInfo();
            requestInfo.adType = adType;
            FrameAdManager.this.enqueueMessage(FrameAdManager.MSG_AD_RECEIVED, 0, 0,
                    requestInfo, true, false);
            if (null != FrameAdManager.this.listener) {
                FrameAdManager.this.listener.onAdEvent(ITVKAdMgr.AdEvent.AD_EVENT_RECEIVE_AD, adType, 0,
                        0, null);
            }
        }

        @Override
        public boolean onAdClosed(ITVKAdMgr.AdType type) {
            AdTagParser.AdRequestInfo requestInfo = new AdTagParser.AdRequestInfo();
            requestInfo.adType = type;
            FrameAdManager.this.enqueueMessage(FrameAdManager.MSG_AD_CLOSED, 0, 0,
                    requestInfo, true, false);
            return true;
        }

        @Override
        public Object onCustomCommand(ITVKAdMgr.AdType type, String command, Object param) {
            Logger2.info(TAG, "frame [ivb] ad event , on custom command , type :" + command);
            if (null != FrameAdManager.this.listener) {
                return FrameAdManager.this.listener.
                        onCustomCommand(ITVKAdMgr.AdType.VIDEO_AD_TYPE_IVB, command, param);
            }
            return null;
        }
    }

    /**
     * Same pattern as the other listeners; the duration query, the landing-close report and custom
     * commands use the super ivb type.
     */
    public class SuperIvbAdListener implements FrameAdListener {
        private SuperIvbAdListener() {
        }

        @Override
        public void onAdError(ITVKAdMgr.AdType type, int reason, String errorMsg) {
            AdTagParser.AdRequestInfo requestInfo = new AdTagParser.AdRequestInfo();
            requestInfo.adType = type;
            requestInfo.retryCount = reason;
            requestInfo.adTag = errorMsg;
            FrameAdManager.this.enqueueMessage(FrameAdManager.MSG_AD_ERROR, 0, 0,
                    requestInfo, true, false);
            if (null != FrameAdManager.this.listener) {
                FrameAdManager.this.listener.onAdEvent(ITVKAdMgr.AdEvent.AD_EVENT_GET_AD_ERROR, type, reason
                        , 0, null);
            }
        }

        @Override
        public long getAdDuration(ITVKAdMgr.AdType type) {
            if (FrameAdManager.this.listener != null) {
                return FrameAdManager.this.listener.getAdDuration(ITVKAdMgr.AdType.VIDEO_AD_TYPE_SUPER_IVB);
            }
            return 0L;
        }

        @Override
        public void onLandingViewPresent(ITVKAdMgr.AdType type) {
            AdTagParser.AdRequestInfo requestInfo = new AdTagParser.AdRequestInfo();
            requestInfo.adType = type;
            FrameAdManager.this.enqueueMessage(FrameAdManager.MSG_LANDING_VIEW_PRESENT, 0, 0,
                    requestInfo, true, false);
            if (null != FrameAdManager.this.listener) {
                FrameAdManager.this.listener.onLandingViewPresent(type);
            }
        }

        @Override
        public void onLandingViewClosed(ITVKAdMgr.AdType type) {
            AdTagParser.AdRequestInfo requestInfo = new AdTagParser.AdRequestInfo();
            requestInfo.adType = type;
            FrameAdManager.this.enqueueMessage(FrameAdManager.MSG_LANDING_VIEW_CLOSED, 0, 0,
                    requestInfo, true, false);
            if (null != FrameAdManager.this.listener) {
                FrameAdManager.this.listener.onLandingViewClosed(ITVKAdMgr.AdType.VIDEO_AD_TYPE_SUPER_IVB);
            }
        }

        @Override
        public void onPauseApplied(ITVKAdMgr.AdType type) {
            AdTagParser.AdRequestInfo requestInfo = new AdTagParser.AdRequestInfo();
            requestInfo.adType = type;
            FrameAdManager.this.enqueueMessage(FrameAdManager.MSG_PAUSE_APPLIED, 0, 0,
                    requestInfo, true, false);
            if (null != FrameAdManager.this.listener) {
                FrameAdManager.this.listener.onPauseApplied(type);
            }
        }

        @Override
        public void onResumeApplied(ITVKAdMgr.AdType type) {
            AdTagParser.AdRequestInfo requestInfo = new AdTagParser.AdRequestInfo();
            requestInfo.adType = type;
            FrameAdManager.this.enqueueMessage(FrameAdManager.MSG_RESUME_APPLIED, 0, 0,
                    requestInfo, true, false);
            if (null != FrameAdManager.this.listener) {
                FrameAdManager.this.listener.onResumeApplied(type);
            }
        }

        @Override
        public void onAdCompleted(ITVKAdMgr.AdType adType) {
            AdTagParser.AdRequestInfo requestInfo = new AdTagParser.AdRequestInfo();
            requestInfo.adType = adType;
            FrameAdManager.this.enqueueMessage(FrameAdManager.MSG_VIDEO_AD_COMPLETED, 0, 0,
                    requestInfo, true, false);
            // 超广不上报自然结束
        }

        @Override
        public void onAdReceived(ITVKAdMgr.AdType adType, Object param) {
            AdTagParser.AdRequestInfo requestInfo = new AdTagParser.AdRequestInfo();
            requestInfo.adType = adType;
            FrameAdManager.this.enqueueMessage(FrameAdManager.MSG_AD_RECEIVED, 0, 0,
                    requestInfo, true, false);
            if (null != FrameAdManager.this.listener) {
                FrameAdManager.this.listener.onAdEvent(ITVKAdMgr.AdEvent.AD_EVENT_RECEIVE_AD, adType, 0,
                        0, null);
            }
        }

        @Override
        public boolean onAdClosed(ITVKAdMgr.AdType type) {
            AdTagParser.AdRequestInfo requestInfo = new AdTagParser.AdRequestInfo();
            requestInfo.adType = type;
            FrameAdManager.this.enqueueMessage(FrameAdManager.MSG_AD_CLOSED, 0, 0,
                    requestInfo, true, false);
            return true;
        }

        @Override
        public Object onCustomCommand(ITVKAdMgr.AdType type, String command, Object param) {
            Logger2.info(TAG, "frame [super ivb] ad event , on custom command , type : " + command);
            if (null != FrameAdManager.this.listener) {
                // The client's answer is returned as is, with no queuing, so it runs on whatever
                // thread the super ivb ad calls from.
                return FrameAdManager.this.listener.onCustomCommand(ITVKAdMgr.AdType.VIDEO_AD_TYPE_SUPER_IVB
                        , command, param);
            }
            return null;
        }
    }
}
