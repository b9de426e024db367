package com.tencent.qie.tv.community.adapter;

/**
 * @Description: item类型
 */
public final class CommunityHotListAdapterKt {

    /**
     * 其他
     */
    public static final int TYPE_OTHER = 0;

    /**
     * 纯文字类型
     */
    public static final int TYPE_WORD = 1;

    /**
     * 图文类型
     */
    public static final int TYPE_WORD_AND_PIC = 2;

    /**
     * 视频类型
     */
    public static final int TYPE_VIDEO = 3;

    /**
     * 热门贴类型
     */
    public static final int TYPE_HOT = 4;

}
