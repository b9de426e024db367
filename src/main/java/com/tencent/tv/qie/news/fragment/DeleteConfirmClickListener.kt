/*
 * On confirm, passes the event's comment id to the fragment's removeComment. Cancel leaves the
 * comment untouched.
 */
package com.tencent.tv.qie.news.fragment

import android.view.View
import com.tencent.tv.qie.news.event.RemoveCommentEvent
import tv.douyu.base.BaseConfirmDialog

internal class DeleteConfirmClickListener(private val fragment: NewsVideoFragment,private val removeCommentEvent: RemoveCommentEvent) : BaseConfirmDialog.OnConfirmDialogClickListener {

    override fun onConfirmClick(view: View) {
        val commentId = removeCommentEvent.commentId
        fragment.removeComment(commentId)
    }

    override fun onCancelClick(view: View) {
    }

}
