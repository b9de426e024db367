package com.tencent.tv.qie.dynamic.interfaces;

/**
 * 开始刷新数据
 */
public interface OnStartSwipeRefreshListener {
    /**
     * 开始刷新
     */
    void onStartRefresh();
}
