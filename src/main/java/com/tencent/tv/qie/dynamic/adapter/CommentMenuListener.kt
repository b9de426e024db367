/*
 * Handles a choice from a bottom tools menu for one comment of a timeline item, acting on the menu
 * label it receives. The reply label opens an edit dialog whose send callback shows the adapter's
 * loading HUD and sends the reply through the adapter's view model. The other labels call zan,
 * jubao or deleteComment straight away, using the comment's pid.
 */
package com.tencent.tv.qie.dynamic.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.tv.qie.dynamic.bean.TimeLineCommentBean
import com.tencent.tv.qie.dynamic.bean.TimeLineListBean
import com.tencent.tv.qie.dynamic.fragment.DynamicCommentEditDialog
import com.tencent.tv.qie.util.QieActivityManager
import tv.douyu.view.dialog.QieBottomToolsDialog

/**
 * helper is kept only to read adapterPosition when a click arrives, so deletion uses the row's
 * position at that moment rather than one captured when the listener was built.
 */
internal class CommentMenuListener(
    private val adapter: AnchorDynamicAdapter,
    private val comment: TimeLineCommentBean,
    private val helper: BaseViewHolder, private val item: TimeLineListBean
) : QieBottomToolsDialog.OnFunctionClickListener {

    /**
     * The HUD is shown before the request and is also passed to sendReply. item must be non-null
     * here, or the !! throws.
     */
    private fun sendCommentReply(
        adapter: AnchorDynamicAdapter,
        item: TimeLineListBean?,
        comment: TimeLineCommentBean,
        content: String,
    ) {
        adapter.mKPHUD?.show()
        adapter.mViewModel.sendReply(
            item!!.tid,
            comment.pid,
            content,
            adapter.mKPHUD
        )
    }

    override fun onFuncClick(function: String?) {
        // Nothing happens when jumpLogin() returns false or no label is given; a label that
        // matches no branch also falls through and does nothing.
        if (!adapter.jumpLogin() || function == null) {
            return
        }
        when (function) {
            "回复" -> {
                val dialog = DynamicCommentEditDialog()
                dialog.setOnSendClickListener {
                    sendCommentReply(adapter, item, comment, it)
                }
                dialog.show(QieActivityManager.getInstance().fragmentActivity().supportFragmentManager, "DynamicCommentEditDialog")
            }

            "点赞" -> {
                // This call and the next differ only in the fourth argument: "1" for the like
                // label and "2" for the unlike label.
                adapter.mViewModel.zan(comment, comment.pid, "2", "1", true)
            }

            "取消点赞" -> {
                adapter.mViewModel.zan(comment, comment.pid, "2", "2", true)
            }

            "举报" -> {
                adapter.mViewModel.jubao(comment.pid, "2")
            }

            "删除评论" -> {
                adapter.deleteComment(comment.pid, helper.adapterPosition)
            }
        }
    }
}
