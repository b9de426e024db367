/*
 * Declares private item type codes 0 to 2 for anchor, title and video entries.
 */
package com.tencent.tv.qie.usercenter.follow.adapter;

/**
 * 动态列表的条目类型
 */
public final class DynamicAdapterKt {
    private static final int TYPE_ANCHOR       = 0;
    private static final int TYPE_TITLE        = 1;
    private static final int TYPE_VIDEO        = 2;
}
