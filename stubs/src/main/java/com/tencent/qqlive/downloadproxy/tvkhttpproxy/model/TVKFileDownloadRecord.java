// Stand-in for the TVK download proxy's record of one plain file download.
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.model;

public class TVKFileDownloadRecord {
    public final String recordId;
    public final String format;
    public final int state;
    public final long fileSize;
    public final int errorCode;
    public final long currentSize;

    public TVKFileDownloadRecord(String recordId, String format, int state, long fileSize, int errorCode,
                                 long currentSize) {
        this.recordId = recordId;
        this.format = format;
        this.state = state;
        this.fileSize = fileSize;
        this.errorCode = errorCode;
        this.currentSize = currentSize;
    }
}
