// Stand-in for the Tencent video (TVK) player SDK's entry point: no player core can run here, so
// initialising only records the app context and SDK key.
package com.tencent.qqlive.multimedia;

import android.content.Context;

import com.tencent.qqlive.multimedia.tvkcommon.api.ITVKProxyFactory;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.TVKCommParams;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.multimedia.tvkplayer.logic.h_2;
import com.tencent.qqlive.multimedia.tvkplayer.renderview.TVKPlayerVideoView;

public final class TVKSDKMgr {
    private static Context appContext;
    private static String sdkKey;
    private static String uin;

    private TVKSDKMgr() {
    }

    public static void initSdk(Context context, String appKey, String qqUin) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sdkKey = appKey;
        uin = qqUin;
        TVKCommParams.setApplicationContext(appContext);
    }

    private static final ITVKProxyFactory PROXY_FACTORY = new ITVKProxyFactory() {
        @Override
        public ITVKVideoViewBase createVideoView_Scroll(Context context) {
            return new TVKPlayerVideoView(context, true);
        }

        @Override
        public ITVKMediaPlayer createMediaPlayer(Context context, ITVKVideoViewBase videoView) {
            return new h_2(context, videoView);
        }
    };

    /** Makes the player's views and players (the stand-in player in h_2). */
    public static ITVKProxyFactory getProxyFactory() {
        return PROXY_FACTORY;
    }

    /** Answer of a video info request: flag, and the parsed response. */
    public interface ResponseCallback {
        void onResponse(int flag, Object rsp);
    }
}
