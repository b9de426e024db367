/*
 * Static factory that builds the player's ad components: mid-roll controllers, pre-roll and
 * post-roll ads, the ad manager, and frame-style ads (super ivb, ivb and pause) placed in a
 * ViewGroup. Each method checks its required arguments first and returns null instead of throwing,
 * so callers must null-check the result. Frame ads create their AdView inside the FrameAdBase
 * constructor, so building one already allocates the SDK view.
 */
package com.tencent.qqlive.multimedia.tvkplayer.newvideoad;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.frame.FrameAd;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.frame.IvbAdImpl;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.frame.SuperIvbAd;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.frame.VideoPauseAd;
import com.tencent.qqlive.multimedia.tvkplayer.videoad.MidAdController;
import com.tencent.qqlive.multimedia.tvkplayer.videoad.PlayerInfoCache;
import com.tencent.qqlive.multimedia.tvkplayer.videoad.PostRollAd;
import com.tencent.qqlive.multimedia.tvkplayer.videoad.PreAdController;
import com.tencent.qqlive.multimedia.tvkplayer.videoad.TVKVideoPostRollAdImpl;
import com.tencent.qqlive.multimedia.tvkplayer.videoad.TVKVideoPreAdImpl;

public  class AdFactory{

    /**
     * Returns null when either the context or the view is null. Otherwise adBackground picks the
     * cache's creation path: 0 calls createMidAdForView, and any other value calls createMidAd.
     * isSHouoOutAd is never read.
     */
    public static MidAdController createMidAdBase(Context context, ITVKVideoViewBase iTVKVideoViewBase,
                                                  boolean isSHouoOutAd, int adBackground) {
        if(null == context ||  null == iTVKVideoViewBase) {
            Logger2.error("TVKVideoNewAdFactory", "CreateVideoMidAdBase, context or dispView is null ");
            return null;
        }
        if(adBackground ==0){
            return PlayerInfoCache.createMidAdForView(context, iTVKVideoViewBase);
        }
        else{
            return PlayerInfoCache.createMidAd(context, iTVKVideoViewBase);
        }
    }

    /**
     * Only the context is checked; a null view is passed straight to AdManagerImpl.
     */
    public static ITVKAdMgr createAdMgr(Context context, ITVKVideoViewBase iTVKVideoViewBase) {
        if (context == null ) {
            Logger2.error("TVKVideoNewAdFactory", "createAdMgr, context is null ");
            return null;
        }
        return new AdManagerImpl(context,iTVKVideoViewBase);
    }

    /**
     * Builds a SuperIvbAd. A null context or viewGroup returns null silently, without logging.
     */
    public static FrameAd createFrameAdBase(Context context, ViewGroup viewGroup) {
        if (context == null) {
            return null;
        }

        if (null == viewGroup) {
            return null;
        }
        return new SuperIvbAd(context, viewGroup);
    }
    public static FrameAd createIvbAd(Context context, ViewGroup viewGroup){
        if (context == null) {
            return null;
        }

        if (null == viewGroup) {
            return null;
        }
        return new IvbAdImpl(context, viewGroup);
    }


    /**
     * The int parameter is not used, and a null view is accepted; only a null context yields null.
     */
    public static PreAdController createPreAdBase(Context context, ITVKVideoViewBase iTVKVideoViewBase, int i) {
        if(null == context) {
            Logger2.error("TVKVideoNewAdFactory", "CreateVideoPreAdBase, context is null ");
            return null;
        }
        return new TVKVideoPreAdImpl(context, iTVKVideoViewBase);
    }

    /**
     * Both the context and the view must be non-null, or null is returned after a log line.
     */
    public static PostRollAd createPostrollAdBase(Context context, ITVKVideoViewBase iTVKVideoViewBase) {
        if(null == context ||  null == iTVKVideoViewBase) {
            Logger2.error("TVKVideoNewAdFactory", "CreateVideoPostrollAdBase, context is null ");
            return null;
        }

        return new TVKVideoPostRollAdImpl(context, iTVKVideoViewBase);

    }

    /**
     * Same null rules as createFrameAdBase, but yields a VideoPauseAd.
     */
    public static FrameAd createPauseAd(Context context, ViewGroup viewGroup) {
        if (context == null) {
            return null;
        }

        if (null == viewGroup) {
            return null;
        }

        return new VideoPauseAd(context, viewGroup);

    }



}
