package com.tencent.tv.qie.danmuku;

/**
 * Single-method callback invoked when a send operation completes.
 */
public interface DanmuCallBack {
    /**
     * 发送弹幕过程回调接口
     */
    void onComplete();
}
