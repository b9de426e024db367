/*
 * Download callbacks: start, integer percent progress, finish with an extra path, failure with a
 * message, and file already present.
 */
package com.tencent.tv.qie.util.biggiftdownload;

public interface DownloadListener {
    void onDownloadStart(String path,String filename);

    void onDownloadProgress(int progress);

    void onDownloadFinish(String path, String unZipPath);

    void onDownloadFailure(String path, String err);

    void onDownLoadFileExists(String path);
}
