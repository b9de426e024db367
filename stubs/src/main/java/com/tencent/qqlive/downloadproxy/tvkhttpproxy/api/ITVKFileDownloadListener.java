// Stand-in for the TVK download proxy's listener of plain file downloads.
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.api;

public interface ITVKFileDownloadListener {
    void onFileDownloadStateChanged(String url, int state, int errorCode, String info);

    void OnFileDownloadProgress(String url, long currentSize, long totalSize);
}
