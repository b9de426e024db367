/*
 * Private integer view-type codes for the follow recommendation list: anchor, title, live,
 * more-live and not-live rows.
 */
package com.tencent.tv.qie.usercenter.follow.adapter;

public final class FollowRecoAdapterKt {
    private static final int TYPE_ANCHOR = 0;
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_LIVE = 2;
    private static final int TYPE_MORE_LIVE = 3;
    private static final int TYPE_UNLIVE = 4;
}
