// Stand-in for the older TVK player SDK's factory interface (mediaplayer.api): the members
// MediaPlayerFactory implements. The app uses the current SDK's factory (TVKSDKMgr.getProxyFactory).
package com.tencent.qqlive.mediaplayer.api;

import android.content.Context;

import com.tencent.qqlive.mediaplayer.view.IVideoViewBase;

public interface TVK_IProxyFactory {
    TVK_IMediaPlayer createMediaPlayer(Context context, IVideoViewBase videoView);

    TVK_IDlnaMgr getDlnaInstance();

    IVideoViewBase createVideoView(Context context);

    IVideoViewBase createVideoView(Context context, boolean supportHardDecode, boolean supportPlayList);

    IVideoViewBase createVideoView_Scroll(Context context);

    TVK_ISDKInitBridge getSdkMgrInstance();

    TVK_ICacheMgr getCacheMgr(Context context);

    TVK_IDownloadMgr getDownloadMgr(Context context);

    TVK_IVideoFrameCapture createVideoFrameCapture(Context context);
}
