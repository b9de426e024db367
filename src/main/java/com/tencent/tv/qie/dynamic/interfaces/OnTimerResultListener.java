package com.tencent.tv.qie.dynamic.interfaces;

/**
 * 计时器的回调
 */
public interface OnTimerResultListener {
    /**
     * 计时器结果
     */
    void onTimerResult();
}
