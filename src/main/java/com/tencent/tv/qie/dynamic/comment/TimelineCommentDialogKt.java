/*
 * Holds one static flag that records whether a reply load is in progress; it is shared
 * process-wide through a getter and a setter.
 */
package com.tencent.tv.qie.dynamic.comment;

public final class TimelineCommentDialogKt {
    private static boolean isLoadingReply = false;

    public static final boolean isLoadingReply() {
        return isLoadingReply;
    }

    public static final void setLoadingReply(boolean loadingReply) {
        isLoadingReply = loadingReply;
    }
}
