// Stand-in for the TVK download proxy's listener of offline video downloads.
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.api;

public interface ITVKDownloadListener {
    void onDownloadProgress(String vid, String format, long fileSize, int percent, int state, long speed,
                            String msgBody, int accelerateSpeed);

    void onDownloadStatusChange(String vid, String format, int state, int errorCode, String msgBody);

    void onDownloadOperateFinish(String vid, String format, int operate, int errorCode, String msgBody);

    void onDownloadFacadeNetworkChange(int networkType);

    void onLoadOfflineSuccess(String msgBody);

    void onVerifyOfflineFailed(String vid, String format, int code, long errorCode);

    void onSwitchVideoStorage(String storageId, int errorCode);

    void onUpdateProcessChanged(int errorCode, int process, int maxProcess, String msg, ITVKDownloadRecord record);
}
