/*
 * Turns a tap in a comment's bottom menu into either a report through the adapter's view model,
 * sent only when jumpLogin returns true, or a deletion through the adapter.
 */
package com.tencent.tv.qie.dynamic.comment.adapter

import android.util.Log

import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.tv.qie.dynamic.comment.bean.DynamicCommentHandleBean

import tv.douyu.view.dialog.QieBottomToolsDialog

class CommentMenuListener(private val adapter: TimeLineCommentAdapter, private val data: DynamicCommentHandleBean,
                          private val holder: BaseViewHolder): QieBottomToolsDialog.OnFunctionClickListener {

    override fun onFuncClick(s: String?) {
        if (s == "举报") {
            if (adapter.jumpLogin()) {
                adapter.mViewModel.jubao(data.commentId, "2")
            }
        } else if (s == "删除") {
            Log.e("we_info", "删除评论: ${holder.adapterPosition}, ${holder.layoutPosition}, ${holder.position}")
            // The position is read from the holder at tap time rather than captured when the menu
            // opened, so it follows rows that have moved since. It is -1
            // (RecyclerView.NO_POSITION) if the holder is no longer bound.
            adapter.deleteComment(data.commentId, holder.adapterPosition)
        }
    }
}
