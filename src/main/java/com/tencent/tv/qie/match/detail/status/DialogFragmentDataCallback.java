/*
 * Contract for a dialog to read comment text and send comments or replies.
 */
package com.tencent.tv.qie.match.detail.status;

public interface DialogFragmentDataCallback {
    String getCommentText();
    void sendReply(String content);
    void sendComment(String content);
}
