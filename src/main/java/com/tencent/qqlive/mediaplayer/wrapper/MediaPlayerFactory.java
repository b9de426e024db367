/*
 * Implements the player proxy factory as a lazily created process-wide singleton that hands out
 * players, video views, frame capture and manager objects. Players, views, cache managers and
 * frame captures are built fresh on each call. The SDK bridge and download manager come from
 * shared holders. The DLNA manager is resolved at runtime.
 */
package com.tencent.qqlive.mediaplayer.wrapper;

import android.content.Context;

import com.tencent.qqlive.mediaplayer.api.TVK_ICacheMgr;
import com.tencent.qqlive.mediaplayer.api.TVK_IDlnaMgr;
import com.tencent.qqlive.mediaplayer.api.TVK_IDownloadMgr;
import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer;
import com.tencent.qqlive.mediaplayer.api.TVK_IProxyFactory;
import com.tencent.qqlive.mediaplayer.api.TVK_ISDKInitBridge;
import com.tencent.qqlive.mediaplayer.api.TVK_IVideoFrameCapture;
import com.tencent.qqlive.mediaplayer.capture.VideoFrameCaptureImpl;
import com.tencent.qqlive.mediaplayer.logic.MediaPlayerImpl;
import com.tencent.qqlive.mediaplayer.renderview.TVK_PlayerVideoView;
import com.tencent.qqlive.mediaplayer.utils.LogUtil2;
import com.tencent.qqlive.mediaplayer.view.IVideoViewBase;

import java.lang.reflect.Method;

public class MediaPlayerFactory implements TVK_IProxyFactory {

    private static MediaPlayerFactory sInstance = null;

    /**
     * Synchronized so that concurrent first calls cannot build two instances; the private
     * constructor leaves this method as the only way to obtain one.
     */
    public static synchronized TVK_IProxyFactory getProxyFactoryInstance() {
        if (null == sInstance) {
            sInstance = new MediaPlayerFactory();
        }

        return sInstance;
    }

    private MediaPlayerFactory() {
    }


    @Override
    public TVK_IMediaPlayer createMediaPlayer(Context context, IVideoViewBase videoView) {
        return new MediaPlayerImpl(context, videoView);
    }

    @Override
    public TVK_IDlnaMgr getDlnaInstance() {
        TVK_IDlnaMgr dlnaMgr = null;
        try {
            // The DLNA manager is looked up by reflection; failures yield null.
            Class<?> dlnaClass = Class.forName("com.tencent.qqlive.mediaplayer.dlna.DlnaManager");
            Method method = dlnaClass.getMethod("getInstance");
            // A null receiver only works if getInstance is static. Anything thrown here, such as a
            // missing class, missing method or failed cast, is caught below and the method returns
            // null.
            dlnaMgr = (TVK_IDlnaMgr) method.invoke(null);
        } catch (Throwable e) {
            LogUtil2.logException("MediaPlayerFactory", e);
            LogUtil2.log("", 0, 20,
                    "MediaPlayerFactory", new StringBuilder().append("TVK_DlnaFactory: ").append(e.toString()).toString());
        }
        return dlnaMgr;
    }

    @Override
    public IVideoViewBase createVideoView(Context context) {
        return new TVK_PlayerVideoView(context, false);
    }

    @Override
    public IVideoViewBase createVideoView(Context context, boolean supportHardDecode, boolean supportPlayList) {
        // The first false matches the one-argument overload, and the last argument is always false
        // here. The scroll variant below passes true first and false for every flag.
        return new TVK_PlayerVideoView(context, false, supportHardDecode, supportPlayList,false);
    }

    @Override
    public IVideoViewBase createVideoView_Scroll(Context context) {
        return new TVK_PlayerVideoView(context, true, false, false,false);
    }

    @Override
    public TVK_ISDKInitBridge getSdkMgrInstance() {
        return SdkInitBridgeHolder.getInstance();
    }

    @Override
    public TVK_ICacheMgr getCacheMgr(Context context) {
        return new CacheManager(context);
    }

    @Override
    public TVK_IDownloadMgr getDownloadMgr(Context context) {
        // The context is ignored, so every caller gets the same holder-provided instance.
        return DownloadManagerHolder.getInstance();
    }

    @Override
    public TVK_IVideoFrameCapture createVideoFrameCapture(Context context) {
        return new VideoFrameCaptureImpl();
    }
}
