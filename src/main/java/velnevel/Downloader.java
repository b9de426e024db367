/*
 * Contract for fetching a file from a URL into a chosen directory and file name, returning an int
 * result code, with an optional progress listener.
 */
package velnevel;

import android.content.Context;

public abstract interface Downloader {
    void setSaveDir(String savePath);

    int startDownload(Context context, String url, DownloadListener2 listener);

    int startDownload(final Context context, final String url);

    void setFileName(String name);

    /**
     * Receives the total size at start and at finish, and whole-number percentages in between.
     */
    public static abstract interface DownloadListener2 {

        void onFinish(final long totalSize);

        void onProgress(final long totalSize, final long percent);

        void onStart(final long totalSize);

    };
}
