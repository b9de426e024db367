// Stand-in for the TVK player SDK's download-proxy listener of a frame capture: passes the video
// info the proxy fetched for a play id (or the fetch's error) on to the capture's handler. The
// capture plays nothing through the proxy, so it reports no position, clip or buffer.
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.TVKCGIVideoInfo;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.ITVKPlayListener;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKPlayDataInfo;
import com.tencent.qqlive.multimedia.tvkcommon.utils.StringUtils2;
import com.tencent.qqlive.multimedia.tvkplayer.videoinfo.VideoInfoConverter;

public class CaptureListener implements ITVKPlayListener {
    private final MediaPlayerHandler handler;

    public CaptureListener(MediaPlayerHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onPlayInfoSuccess(int playId, TVKCGIVideoInfo videoInfo) {
        handler.onPlayInfoData(playId, VideoInfoConverter.convert(videoInfo));
    }

    @Override
    public void onPlayInfoError(int playId, String errorCode, String errorInfo) {
        handler.onPlayInfoError(playId, StringUtils2.parseInt(errorCode, 0), errorInfo);
    }

    @Override
    public String getPlayInfo(int what) {
        return null;
    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public int getCurrentPlayClipNo() {
        return 0;
    }

    @Override
    public long getAdvRemainTime() {
        return 0;
    }

    @Override
    public long getPlayerBufferLength() {
        return 0;
    }

    @Override
    public void onPlayError(int playId, int errorCode, String errorInfo) {
    }

    @Override
    public void onPlayInfoData(int playId, String xml, TVKPlayDataInfo dataInfo) {
    }

    @Override
    public void onCurrentPlayClipDownLoadFinish(int playId, int clipNo) {
    }

    @Override
    public void onCurrentPlayClipConnectSuccess(int playId) {
    }

    @Override
    public void onCurrentPlayClipConnectFailed(int playId) {
    }

    @Override
    public void onCurrentVideoAllDownloadFinish(int playId) {
    }

    @Override
    public void onLoopVideoStartPlay(String fileName) {
    }

    @Override
    public void onLoopAdvStartPlay(String fileName) {
    }

    @Override
    public void onPlayByUrlError(String url, String errorInfo) {
    }

    @Override
    public void onPlayCallback(int what, Object arg1, Object arg2, Object arg3) {
    }

    @Override
    public void onCurrentPlayCDNURLCallBack(int playId, String cdnUrl) {
    }
}
