/*
 * Handles a delete tap on a comment. It dismisses the delete dialog, reads a RemoveCommentEvent
 * from the wrapped object, and opens a confirm dialog whose listener carries that event on to
 * DeleteConfirmClickListener.
 */
package com.tencent.tv.qie.news.fragment

import androidx.fragment.app.FragmentActivity
import com.tencent.tv.qie.news.event.RemoveCommentEvent
import com.tencent.tv.qie.util.event.EventObserver
import tv.douyu.base.BaseConfirmDialog
import tv.douyu.base.view.CommentDeleteDialog

internal class DeleteClickListener(private val commentDeleteDialog: CommentDeleteDialog,private val `object` :Any, val fragment: NewsVideoFragment) :
    CommentDeleteDialog.OnDeleteClickListener {
    override fun onDeleteClick(content: String?, position: Int?) {
        commentDeleteDialog.dismiss()
        val obj = EventObserver.getAt<Any>(`object`, 0)
        // Throws ClassCastException if the first element is not a RemoveCommentEvent.
        val removeCommentEvent = obj as RemoveCommentEvent
        val dialog = BaseConfirmDialog.newInstance(
            "确认删除评论", 0f,
            0f, false, "确认", "取消"
        )
        // mActivity must be a FragmentActivity so that the dialog gets a support fragment manager.
        dialog.show((fragment.mActivity as FragmentActivity).supportFragmentManager, "BaseConfirmDialog")
        dialog.setOnConfirmDialogClickListener(DeleteConfirmClickListener(fragment,removeCommentEvent))

    }
}
