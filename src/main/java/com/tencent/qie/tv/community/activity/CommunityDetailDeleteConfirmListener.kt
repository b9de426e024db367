/*
 * Deletes a detail reply when the confirm button is pressed, using the activity's admin flag;
 * cancel does nothing.
 */
package com.tencent.qie.tv.community.activity

import android.view.View
import com.tencent.qie.tv.community.bean.CommunityReplyBean
import tv.douyu.base.BaseConfirmDialog

class CommunityDetailDeleteConfirmListener(private val activity: CommunityDetailActivity,private val replyBean: CommunityReplyBean?) : BaseConfirmDialog.OnConfirmDialogClickListener {

    override fun onConfirmClick(view: View) {
        // replyBean and the activity's detailInfo must both be non-null here, or the !! operators
        // throw NullPointerException.
        activity.commitRemoveComment(replyBean!!.id,activity.detailInfo!!.isAdmin.toString(), "")

    }

    override fun onCancelClick(view: View) {

    }
}
