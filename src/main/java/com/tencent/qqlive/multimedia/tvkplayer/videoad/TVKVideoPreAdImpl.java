/*
 * Plays pre-roll ads. A LinkageAdView requests them, and its LinkageAdListener callbacks deliver
 * the results. The ads then play on an ITVKPlayerBase, either as one clip-list URL (joint play) or
 * one item at a time, stepping index through adItems (single play). Player events are re-posted to
 * a private HandlerThread, where PreAdHandler reports prepared, completed and error outcomes to
 * the PreRollAdListener and tears down through reset. The shared AdState field is the state
 * machine that most methods check first. loadAd sets CGIING, dealReceivedAdItem sets PREPARING,
 * PreAdHandler sets PREPARED, startAd sets PLAYING, and the close, skip, complete and error paths
 * end in DONE. Losing the surface stops the player, and onSurfaceCreated later reopens it at the
 * saved position.
 */
package com.tencent.qqlive.multimedia.tvkplayer.videoad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.tencent.ads.data.AdTickerInfo;
import com.tencent.ads.data.AdVideoItem;
import com.tencent.ads.v2.videoad.preload.PreloadAdView;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.AdView;
import com.tencent.ads.view.ErrorCode;
import com.tencent.ads.view.linkage.LinkageAdListener;
import com.tencent.ads.view.linkage.LinkageAdView;
import com.tencent.ads.view.linkage.LinkageView;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.ITVKAdvDownloadListener;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.BaseInfo;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.TVKCommParams;
import com.tencent.qqlive.multimedia.tvkcommon.config.TVKConfigProcess;
import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.DeviceUtils2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.StringUtils2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKThreadPool;
import com.tencent.qqlive.multimedia.tvkcommon.utils.ThreadManager;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.multimedia.tvkplayer.logic.TVKPlayerStrategy;
import com.tencent.qqlive.multimedia.tvkplayer.player.ITVKPlayerBase;
import com.tencent.qqlive.multimedia.tvkplayer.player.TVKPlayerBaseFactory;
import com.tencent.qqlive.multimedia.tvkplayer.renderview.TVKPlayerVideoView;

import applog.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class TVKVideoPreAdImpl implements PreAdController, LinkageAdListener {
    private static final String TAG = "MediaPlayerMgr[TVKVideoPreAdImpl.java]";
    /**
     * Period in milliseconds of the progress poll in startProgressTimer, which runs every 400 ms
     * until the player reports a non-zero position.
     */
    private static final int PRE_IMAGE_SEC = 400;
    /**
     * Central state machine read by nearly every entry point; releaseHandlerThread forces it to
     * AD_STATE_DONE, and closeAd, skipAd and the other close methods treat NONE and DONE as
     * "nothing to stop".
     */
    private AdState state;
    /**
     * Ad UI and request source; created in the constructor or lazily in loadAd, dropped only by
     * release, and used by most callbacks to report skips, finishes and played duration.
     */
    private LinkageAdView adView;
    private PreRollAdListener preRollAdListener;
    private ITVKPlayerBase mediaPlayer;
    /**
     * Position of the current item in adItems during single play; PLAYER_COMPLETE and
     * onForceSkipAd advance it, and releaseHandlerThread puts it back to 0. pauseAd and resumeAd
     * treat index >= 1 as "a later item is preparing".
     */
    private int index;
    /**
     * Only read by release, which stops a proxy play with this id and clears the download listener
     * when it is positive.
     */
    private int playId = -1;
    /**
     * Per-item play infos used in single play, built by dealReceivedAdItem either straight from
     * the ad items or merged with the proxy's parsed result.
     */
    private List<AdItem2> adItems;
    /**
     * Play infos parsed from the download proxy's reply; releaseHandlerThread stops a proxy play
     * for each entry's data id.
     */
    private ArrayList<AdRequestHelper.PlayInfo> adItemList;
    private Context appContext;
    private TVKPlayerVideoView videoView;
    /**
     * Starts true; dealReceivedAdItem clears it when the configured ad player is not "self", the
     * self player is unavailable, joint play is disabled in config, or the only item is streaming.
     */
    private boolean jointPlay = true;
    /**
     * Set once startAd starts a PREPARED ad; isNotStarted reports its inverse and
     * releaseHandlerThread clears it.
     */
    private boolean started = false;
    /**
     * Clip-list XML built from the ad items, opened as one URL in joint play; also the capture
     * source in captureImageInTime.
     */
    private String playUrl;
    /**
     * Ensures onAdDownloadFinished fires at most once per ad session, shared by the proxy download
     * listener, the no-more-data event and the all-local message; releaseHandlerThread clears it.
     */
    private boolean notified = false;
    /**
     * Set when PLAYER_PREPARED arrives while the surface is not ready; onSurfaceCreated then posts
     * message 102 so onAdPrepared is delivered once the surface exists.
     */
    private boolean needOpenOnCreated = false;
    /**
     * Sum of all ad item durations from onReceiveAd, e.g. items of 15000 and 30000 give 45000;
     * feeds remaining-time math, onAdPrepared and setCgiDurationMs.
     */
    private long totalDuration = 0;
    /**
     * Player position saved by closeAdBySurfaceDestroy while PLAYING; onSurfaceCreated reopens the
     * player at this offset.
     */
    private long lastPlayPosition;
    /**
     * Thread that runs PreAdHandler; obtained in the constructor and quit by releaseHandlerThread
     * or release, after which handler is null too.
     */
    private HandlerThread adThread = null;
    private PreAdHandler handler = null;
    /**
     * Set by onFailed for error codes 101 and 200; onClickReturn and onClickPlay do nothing unless
     * it is set.
     */
    private boolean failed;
    private String adRequestId;
    /**
     * True when the only ad item is streaming, which forces single play in dealReceivedAdItem.
     */
    private boolean streaming;
    /**
     * Mute flag kept so createPlayer can apply it to every player built later, not just the
     * current one.
     */
    private boolean outputMute;
    /**
     * Gain kept for the same reason as outputMute; createPlayer only applies it when it differs
     * from 1.0.
     */
    private float audioGain = 1.0f;
    /**
     * Set by onSurfaceCreated when a destroyed surface must resume playback; PLAYER_PREPARED then
     * reports onAdPrepared even for later single-play items, and delivering onAdPrepared clears
     * it.
     */
    private boolean resumePending;
    /**
     * Set when the surface is destroyed while the ad request is still running; onSurfaceCreated
     * then issues loadAd again instead of reopening a player.
     */
    private boolean closeRequested;
    /**
     * Set by closeAdBySurfaceDestroy; it blocks doPlay*, makes reportPlayPosition return 0, and is
     * cleared by the next onSurfaceCreated or loadAd.
     */
    private boolean surfaceDestroyed = false;
    /**
     * Set by onPauseApplied and cleared by onResumeApplied; startAd, resumeAd and
     * onLandingViewClosed skip mediaPlayer.start() while it is set.
     */
    private boolean requestPaused = false;
    /**
     * Kept from loadAd so onSurfaceCreated can repeat the request and so createPlayer,
     * dealReceivedAdItem and onSkipAdClicked can look up the ad config by cid.
     */
    private TVKPlayerVideoInfo videoInfo;
    private String definition;
    private TVKUserInfo userInfo;
    /**
     * Set by pauseAd while a later single-play item is still preparing, so PLAYER_PREPARED does
     * not auto-start it; resumeAd and releaseHandlerThread clear it.
     */
    private boolean pausePending = false;
    /**
     * Set when a later single-play item reported prepared while pausePending held it back.
     */
    private boolean preparedWhilePaused = false;
    /**
     * Set by onReceiveAdSelector, cleared by releaseHandlerThread and the constructor, read
     * through isAdSelectorReceived.
     */
    private boolean adSelectorReceived;
    /**
     * Handle of the scheduled progress poll; cancelProgressTimer cancels it and clears it.
     */
    private Future<?> progressTask = null;

    /**
     * Receives the download proxy's "all ads downloaded" signal and reports onAdDownloadFinished
     * only if no other path has already done so.
     */
    ITVKAdvDownloadListener downloadListener = new ITVKAdvDownloadListener() {

        @Override
        public void onAllAdvDownloadFinish() {
            Logger2.info(TAG, " onAllAdvDownloadFinish, haveNotify: " + notified);
            if (preRollAdListener != null && !notified) {
                preRollAdListener.onAdDownloadFinished();
                notified = true;
            }

        }
    };

    /**
     * Forwards each player event to handler with the event code as msg.what, so PreAdHandler
     * processes player events one at a time on the ad thread.
     */
    private ITVKPlayerBase.IPlayerBaseCallBack playerCallBack = new ITVKPlayerBase.IPlayerBaseCallBack() {

        @Override
        public void onEvent(int nWhat, int param1, int param2, Object param3) {
            TVKThreadPool.sendMessage(handler, nWhat, param1, param2, param3);
        }
    };

    /**
     * Gets a handler thread first; if that throws, it tears down and returns with adView left null
     * and handler null, so loadAd then returns early.
     */
    public TVKVideoPreAdImpl(Context context, ITVKVideoViewBase viewBase) {
        appContext = context.getApplicationContext();
        videoView = (TVKPlayerVideoView) viewBase;
        try {
            adThread = ThreadManager.getInstance().obtainHandlerThread("TVK_VPreAd");
            handler = new PreAdHandler(adThread.getLooper());

        } catch (Throwable throwable) {
            // Reached only when the thread could not start; releaseHandlerThread also resets state
            // to DONE and drops videoView.
            releaseHandlerThread();
            Logger2.info(TAG, "thread start failed ");
            return;
        }
        // The view's context is preferred for the LinkageAdView; the application context is the
        // fallback when there is no view or it yields none.
        Context ctx = null;
        if (videoView != null) {
            ctx = StringUtils2.getViewContext(videoView);
        }
        if (null == ctx) {
            ctx = TVKCommParams.getApplicationContext();
        }
        adView = new LinkageAdView(ctx);
        adView.setAdListener(this);
        index = 0;
        adSelectorReceived = false;
    }

    /**
     * Common teardown behind reset. It stops every proxy play listed in adItemList and detaches
     * the download listener, then clears the session flags, sets state to DONE and quits the ad
     * thread. mediaPlayer, adView, adItems and jointPlay are left as they are, so callers read the
     * player's last error or the ad view's duration after calling it.
     */
    private void releaseHandlerThread() {
        if (adItemList != null) {
            for (AdRequestHelper.PlayInfo info : adItemList) {
                if (TVKFactoryManager.getPlayManager() != null) {
                    // A data id that does not parse falls back to 0 through optInt.
                    TVKFactoryManager.getPlayManager().stopPlay(
                            StringUtils2.optInt(info.getDataId(), 0));
                }
            }
        }
        if (TVKFactoryManager.getPlayManager() != null) {
            TVKFactoryManager.getPlayManager().setAdvDownloadListener(null);
        }
        notified = false;
        state = AdState.AD_STATE_DONE;
        started = false;
        pausePending = false;
        index = 0;
        adSelectorReceived = false;
        streaming = false;
        // Quitting the thread is wrapped because any failure here must not stop the close paths
        // that call this method.
        try {
            if (adThread != null) {
                ThreadManager.getInstance().quitHandlerThread(adThread, handler);
                adThread = null;
            }
            if (handler != null) {
                handler = null;
            }
        } catch (Throwable tx) {
        }
        // Later attachTo and updateRenderSurface calls get no view until updatePlayerView supplies
        // one again.
        videoView = null;

    }

    /**
     * The argument is ignored; the current videoView is re-bound to the player, which is how
     * updatePlayerView pushes a new view into playback.
     */
    @Override
    public void updateRenderView(Object view) {
        if (mediaPlayer != null) {
            mediaPlayer.updateRenderSurface(videoView);
        }
    }

    /**
     * Polls every 400 ms starting at once. The first time the position is non-zero, it attaches
     * adView to videoView on the main thread and cancels itself. With no player the position stays
     * -1, which also counts as non-zero, so the ad view is attached on the first tick.
     */
    private void startProgressTimer() {
        progressTask = TVKThreadPool.obtainScheduledExecutor().scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                long currentPosition = -1;
                if (mediaPlayer != null) {
                    currentPosition = mediaPlayer.getCurrentPositionMs();
                }

                if (0 != currentPosition) {
                    Logger2.info(TAG, "pread, startStatTimer, currentPosition= "
                            + currentPosition);
                    // View hierarchy changes must run on the main thread, while this poll runs on
                    // a pool thread.
                    TVKThreadPool.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (adView != null) {
                                    // Attaching only when adView has no parent avoids adding a
                                    // view that already sits in another container, which Android
                                    // rejects.
                                    if (videoView != null
                                            && adView.getParent() == null) {
                                        adView.attachTo(videoView);
                                    } else {
                                        Logger2.error(TAG,
                                                "Dispview is error");
                                    }
                                }
                            } catch (Exception ex) {
                                Logger2.printException(TAG, ex);
                            }
                        }
                    });

                    cancelProgressTimer();
                }
            }
        }, 0, PRE_IMAGE_SEC, TimeUnit.MILLISECONDS);
    }

    /**
     * cancel(true) interrupts a running tick; clearing the field lets a later startAd schedule a
     * fresh timer.
     */
    private void cancelProgressTimer() {
        try {
            if (progressTask != null) {
                progressTask.cancel(true);
                progressTask = null;
            }
        } catch (Throwable t) {
            Logger2.printException(TAG, t);
        }
    }

    @SuppressLint("HandlerLeak")
    public class PreAdHandler extends Handler {
        public PreAdHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Completion: in joint play the whole clip list has ended; in single play the
                // index advances and either the next item is opened or the session finishes.
                case 0:
                    Logger2.info(TAG, "Ad PLAYER_COMPLETE arrives: " + msg.what);
                    if (jointPlay) {
                        state = AdState.AD_STATE_DONE;
                        // This local shadows the field and holds the ad view's played duration,
                        // not a player position.
                        int lastPlayPosition = 0;
                        try {
                            if (adView != null) {
                                lastPlayPosition = adView.getAdPlayedDuration();
                                adView.informAdFinished();
                            }
                        } catch (Exception ex) {

                        }
                        try {
                            if (mediaPlayer != null) {
                                mediaPlayer.stop();
                                mediaPlayer = null;
                            }
                        } catch (Exception ex) {
                            Logger2.printException(TAG, ex);
                        }
                        // Teardown runs before onAdPlayCompleted, so the listener observes the
                        // DONE state and the quit ad thread.
                        reset(TVKVideoPreAdImpl.this);
                        if (preRollAdListener != null) {
                            preRollAdListener.onAdPlayCompleted(lastPlayPosition);
                        }
                    } else {
                        // For three items, finishing item 0 gives index 1 and opens item 1;
                        // finishing item 2 gives index 3, equal to size, so the finish branch
                        // runs.
                        index++;
                        if (index != adItems.size()) {
                            doSinglePlayStep(TVKVideoPreAdImpl.this);
                        } else {
                            state = AdState.AD_STATE_DONE;
                            int lastPlayPosition = 0;
                            if (adView != null) {
                                lastPlayPosition = adView.getAdPlayedDuration();
                                adView.informAdFinished();
                            }
                            try {
                                if (mediaPlayer != null) {
                                    mediaPlayer.stop();
                                    mediaPlayer = null;
                                }
                            } catch (Exception ex) {
                                Logger2.printException(TAG, ex);
                            }
                            reset(TVKVideoPreAdImpl.this);
                            if (preRollAdListener != null) {
                                preRollAdListener.onAdPlayCompleted(lastPlayPosition);
                            }
                        }
                    }
                    break;
                case 1:
                    Logger2.info(TAG, "Ad PLAYER_SEEK_COMPLETED arrives: " + msg.what);
                    break;
                case 2:
                    // Prepared: the first item, or a resumed one, goes through the
                    // prepared/startAd handshake; a later single-play item starts at once because
                    // the ad is already running.
                    Logger2.info(TAG, "Ad PLAYER_PREPARED arrives: " + msg.what);
                    if (adView == null) {
                        Logger2.error(TAG, "Ad PLAYER_PREPARED  adView is NULL");
                        return;
                    }

                    try {
                        // In joint play one prepare covers the whole clip list; onAdPrepared is
                        // held back through needOpenOnCreated when the surface is not ready yet.
                        if (jointPlay) {
                            adView.informAdPrepared();
                            state = AdState.AD_STATE_PREPARED;

                            if (preRollAdListener != null) {
                                if (videoView != null
                                        && !videoView.isSurfaceReady()) {
                                    Logger2.warn(TAG,
                                            "Ad PLAYER_PREPARED, surface not ready: ");
                                    needOpenOnCreated = true;
                                    return;
                                }
                                resumePending = false;
                                preRollAdListener.onAdPrepared(totalDuration);
                            }
                            return;
                        }
                        // resumePending makes a reopened later item (index > 0) after a surface
                        // loss report prepared again, so the app calls startAd rather than the
                        // item auto-starting.
                        if (index == 0 || resumePending == true) {

                            adView.informAdPrepared();
                            state = AdState.AD_STATE_PREPARED;

                            if (preRollAdListener != null) {
                                if (videoView != null
                                        && !videoView.isSurfaceReady()) {
                                    Logger2.warn(TAG,
                                            "Ad PLAYER_PREPARED, surface not ready: ");
                                    needOpenOnCreated = true;
                                    return;
                                }

                                resumePending = false;
                                preRollAdListener.onAdPrepared(totalDuration);

                            }

                        } else {
                            // A later item starts immediately unless pauseAd asked to hold it; an
                            // open landing view also keeps it waiting, leaving state at PREPARING.
                            if (mediaPlayer != null && !pausePending) {
                                try {
                                    if (adView.hasLandingView()) {
                                        Logger2.warn(TAG,
                                                "startAd, have midPage, return");
                                        return;
                                    }
                                    mediaPlayer.start();
                                    state = AdState.AD_STATE_PLAYING;
                                } catch (Exception ex) {
                                    Logger2.error(TAG, "Ad start exception!");
                                    Logger2.printException(TAG, ex);

                                    int lastPlayPosition = 0;
                                    if (adView != null) {
                                        lastPlayPosition = adView
                                                .getAdPlayedDuration();
                                        adView.informAdSkipped(AdView.SkipCause.PLAY_FAILED);
                                    }
                                    reset(TVKVideoPreAdImpl.this);
                                    if (preRollAdListener != null) {
                                        // 112112 is the fixed error code this class reports for
                                        // every local start or open failure.
                                        preRollAdListener.onAdPlayError(112112,
                                                lastPlayPosition);
                                    }
                                }
                            } else if (pausePending) {
                                // Recorded so resumeAd can promote this already-prepared item to
                                // PLAYING once the pause is lifted.
                                preparedWhilePaused = true;
                            }
                        }
                    } catch (Exception e) {
                        Logger2.printException(TAG, e);
                    }

                    break;
                case 3:
                    Logger2.info(TAG, "Ad PLAYER_SIZE_CHANGE arrives: " + msg.what);
                    break;
                case 4:
                    Logger2.info(TAG, "Ad PLAYER_BASE_PERMISSION_TIMEOUT arrives: " + msg.what);
                    break;
                case 20:
                case 21:
                case 22:
                case 23:
                    Logger2.info(TAG, "Ad Info arrives: " + msg.what);
                    break;
                // No-more-data means the stream is fully fetched, a second route to the once-only
                // download-finished report besides the proxy listener.
                case 26:
                    Logger2.info(
                            TAG,
                            "Ad PLAYER_INFO_NOMORE_DATA arrive, haveNotify: "
                                    + notified);
                    if (preRollAdListener != null && !notified) {
                        preRollAdListener.onAdDownloadFinished();
                        notified = true;
                    }
                    break;
                // Posted by onSurfaceCreated 200 ms after the surface returns, delivering the
                // onAdPrepared that PLAYER_PREPARED deferred for lack of a surface.
                case 102:
                    if (preRollAdListener != null) {
                        resumePending = false;
                        preRollAdListener.onAdPrepared(totalDuration);
                    }
                    break;
                // Posted by dealReceivedAdItem when every item was already cached, so
                // download-finished is reported without waiting on a download.
                case 101:
                    if (preRollAdListener != null && !notified) {
                        try {
                            preRollAdListener.onAdDownloadFinished();
                            notified = true;
                        } catch (Exception ex) {
                            Logger2.printException(TAG, ex);
                        }
                    }
                    break;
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
                case 113000:
                case 113001:
                case 113002:
                case 113003:
                case 113004:
                case 113005:
                case 113006:
                case 113007:
                case 113008:
                case 113009:
                case 113010:
                case 113011:
                case 113012:
                case 113013:
                case 113014:
                case 113016:
                    // Each listed code ends the session: the ad view is told it was skipped, the
                    // session is reset, and the player's last error number is passed to the
                    // listener together with the played duration.
                    try {
                        Logger2.error(TAG, "Ad Err arrives: " + msg.what);
                        int lastPlayPosition = 0;
                        if (adView == null) {
                            Logger2.error(TAG, "Ad Err arrives: " + msg.what
                                    + ", adView is null");
                        } else {
                            lastPlayPosition = adView.getAdPlayedDuration();
                            // These six codes are reported to the ad view as PLAY_STUCK; every
                            // other listed code is reported as PLAY_FAILED.
                            if (112142 == msg.what
                                    || 112141 == msg.what
                                    || 113011 == msg.what
                                    || 113010 == msg.what
                                    || 113009 == msg.what
                                    || 113016 == msg.what
                                    ) {
                                adView.informAdSkipped(AdView.SkipCause.PLAY_STUCK);
                            } else {
                                adView.informAdSkipped(AdView.SkipCause.PLAY_FAILED);
                            }
                        }
                        // reset does not null mediaPlayer, so getLastErrNO below still reads the
                        // failed player.
                        reset(TVKVideoPreAdImpl.this);
                        if (preRollAdListener != null) {
                            int lastErrrNo = 0;
                            if (mediaPlayer != null) {
                                lastErrrNo = mediaPlayer.getLastErrNO();
                            }
                            preRollAdListener.onAdPlayError(lastErrrNo,
                                    lastPlayPosition);
                        }
                    } catch (Exception ex) {
                        Logger2.printException(TAG, ex);
                    }
                    break;
                default:
                    Logger2.info(TAG, "Ad other msg arrives: " + msg.what);
                    break;
            }
        }
    }

    /**
     * States roughly in order of progress: request in flight, selector received or showing, URL
     * received, preparing, prepared, playing, done; all checks compare with ==, never by ordinal.
     */
    public enum AdState {
        AD_STATE_NONE, AD_STATE_CGIING, AD_STATE_ADSELECT_RECEIVED, AD_STATE_ADSELECTING, AD_STATE_RECEIVED_ADURL, AD_STATE_PREPARING, AD_STATE_PREPARED, AD_STATE_PLAYING, AD_STATE_DONE
    }

    /**
     * While a later single-play item is still preparing, this clears pausePending. If that item
     * already reported prepared while held back, it is marked PLAYING and started below.
     */
    private void resumeAd() {
        if (!jointPlay && state == AdState.AD_STATE_PREPARING && !surfaceDestroyed && index >= 1) {
            pausePending = false;
            if (preparedWhilePaused && mediaPlayer != null) {
                preparedWhilePaused = false;
                state = AdState.AD_STATE_PLAYING;
            }
        }
        // Besides the pause-lift case above, this is reached from startAd for any state other than
        // PREPARED or ADSELECT_RECEIVED; only a PLAYING ad with a player is restarted.
        if (state != AdState.AD_STATE_PLAYING || mediaPlayer == null) {
            Logger2.warn(TAG, "resumeAd, state error or mediaPlayer is null, state: "
                    + state);
            return;
        }
        Logger2.info(TAG, "resumeAd, mIsRequestPause:" + requestPaused);
        // An open landing view keeps the ad paused; onLandingViewClosed restarts it instead.
        if (adView == null || adView.hasLandingView()) {
            Logger2.warn(TAG, "resumeAd, have midPage, return");
            return;
        }
        try {
            if (!requestPaused) {
                mediaPlayer.start();
            }
        } catch (Exception ex) {
            Logger2.printException(TAG, ex);
        }
    }

    /**
     * Opens the whole clip list as one URL from position 0 after replacing any previous player. A
     * missing URL or any failure here is reported as a play failure with code 112112 after reset.
     */
    private void doPlayForJointPlay() {
        if (state == AdState.AD_STATE_DONE) {
            Logger2.error(TAG, "doPlayForJointPlay, is closed");
            return;
        }
        if (surfaceDestroyed) {
            Logger2.error(TAG, "doPlayForJointPlay, surface destroy, don't play");
            return;
        }
        try {
            Logger2.info(TAG, "doPlayForJointPlay, Ad doPlay");
            state = AdState.AD_STATE_PREPARING;
            if (TextUtils.isEmpty(playUrl)) {
                throw new Exception("url is NULL");
            }
            // Stops the previous player; on the first play there is none, and the resulting
            // exception is swallowed by the empty catch.
            try {
                mediaPlayer.stop();
            } catch (Exception ex) {
            }
            createPlayer(createPlayerType());
            mediaPlayer.openPlayerByURL(playUrl, null, 0, 0);
        } catch (Exception ex) {
            Logger2.printException(TAG, ex);
            Logger2.info(TAG, "doPlayForJointPlay, exception happed "
                    + ex.toString());

            int lastPlayPosition = 0;
            if (adView != null) {
                lastPlayPosition = adView.getAdPlayedDuration();
                adView.informAdSkipped(AdView.SkipCause.PLAY_FAILED);
            }
            reset(TVKVideoPreAdImpl.this);
            if (preRollAdListener != null) {
                preRollAdListener.onAdPlayError(112112,
                        lastPlayPosition);
            }

        }
    }

    /**
     * Opens adItems[index] from position 0 on a fresh player. It is called for the first item by
     * dealReceivedAdItem and for each later item by completion or force skip.
     */
    private void doPlayForSinglePlay() {
        if (state == AdState.AD_STATE_DONE) {
            Logger2.error(TAG, "doPlayForSinglePlay, is closed");
            return;
        }
        if (surfaceDestroyed) {
            Logger2.error(TAG, "doPlayForSinglePlay, surface destroy, don't play");
            return;
        }
        // With two items, index 2 exceeds the last slot 1, and a null adItems also ends up here;
        // both are reported as a play failure with code 112112.
        if (adItems == null || index > adItems.size() - 1) {
            Logger2.error(TAG, "doPlayForSinglePlay, index error, cur:" + index);
            // 播放失败，回调给app层
            int lastPlayPosition = 0;
            if (adView != null) {
                lastPlayPosition = adView.getAdPlayedDuration();
                adView.informAdSkipped(AdView.SkipCause.PLAY_FAILED);
            }
            reset(TVKVideoPreAdImpl.this);
            if (preRollAdListener != null) {
                preRollAdListener.onAdPlayError(112112,
                        lastPlayPosition);
            }
            return;
        }
        try {
            Logger2.info(TAG, "doPlayForSinglePlay, Ad doPlay");
            state = AdState.AD_STATE_PREPARING;
            if (TextUtils.isEmpty(adItems.get(index).getUrl())) {
                throw new Exception("url is NULL");
            }
            try {
                mediaPlayer.stop();
            } catch (Exception ex) {
            }
            createPlayer(createPlayerType());
            mediaPlayer.openPlayerByURL(adItems.get(index).getUrl(), null, 0, 0);
        } catch (Exception ex) {
            Logger2.printException(TAG, ex);
            Logger2.info(TAG, "doPlayForSinglePlay, exception happed "
                    + ex.toString());
            // 播放失败，回调给app层
            int lastPlayPosition = 0;
            if (adView != null) {
                lastPlayPosition = adView.getAdPlayedDuration();
                adView.informAdSkipped(AdView.SkipCause.PLAY_FAILED);
            }
            reset(TVKVideoPreAdImpl.this);
            if (preRollAdListener != null) {
                preRollAdListener.onAdPlayError(112112,
                        lastPlayPosition);
            }
        }
    }

    /**
     * Starts an ad session: it resets the surface flags, builds an AdRequest from the video and
     * user info, and hands it to adView. Results come back through onReceiveAdSelector,
     * onReceiveAd or onFailed. Once the handler is gone, after any releaseHandlerThread or
     * release, it only resets the flags and returns.
     */
    @Override
    public void loadAd(TVKPlayerVideoInfo videoInfo, String def, TVKUserInfo user) {
        this.videoInfo = videoInfo;
        this.definition = def;
        this.userInfo = user;
        needOpenOnCreated = false;
        surfaceDestroyed = false;
        closeRequested = false;
        resumePending = false;
        if (handler == null) {
            return;
        }
        String vid = videoInfo.getVid();
        String cid = videoInfo.getCid();
        // When vid and cid are equal, cid is sent empty.
        if (vid != null && vid.equals(cid)) {
            cid = "";
        }
        // The config lookup uses the video's own cid even when the request's cid was blanked
        // above.
        TVKMediaPlayerConfig.AdConfig config = TVKConfigProcess.findAdConfigByCid(videoInfo.getCid());

        Logger2.info(TAG, "loadpreAd, vid: " + vid + " cid: " + cid + ", uin: "
                + userInfo.getUin() + ", isVip: " + userInfo.isVip() + ", def: "
                + definition);
        // closeAdBySurfaceDestroy relies on this state to defer a close until the request returns.
        state = AdState.AD_STATE_CGIING;

        AdRequestHelper.setAdConfigForVideo(videoInfo);

        AdRequest request = new AdRequest(vid, cid, 1);
        // 设置登录态信息
        request.setUin(userInfo.getUin());
        // 如果 access token 内容非空, 设置 open id, access token, oauth key 以及 pf
        if (!TextUtils.isEmpty(userInfo.getAccessToken())) {
            // Result shape: openid=…;access_token=…;oauth_consumer_key=…;pf=…, then ";" plus the
            // login cookie when one exists.
            StringBuilder sb = new StringBuilder();
            sb.append("openid=").append(userInfo.getOpenId()).append(
                    ";access_token=").append(userInfo.getAccessToken()).append(
                    ";oauth_consumer_key=").append(
                    userInfo.getOauthConsumeKey()).append(";pf=").append(
                    userInfo.getPf());

            String cookie = userInfo.getLoginCookie();

            if (!TextUtils.isEmpty(cookie)) {
                sb.append(";").append(cookie);
            }

            cookie = sb.toString();
            request.setLoginCookie(cookie);
        } else {
            request.setLoginCookie(userInfo.getLoginCookie());
        }
        request.setFmt(definition);
        request.setMid(AdRequestHelper.getMid(appContext));
        request.setSdtfrom(BaseInfo.getSdtfrom());
        request.setPlatform(BaseInfo.getPlatform());
        request.setGuid(TVKCommParams.getStaGuid());
        // 获取用户可能配置的 request 参数
        Map<String, String> requestParamMap = videoInfo.getAdRequestParamMap();
        // The extra entries are merged into the map returned by getAdRequestParamMap when it is
        // non-null; a new map is created only when it is null.
        if (!TextUtils.isEmpty(TVKCommParams.adExtraRequestFlag) && TVKCommParams.adExtraRequestParams != null
                && DeviceUtils2.isAdExtraParamsEnabled(appContext)) {
            if (requestParamMap == null) {
                requestParamMap = new HashMap<String, String>();
            }
            requestParamMap.putAll(TVKCommParams.adExtraRequestParams);
        }
        if (!TextUtils.isEmpty(videoInfo.getConfigMapValue("vinfo_key_previd", ""))) {
            if (requestParamMap == null) {
                requestParamMap = new HashMap<String, String>();
            }
            requestParamMap.put("previd", videoInfo.getConfigMapValue("vinfo_key_previd", ""));
        }
        request.setRequestInfoMap(requestParamMap);
        request.setAppInfoMap(videoInfo.getAdParamsMap());
        // 获取 Adview 初始化 report 信息参数
        request.setReportInfoMap(videoInfo.getAdReportInfoMap());
        // NORMAL mode needs both pre_ad_on and use_ad; play type 1 marks the request as live, 3 or
        // 4 always as cached, and any other type is cached only when the proxy holds an offline
        // record.
        if (config.pre_ad_on && config.use_ad) {
            request.setPlayMode("NORMAL");
            if (1 == videoInfo.getPlayType()) {
                request.setLive(1);
            } else if (3 == videoInfo.getPlayType() || 4 == videoInfo.getPlayType()) {
                request.setCache(true);
                if (TVKMediaPlayerConfig.PlayerConfig.use_proxy.getValue().booleanValue() && TVKFactoryManager.getPlayManager() != null) {
                    request.setVideoDura(TVKFactoryManager.getPlayManager().getRecordDuration(vid, def));
                }
            } else {
                if (TVKMediaPlayerConfig.PlayerConfig.use_proxy.getValue().booleanValue() && TVKFactoryManager.getPlayManager() != null) {
                    if (TVKFactoryManager.getPlayManager().isOfflineRecord(videoInfo.getVid(), def)) {
                        request.setCache(true);
                        request.setVideoDura(TVKFactoryManager.getPlayManager().getRecordDuration(vid, def));
                    }

                }
            }
        } else {
            request.setPlayMode("CONTROL");
            Logger2.info(TAG, "loadpreAd, config closed");
        }
        // pu value: 0 without an access token or login cookie, 2 for VIP, 11 for a supplement
        // card, and 1 otherwise.
        if (TextUtils.isEmpty(userInfo.getAccessToken())
                && TextUtils.isEmpty(userInfo.getLoginCookie())) {
            request.setPu(0);
        } else {
            if (userInfo.isVip()) {
                request.setPu(2);
            } else {
                if (user.getVipType() == TVKUserInfo.VipType.SUPPLEMENT_CARD) {
                    request.setPu(11);
                } else {
                    request.setPu(1);
                }
            }
        }
        // adView is rebuilt here when release has dropped it; the listener is set again in both
        // cases.
        if (adView == null) {
            Context ctx = null;
            if (videoView != null) {
                ctx = StringUtils2.getViewContext(videoView);
            }
            if (null == ctx) {
                ctx = TVKCommParams.getApplicationContext();
            }
            adView = new LinkageAdView(ctx);
            adView.setAdListener(this);
        }
        adView.setAdListener(this);
        adView.loadAd(request);
        // Kept so getAdRequestId can return it once the request has been built.
        adRequestId = request.getRequestId();
    }

    /**
     * Sends an ad request for the next video, taken from the next_vid and next_cid config values,
     * through a throwaway PreloadAdView. Apart from userInfo, no session state changes. Unlike
     * loadAd, the pu value here is only 0, 2 or 1, and the config lookup uses the current video's
     * cid.
     */
    @Override
    public void preLoadNextAd(TVKPlayerVideoInfo videoInfo, String def, TVKUserInfo user) {
        if(null == videoInfo || null == user){
            return;
        }
        userInfo = user;
        String vid = videoInfo.getConfigMapValue("next_vid", "");
        String cid = videoInfo.getConfigMapValue("next_cid", "");
        if (TextUtils.isEmpty(vid)) {
            Logger2.info(TAG, "preLoadNextAd, vid empty, need not load, vid: " + vid
                    + " cid: " + cid);
            return;
        }
        if (vid != null && vid.equals(cid)) {
            cid = "";
        }
        Logger2.info(TAG, "preLoadNextAd, vid: " + vid + " cid: " + cid + ", uin: "
                + user.getUin() + ", isVip: " + user.isVip());

        TVKMediaPlayerConfig.AdConfig config = TVKConfigProcess.findAdConfigByCid(videoInfo.getCid());


        AdRequestHelper.setAdConfigForVideo(videoInfo);

        AdRequest request = new AdRequest(vid, cid, 1);
        // 设置登录态信息
        request.setUin(userInfo.getUin());
        // 如果 access token 内容非空, 设置 open id, access token, oauth key 以及 pf
        if (!TextUtils.isEmpty(userInfo.getAccessToken())) {
            StringBuilder sb = new StringBuilder();
            sb.append("openid=").append(userInfo.getOpenId()).append(
                    ";access_token=").append(userInfo.getAccessToken()).append(
                    ";oauth_consumer_key=").append(
                    userInfo.getOauthConsumeKey()).append(";pf=").append(
                    userInfo.getPf());

            String cookie = userInfo.getLoginCookie();

            if (!TextUtils.isEmpty(cookie)) {
                sb.append(";").append(cookie);
            }

            cookie = sb.toString();
            request.setLoginCookie(cookie);
        } else {
            request.setLoginCookie(userInfo.getLoginCookie());
        }
        request.setFmt(def);
        request.setMid(AdRequestHelper.getMid(appContext));
        request.setSdtfrom(BaseInfo.getSdtfrom());
        request.setPlatform(BaseInfo.getPlatform());
        request.setGuid(TVKCommParams.getStaGuid());
        //获取用户可能配置的 request 参数
        Map<String, String> requestParamMap = videoInfo.getAdRequestParamMap();
        if (!TextUtils.isEmpty(TVKCommParams.adExtraRequestFlag) && TVKCommParams.adExtraRequestParams != null
                && DeviceUtils2.isAdExtraParamsEnabled(appContext)) {
            if (requestParamMap == null) {
                requestParamMap = new HashMap<String, String>();
            }
            requestParamMap.putAll(TVKCommParams.adExtraRequestParams);
        }
        if (!TextUtils.isEmpty(videoInfo.getConfigMapValue("vinfo_key_previd", ""))) {
            if (requestParamMap == null) {
                requestParamMap = new HashMap<String, String>();
            }
            requestParamMap.put("previd", videoInfo.getConfigMapValue("vinfo_key_previd", ""));
        }
        request.setRequestInfoMap(requestParamMap);
        request.setAppInfoMap(videoInfo.getAdParamsMap());
        //获取 Adview 初始化 report 信息参数
        request.setReportInfoMap(videoInfo.getAdReportInfoMap());
        if (config.pre_ad_on && config.use_ad) {
            request.setPlayMode("NORMAL");
            if (1 == videoInfo.getPlayType()) {
                request.setLive(1);
            } else if (3 == videoInfo.getPlayType() || 4 == videoInfo.getPlayType()) {
                request.setCache(true);
                if (TVKMediaPlayerConfig.PlayerConfig.use_proxy.getValue().booleanValue() && TVKFactoryManager.getPlayManager() != null) {
                    request.setVideoDura(TVKFactoryManager.getPlayManager().getRecordDuration(vid, def));
                }
            } else {
                if (TVKMediaPlayerConfig.PlayerConfig.use_proxy.getValue().booleanValue() && TVKFactoryManager.getPlayManager() != null) {
                    if (TVKFactoryManager.getPlayManager().isOfflineRecord(vid, def)) {
                        request.setCache(true);
                        request.setVideoDura(TVKFactoryManager.getPlayManager().getRecordDuration(vid, def));
                    }
                }
            }
        } else {
            request.setPlayMode("CONTROL");
            Logger2.info(TAG, "loadpreAd, config closed");
        }
        if (TextUtils.isEmpty(user.getAccessToken())
                && TextUtils.isEmpty(user.getLoginCookie())) {
            request.setPu(0);
        } else {
            if (user.isVip()) {
                request.setPu(2);
            } else {
                request.setPu(1);
            }
        }

        PreloadAdView preloadAdView = new PreloadAdView(appContext);
        preloadAdView.loadAd(request);
    }

    @Override
    public void setPreRollAdListener(PreRollAdListener listener) {
        this.preRollAdListener = listener;
    }

    /**
     * Final shutdown: the ad view loses its listener and is dropped, the poll stops, the listener
     * is cleared and the ad thread quits. Afterwards loadAd returns early because handler is null.
     */
    @Override
    public void release() {
        Logger2.info(TAG, "release");

        if (adView != null) {
            adView.setAdListener(null);
            adView = null;
        }

        cancelProgressTimer();
        // Only a positive playId stops a proxy play here; getPlayManager is not null-checked on
        // this path.
        if (playId > 0) {
            TVKFactoryManager.getPlayManager().stopPlay(playId);
            TVKFactoryManager.getPlayManager().setAdvDownloadListener(null);
        }
        totalDuration = 0;
        preRollAdListener = null;
        try {
            if (adThread != null) {
                ThreadManager.getInstance().quitHandlerThread(adThread, handler);
                adThread = null;
            }
            if (handler != null) {
                handler = null;
            }
        } catch (Throwable tx) {
        }
        appContext = null;


    }

    /**
     * Reacts to losing the surface according to state. During the request it defers by setting
     * closeRequested. While the selector is showing it tells the ad view about app status 1. After
     * the selector arrives it does nothing. Otherwise it saves the position when PLAYING and stops
     * the player asynchronously. Every path past NONE and DONE sets surfaceDestroyed, which
     * onSurfaceCreated then acts on.
     */
    @Override
    public void closeAdBySurfaceDestroy() {
        Logger2.info(TAG, "CloseAdVideoBySurfaceDestroy");

        if (state == AdState.AD_STATE_NONE || state == AdState.AD_STATE_DONE) {
            Logger2.error(TAG, "CloseAdVideoBySurfaceDestroy， state is none oe done, return ");
            return;
        }
        surfaceDestroyed = true;
        if (state == AdState.AD_STATE_CGIING) {
            closeRequested = true;
            return;
        }
        if (state == AdState.AD_STATE_ADSELECTING) {
            if (adView != null) {
                adView.informAppStatus(1);
            }
            return;
        }
        if (state == AdState.AD_STATE_ADSELECT_RECEIVED) {
            return;
        }
        try {
            // Only PLAYING refreshes the saved position; in PREPARED or PREPARING the previous
            // value stays for the reopen.
            if (state == AdState.AD_STATE_PLAYING) {
                lastPlayPosition = mediaPlayer.getCurrentPositionMs();
            }

            Logger2.info(TAG, "CloseAdVideoBySurfaceDestroy， mLastPlayPosition: " + lastPlayPosition);

            if (mediaPlayer != null) {
                // pauseAd is called first; for a later single-play item still preparing it only
                // sets pausePending, and stopAsync then discards that player.
                pauseAd();
                mediaPlayer.stopAsync();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            Logger2.printException(TAG, e);
        }
    }

    /**
     * Synchronized with the other close methods and with the ad-receipt callbacks, so a close
     * cannot interleave with dealReceivedAdItem. An active session is reported as USER_RETURN and
     * its player is paused and stopped; releaseHandlerThread runs in every case, even when the
     * state was already NONE or DONE.
     */
    @Override
    public void closeAd() {
        synchronized (this) {
            try {
                Logger2.info(TAG, "CloseVideo, state: " + state);
                if (state != AdState.AD_STATE_DONE
                        && state != AdState.AD_STATE_NONE) {
                    state = AdState.AD_STATE_DONE;
                    if (adView != null) {
                        adView.informAdSkipped(AdView.SkipCause.USER_RETURN);
                    }
                    if (mediaPlayer == null) {
                        Logger2.error(TAG, "CloseAd, mMediaPlayer is null");
                    } else {
                        try {
                            mediaPlayer.pause();
                        } catch (Exception ex) {
                        }
                        try {
                            mediaPlayer.stop();
                            mediaPlayer = null;
                        } catch (Exception ex) {
                            Logger2.printException(TAG, ex);
                        }

                    }

                }
                releaseHandlerThread();
            } catch (Exception ex) {
                Logger2.printException(TAG, ex);
            }
        }
    }

    /**
     * Same as closeAd except that the player is stopped with stopAsync rather than stop.
     */
    @Override
    public void closeAdAsync() {
        synchronized (this) {
            try {
                Logger2.info(TAG, "CloseVideo, state: " + state);
                if (state != AdState.AD_STATE_DONE
                        && state != AdState.AD_STATE_NONE) {
                    state = AdState.AD_STATE_DONE;
                    if (adView != null) {
                        adView.informAdSkipped(AdView.SkipCause.USER_RETURN);
                    }
                    if (mediaPlayer == null) {
                        Logger2.error(TAG, "CloseAd, mMediaPlayer is null");
                    } else {
                        try {
                            mediaPlayer.pause();
                        } catch (Exception ex) {
                        }
                        try {
                            mediaPlayer.stopAsync();
                            mediaPlayer = null;
                        } catch (Exception ex) {
                            Logger2.printException(TAG, ex);
                        }

                    }

                }
                releaseHandlerThread();
            } catch (Exception ex) {
                Logger2.printException(TAG, ex);
            }
        }
    }

    /**
     * Same as closeAd but reports REQUEST_TIMEOUT to the ad view.
     */
    @Override
    public void closeAdForTimeout() {
        synchronized (this) {
            try {
                Logger2.info(TAG, "CloseAdForTimeout, state: " + state);
                if (state != AdState.AD_STATE_DONE
                        && state != AdState.AD_STATE_NONE) {
                    state = AdState.AD_STATE_DONE;
                    if (adView != null) {
                        adView.informAdSkipped(AdView.SkipCause.REQUEST_TIMEOUT);
                    }
                    if (mediaPlayer == null) {
                        Logger2.error(TAG, "CloseAdForTimeout, mMediaPlayer is null");
                    } else {
                        try {
                            mediaPlayer.pause();
                        } catch (Exception ex) {
                        }
                        try {
                            mediaPlayer.stop();
                            mediaPlayer = null;
                        } catch (Exception ex) {
                            Logger2.printException(TAG, ex);
                        }

                    }

                }
                releaseHandlerThread();
            } catch (Exception ex) {
                Logger2.printException(TAG, ex);
            }
        }
    }

    @Override
    public int getDevice() {
        return DeviceUtils2.getDeviceType();
    }

    /**
     * Unlike the close methods, this is not synchronized and stops the player without pausing it
     * first; it reports USER_SKIP and always tears down.
     */
    @Override
    public void skipAd() {
        Logger2.info(TAG, "SkipAd ");
        if (state != AdState.AD_STATE_DONE
                && state != AdState.AD_STATE_NONE) {
            state = AdState.AD_STATE_DONE;
            if (adView != null) {
                adView.informAdSkipped(AdView.SkipCause.USER_SKIP);
            }
            if (mediaPlayer == null) {
                Logger2.error(TAG, "SkipAd, mMediaPlayer is null");
            } else {
                try {
                    mediaPlayer.stop();
                    mediaPlayer = null;
                } catch (Exception ex) {
                    Logger2.printException(TAG, ex);
                }
            }
        }
        releaseHandlerThread();
    }

    /**
     * Handles the return of the surface. A deferred prepared notice is delivered first, through
     * message 102 after 200 ms, and that path leaves surfaceDestroyed unchanged. Otherwise nothing
     * happens unless the surface had been destroyed. A close deferred during the request re-runs
     * loadAd. The selector states only inform the ad view. Any other state reopens the player at
     * the saved position.
     */
    @Override
    public void onSurfaceCreated() {
        if (needOpenOnCreated) {
            Logger2.info(TAG,
                    "OnSurfaceCreate, NeedOpenPlayerOnCreated, doplay");
            needOpenOnCreated = false;

            TVKThreadPool.sendMessageDelayed(handler, 102, 0, 0, null, 200);
            return;
        }
        if (surfaceDestroyed) {
            surfaceDestroyed = false;
        } else {
            Logger2.info(TAG, "OnSurfaceCreate, ContinuePlay, do nothing");
            return;
        }
        // Re-running the request sets state back to CGIING; resumePending then makes the next
        // prepare report onAdPrepared again.
        if (closeRequested) {
            Logger2.info(TAG,
                    "OnSurfaceCreate, ContinuePlay, need get url");
            loadAd(videoInfo, definition, userInfo);
            resumePending = true;
            if (preRollAdListener != null) {
                preRollAdListener.onAdContinuePlay();
            }
            return;
        } else {
            if (state == AdState.AD_STATE_ADSELECTING) {
                if (adView != null) {
                    adView.informAppStatus(2);
                }
                return;
            } else if (state == AdState.AD_STATE_ADSELECT_RECEIVED) {
                return;
            }
            Logger2.info(TAG,
                    "OnSurfaceCreate, ContinuePlay, need continue play, startPosition: "
                            + lastPlayPosition);
            resumePending = true;
            if (preRollAdListener != null) {
                preRollAdListener.onAdContinuePlay();
            }
            // resumePending is set first so that PLAYER_PREPARED reports onAdPrepared and does not
            // auto-start a later single-play item.
            state = AdState.AD_STATE_PREPARING;
            try {
                createPlayer(createPlayerType());
                if (jointPlay) {
                    mediaPlayer.openPlayerByURL(playUrl, null,
                            lastPlayPosition, 0);
                } else {
                    // In single play the saved position is an offset within the current item,
                    // because lastPlayPosition came straight from that item's player.
                    mediaPlayer.openPlayerByURL(adItems.get(index).getUrl(), null, lastPlayPosition, 0);
                }
            } catch (Exception ex) {
                Logger2.printException(TAG, ex);
                Logger2.info(TAG,
                        "OnSurfaceCreate, ContinuePlay, exception happed "
                                + ex.toString());
                int lastPlayPosition = 0;
                if (adView != null) {
                    lastPlayPosition = adView.getAdPlayedDuration();
                    adView.informAdSkipped(AdView.SkipCause.PLAY_FAILED);
                }
                reset(TVKVideoPreAdImpl.this);
                if (preRollAdListener != null) {
                    preRollAdListener.onAdPlayError(112112,
                            lastPlayPosition);
                }
            }
        }
    }

    @Override
    public boolean isAdSelectorReceived() {
        return adSelectorReceived;
    }

    @Override
    public long getAdDuration() {
        return totalDuration;
    }

    @Override
    public boolean isAdMidPagePresent() {
        if (adView == null) {
            Logger2.warn(TAG, "Ad IsAdMidPagePresent adview is null");
            return false;
        }
        return adView.hasLandingView();
    }

    @Override
    public void pauseAd() {
        if (!jointPlay && state == AdState.AD_STATE_PREPARING && !surfaceDestroyed && index >= 1) {
            pausePending = true;
            return;
        }

        if (state != AdState.AD_STATE_PLAYING || mediaPlayer == null) {
            Logger2.warn(TAG, "pauseAd, state error or mediaPlayer is null");
            return;
        }
        Logger2.info(TAG, "pauseAd");

        try {
            mediaPlayer.pause();
        } catch (Exception ex) {
            Logger2.printException(TAG, ex);
        }
    }

    @Override
    public void removeAdMidPage() {
        if (adView == null) {
            Logger2.warn(TAG, "Ad RemoveAdMidPage adview is null");
            return;
        }
        if (adView.hasLandingView()) {
            adView.closeLandingView();
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
            } catch (Exception ex) {
                Logger2.printException(TAG, ex);
            }
        }
    }

    /**
     * True while the ad is waiting for the surface or is reopening after a surface loss.
     */
    @Override
    public boolean isContinuePlaying() {
        return resumePending || surfaceDestroyed;
    }

    @Override
    public boolean isNotStarted() {
        return !started;
    }

    @Override
    public boolean isPausing() {
        // With no player, or in NONE or DONE, the ad counts as not pausing regardless of the last
        // player state.
        if (mediaPlayer == null || state == AdState.AD_STATE_DONE
                || state == AdState.AD_STATE_NONE) {
            return false;
        }
        return mediaPlayer.isPausing();
    }

    @Override
    public boolean isPlaying() {
        try {
            // While the selector view is showing there is no player yet, but the ad still counts
            // as playing.
            if (state == AdState.AD_STATE_ADSELECTING) {
                return true;
            }
            if (mediaPlayer == null || state == AdState.AD_STATE_DONE
                    || state == AdState.AD_STATE_NONE) {
                return false;
            }
            return mediaPlayer.isPlaying();
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * Returns 0 once DONE or while the surface is gone. In single play it adds up completed item
     * durations plus the current position, but only while PLAYING: with durations 15000 and 30000,
     * index 2 and position 5000, it returns 50000.
     */
    @Override
    public int reportPlayPosition() {
        if (state == AdState.AD_STATE_DONE || surfaceDestroyed) {
            return 0;
        }
        if (jointPlay) {
            if (mediaPlayer == null) {
                return 0;
            }
            return (int) mediaPlayer.getCurrentPositionMs();
        } else {
            int totalPosition = 0;
            for (int i = 0; i < index; i++) {
                totalPosition += adItems.get(i).getDuration();
            }
            if (mediaPlayer != null && state == AdState.AD_STATE_PLAYING) {
                totalPosition += (int) mediaPlayer.getCurrentPositionMs();
            }
            return totalPosition;
        }
    }

    @Override
    public void onClickReturn() {
        if (adView == null || !failed) {
            return;
        }
        Logger2.info(TAG, "onClickReturn");
        try {
            adView.informAdSkipped(AdView.SkipCause.USER_RETURN);
        } catch (Exception ex) {
            Logger2.printException(TAG, ex);
        }

    }

    @Override
    public void onClickPlay() {
        try {
            if (adView == null || !failed) {
                return;
            }
            Logger2.info(TAG, "onClickPlay");
            adView.informVideoPlayed();
        } catch (Exception ex) {
            Logger2.info(TAG, "informVideoPlayed exception, :" + ex.toString());
        }
    }

    /**
     * Remaining time is totalDuration minus the played time. In joint play, 45000 total at
     * position 10000 leaves 35000. The single-play branch adds the current position whatever the
     * state, unlike reportPlayPosition.
     */
    @Override
    public long getRemainTimeMs() {
        if (jointPlay) {
            if (mediaPlayer != null) {
                return totalDuration - mediaPlayer.getCurrentPositionMs();
            } else {
                return 0;
            }
        } else {
            int totalPosition = 0;
            for (int i = 0; i < index; i++) {
                totalPosition += adItems.get(i).getDuration();
            }
            if (mediaPlayer != null) {
                totalPosition += (int) mediaPlayer.getCurrentPositionMs();
            }
            return totalDuration - totalPosition;
        }
    }

    /**
     * Same sum as the single-play branch of getRemainTimeMs; in joint play the player position
     * alone covers all clips, because they play as one URL.
     */
    @Override
    public long getPlayedTimeMs() {
        if (jointPlay) {
            if (mediaPlayer != null) {
                return mediaPlayer.getCurrentPositionMs();
            } else {
                return 0;
            }
        } else {
            int totalPosition = 0;
            for (int i = 0; i < index; i++) {
                totalPosition += adItems.get(i).getDuration();
            }
            if (mediaPlayer != null) {
                totalPosition += (int) mediaPlayer.getCurrentPositionMs();
            }
            return totalPosition;
        }
    }

    @Override
    public String getAdRequestId() {
        // "NONE" stands in while no request has been built.
        if (TextUtils.isEmpty(adRequestId)) {
            return "NONE";
        }
        return adRequestId;
    }

    @Override
    public int captureImageInTime(int width, int height) throws IllegalAccessException {
        // Capture runs only while PLAYING; a non-positive width or height is replaced by the
        // video's own size, and a negative id from the player is turned into
        // IllegalAccessException.
        if (state == AdState.AD_STATE_PLAYING && mediaPlayer != null) {
            Logger2.info(TAG, "CaptureImageInTime, width:" + width + " height:" + height + " position: " + mediaPlayer.getCurrentPositionMs());
            if (width <= 0 || height <= 0) {
                width = mediaPlayer.getVideoWidth();
                height = mediaPlayer.getVideoHeight();
            }
            String url;
            if (jointPlay) {
                url = playUrl;
            } else {
                url = adItems.get(index).getUrl();
            }
            // The URL captured is the one being played: the clip list in joint play, or the
            // current item's URL in single play.
            int imageCaptureClassId = mediaPlayer.captureImageInTime(url, 99, width, height
                    , TVKMediaPlayerConfig.PlayerConfig.ad_post_seek_search_range.getValue()
                    , TVKMediaPlayerConfig.PlayerConfig.enable_hls_cap_seek_inter.getValue()
                    , TVKMediaPlayerConfig.PlayerConfig.hls_cap_seek_max_time.getValue());
            if (imageCaptureClassId < 0) {
                throw new IllegalAccessException("Create capture image class failed");
            }
            return imageCaptureClassId;
        }

        Logger2.info(TAG, "CaptureImageInTime, mediaplayer is not running");
        AppLog.record("ad mediaplayer is not running");
        // Callers cannot tell this 0 apart from a real capture id of 0.
        return 0;
    }

    @Override
    public void triggerInstantUIStrategy(Map<String, Object> params) {
        if (adView != null) {
            adView.triggerInstantUIStrategy(params);
        }
    }

    @Override
    public boolean setOutputMute(boolean isMute) {
        // Stored before the player call so that players created later by createPlayer start with
        // the same mute setting; the method always returns true.
        this.outputMute = isMute;
        if (mediaPlayer != null) {
            mediaPlayer.setOutputMute(isMute);
        }
        return true;
    }

    @Override
    public void setAudioGainRatio(float gain) {
        // Stored for createPlayer; failures from the current player are ignored.
        audioGain = gain;
        try {
            if (mediaPlayer != null) {
                mediaPlayer.setAudioGainRatio(gain);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void setEnableClick(boolean enableClick) {
        try {
            if (adView != null) {
                adView.setEnableClick(enableClick);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void updateUserInfo(TVKUserInfo userInfo) {
        // Takes effect on the next loadAd, including the reload done by onSurfaceCreated.
        this.userInfo = userInfo;
        Logger2.info(TAG, "updateUserInfo, uin: " + this.userInfo.getUin() + ", vip: " + this.userInfo.isVip());
    }

    @Override
    public void updatePlayerView(ITVKVideoViewBase viewBase) {
        // Any view that is not a TVKPlayerVideoView clears videoView, so the later attach and
        // render calls receive no view.
        if (viewBase != null && viewBase instanceof TVKPlayerVideoView) {
            videoView = (TVKPlayerVideoView) viewBase;
        } else {
            videoView = null;
        }
        // While PLAYING, the ad view is moved from its old container into the new view; removing
        // it first avoids adding a view that still has a parent.
        if (state == AdState.AD_STATE_PLAYING && adView != null && videoView != null) {
            try {
                if (adView.getParent() != null) {
                    ViewGroup parent = (ViewGroup) adView.getParent();
                    parent.removeView(adView);
                }
                adView.attachTo(videoView);
            } catch (Exception e) {
                Logger2.warn(TAG, "updatePlayerView,ex:" + e.toString());
            }
        }
        updateRenderView(null);
    }

    /**
     * Key handling goes entirely to the ad view; with no ad view the event is reported as not
     * consumed.
     */
    @Override
    public boolean onKeyEvent(KeyEvent event) {
        Logger2.info(TAG, "onKeyEvent");
        boolean keyevent = false;
        if (adView != null) {
            keyevent = adView.onKeyEvent(event);
        } else {
            Logger2.info(TAG, "mAdView is null");
            keyevent = false;
        }
        return keyevent;
    }

    @Override
    public void onSeekAd(int time) {
    }

    @Override
    public void onVolumnChange(float volume) {
        setAudioGainRatio(volume);
    }

    /**
     * Also pauses a player that is only preparing; requestPaused keeps startAd, resumeAd and
     * onLandingViewClosed from restarting it.
     */
    @Override
    public void onPauseApplied() {
        Logger2.error(TAG, "onPauseAdApplied ");
        requestPaused = true;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.pause();
            } catch (Exception ex) {
                Logger2.printException(TAG, ex);
            }
        }
    }

    /**
     * Restarts the player whatever the state or landing view, unlike resumeAd.
     */
    @Override
    public void onResumeApplied() {
        Logger2.error(TAG, "onResumeAdApplied ");
        requestPaused = false;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.start();
            } catch (Exception ex) {
                Logger2.printException(TAG, ex);
            }
        }
    }

    @Override
    public void onFullScreenClicked() {
        Logger2.info(TAG, "onFullScreenClicked");
        if (preRollAdListener != null) {
            preRollAdListener.onFullScreenClicked();
        }
    }

    /**
     * The listener is told before the pause, so it hears about the landing view even when no
     * player exists.
     */
    @Override
    public void onLandingViewWillPresent() {
        if (preRollAdListener != null) {
            preRollAdListener.onLandingViewWillPresent();
        }
        if (mediaPlayer == null) {
            Logger2.warn(TAG, "onLandingViewWillPresent, mediaPlayer is null");
            return;
        }
        Logger2.info(TAG, "onLandingViewWillPresent,");
        try {
            mediaPlayer.pause();
        } catch (Exception ex) {
            Logger2.printException(TAG, ex);
        }
    }

    @Override
    public void onLandingViewPresented() {
    }

    /**
     * Restarts playback and marks PLAYING unless the app has requested a pause; the listener is
     * notified in either case.
     */
    @Override
    public void onLandingViewClosed() {
        if (mediaPlayer == null) {
            Logger2.warn(TAG, "onLandingViewClosed, mediaPlayer is null");
            return;
        }
        Logger2.info(TAG, "onLandingViewClosed, mIsRequestPause: "
                + requestPaused);
        try {
            if (!requestPaused) {
                mediaPlayer.start();
                state = AdState.AD_STATE_PLAYING;
            }
        } catch (Exception ex) {
            Logger2.printException(TAG, ex);
        }

        if (preRollAdListener != null) {
            preRollAdListener.onLandingViewClosed();
        }
    }

    @Override
    public void onGetTickerInfoList(final List<AdTickerInfo> items) {
        if (null == items) {
            Logger2.error(TAG, "onGetTickerInfoList, videoList is null ");
            return;
        }

        Logger2.info(TAG, "onGetTickerInfoList, videoList size: "
                + items.size());

    }

    @Override
    public void onIvbDestoryed() {
    }

    /**
     * isAll ends the whole session as completed with duration 0 after FORCE_SKIP. Otherwise joint
     * play jumps to the next clip inside the same URL. Single play advances index exactly as
     * PLAYER_COMPLETE does and finishes when index reaches the item count.
     */
    @Override
    public void onForceSkipAd(boolean isAll) {
        Logger2.info(TAG, "onForceSkipAd: skipAll: " + isAll);
        if (isAll) {
            try {
                // With no player this throws, and the exception is caught and logged, so the skip
                // still goes ahead.
                mediaPlayer.stop();
                mediaPlayer = null;
            } catch (Exception ex) {
                Logger2.printException(TAG, ex);
            }
            if (adView != null) {
                adView.close();
                adView.informAdSkipped(AdView.SkipCause.FORCE_SKIP);
            }
            reset(TVKVideoPreAdImpl.this);
            if (preRollAdListener != null) {
                preRollAdListener.onAdPlayCompleted(0);
            }
            return;
        }
        if (jointPlay) {
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.seekToNextClip();
                } catch (Exception ex) {
                    Logger2.printException(TAG, ex);
                }
            }
        } else {
            index++;
            if (index != adItems.size()) {
                doSinglePlayStep(TVKVideoPreAdImpl.this);
            } else {
                if (mediaPlayer == null) {
                    Logger2.error(TAG, "onForceSkipAd, mMediaPlayer is null");
                } else {
                    try {
                        mediaPlayer.stop();
                        mediaPlayer = null;
                    } catch (Exception ex) {
                        Logger2.printException(TAG, ex);
                    }
                }
                int lastPlayPosition = 0;
                if (adView != null) {
                    lastPlayPosition = adView.getAdPlayedDuration();
                    adView.informAdFinished();
                }
                reset(TVKVideoPreAdImpl.this);
                if (preRollAdListener != null) {
                    preRollAdListener.onAdPlayCompleted(lastPlayPosition);
                }
            }
        }
    }

    /**
     * An ad is skippable only when adView's video duration is below the configured
     * min_videosize_for_can_skip_video. With a minimum of 60 and a duration of 45 the short branch
     * runs; with 90 the listener is only told the skip did not happen (false).
     */
    @Override
    public void onSkipAdClicked() {
        if (adView == null) {
            Logger2.error(TAG, "onSkipAdClicked adview is null");
            return;
        }
        TVKMediaPlayerConfig.AdConfig config = TVKConfigProcess.findAdConfigByCid(videoInfo.getCid());
        if (config == null) {
            Logger2.info(TAG, "onSkipAdClicked, config is null ");
            return;
        }

        int videoDuration = adView.getVideoDuration();
        Logger2.info(TAG, "onSkipAdClicked, videoDuration: " + videoDuration
                + " isWarnerVideo: minvideosize_skip: " + config.min_videosize_for_can_skip_video);


        int lastPlayPosition;
        try {
            lastPlayPosition = adView.getAdPlayedDuration();
        } catch (Exception ex) {
            return;
        }
        if (videoDuration < config.min_videosize_for_can_skip_video) {
            // For a warner video with the special handling enabled, the listener gets false and
            // playback continues.
            if (adView.isWarnerVideo() && config.isSpecielDealForSkipWarner) {//版权不跳走全流程
                if (preRollAdListener != null) {
                    preRollAdListener.onSkipAdClicked(lastPlayPosition, false, adView.isWarnerVideo());
                }
            } else {
                adView.informAdSkipped(AdView.SkipCause.USER_SKIP);
                try {
                    mediaPlayer.pause();
                } catch (Exception ex) {
                }
                try {
                    mediaPlayer.stop();
                    mediaPlayer = null;
                } catch (Exception ex) {
                    Logger2.printException(TAG, ex);
                } finally {
                    // The finally block makes the reset and the listener callback happen even when
                    // stopping the player throws.
                    reset(TVKVideoPreAdImpl.this);
                    if (preRollAdListener != null) {
                        preRollAdListener.onSkipAdClicked(lastPlayPosition, true, adView.isWarnerVideo());
                    }
                }
            }
        } else {
            if (preRollAdListener != null) {
                preRollAdListener.onSkipAdClicked(lastPlayPosition, false, adView.isWarnerVideo());
            }
        }
    }

    /**
     * Static accessors expose private state and actions to other classes; each setter returns the
     * value it was given.
     */
    public static PreAdHandler getPreAdHandler(TVKVideoPreAdImpl preAd) {
        return preAd.handler;
    }

    public static void doSinglePlayStep(TVKVideoPreAdImpl preAd) {
        preAd.doPlayForSinglePlay();
    }

    public static void cancelProgressTimer(TVKVideoPreAdImpl preAd) {
        preAd.cancelProgressTimer();
    }

    public static List getAdItems(TVKVideoPreAdImpl preAd) {
        return preAd.adItems;
    }

    public static boolean isNotified(TVKVideoPreAdImpl preAd) {
        return preAd.notified;
    }

    public static ITVKPlayerBase getMediaPlayer(TVKVideoPreAdImpl preAd) {
        return preAd.mediaPlayer;
    }

    public static boolean setNotified(TVKVideoPreAdImpl preAd, boolean notified) {
        preAd.notified = notified;
        return notified;
    }

    public static PreRollAdListener getPreRollAdListener(TVKVideoPreAdImpl preAd) {
        return preAd.preRollAdListener;
    }

    public static long getTotalDuration(TVKVideoPreAdImpl preAd) {
        return preAd.totalDuration;
    }

    public static int getIndex(TVKVideoPreAdImpl preAd) {
        return preAd.index;
    }

    public static boolean isResumePending(TVKVideoPreAdImpl preAd) {
        return preAd.resumePending;
    }

    public static TVKPlayerVideoView getVideoView(TVKVideoPreAdImpl preAd) {
        return preAd.videoView;
    }

    public static boolean isPausePending(TVKVideoPreAdImpl preAd) {
        return preAd.pausePending;
    }

    public static boolean setResumePending(TVKVideoPreAdImpl preAd, boolean resumePending) {
        preAd.resumePending = resumePending;
        return resumePending;
    }

    public static AdState setState(TVKVideoPreAdImpl preAd, AdState state) {
        preAd.state = state;
        return state;
    }

    public static boolean setNeedOpenOnCreated(TVKVideoPreAdImpl preAd, boolean needOpenOnCreated) {
        preAd.needOpenOnCreated = needOpenOnCreated;
        return needOpenOnCreated;
    }

    public static boolean isJointPlay(TVKVideoPreAdImpl preAd) {
        return preAd.jointPlay;
    }

    public static LinkageAdView getAdView(TVKVideoPreAdImpl preAd) {
        return preAd.adView;
    }

    /**
     * Alias for releaseHandlerThread, used by every teardown path in this class.
     */
    public static void reset(TVKVideoPreAdImpl preAd) {
        preAd.releaseHandlerThread();
    }

    /**
     * Post-increment: returns the index before advancing, so with index 1 it returns 1 and leaves
     * 2.
     */
    public static int nextIndex(TVKVideoPreAdImpl preAd) {
        return preAd.index++;
    }

    /**
     * Returns 1 for the system player when the config asks for "system" or the self player is
     * unavailable, otherwise 2; the choice is also reported to the listener as info 11.
     */
    private int createPlayerType() {
        int playerType = 1;
        String desc = "";
        if (TVKMediaPlayerConfig.AdConfigStore.adConfig.pre_ad_player.equalsIgnoreCase("system")
                || !TVKPlayerStrategy.isSelfPlayerAvailable(appContext)) {
            playerType = 1;
            desc = "use_self_player is false or self player is not supported";
        } else {
            playerType = 2;
            desc = "use self player";
        }
        Logger2.info(TAG, "ad createPlayer, " + desc);
        if (preRollAdListener != null) {
            preRollAdListener.onAdInfo(11, playerType);
        }
        return playerType;
    }

    /**
     * Builds a new player for the current view, wires playerCallBack, and applies decoder,
     * duration, buffering, retry and audio settings from config and from the stored mute and gain.
     * preparedWhilePaused is cleared because the new player has not prepared yet.
     */
    private void createPlayer(int playerType) {
        preparedWhilePaused = false;
        TVKMediaPlayerConfig.AdConfig config = TVKConfigProcess.findAdConfigByCid(videoInfo.getCid());
        if (videoView != null) {
            videoView.setPostProcessingModel(0);
        }

        Context ctx = appContext;

        if (2 == playerType) {
            mediaPlayer = TVKPlayerBaseFactory.CreateSelfDevelopedMediaPlayer(ctx);
            mediaPlayer.updateRenderSurface(videoView);
            // The self player is forced to software decoding unless is_ad_use_ha allows hardware;
            // the global hardware check below can force it as well.
            if (!TVKMediaPlayerConfig.PlayerConfig.is_ad_use_ha.getValue().booleanValue()) {
                mediaPlayer.forcedToSoftwareDecoder();
            }
        } else {
            // 为安卓自带播放器对象
            mediaPlayer = TVKPlayerBaseFactory.CreateSystemMediaPlayer(ctx, videoView);
        }
        // 设置回调
        mediaPlayer.setPlayerCallBack(playerCallBack);

        if (!TVKPlayerStrategy.isEnabledHWDec(appContext)) {
            mediaPlayer.forcedToSoftwareDecoder();
        }

        if (totalDuration >= 0
                && TVKMediaPlayerConfig.PlayerConfig.vinfo_duration_enable.getValue().booleanValue()) {
            mediaPlayer.setCgiDurationMs(totalDuration);
        }

        mediaPlayer.setExtraParameters(14, TVKMediaPlayerConfig.PlayerConfig.buffer_pool_ad.getValue());

        // With max_adplay_timeout 10, the first call passes 10000 and the second 10000000.
        mediaPlayer.setExtraParameters(45, config.max_adplay_timeout * 1000, config.max_adretry_times, 0);

        mediaPlayer.setExtraParameters(44, 0, config.max_adplay_timeout * 1000 * 1000, 0);

        mediaPlayer.setExtraParameters(3, 99);
        // 最小缓存区
        mediaPlayer.setExtraParameters(1, 0, TVKMediaPlayerConfig.PlayerConfig.min_buffering_time.getValue() * 1000, 0);
        // 最大缓存区
        mediaPlayer.setExtraParameters(2, 0, TVKMediaPlayerConfig.PlayerConfig.max_buffering_time.getValue() * 1000, 0);
        // 播放同一个 url 内部重试次数
        mediaPlayer.setExtraParameters(6, TVKMediaPlayerConfig.PlayerConfig.ad_primary_url_retry_times.getValue());
        // 备用 url 的重试次数
        mediaPlayer.setExtraParameters(7, TVKMediaPlayerConfig.PlayerConfig.ad_bak_url_retry_times.getValue());
        mediaPlayer.setExtraParameters(8, TVKMediaPlayerConfig.PlayerConfig.ad_max_retry_times_once.getValue());
        // 最小只有缓存,seek 才不会清掉缓存
        if (TVKMediaPlayerConfig.PlayerConfig.least_buffer_size_for_seeking.getValue() > 0) {
            mediaPlayer.setExtraParameters(21, TVKMediaPlayerConfig.PlayerConfig.least_buffer_size_for_seeking.getValue());
        }

        if (TVKMediaPlayerConfig.PlayerConfig.hls_keep_alive.getValue()) {
            mediaPlayer.setExtraParameters(31, 1);
        }

        if (TVKMediaPlayerConfig.PlayerConfig.is_calculate_sample_diff.getValue()) {
            mediaPlayer.setExtraParameters(40, 1);
        }

        // Reapplied so a player rebuilt after a surface loss or for the next item keeps the user's
        // mute and volume.
        if (outputMute) {
            mediaPlayer.setOutputMute(outputMute);
        }
        if (audioGain != 1.0f) {
            mediaPlayer.setAudioGainRatio(audioGain);
        }

    }

    @Override
    public boolean isWarnerVideo() {
        if (adView != null) {
            return adView.isWarnerVideo();
        } else {
            return false;
        }
    }

    /**
     * Selector path: the ad view has a selector to show; startAd then attaches the view and moves
     * to ADSELECTING. totalDuration is whatever the last onReceiveAd computed, or 0 before any.
     */
    @Override
    public void onReceiveAdSelector(int arg0) {
        synchronized (this) {
            Logger2.info(TAG, "onReceiveAdSelector, state: " + state);
            adSelectorReceived = true;
            if (preRollAdListener != null) {
                preRollAdListener.onAdDurationReceived(totalDuration);
            }
            state = AdState.AD_STATE_ADSELECT_RECEIVED;
        }
    }

    /**
     * Entry point for ad items from the ad view. It sums their durations, hands them to
     * dealReceivedAdItem for playback, then reports per-item info keyed by index (format, vid and
     * duration as strings). It is ignored when there is no ad view or the session is already NONE
     * or DONE.
     */
    @Override
    public void onReceiveAd(final AdVideoItem[] items, int errCode) {
        synchronized (this) {
            try {
                if (adView == null
                        || (state == AdState.AD_STATE_DONE || state == AdState.AD_STATE_NONE)) {
                    Logger2.info(TAG, "onReceiveAd state error, state: " + state);
                    return;
                }
                if (items == null) {
                    Logger2.error(TAG, "dealReceivedAdItem, array is null");
                    // 播放失败，回调给app层
                    if (adView != null) {
                        adView.close();
                        adView.informAdSkipped(AdView.SkipCause.OTHER_REASON);
                    }
                    reset(TVKVideoPreAdImpl.this);
                    if (preRollAdListener != null) {
                        preRollAdListener.onAdPlayCompleted(0);
                    }
                    return;
                }
                boolean isWarner = false;
                if (adView != null) {
                    isWarner = adView.isWarnerVideo();
                }
                Logger2.info(TAG, "onReceiveAd, type: " + errCode
                        + ", itmes: " + items.length + ", isWarner: "
                        + isWarner);
                totalDuration = 0;
                for (int i = 0; i < items.length; i++) {
                    totalDuration += items[i].getDuration();
                }
                // While the selector is showing, the duration was already reported by
                // onReceiveAdSelector, so it is not sent twice.
                if (preRollAdListener != null && state != AdState.AD_STATE_ADSELECTING) {
                    preRollAdListener.onAdDurationReceived(totalDuration);
                }
                state = AdState.AD_STATE_RECEIVED_ADURL;

                dealReceivedAdItem(items);

                Map<Integer, Object> info = new HashMap<Integer, Object>();
                for (int i = 0; i < items.length; i++) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("format", String.valueOf(items[i].getCodeFormat()));
                    map.put("vid", String.valueOf(items[i].getVid()));
                    map.put("duration", String.valueOf(items[i].getDuration()));
                    info.put(i, map);
                }
                if (preRollAdListener != null) {
                    preRollAdListener.onAdItemsInfo(info);
                }
            } catch (Exception ex) {
                Logger2.printException(TAG, ex);
            }
        }
    }

    /**
     * PREPARED starts playback and the attach poll, unless a landing view is open or the app has
     * requested a pause (then only the state changes). ADSELECT_RECEIVED attaches the selector
     * view. Any other state is handed to resumeAd.
     */
    @Override
    public void startAd() {
        if (adView == null) {
            Logger2.error(TAG, "startAd, mAdView or mMediaPlayer is null, state: " + state);
            return;
        }
        Logger2.info(TAG, "startAd, mIsRequestPause: " + requestPaused);
        if (AdState.AD_STATE_PREPARED == state) {
            // 如果有中插落地页，则不播放广告视频
            if (adView.hasLandingView()) {
                Logger2.warn(TAG, "startAd, have midPage, return");
                return;
            }
            state = AdState.AD_STATE_PLAYING;
            started = true;
            try {
                startProgressTimer();
            } catch (OutOfMemoryError err) {
            }
            try {
                if (!requestPaused) {
                    mediaPlayer.start();
                }
            } catch (Exception ex) {
                Logger2.printException(TAG, ex);
            }

        } else {
            if (state != AdState.AD_STATE_ADSELECT_RECEIVED) {
                resumeAd();
                return;
            }
            if (adView == null) {
                return;
            }

            state = AdState.AD_STATE_ADSELECTING;

            if (videoView != null && adView.getParent() == null) {
                adView.attachTo(videoView);
            } else {
                Logger2.error(TAG, "onReceiveAdSelector, Dispview is error");
            }

        }
    }

    /**
     * Chooses how the ads are played. Depending on config, player availability and the proxy, it
     * picks joint or single play, direct URLs or proxy-served ones, then opens the first playback.
     * A false isNeedPlayAd or any exception ends the session. An exception is reported with code
     * 999 and position 0.
     */
    private void dealReceivedAdItem(final AdVideoItem[] items) {
        if (items == null) {
            Logger2.error(TAG, "dealReceivedAdItem, array is null");
            if (adView != null) {
                adView.close();
                adView.informAdSkipped(AdView.SkipCause.OTHER_REASON);
            }
            reset(TVKVideoPreAdImpl.this);
            if (preRollAdListener != null) {
                preRollAdListener.onAdPlayCompleted(0);
            }
            return;
        }
        if (preRollAdListener != null && !preRollAdListener.isNeedPlayAd()) {
            Logger2.error(TAG, "dealReceivedAdItem, need not play ad, ");
            if (adView != null) {
                adView.close();
                adView.informAdSkipped(AdView.SkipCause.REQUEST_TIMEOUT);
            }
            reset(TVKVideoPreAdImpl.this);
            preRollAdListener.onAdPlayCompleted(0);
            return;
        }
        boolean isWarner = false;
        if (adView != null) {
            isWarner = adView.isWarnerVideo();
        }
        Logger2.info(TAG, "dealReceivedAdItem, itmes: " + items.length
                + ", isWarner: " + isWarner);
        // An item that is not cached makes isAllLocal false; an empty array leaves it true.
        boolean isAllLocal = true;
        for (int i = 0; i < items.length; i++) {
            if (!items[i].isCache()) {
                isAllLocal = false;
            }
        }
        if (items.length == 1 && items[0].isStreaming()) {
            streaming = true;
        }

        TVKMediaPlayerConfig.AdConfig config = TVKConfigProcess.findAdConfigByCid(videoInfo.getCid());

        if (!TVKMediaPlayerConfig.AdConfigStore.adConfig.pre_ad_player.equalsIgnoreCase("self")
                || !TVKPlayerStrategy.isSelfPlayerAvailable(appContext) || !TVKMediaPlayerConfig.AdConfigStore.adConfig.use_joint_play
                || streaming) {
            jointPlay = false;
        }
        state = AdState.AD_STATE_PREPARING;
        try {
            // The proxy is used only when some item is not cached, config enables download, the
            // proxy exists with P2P, and use_proxy is on; an empty reply falls back to the plain
            // clip list or play infos.
            if (!isAllLocal && config.is_use_download && TVKFactoryManager.getPlayManager() != null
                    && TVKFactoryManager.getPlayManager().isExistP2P() && TVKMediaPlayerConfig.PlayerConfig.use_proxy.getValue().booleanValue()) {
                Logger2.info(TAG, "use download local proxy ");
                if (TVKFactoryManager.getPlayManager() == null) {
                    return;
                }
                TVKFactoryManager.getPlayManager().setCookie(userInfo.getLoginCookie());
                TVKFactoryManager.getPlayManager().pushEvent(6);
                TVKFactoryManager.getPlayManager().setAdvDownloadListener(downloadListener);
                String advPlayXml = AdRequestHelper.buildPlayInfoXml(items);
                String result = TVKFactoryManager.getPlayManager().startAdvPlay(advPlayXml);
                if (jointPlay) {
                    if (TextUtils.isEmpty(result)) {
                        playUrl = AdRequestHelper.buildSingleClipsXml(items);
                        doPlayForJointPlay();
                    } else {
                        adItemList = AdRequestHelper.parsePlayInfoXml(result);
                        playUrl = AdRequestHelper.buildClipsXml(items, adItemList);
                        doPlayForJointPlay();
                    }

                } else {
                    if (TextUtils.isEmpty(result)) {
                        adItems = AdRequestHelper.buildSinglePlayInfos(items);
                        doSinglePlayStep(TVKVideoPreAdImpl.this);
                    } else {
                        adItemList = AdRequestHelper.parsePlayInfoXml(result);
                        adItems = AdRequestHelper.buildFileInfos(items, adItemList);
                        doSinglePlayStep(TVKVideoPreAdImpl.this);
                    }
                }
            } else {
                if (jointPlay) {
                    playUrl = AdRequestHelper.buildSingleClipsXml(items);
                    doPlayForJointPlay();
                } else {
                    adItems = AdRequestHelper.buildSinglePlayInfos(items);
                    doSinglePlayStep(TVKVideoPreAdImpl.this);
                }
            }
            // Posted after playback has been opened, so download-finished can be reported on the
            // ad thread without waiting for the proxy.
            if (isAllLocal) {
                Logger2.info(TAG, " all ad is local file, haveNotify: "
                        + notified);
                TVKThreadPool.sendMessage(handler, 101, 0, 0, null);
            }
        } catch (Exception ex) {
            Logger2.error(TAG, "dealReceivedAdItem, pack Exception");
            if (adView != null) {
                adView.informAdSkipped(AdView.SkipCause.PLAY_FAILED);
            }
            if (preRollAdListener != null) {
                //播放失败，回调给app层
                preRollAdListener.onAdPlayError(999, 0);
            }
            reset(TVKVideoPreAdImpl.this);
            return;
        }
    }

    @Override
    public void onFinishAd(int errCode) {
        Logger2.info(TAG, "onFinishAd");
        if (preRollAdListener != null) {
            preRollAdListener.onFinishAd(errCode);
        }
    }

    @Override
    public void onFailed(ErrorCode error) {
        Logger2.error(TAG, "onFailed, errcode: " + error.getCode() + " msg: "
                + error.getMsg());
        if (error.getCode() == 101 || error.getCode() == 200) {
            failed = true;
        }
        int errCode = error.getCode();
        reset(TVKVideoPreAdImpl.this);
        if (preRollAdListener != null) {
            preRollAdListener.onAdRequestFailed(errCode, errCode == 200,
                    error.isNoAdForStrategy());
        }

    }

    @Override
    public Object onCustomCommand(String param, Object obj) {
        if (preRollAdListener != null) {
            return preRollAdListener.onCustomCommand(param, obj);
        }
        return null;
    }

    @Override
    public void onSwitchAd(int index,
                           AdVideoItem adVideoItem, LinkageView linkageView) {
        Logger2.info(TAG, "onSwitchAd");
        if (preRollAdListener != null) {
            preRollAdListener.onSwitchAd(index, adVideoItem, linkageView);
        }
    }

    @Override
    public void onReturnClicked() {
        if (appContext != null
                && appContext.getResources().getConfiguration().orientation == 2) {
            Logger2.info(TAG,
                    "onReturnClicked ORIENTATION_LANDSCAPE, exit fullscreen");
            if (preRollAdListener != null) {
                preRollAdListener.onExitFullScreen();
            }
            return;
        }
        Logger2.info(TAG, "onReturnClicked, return");
        int lastPlayPosition;
        try {
            lastPlayPosition = adView.getAdPlayedDuration();
        } catch (Exception ex) {
            Logger2.printException(TAG, ex);
            if (preRollAdListener != null) {
                preRollAdListener.onReturnClicked(0);
            }
            return;
        }
        if (preRollAdListener != null) {
            preRollAdListener.onReturnClicked(lastPlayPosition);
        }
    }

    @Override
    public void onWarnerTipClick() {
        Logger2.info(TAG, "onWarnerTipClick ");
        if (preRollAdListener != null) {
            preRollAdListener.onWarnerTipClick();
        }
    }

}
