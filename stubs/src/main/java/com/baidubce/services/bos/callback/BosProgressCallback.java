// Stand-in for the Baidu BOS Android SDK progress callback (the served Java SDK lacks it): the Java
// SDK reports progress as (current, total, request); this hands it on as (request, current, total).
package com.baidubce.services.bos.callback;

public abstract class BosProgressCallback<T> extends com.baidubce.services.bos.model.BosProgressCallback<T> {
    public abstract void onProgress(T request, long bytesTransferred, long totalBytes);

    @Override
    public void onProgress(long currentSize, long totalSize, T data) {
        onProgress(data, currentSize, totalSize);
    }
}
