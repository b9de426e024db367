/*
 * Declares four distinct int constants, 0 through 3, so each value selects exactly one case.
 */
package com.tencent.tv.qie.dynamic.comment.adapter;

public final class TimeLineCommentAdapterKt {
    public static final int TYPE_COMMENT_ANCHOR_INFO = 0;
    public static final int TYPE_COMMENT_HANDLE = 3;
    public static final int TYPE_COMMENT_LOOK_ALL = 2;
    public static final int TYPE_COMMENT_REPLY = 1;
}
