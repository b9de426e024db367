/*
 * Holds private integer view-type codes for multi-item lists: 0 for user info, 1 for title text, 2
 * for live and contributed video, and 3 for more live.
 */
package com.tencent.tv.qie.usercenter.follow.viewmodel;

public final class FollowModelKt {
    /**
     * 用户信息
     */
    private static final int TYPE_ANCHOR = 0;

    private static final int TYPE_LIVE = 2;

    private static final int TYPE_MORE_LIVE = 3;

    /**
     * 标题文字类
     */
    private static final int TYPE_TITLE = 1;

    /**
     * 投稿视频
     */
    private static final int TYPE_VIDEO = 2;
}
