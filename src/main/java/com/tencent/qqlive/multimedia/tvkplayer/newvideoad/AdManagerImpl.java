/*
 * Fronts an ad engine (FrameAdManager) and a separate break-time loader (BaseVideoAd) behind
 * ITVKAdMgr. Calls from the player are null-checked and passed to the engine. loadAd also caches
 * the video info, definition and user info so the break loader can be started with the same
 * values. EngineEventBridge relays engine callbacks to the registered AdMgrListener.
 * BreakEventBridge keeps the break times it receives and pushes live, ivb and super ivb breaks
 * into the engine, while mid breaks go to the listener.
 */
package com.tencent.qqlive.multimedia.tvkplayer.newvideoad;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.base.AdTickerItem;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.base.BaseVideoAd;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.base.LiveIvbInfo;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.base.VideoAdCallback;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.frame.FrameAdApi;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.frame.FrameAdManager;
import com.tencent.qqlive.multimedia.tvkplayer.plugin.PlayerPlugin;

import java.util.List;
import java.util.Map;

public class AdManagerImpl implements ITVKAdMgr, PlayerPlugin {

    private static final String MTAG = "MediaPlayerMgr[Ad][TVKAdMgr.java]";

    /**
     * Created in the constructor and not reassigned anywhere in this class.
     */
    private FrameAdApi engine;
    private AdMgrListener adListener;
    private TVKPlayerVideoInfo videoInfo;
    /**
     * Holds the definition string passed to loadAd or setDefinition; it is what loadAdBreaks hands
     * to the break loader as its second argument.
     */
    private String vid;
    private TVKUserInfo userInfo;

    // loader for ad break times (ivb, super ivb, mid)
    private VideoAdCallback breakLoader;

    /**
     * Latest non-null values delivered by the break loader; a null delivery keeps the previous
     * value.
     */
    private LiveIvbInfo breakTime;
    private List<AdTickerItem> ivbBreaks;
    private List<AdTickerItem> superBreaks;
    private List<AdTickerItem> midBreaks;

    public AdManagerImpl(Context context, ITVKVideoViewBase videoView) {
        Logger2.info(MTAG, "construct Ad manager");
        this.engine = new FrameAdManager(context, videoView);
        // The bridge is attached right after construction, so engine callbacks from then on reach
        // adListener once one is set.
        this.engine.setListener(new EngineEventBridge());

        // create break time loader
        this.breakLoader = new BaseVideoAd(context);
        this.breakLoader.setListener(new BreakEventBridge());
    }

    @Override
    public void loadAd(TVKPlayerVideoInfo videoInfo, String definition,
        TVKUserInfo userInfo) {
        // If any argument is null, the engine load is skipped and the cached fields keep their
        // older values, but loadAdBreaks still runs below and may request breaks with those older
        // values.
        if (this.engine != null && videoInfo != null
            && definition != null && userInfo != null) {
            this.videoInfo = videoInfo;
            this.vid = definition;
            this.userInfo = userInfo;
            this.engine.loadAd(videoInfo, definition, userInfo);
        }
        loadAdBreaks();
    }

    private void loadAdBreaks() {
        // All three cached fields must be non-null; before any successful loadAd or setters they
        // are null, so the break request is only logged and skipped.
        if (videoInfo == null || vid == null || userInfo == null) {
            Logger2.info(MTAG,
                "break ad process , load ad break time failed , params null");
            return;
        }
        Logger2.info(MTAG,
            "break ad process , load ad break time");
        // ready to load ad break time
        breakLoader.loadAd(videoInfo, vid, userInfo);
    }

    @Override
    public void release() {
        // Only the engine is released; the break loader and the cached break data are left as they
        // are.
        if (this.engine != null) {
            this.engine.release();
        }

    }

    @Override
    public boolean isAdShowing() {
        if (this.engine != null) {
            return this.engine.isAdShowing();
        }
        return false;
    }

    @Override
    public void removeLandingView() {
        if (this.engine != null) {
            this.engine.removeLandingView();
        }
    }

    @Override
    public void setAdListener(AdMgrListener listener) {
        // A null listener is ignored, so the previous one stays registered and this method cannot
        // clear it.
        if (listener != null) {
            Logger2.warn(MTAG, "ad api, update listener");
            this.adListener = listener;
        }
    }

    @Override
    public void setView(ITVKVideoViewBase videoView) {
        if (this.engine != null && videoView != null) {
            this.engine.setView(videoView);
        }
    }

    @Override
    public void setVideoInfo(TVKPlayerVideoInfo info) {
        // The cache is updated only when the engine exists, so the cached info and the engine stay
        // in step.
        if (this.engine != null && info != null) {
            this.videoInfo = info;
            this.engine.setVideoInfo(info);
        }
    }

    @Override
    public void setDefinition(String definition) {
        if (this.engine != null && definition != null) {
            this.vid = definition;
            this.engine.setDefinition(definition);
        }
    }

    @Override
    public void setUserInfo(TVKUserInfo info) {
        if (this.engine != null && info != null) {
            this.userInfo = info;
            this.engine.setUserInfo(info);
        }
    }

    @Override
    public void closeAd() {
        if (this.engine != null) {
            this.engine.closeAd();
        }
    }

    @Override
    public void setRealTimeStrategy(Map<String, Object> params) {
        if (this.engine != null && params != null) {
            this.engine.setRealTimeStrategy(params);
        }
    }

    @Override
    public boolean onTouchEvent(View view, MotionEvent event) {
        if (this.engine != null && view != null && event != null) {
            return this.engine.onTouchEvent(view, event);
        }
        return false;
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        // The engine's result is not used and false is always returned, so this method never
        // reports a key event as consumed.
        if (this.engine != null && event != null) {
            this.engine.onKeyEvent(event);
        }
        return false;
    }

    @Override
    public void sendCommand(int msg, int arg1, int arg2, String params,
        Object obj) {
        if (this.engine != null) {
            this.engine.sendCommand(msg, arg1, arg2, params, obj);
        }
    }

    /**
     * Private constructor: only AdManagerImpl creates this bridge, and it writes straight into the
     * outer class's cached break fields.
     */
    public class BreakEventBridge implements VideoAdCallback.AdBreakListener {
        private BreakEventBridge() {}

        @Override
        public void onLiveBreakTime(LiveIvbInfo info) {
            if (info != null) {
                Logger2.info(MTAG,
                    "ad event , receive live ivb ad break time , send");
                breakTime = info;
            } else {
                Logger2.info(MTAG,
                    "ad event , receive live ivb ad break time , but null");
            }

            // Reads the cached field, not info, so a null delivery re-sends the last known live
            // break time to the engine.
            if (breakTime != null && engine != null) {
                engine.setLiveBreakTime(breakTime);
            }
        }

        @Override
        public void onIvbBreakList(List<AdTickerItem> breaks) {
            if (breaks != null) {
                Logger2.info(MTAG,
                    "ad event , receive ivb ad break time , send");
                ivbBreaks = breaks;
            } else {
                Logger2.info(MTAG,
                    "ad event , receive ivb ad break time , but null");
            }

            // As with live breaks, a null list re-sends the previously cached ivb breaks to the
            // engine.
            if (ivbBreaks != null && engine != null) {
                engine.setIvbBreakTimes(ivbBreaks);
            }
        }

        @Override
        public void onSuperIvbBreakList(List<AdTickerItem> breaks) {
            if (breaks != null) {
                Logger2.info(MTAG,
                    "ad event , receive super ivb ad break time , send");
                superBreaks = breaks;
            } else {
                Logger2.info(MTAG,
                    "ad event , receive super ivb ad break time , but null");
            }

            // A null delivery re-sends the previously cached super ivb breaks to the engine.
            if (superBreaks != null && engine != null) {
                engine.setSuperIvbBreakTimes(superBreaks);
            }
        }

        @Override
        public void onMidBreakList(List<AdTickerItem> breaks) {
            if (breaks != null) {
                Logger2.info(MTAG,
                    "ad event , receive mid ad break time , send");
                midBreaks = breaks;
            } else {
                Logger2.warn(MTAG,
                    "ad event , receive mid ad break time , but null");
            }

            // Mid breaks go to adListener rather than the engine, and unlike the other kinds a
            // null delivery forwards nothing, even when an earlier list is cached in midBreaks.
            if (adListener != null && breaks != null) {
                adListener.onMidBreakList(breaks);
            }
        }

        @Override
        public void onBreakError(int code) {
            // Errors are only logged; the cached break data stays as it was.
            Logger2.warn(MTAG,
                "ad event , receive ad break time error : " + code);
        }
    }

    /**
     * Each callback is passed to adListener; with no listener, onCustomCommand returns null,
     * getAdDuration returns 0 and the other events are dropped.
     */
    public class EngineEventBridge implements FrameAdApi.Listener {
        private EngineEventBridge() {}

        @Override
        public Object onCustomCommand(AdType adType, String cmd, Object params) {
            if (adListener != null) {
                return adListener.onAdCommand(adType, cmd, params);
            }
            return null;
        }

        @Override
        public void onAdClosed(AdType adType) {
            if (adListener != null) {
                adListener.onAdClosed(adType);
            }
        }

        @Override
        public void onAdEvent(AdEvent event, AdType currentType, int errCode,
            int detailCode, Object params) {
            if (adListener != null) {
                adListener.onAdEvent(event, currentType, errCode, detailCode,
                    params);
            }
        }

        @Override
        public long getAdDuration(AdType adType) {
            if (adListener != null) {
                return adListener.getAdDuration(adType);
            }
            return 0;
        }

        @Override
        public void onAdReceived(AdType adType) {
            if (adListener != null) {
                adListener.onAdReceived(adType);
            }
        }

        @Override
        public void onLandingViewPresent(AdType adType) {
            if (adListener != null) {
                adListener.onLandingViewPresent(adType);
            }
        }

        @Override
        public void onLandingViewClosed(AdType adType) {
            if (adListener != null) {
                adListener.onLandingViewClosed(adType);
            }
        }
    }
}
