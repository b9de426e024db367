// Stand-in for the TVK download proxy's play listener: the player side that the P2P engine asks
// about playback and tells about play info, data and errors.
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.TVKCGIVideoInfo;

public interface ITVKPlayListener {
    String getPlayInfo(int what);

    long getCurrentPosition();

    int getCurrentPlayClipNo();

    long getAdvRemainTime();

    long getPlayerBufferLength();

    void onPlayError(int playId, int errorCode, String errorInfo);

    void onPlayInfoError(int playId, String errorCode, String errorInfo);

    void onPlayInfoSuccess(int playId, TVKCGIVideoInfo videoInfo);

    void onPlayInfoData(int playId, String xml, TVKPlayDataInfo dataInfo);

    void onCurrentPlayClipDownLoadFinish(int playId, int clipNo);

    void onCurrentPlayClipConnectSuccess(int playId);

    void onCurrentPlayClipConnectFailed(int playId);

    void onCurrentVideoAllDownloadFinish(int playId);

    void onLoopVideoStartPlay(String fileName);

    void onLoopAdvStartPlay(String fileName);

    void onPlayByUrlError(String url, String errorInfo);

    void onPlayCallback(int what, Object arg1, Object arg2, Object arg3);

    void onCurrentPlayCDNURLCallBack(int playId, String cdnUrl);
}
