/*
 * Callbacks for one download: start, percentage progress, finish, an existing file, or a failure.
 */
package tv.douyu.portraitlive.advancegift.download;

public interface DownloadListener {
    void onDownloadStart();

    void onDownloadProgress(int progress);

    void onDownloadFinish(String filePath, String unzipPath);

    void onDownLoadFileExists(String filePath);

    void onDownloadFailure(String filePath, String failure);
}
