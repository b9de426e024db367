// Stand-in for the TVK download proxy's record of one offline download (tvkhttpproxy.api): what a
// download record tells about its video and progress.
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.api;

public interface ITVKDownloadRecord {
    String getRecordId();

    String getVid();

    String getFormat();

    int getDownloadType();

    int getAccelerateSpeed();

    long getPlayDuration();

    int getDuration();

    long getCurrentSize();

    long getFileSize();

    int getErrorCode();

    int getExtendErrorCode();

    int getState();

    boolean isDrm();

    boolean isCharge();
}
