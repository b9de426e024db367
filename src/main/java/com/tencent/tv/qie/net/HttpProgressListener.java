package com.tencent.tv.qie.net;

/**
 * Progress is a percentage; downloads pass count * 100 / total.
 */
public interface HttpProgressListener {
    /**
     * 下载或上传进度
     * @param progress
     */
    void onProgress(int progress);
}
