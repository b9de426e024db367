// Stand-in for the TVK download proxy's offline download events, as the P2P engine reports them
// (TVKDownloadTask listens to them).
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.middleproxy;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.ITVKDownloadRecord;

public interface ITVKDownloadListenerProxy {
    void onDownloadProgress(String recordID, long fileSize, int percent, long speed, String msgBody);
    void onDownloadStateChanged(String recordID, int newState, String msgBody);
    void onDownloadError(String recordID, int errorCode, String msgBody);
    void onDownloadFinish(String recordID, String msgBody);
    void onDownloadFailedToStart(String recordID, int errorCode, String msgBody);
    void onDownloadFailedToStop(String recordID, int errorCode, String msgBody);
    void onDownloadStoped(String recordID, String msgBody);
    void onDownloadStarted(String recordID, String msgBody);
    void onDownloadAdded(String recordID, String msgBody);
    void onDownloadRemoved(String recordID, String msgBody);
    void onDownloadFailedToAdd(String recordID, int errorCode, String msgBody);
    void onDownloadFailedToRemove(String recordID, int error, String msgBody);
    void onDownloadFacadeNetworkChange(int newNetWorkType);
    void loadOfflineSuccess(String msgBoby);
    void onVerifyOfflineFailed(String recordId, int code, long errorCode);
    void switchVideoStorageFailded(String recordId, int code);
    void switchvideoStorageSuccess(String recordId);
    void onUpdateProcessChanged(int errorCode, int process, int maxProcess, String msg, ITVKDownloadRecord record);
}
