/*
 * View-type numbers for the index live list; IndexLiveViewModel builds items with 0 for the
 * header, 2 for rooms and 4 for the footer.
 */
package com.tencent.tv.qie.home.live.viewmodel;

/**
 * 首页直播布局类型
 */
public final class IndexLiveViewModelKt {
    /**
     * 更多直播
     */
    public static final int TYPE_MORE = 0;
    /**
     * 标签
     */
    public static final int TYPE_CATE = 1;
    /**
     * 标签里的直播
     */
    public static final int TYPE_LIVE = 2;
    public static final int TYPE_MORE_CATE = 3;
    /**
     * 直播更多
     */
    public static final int TYPE_MORE_LIVE = 4;
}
