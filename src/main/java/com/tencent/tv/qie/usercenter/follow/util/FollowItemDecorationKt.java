/*
 * Holds a private constant for view type 2, the same value FollowItemDecoration compares against.
 */
package com.tencent.tv.qie.usercenter.follow.util;

public final class FollowItemDecorationKt {
    private static final int TYPE_LIVE = 2;
}
