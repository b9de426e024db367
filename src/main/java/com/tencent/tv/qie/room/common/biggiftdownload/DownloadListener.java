/*
 * Callbacks through which DownloadGiftManager reports start, percent progress, completion with the
 * saved and unzip paths, failure, or an already present file.
 */
package com.tencent.tv.qie.room.common.biggiftdownload;

public interface DownloadListener {
    void onDownloadStart();

    void onDownloadProgress(int progress);

    void onDownloadFinish(String filePath, String unZipFilePath);

    void onDownloadFailure(String filePath, String errorInfo);
    void onDownLoadFileExists(String filePath);
}
