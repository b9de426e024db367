/*
 * Callbacks for a download: start, percentage progress, file already present, finish with paths,
 * failure with a message.
 */
package com.tencent.tv.qie.util.download;

public interface DownloadListener {
    void onDownloadStart();

    void onDownloadProgress(int progress);

    void onDownLoadFileExists(String filePath);

    void onDownloadFinish(String filePath, String unzippedDir);

    void onDownloadFailure(String filePath, String error);
}
